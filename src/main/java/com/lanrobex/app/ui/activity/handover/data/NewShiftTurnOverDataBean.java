/*
 * Holds one handover record as a single mutable object. It has shop and user names, startTime and
 * endTime strings, eight string totals and many breakdown lists, plus a few single nested objects
 * for withdrawals, member money and points, and given money. It does no parsing, checking or
 * computing: each getter returns the stored reference and each setter replaces it. Nothing here
 * builds a ShiftSummaryData, so a caller that feeds CollectSection must move the matching totals
 * across itself.
 */
package com.lanrobex.app.ui.activity.handover.data;

import java.util.List;

public class NewShiftTurnOverDataBean {

    /**
     * Every field starts as null and stays null until its setter runs, so readers must check a
     * field before using it.
     */
    private String shopName;
    private String userName;
    private String startTime;
    private String endTime;
    /**
     * These eight totals share their names with the fields of ShiftSummaryData, and CollectSection
     * hides the row for any of those that is null or empty. Because they are strings, a missing
     * total (null) stays distinct from a zero one.
     */
    private String businessSum;
    private String businessIncome;
    private String topupSum;
    private String rechargeCountSum;
    private String otherSum;
    private String refundSum;
    private String discountSum;
    private String compositiveSum;

    /**
     * Most breakdowns are lists of NewHandOverItemThirdData. An empty list and a null list are
     * different states, and only the null one throws when iterated.
     */
    private List<NewHandOverItemThirdData> businessIncomeStatistic;
    private List<NewHandOverItemThirdData> discountStatistic;
    /**
     * delaySum is a list despite its name, unlike withdrawSum just below, which is a single
     * object.
     */
    private List<NewHandOverItemThirdData> delaySum;
    /**
     * BalanceWithdrawSection takes a WithdrawSumData like this one and shows its number and its
     * money in a single row.
     */
    private WithdrawSumData withdrawSum;
    private List<NewHandOverItemThirdData> goodsCLassStatistic;
    private List<NewHandOverItemThirdData> goodsSaleDetail;
    private List<NewHandOverItemThirdData> ticketSaleDetail;
    private List<NewHandOverItemThirdData> topupStatistic;
    private List<NewHandOverItemThirdData> rechargeCountStatistic;
    private List<NewHandOverItemThirdData> redeemStatistic;
    private List<NewHandOverItemThirdData> refundStatistic;
    private List<NewHandOverItemThirdData> compositiveStatistic;

    /**
     * Money and points reuse MemberCollectData, so each one carries its own remainQuota, icrQuota
     * and deductQuota strings.
     */
    private MemberCollectData memberMoney;
    private MemberCollectData memberPoint;
    /**
     * Per-member entries use their own element type, NewMemberDetailsData, rather than the shared
     * breakdown type.
     */
    private List<NewMemberDetailsData> newMemberDetail;

    private List<NewHandOverItemThirdData> saleCardSum;
    /**
     * giveMoneySum is one ItemDataMoney, while couponUseStatistic is a list of ItemDataNotMoney;
     * neither uses the shared breakdown type.
     */
    private ItemDataMoney giveMoneySum;
    private List<ItemDataNotMoney> couponUseStatistic;

    public String getOtherSum() {
        return otherSum;
    }

    public void setOtherSum(String otherSum) {
        this.otherSum = otherSum;
    }

    public String getDiscountSum() {
        return discountSum;
    }

