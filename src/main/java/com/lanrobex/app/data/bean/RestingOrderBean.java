/*
 * Holds one order record with card and member references, a bill code, an order type, money and
 * point totals, a remark, and a set of daughter card fields. It only stores values through getters
 * and setters and derives nothing from them.
 */
package com.lanrobex.app.data.bean;

public class RestingOrderBean {
    /**
     * Id : b
     * CardID : string
     * CardName : string
     * Mobile : string
     * CreateTime : 0
     * BillCode : string
     * OrderType : 0
     * MemID : b
     * TotalMoney : 0
     * DiscountMoney : 0
     * TotalPoint : 0
     * Remark : string
     */

    private String HandCode;
    /**
     * HandCode above, which is not in the listed keys, and the String fields from Id to Remark
     * have no initializer, so they read null until set, unlike the daughter card fields further
     * down.
     */
    private String Id;
    private String CardID;
    private String CardName;
    private String Mobile;
    private long CreateTime;
    private String BillCode;
    private int OrderType;
    private String MemID;
    /**
     * TotalMoney, DiscountMoney and TotalPoint are all doubles, so points can be fractional too;
     * nothing here relates the discount to the total.
     */
    private double TotalMoney;
    private double DiscountMoney;
    private double TotalPoint;
    private String Remark;
    /**
     * DaughterID, DauCardID and DauCardName start as "" and IsDaughterCard as 0, so an instance
     * never filled with daughter card data reports empty text and 0 rather than null.
     */
    private String DaughterID = "";

    private String DauCardID = "";

    private String DauCardName = "";

    /**
     * IsDaughterCard is an int flag, not a boolean, so callers compare it numerically.
     */
    private int IsDaughterCard;

    /**
     * Returns null when no hand code was set, since the field has no default.
     */
    public String getHandCode() {
        return HandCode;
    }

    public void setHandCode(String handCode) {
        HandCode = handCode;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDaughterID() {
        return DaughterID;
    }

    public void setDaughterID(String daughterID) {
        DaughterID = daughterID;
    }

    public String getDauCardID() {
        return DauCardID;
    }

    public void setDauCardID(String dauCardID) {
        DauCardID = dauCardID;
    }

    public String getDauCardName() {
        return DauCardName;
    }

    public void setDauCardName(String dauCardName) {
        DauCardName = dauCardName;
    }

    public int getIsDaughterCard() {
        return IsDaughterCard;
    }

    public void setIsDaughterCard(int isDaughterCard) {
        IsDaughterCard = isDaughterCard;
    }
}
