/*
 * Holds the day's statement statistics as read-only values. Each business kind (card sales,
 * top-ups, member extensions, count recharges, consumption, returns and total income) has a total
 * plus a list of PayTypeBean breakdowns, and two kinds also carry a PreferentialDetailBean. There
 * are no setters, so values arrive only by writing the fields directly, as reflection-based
 * deserializers do. The list and object getters hand back the stored reference, which is null when
 * nothing was set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

public class TodayStatementStatisticsData {
    /**
     * A count, hence int; every other total below is a double amount, and an unset one reads as 0.
     */
    private int OpenCardNum;
    private double SaleCardAmount;
    private List<PayTypeBean> SaleCardDetail;
    /**
     * Top-ups have three totals but share one breakdown list, TopUpDetail.
     */
    private double TopUpTotalAmount;
    private double TopUpGiveAmount;
    private double WithdrawalCashTotalAmount;
    private List<PayTypeBean> TopUpDetail;
    private double MemberDelayTotalMoney;
    private List<PayTypeBean> MemberDelayDetail;
    private double RechargeCountTotalAmount;
    /**
     * Count recharges keep their own preferential detail, separate from the consumption one
     * further down.
     */
    private PreferentialDetailBean RechargeCountPreferentialDetail;
    private List<PayTypeBean> RechargeCountDetail;
    private double ConsumeTotalAmount;
    private double RedeemTotalPoint;
    private PreferentialDetailBean PreferentialDetail;
    private List<PayTypeBean> ConsumeDetail;
    private double ReturnGoodsTotalAmount;
    private List<PayTypeBean> ReturnGoodsDetail;
    private double TotalInCome;
    private List<PayTypeBean> TotalInComeDetail;

    public int getOpenCardNum() {
        return OpenCardNum;
    }

    public double getSaleCardAmount() {
        return SaleCardAmount;
    }

    public List<PayTypeBean> getSaleCardDetail() {
        return SaleCardDetail;
    }

    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }

    public double getTopUpGiveAmount() {
        return TopUpGiveAmount;
    }

    public double getWithdrawalCashTotalAmount() {
        return WithdrawalCashTotalAmount;
    }

    public List<PayTypeBean> getTopUpDetail() {
        return TopUpDetail;
    }

    public double getMemberDelayTotalMoney() {
        return MemberDelayTotalMoney;
    }

    public List<PayTypeBean> getMemberDelayDetail() {
        return MemberDelayDetail;
    }

    public double getRechargeCountTotalAmount() {
        return RechargeCountTotalAmount;
    }

    public PreferentialDetailBean getRechargeCountPreferentialDetail() {
        return RechargeCountPreferentialDetail;
    }

    public List<PayTypeBean> getRechargeCountDetail() {
        return RechargeCountDetail;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public double getRedeemTotalPoint() {
        return RedeemTotalPoint;
    }

    public PreferentialDetailBean getPreferentialDetail() {
        return PreferentialDetail;
    }

    public List<PayTypeBean> getConsumeDetail() {
        return ConsumeDetail;
    }

    public double getReturnGoodsTotalAmount() {
        return ReturnGoodsTotalAmount;
    }

    public List<PayTypeBean> getReturnGoodsDetail() {
        return ReturnGoodsDetail;
    }

    public double getTotalInCome() {
        return TotalInCome;
    }

    public List<PayTypeBean> getTotalInComeDetail() {
        return TotalInComeDetail;
    }
}