    public void setDiscountSum(String discountSum) {
        this.discountSum = discountSum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean.
     */
    public List<NewHandOverItemThirdData> getTicketSaleDetail() {
        return ticketSaleDetail;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is accepted.
     */
    public void setTicketSaleDetail(List<NewHandOverItemThirdData> ticketSaleDetail) {
        this.ticketSaleDetail = ticketSaleDetail;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBusinessSum() {
        return businessSum;
    }

    public void setBusinessSum(String businessSum) {
        this.businessSum = businessSum;
    }

    public String getBusinessIncome() {
        return businessIncome;
    }

    public void setBusinessIncome(String businessIncome) {
        this.businessIncome = businessIncome;
    }

    public String getTopupSum() {
        return topupSum;
    }

    public void setTopupSum(String topupSum) {
        this.topupSum = topupSum;
    }

    public String getRechargeCountSum() {
        return rechargeCountSum;
    }

    public void setRechargeCountSum(String rechargeCountSum) {
        this.rechargeCountSum = rechargeCountSum;
    }

    public String getRefundSum() {
        return refundSum;
    }

    public void setRefundSum(String refundSum) {
        this.refundSum = refundSum;
    }

    public String getCompositiveSum() {
        return compositiveSum;
    }

    public void setCompositiveSum(String compositiveSum) {
        this.compositiveSum = compositiveSum;
    }

    /**
     * Like the other list getters, this may return null when the field was never set.
     */
    public List<NewHandOverItemThirdData> getBusinessIncomeStatistic() {
        return businessIncomeStatistic;
    }

    public void setBusinessIncomeStatistic(List<NewHandOverItemThirdData> businessIncomeStatistic) {
        this.businessIncomeStatistic = businessIncomeStatistic;
    }

    public List<NewHandOverItemThirdData> getDiscountStatistic() {
        return discountStatistic;
    }

    public void setDiscountStatistic(List<NewHandOverItemThirdData> discountStatistic) {
        this.discountStatistic = discountStatistic;
    }

    public List<NewHandOverItemThirdData> getDelaySum() {
        return delaySum;
    }

    public void setDelaySum(List<NewHandOverItemThirdData> delaySum) {
        this.delaySum = delaySum;
    }

    /**
     * May return null. BalanceWithdrawSection dereferences the object it is given while binding,
     * so a null here must not reach it.
     */
    public WithdrawSumData getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(WithdrawSumData withdrawSum) {
        this.withdrawSum = withdrawSum;
    }

    public List<NewHandOverItemThirdData> getGoodsCLassStatistic() {
        return goodsCLassStatistic;
    }

    public void setGoodsCLassStatistic(List<NewHandOverItemThirdData> goodsCLassStatistic) {
        this.goodsCLassStatistic = goodsCLassStatistic;
    }

    public List<NewHandOverItemThirdData> getGoodsSaleDetail() {
        return goodsSaleDetail;
    }

    public void setGoodsSaleDetail(List<NewHandOverItemThirdData> goodsSaleDetail) {
        this.goodsSaleDetail = goodsSaleDetail;
    }

    public List<NewHandOverItemThirdData> getTopupStatistic() {
        return topupStatistic;
    }

    public void setTopupStatistic(List<NewHandOverItemThirdData> topupStatistic) {
        this.topupStatistic = topupStatistic;
    }

    public List<NewHandOverItemThirdData> getRechargeCountStatistic() {
        return rechargeCountStatistic;
    }

    public void setRechargeCountStatistic(List<NewHandOverItemThirdData> rechargeCountStatistic) {
        this.rechargeCountStatistic = rechargeCountStatistic;
    }

    public List<NewHandOverItemThirdData> getRedeemStatistic() {
        return redeemStatistic;
    }

    public void setRedeemStatistic(List<NewHandOverItemThirdData> redeemStatistic) {
        this.redeemStatistic = redeemStatistic;
    }

    public List<NewHandOverItemThirdData> getRefundStatistic() {
        return refundStatistic;
    }

    public void setRefundStatistic(List<NewHandOverItemThirdData> refundStatistic) {
        this.refundStatistic = refundStatistic;
    }

    public List<NewHandOverItemThirdData> getCompositiveStatistic() {
        return compositiveStatistic;
    }

    public void setCompositiveStatistic(List<NewHandOverItemThirdData> compositiveStatistic) {
        this.compositiveStatistic = compositiveStatistic;
    }

    /**
     * memberMoney and memberPoint are separate instances: setting one leaves the other untouched,
     * and either may be null.
     */
    public MemberCollectData getMemberMoney() {
        return memberMoney;
    }

    public void setMemberMoney(MemberCollectData memberMoney) {
        this.memberMoney = memberMoney;
    }

    public MemberCollectData getMemberPoint() {
        return memberPoint;
    }

    public void setMemberPoint(MemberCollectData memberPoint) {
        this.memberPoint = memberPoint;
    }

    public List<NewMemberDetailsData> getNewMemberDetail() {
        return newMemberDetail;
    }

    public void setNewMemberDetail(List<NewMemberDetailsData> newMemberDetail) {
        this.newMemberDetail = newMemberDetail;
    }

    public List<NewHandOverItemThirdData> getSaleCardSum() {
        return saleCardSum;
    }

    public void setSaleCardSum(List<NewHandOverItemThirdData> saleCardSum) {
        this.saleCardSum = saleCardSum;
    }

    public ItemDataMoney getGiveMoneySum() {
        return giveMoneySum;
    }

    public void setGiveMoneySum(ItemDataMoney giveMoneySum) {
        this.giveMoneySum = giveMoneySum;
    }

    /**
     * The element type here is ItemDataNotMoney, so code written for the NewHandOverItemThirdData
     * lists does not apply unchanged.
     */
    public List<ItemDataNotMoney> getCouponUseStatistic() {
        return couponUseStatistic;
    }

    public void setCouponUseStatistic(List<ItemDataNotMoney> couponUseStatistic) {
        this.couponUseStatistic = couponUseStatistic;
    }
}
