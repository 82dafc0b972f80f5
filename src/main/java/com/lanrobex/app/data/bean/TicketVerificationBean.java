/*
 * Maps ticket verification data read or written with Gson: a top-level type code, one member
 * record and a list of ticket entries. Each annotated field names its JSON key explicitly, and
 * each key equals its field name, so renaming a Java field keeps the wire format only while the
 * annotation stays. The holder does no parsing or checking itself, and an absent key leaves the
 * matching field null.
 */
package com.lanrobex.app.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述　: 票券核验实体类
 */

public class TicketVerificationBean {

    @SerializedName("memberInfo")
    private MemberInfoEntity memberInfo;
    @SerializedName("ticketList")
    private List<TicketListEntity> ticketList;
    /**
     * Boxed, so a missing key stays null; a caller that unboxes it into an int gets a
     * NullPointerException in that case.
     */
    @SerializedName("type")
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public MemberInfoEntity getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoEntity memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Returns the stored list itself, so edits to its entries, such as toggling selection, are
     * visible to every holder of this bean.
     */
    public List<TicketListEntity> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<TicketListEntity> ticketList) {
        this.ticketList = ticketList;
    }

    /**
     * Static nested class, so Gson can create it through its no-argument constructor without an
     * enclosing TicketVerificationBean.
     */
    public static class MemberInfoEntity {

        @SerializedName("memId")
        private String memId;
        @SerializedName("cardId")
        private String cardId;
        @SerializedName("cardName")
        private String cardName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("cardMobile")
        private String cardMobile;
        /**
         * State and sex are boxed Integers and may be null when the key is absent; the codes they
         * carry are not interpreted anywhere in this class.
         */
        @SerializedName("state")
        private Integer state;
        @SerializedName("passDate")
        private String passDate;
        /**
         * The field is named isExpired, but its accessors are getExpired and setExpired, so
         * bean-based tools see a property called expired while the JSON key stays isExpired.
         */
        @SerializedName("isExpired")
        private Boolean isExpired;
        @SerializedName("sex")
        private Integer sex;

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCardMobile() {
            return cardMobile;
        }

        public void setCardMobile(String cardMobile) {
            this.cardMobile = cardMobile;
        }


        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }


        public String getPassDate() {
            return passDate;
        }

        public void setPassDate(String passDate) {
            this.passDate = passDate;
        }

        public Boolean getExpired() {
            return isExpired;
        }

        public void setExpired(Boolean expired) {
            isExpired = expired;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }
    }

    /**
     * One ticket entry in the list; like the member record, it is static and has only a default
     * constructor.
     */
    public static class TicketListEntity {

        /**
         * Has no annotation and is not transient, so Gson still reads and writes it under the key
         * isSelect; when the key is absent it stays false.
         */
        private boolean isSelect;

        @SerializedName("id")
        private String id;
        @SerializedName("ticketId")
        private String ticketId;
        @SerializedName("ticketName")
        private String ticketName;
        @SerializedName("imageUrl")
        private String imageUrl;
        /**
         * Ticket type and state are boxed and come back null for absent keys, so compare them with
         * equals or check for null before unboxing.
         */
        @SerializedName("ticketType")
        private Integer ticketType;
        @SerializedName("orderPeople")
        private String orderPeople;
        /**
         * Code and date are kept as the strings received; no format is checked or parsed here.
         */
        @SerializedName("verificationCode")
        private String verificationCode;
        @SerializedName("verificationDate")
        private String verificationDate;
        @SerializedName("ticketState")
        private Integer ticketState;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Integer getTicketType() {
            return ticketType;
        }

        public void setTicketType(Integer ticketType) {
            this.ticketType = ticketType;
        }

        public String getOrderPeople() {
            return orderPeople;
        }

        public void setOrderPeople(String orderPeople) {
            this.orderPeople = orderPeople;
        }

        public String getVerificationCode() {
            return verificationCode;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }

        public String getVerificationDate() {
            return verificationDate;
        }

        public void setVerificationDate(String verificationDate) {
            this.verificationDate = verificationDate;
        }

        public Integer getTicketState() {
            return ticketState;
        }

        public void setTicketState(Integer ticketState) {
            this.ticketState = ticketState;
        }
    }
}
