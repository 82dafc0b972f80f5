/*
 * Groups member statistics: a totals record plus two per-card lists, one of consumption and one of
 * stored-value top-ups. The outer fields start null until set, and the nested records hold their
 * values as plain mutable fields. No totals are computed here, so nothing ties the totals record
 * to the sums of the lists.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class VipDataBean {
    /**
     * Lists are stored and returned by reference, not copied, so a caller that edits a returned
     * list changes this bean.
     */
    private List<MemberConsumptionDtoBean> MemberConsumptionDto;
    private List<MemberOfTheStoredValueDtoBean> MemberOfTheStoredValueDto;
    private VipCountDtosBean vipCountDtos;

    public VipCountDtosBean getVipCountDtos() {
        return vipCountDtos;
    }

    public void setVipCountDtos(VipCountDtosBean vipCountDtos) {
        this.vipCountDtos = vipCountDtos;
    }


    public List<MemberConsumptionDtoBean> getMemberConsumptionDto() {
        return MemberConsumptionDto;
    }

    public void setMemberConsumptionDto(List<MemberConsumptionDtoBean> memberConsumptionDto) {
        MemberConsumptionDto = memberConsumptionDto;
    }

    public List<MemberOfTheStoredValueDtoBean> getMemberOfTheStoredValueDto() {
        return MemberOfTheStoredValueDto;
    }

    public void setMemberOfTheStoredValueDto(List<MemberOfTheStoredValueDtoBean> memberOfTheStoredValueDto) {
        MemberOfTheStoredValueDto = memberOfTheStoredValueDto;
    }


    public static class VipCountDtosBean {
        /**
         * The member count is held as a double like the money totals, so callers wanting a whole
         * number must convert it.
         */
        private double MemCount;
        private double MemConsumeMoney;
        private double MemTopUpTotalMoney;

        public double getMemCount() {
            return MemCount;
        }

        public void setMemCount(double memCount) {
            MemCount = memCount;
        }

        public double getMemConsumeMoney() {
            return MemConsumeMoney;
        }

        public void setMemConsumeMoney(double memConsumeMoney) {
            MemConsumeMoney = memConsumeMoney;
        }

        public double getMemTopUpTotalMoney() {
            return MemTopUpTotalMoney;
        }

        public void setMemTopUpTotalMoney(double memTopUpTotalMoney) {
            MemTopUpTotalMoney = memTopUpTotalMoney;
        }
    }

    /**
     * Same shape as the consumption entry except for its money field; card name and id start as
     * empty strings and the amount at 0.
     */
    public static class MemberOfTheStoredValueDtoBean {

        private String CardName = "";
        private double TopUpMoney;
        private String CardID = "";

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public double getTopUpMoney() {
            return TopUpMoney;
        }

        public void setTopUpMoney(double topUpMoney) {
            TopUpMoney = topUpMoney;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String cardID) {
            CardID = cardID;
        }
    }

    /**
     * Each entry pairs a card's name and id with a consumed amount; the list may hold several
     * entries with the same card id, since nothing here merges them.
     */
    public static class MemberConsumptionDtoBean {

        private String CardName = "";
        private double ConsumeMoney;
        private String CardID = "";

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public double getConsumeMoney() {
            return ConsumeMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            ConsumeMoney = consumeMoney;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String cardID) {
            CardID = cardID;
        }
    }
}
