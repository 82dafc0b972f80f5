/*
 * Holds one shift handover summary as read-only fields: a time string, four whole-number counts
 * and many money totals. Values are only read through getters. Nothing here computes or checks
 * them, so the totals are whatever the source supplied.
 */
package com.selsalor.app.bean;

/**
 * 交班数据：本班次的开卡、消费、充值、计次、礼品兑换等各项合计，CreateTime 为交班时间。
 */
public class WorkBean {
    /**
     * Kept as raw text; any parsing or formatting is up to the code that reads it.
     */
    private String CreateTime;
    /**
     * The counts are ints that read as 0 when never set, so a missing count looks the same as
     * zero.
     */
    private int Membership;
    private int QuantityConsumption;
    private int NumberDeduction;
    private int GiftRedemptionAmount;
    /**
     * Amounts are doubles and carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004. Format them to two decimals before showing or comparing them.
     */
    private double PriceAmount;
    private double Deducting;
    private double PaymentAmount;
    private double CashAmount;
    private double CUPAmount;
    private double CouponAmount;
    private double CashAmount_Count;
    private double CUPAmount_Count;
    private double PaymentAmount_Count;
    private double InitialRecharge;
    private double CashTop;
    private double CUPRecharge;
    private double PrepaidGift;
    private double TotalCash;
    private double TotalCUP;
    private double Totalsales;
    private double Totalrevenue;
    private double AccumulatedRedeem;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getMembership() {
        return Membership;
    }

    public int getQuantityConsumption() {
        return QuantityConsumption;
    }

    public int getNumberDeduction() {
        return NumberDeduction;
    }

    public int getGiftRedemptionAmount() {
        return GiftRedemptionAmount;
    }

    public double getPriceAmount() {
        return PriceAmount;
    }

    public double getDeducting() {
        return Deducting;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public double getCashAmount() {
        return CashAmount;
    }

    public double getCUPAmount() {
        return CUPAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public double getCashAmount_Count() {
        return CashAmount_Count;
    }

    public double getCUPAmount_Count() {
        return CUPAmount_Count;
    }

    public double getPaymentAmount_Count() {
        return PaymentAmount_Count;
    }

    public double getInitialRecharge() {
        return InitialRecharge;
    }

    public double getCashTop() {
        return CashTop;
    }

    public double getCUPRecharge() {
        return CUPRecharge;
    }

    public double getPrepaidGift() {
        return PrepaidGift;
    }

    public double getTotalCash() {
        return TotalCash;
    }

    public double getTotalCUP() {
        return TotalCUP;
    }

    public double getTotalsales() {
        return Totalsales;
    }

    public double getTotalrevenue() {
        return Totalrevenue;
    }

    public double getAccumulatedRedeem() {
        return AccumulatedRedeem;
    }
}
