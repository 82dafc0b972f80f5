/*
 * Holds one shift handover summary. It keeps two times as longs, an open-card count, and for each
 * business kind a total amount paired with a list of PayTypeBean lines. Two kinds also carry a
 * PreferentialDetailBean. The figures are read-only. Shop name, master name and remark have
 * setters but no getters, so local code fills them and they leave only through reflection-based
 * serialization such as Gson.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.PreferentialDetailBean;
import java.util.List;

public class ShiftTurnOverDataBean {
    /**
     * Both times are longs; their unit depends on the data that fills them.
     */
    private long StatisticalTime;
    private long TurnOverTime;
    private int OpenCardNum;
    private double SaleCardAmount;
    /**
     * Each amount below has a matching PayTypeBean list, for example SaleCardAmount with
     * SaleCardDetail. Nothing here checks that a list sums to its amount.
     */
    private List<PayTypeBean> SaleCardDetail;
    private double MemberDelayTotalAmount;
    private List<PayTypeBean> MemberDelayDetail;
    private double TopUpTotalAmount;
    /**
     * Top-up gives and cash withdrawals are separate totals with no detail list of their own.
     */
    private double TopUpGiveAmount;
    private double WithdrawalCashTotalAmount;
    private List<PayTypeBean> TopUpDetail;
    private double RechargeCountTotalAmount;
    private List<PayTypeBean> RechargeCountDetail;
    /**
     * Preferential detail for the count-recharge business, kept apart from the consumption one
     * below.
     */
    private PreferentialDetailBean RechargeCountPreferentialDetail;
    private double ConsumeTotalAmount;
    private List<PayTypeBean> ConsumeDetail;
    private PreferentialDetailBean PreferentialDetail;
    /**
     * Points are a double like the money fields, so fractional points survive.
     */
    private double RedeemTotalPoint;
    private double ReturnGoodsTotalAmount;
    private List<PayTypeBean> ReturnGoodsDetail;
    /**
     * Total income has its own detail list and is not computed from the other totals here.
     */
    private double TotalInCome;
    private List<PayTypeBean> TotalInComeDetail;
    /**
     * These last three are set locally and have no getters in this class.
     */
    private String ShopName;
    private String MasterName;
    private String Remark;

    public long getStatisticalTime() {
        return StatisticalTime;
    }

    public long getTurnOverTime() {
        return TurnOverTime;
    }

    public int getOpenCardNum() {
        return OpenCardNum;
    }

    public double getSaleCardAmount() {
        return SaleCardAmount;
    }

    public List<PayTypeBean> getSaleCardDetail() {
        return SaleCardDetail;
    }

    public double getMemberDelayTotalAmount() {
        return MemberDelayTotalAmount;
    }

    public List<PayTypeBean> getMemberDelayDetail() {
        return MemberDelayDetail;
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

    public double getRechargeCountTotalAmount() {
        return RechargeCountTotalAmount;
    }

    public List<PayTypeBean> getRechargeCountDetail() {
        return RechargeCountDetail;
    }

    public PreferentialDetailBean getRechargeCountPreferentialDetail() {
        return RechargeCountPreferentialDetail;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public List<PayTypeBean> getConsumeDetail() {
        return ConsumeDetail;
    }

    public PreferentialDetailBean getPreferentialDetail() {
        return PreferentialDetail;
    }

    public double getRedeemTotalPoint() {
        return RedeemTotalPoint;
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

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
