/*
 * Daily statement figures for the app, covering general consumption, fuel consumption, top-ups,
 * count-based recharges, card openings and sales, renewals, withdrawals and returns. Most lines
 * pair a total with a breakdown list by pay type, and some also carry a discount detail object.
 * Each field is private and exposed only through a getter and setter that store and return the
 * value as given, so no total is computed here. The detail element types are imported from the
 * HTTP response package.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.OpenCardDetailBean;
import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.PreferentialDetailBean;

import java.util.List;

public class AppDailyStatementStatisticsBean {

    /**
     * Most money figures are doubles that the field comments mark in fen, hundredths of the
     * currency unit, so 1250 stands for 12.50; the comments on TotalInCome and
     * RechargeCountTotalAmount give no unit.
     */
    private double MemberTopUpCount; //	member	decimal	会员充值（分）
    private double ConsumeCount; //	consume	decimal	消费（分）
    /**
     * Holds a count of opened cards but is typed double, so three cards is held as 3.0.
     */
    private double OpenCardNum; //	openCardNum	decimal	开卡数量（次)
    private double MemberConsumeNum; //	memberConsumeNum	decimal	会员消费（分）
    /**
     * The member and Sanke parts are stored beside the consumption count and total as separate
     * numbers, and the class does not check that the parts add up to the total.
     */
    private double SankeConsumeNum; //	sankeConsumeNum	decimal	散客消费（分）
    private double ConsumeTotalAmount; //	consumeTotalAmount	decimal	消费金额（分）
    /**
     * PostageTotalAmount has only a total, with no breakdown list or discount detail.
     */
    private double PostageTotalAmount; //	postageTotalAmount	decimal	杂费收入（分）
    /**
     * The Oil fields repeat the consumption group for fuel, with their own breakdown list and
     * discount object.
     */
    private double OilConsumeCount; //	oilConsumeCount	decimal	油品消费（分）
    private double OilMemberConsumeNum; //	OilMemberConsumeNum	decimal	会员消费（分）
    private double OilSankeConsumeNum; //	oilSankeConsumeNum	decimal	散客消费（分）
    private double OilConsumeTotalAmount; //	oilConsumeTotalAmount	decimal	消费金额（分）
    /**
     * The top-up total, member recharge and gifted amount are kept as independent values, and any
     * relation between them comes from whoever fills the bean.
     */
    private double TopUpTotalAmount; //	topUpTotalAmount	decimal	充值总金额（分）
    /**
     * Shares its comment label with MemberTopUpCount, yet both fields are kept and accessed
     * independently.
     */
    private double MemberRechargeCount; //	memberRechargeCount	decimal	会员充值（分）
    private double TopUpGiveAmount; //	topUpGiveAmount	decimal	会员赠送（分）
    /**
     * Withdrawals and returns have totals only, with no breakdown list.
     */
    private double WithdrawalCashTotalAmount; //	withdrawalCashTotalAmount	decimal	提现总金额（分）
    /**
     * Pairs with RechargeCountDetail and RechargeCountPreferentialDetail for the count-based
     * recharge line.
     */
    private double RechargeCountTotalAmount; //	RechargeCountTotalAmount	decimal	充次数充值金额
    private double ReturnGoodsTotalAmount; //	returnGoodsTotalAmount	decimal	退货总金额（分）
    /**
     * Stored as supplied rather than summed from the other fields.
     */
    private double TotalInCome; //	totalInCome	decimal	总营收
    /**
     * Renewal and card-sale amounts each pair with their own list, MemberDelayDetail and
     * SaleCardDetail.
     */
    private double MemberDelayTotalAmount; //	memberDelayTotalAmount	decimal	会员续费（分）
    private double SaleCardAmount; //	saleCardAmount	decimal	售卡（分）
    /**
     * The three discount details share one type, so the same reading code can serve the general,
     * fuel and count-recharge discounts.
     */
    private PreferentialDetailBean PreferentialDetail; //	PreferentialDetail	object	优惠详情
    private PreferentialDetailBean OilPreferentialDetail; //	OilPreferentialDetail	object	油品优惠详情
    private PreferentialDetailBean RechargeCountPreferentialDetail; //	rechargeCountPreferentialDetail	object	充值次数优惠详情

    /**
     * Lists are null until their setters run, so iterating an unset list throws a
     * NullPointerException.
     */
    private List<OpenCardDetailBean> OpenCardDetail; //开卡
    /**
     * All six pay-type breakdowns use PayTypeBean, one list per business line, while card openings
     * use OpenCardDetailBean.
     */
    private List<PayTypeBean> ConsumeDetail; //	consumeDetail	array	消费
    private List<PayTypeBean> SaleCardDetail; //	saleCardDetail	array	售卡
    private List<PayTypeBean> MemberDelayDetail; //	memberDelayDetail	array	续费
    private List<PayTypeBean> OilConsumeDetail; //	oilConsumeDetail	array	消费
    private List<PayTypeBean> TopUpDetail; //	topUpDetail	array	充值
    private List<PayTypeBean> RechargeCountDetail; //	rechargeCountDetail	array	充值

    public double getOpenCardNum() {
        return OpenCardNum;
    }

    public void setOpenCardNum(double openCardNum) {
        OpenCardNum = openCardNum;
    }

    public double getSaleCardAmount() {
        return SaleCardAmount;
    }

    public void setSaleCardAmount(double saleCardAmount) {
        SaleCardAmount = saleCardAmount;
    }

    public double getMemberDelayTotalAmount() {
        return MemberDelayTotalAmount;
    }

    public void setMemberDelayTotalAmount(double memberDelayTotalAmount) {
        MemberDelayTotalAmount = memberDelayTotalAmount;
    }

    public double getConsumeCount() {
        return ConsumeCount;
    }

    public void setConsumeCount(double consumeCount) {
        ConsumeCount = consumeCount;
    }

    public double getMemberConsumeNum() {
        return MemberConsumeNum;
    }

    public void setMemberConsumeNum(double memberConsumeNum) {
        MemberConsumeNum = memberConsumeNum;
    }

    public double getSankeConsumeNum() {
        return SankeConsumeNum;
    }

    public void setSankeConsumeNum(double sankeConsumeNum) {
        SankeConsumeNum = sankeConsumeNum;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public void setConsumeTotalAmount(double consumeTotalAmount) {
        ConsumeTotalAmount = consumeTotalAmount;
    }

    public double getPostageTotalAmount() {
        return PostageTotalAmount;
    }

    public void setPostageTotalAmount(double postageTotalAmount) {
        PostageTotalAmount = postageTotalAmount;
    }

    public double getOilConsumeCount() {
        return OilConsumeCount;
    }

    public void setOilConsumeCount(double oilConsumeCount) {
        OilConsumeCount = oilConsumeCount;
    }

    public double getOilMemberConsumeNum() {
        return OilMemberConsumeNum;
    }

    public void setOilMemberConsumeNum(double oilMemberConsumeNum) {
        OilMemberConsumeNum = oilMemberConsumeNum;
    }

    public double getOilSankeConsumeNum() {
        return OilSankeConsumeNum;
    }

    public void setOilSankeConsumeNum(double oilSankeConsumeNum) {
        OilSankeConsumeNum = oilSankeConsumeNum;
    }

    public double getOilConsumeTotalAmount() {
        return OilConsumeTotalAmount;
    }

    public void setOilConsumeTotalAmount(double oilConsumeTotalAmount) {
        OilConsumeTotalAmount = oilConsumeTotalAmount;
    }

    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }

    public void setTopUpTotalAmount(double topUpTotalAmount) {
        TopUpTotalAmount = topUpTotalAmount;
    }

    public double getMemberTopUpCount() {
        return MemberTopUpCount;
    }

    public void setMemberTopUpCount(double memberTopUpCount) {
        MemberTopUpCount = memberTopUpCount;
    }

    public double getTopUpGiveAmount() {
        return TopUpGiveAmount;
    }

    public void setTopUpGiveAmount(double topUpGiveAmount) {
        TopUpGiveAmount = topUpGiveAmount;
    }

    public double getWithdrawalCashTotalAmount() {
        return WithdrawalCashTotalAmount;
    }

    public void setWithdrawalCashTotalAmount(double withdrawalCashTotalAmount) {
        WithdrawalCashTotalAmount = withdrawalCashTotalAmount;
    }

    public double getRechargeCountTotalAmount() {
        return RechargeCountTotalAmount;
    }

    public void setRechargeCountTotalAmount(double rechargeCountTotalAmount) {
        RechargeCountTotalAmount = rechargeCountTotalAmount;
    }

    public double getMemberRechargeCount() {
        return MemberRechargeCount;
    }

    public void setMemberRechargeCount(double memberRechargeCount) {
        MemberRechargeCount = memberRechargeCount;
    }

    public double getReturnGoodsTotalAmount() {
        return ReturnGoodsTotalAmount;
    }

    public void setReturnGoodsTotalAmount(double returnGoodsTotalAmount) {
        ReturnGoodsTotalAmount = returnGoodsTotalAmount;
    }

    public double getTotalInCome() {
        return TotalInCome;
    }

    public void setTotalInCome(double totalInCome) {
        TotalInCome = totalInCome;
    }

    /**
     * Returns the stored object itself, so edits made through it change this bean's discount
     * detail.
     */
    public PreferentialDetailBean getPreferentialDetail() {
        return PreferentialDetail;
    }

    public void setPreferentialDetail(PreferentialDetailBean preferentialDetail) {
        PreferentialDetail = preferentialDetail;
    }

    public PreferentialDetailBean getOilPreferentialDetail() {
        return OilPreferentialDetail;
    }

    public void setOilPreferentialDetail(PreferentialDetailBean oilPreferentialDetail) {
        OilPreferentialDetail = oilPreferentialDetail;
    }

    public PreferentialDetailBean getRechargeCountPreferentialDetail() {
        return RechargeCountPreferentialDetail;
    }

    public void setRechargeCountPreferentialDetail(PreferentialDetailBean rechargeCountPreferentialDetail) {
        RechargeCountPreferentialDetail = rechargeCountPreferentialDetail;
    }

    public List<OpenCardDetailBean> getOpenCardDetail() {
        return OpenCardDetail;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setOpenCardDetail(List<OpenCardDetailBean> openCardDetail) {
        OpenCardDetail = openCardDetail;
    }

    public List<PayTypeBean> getConsumeDetail() {
        return ConsumeDetail;
    }

    public void setConsumeDetail(List<PayTypeBean> consumeDetail) {
        ConsumeDetail = consumeDetail;
    }

    public List<PayTypeBean> getSaleCardDetail() {
        return SaleCardDetail;
    }

    public void setSaleCardDetail(List<PayTypeBean> saleCardDetail) {
        SaleCardDetail = saleCardDetail;
    }

    public List<PayTypeBean> getMemberDelayDetail() {
        return MemberDelayDetail;
    }

    public void setMemberDelayDetail(List<PayTypeBean> memberDelayDetail) {
        MemberDelayDetail = memberDelayDetail;
    }

    public List<PayTypeBean> getOilConsumeDetail() {
        return OilConsumeDetail;
    }

    public void setOilConsumeDetail(List<PayTypeBean> oilConsumeDetail) {
        OilConsumeDetail = oilConsumeDetail;
    }

    public List<PayTypeBean> getTopUpDetail() {
        return TopUpDetail;
    }

    public void setTopUpDetail(List<PayTypeBean> topUpDetail) {
        TopUpDetail = topUpDetail;
    }

    public List<PayTypeBean> getRechargeCountDetail() {
        return RechargeCountDetail;
    }

    public void setRechargeCountDetail(List<PayTypeBean> rechargeCountDetail) {
        RechargeCountDetail = rechargeCountDetail;
    }
}
