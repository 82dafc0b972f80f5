/*
 * Carries the eight string totals that CollectSection shows as rows: business income and sum,
 * discount, top-up, recharge count, other, refund and compositive. It only stores values.
 * CollectSection decides per field, hiding a row whose value is null or empty and formatting the
 * rest.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class ShiftSummaryData {

    /**
     * Each field defaults to null, which hides its row, so setting only some of the totals yields
     * a shorter summary.
     */
    private String businessIncome;
    private String businessSum;
    private String discountSum;
    private String topupSum;
    private String rechargeCountSum;
    private String otherSum;
    private String refundSum;
    private String compositiveSum;

    /**
     * Getters return each value as stored and unformatted; number formatting happens in
     * CollectSection.
     */
    public String getBusinessIncome() {
        return businessIncome;
    }

    public void setBusinessIncome(String businessIncome) {
        this.businessIncome = businessIncome;
    }

    public String getBusinessSum() {
        return businessSum;
    }

    public void setBusinessSum(String businessSum) {
        this.businessSum = businessSum;
    }

    public String getDiscountSum() {
        return discountSum;
    }

    public void setDiscountSum(String discountSum) {
        this.discountSum = discountSum;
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

    public String getOtherSum() {
        return otherSum;
    }

    public void setOtherSum(String otherSum) {
        this.otherSum = otherSum;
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
}
