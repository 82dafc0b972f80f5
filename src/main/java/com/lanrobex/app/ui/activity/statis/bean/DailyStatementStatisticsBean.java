/*
 * Carries one day's statement figures as plain read-only fields: per-table row lists, head counts,
 * and money totals held as doubles. Most row lists use ConsumeDetailBean or an empty subclass of
 * it, so OperatingIncomePayAwyAdapter and its subclasses can render each table with the same name,
 * order-count and amount columns. No field is computed here; every getter returns the stored
 * value, and a list that is never assigned stays null.
 */
package com.lanrobex.app.ui.activity.statis.bean;

import java.util.List;

public class DailyStatementStatisticsBean {
    /**
     * Rows for the operating-income table, which OperatingIncomePayAwyAdapter shows directly.
     */
    private List<ConsumeDetailBean> ConsumeDetail;
    private PreferentialDetailBean PreferentialDetail;
    private List<RechargeCountDetailBean> RechargeCountDetail;
    /**
     * The three voucher lists share GroupBuyVouchersBean; nothing here tells their rows apart
     * except which list holds them.
     */
    private List<DailyStatementStatisticsBean.GroupBuyVouchersBean> GroupBuyVouchers;
    private List<DailyStatementStatisticsBean.GroupBuyVouchersBean> DirectlyGroupBuyVouchers;
    private List<DailyStatementStatisticsBean.GroupBuyVouchersBean> PaymentGroupBuyVouchers;
    /**
     * Whole counts are ints, while every money figure below is a double.
     */
    private int SankeConsumeNum;
    private int MemberConsumeNum;
    private int OpenCardNum;
    /**
     * NewAddMemberAdapter copies this list into a new ArrayList, so it must be non-null when
     * passed there.
     */
    private List<DailyStatementStatisticsBean.OpenCardDetailBean> OpenCardDetail;
    /**
     * SaleCardDetail, MemberDelayDetail, TopUpDetail and RechargeCountDetail feed SaleCardAdapter,
     * MemberPostponeCardAdapter, RechargeInfoAdapter and TopUpTimesAdapter in that order.
     */
    private List<SaleCardDetailBean> SaleCardDetail;
    private List<MemberDelayDetailBean> MemberDelayDetail;
    private double MemberDelayTotalAmount;
    private double WithdrawalCashTotalAmount;
    private List<DailyStatementStatisticsBean.TopUpDetailBean> TopUpDetail;
    private double TopUpGiveAmount;
    private double TopUpTotalAmount;
    private double ConsumeTotalMoney;
    private double GroupBuyVouchersTotalPrice;
    private double ConsumeTotalAmount;
    private double GroupBuyVouchersTotalIncome;
    private double RechargeCountTotalAmount;
    private double RechargeCountYeandJfTotalAmount;
    private double ReturnGoodsTotalAmount;
    /**
     * Stored as given; this class never checks it against the separate totals above.
     */
    private double TotalInCome;

    public List<ConsumeDetailBean> getConsumeDetail() {
        return ConsumeDetail;
    }

    public PreferentialDetailBean getPreferentialDetail() {
        return PreferentialDetail;
    }

    public List<RechargeCountDetailBean> getRechargeCountDetail() {
        return RechargeCountDetail;
    }

    public List<DailyStatementStatisticsBean.GroupBuyVouchersBean> getGroupBuyVouchers() {
        return GroupBuyVouchers;
    }

    public List<DailyStatementStatisticsBean.GroupBuyVouchersBean> getDirectlyGroupBuyVouchers() {
        return DirectlyGroupBuyVouchers;
    }

    public List<DailyStatementStatisticsBean.GroupBuyVouchersBean> getPaymentGroupBuyVouchers() {
        return PaymentGroupBuyVouchers;
    }

    public int getSankeConsumeNum() {
        return SankeConsumeNum;
    }

    public int getMemberConsumeNum() {
        return MemberConsumeNum;
    }

    public int getOpenCardNum() {
        return OpenCardNum;
    }

    public List<DailyStatementStatisticsBean.OpenCardDetailBean> getOpenCardDetail() {
        return OpenCardDetail;
    }

    public List<SaleCardDetailBean> getSaleCardDetail() {
        return SaleCardDetail;
    }

    public List<MemberDelayDetailBean> getMemberDelayDetail() {
        return MemberDelayDetail;
    }

    public double getMemberDelayTotalAmount() {
        return MemberDelayTotalAmount;
    }

    public double getWithdrawalCashTotalAmount() {
        return WithdrawalCashTotalAmount;
    }

    public List<DailyStatementStatisticsBean.TopUpDetailBean> getTopUpDetail() {
        return TopUpDetail;
    }

    public double getTopUpGiveAmount() {
        return TopUpGiveAmount;
    }

    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }

    public double getConsumeTotalMoney() {
        return ConsumeTotalMoney;
    }

    public double getGroupBuyVouchersTotalPrice() {
        return GroupBuyVouchersTotalPrice;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public double getGroupBuyVouchersTotalIncome() {
        return GroupBuyVouchersTotalIncome;
    }

    public double getRechargeCountTotalAmount() {
        return RechargeCountTotalAmount;
    }

    public double getRechargeCountYeandJfTotalAmount() {
        return RechargeCountYeandJfTotalAmount;
    }

    public double getReturnGoodsTotalAmount() {
        return ReturnGoodsTotalAmount;
    }

    public double getTotalInCome() {
        return TotalInCome;
    }

    /**
     * Base row for the statement tables: one name with its order count and amount.
     */
    public static class ConsumeDetailBean {
        private double Amount;
        private int OrderCount;
        private String Name;

        public double getAmount() {
            return Amount;
        }

        public int getOrderCount() {
            return OrderCount;
        }

        public String getName() {
            return Name;
        }
    }

    /**
     * AuthPlat and CouponType are int codes that are not mapped to meanings here; VerifyQty is a
     * double rather than an int.
     */
    public static class GroupBuyVouchersBean {
        private int AuthPlat;
        private double VerifyQty;
        private int CouponType;
        private double CouponPrice;
        private double CouponIncome;

        public int getAuthPlat() {
            return AuthPlat;
        }

        public double getVerifyQty() {
            return VerifyQty;
        }

        public int getCouponType() {
            return CouponType;
        }

        public double getCouponPrice() {
            return CouponPrice;
        }

        public double getCouponIncome() {
            return CouponIncome;
        }
    }

    /**
     * Adds nothing to ConsumeDetailBean; the separate type only fixes which list its rows belong
     * to.
     */
    public static class MemberDelayDetailBean extends ConsumeDetailBean {
    }

    /**
     * The nested name matches the response class it extends, so the parent has to be named in
     * full.
     */
    public static class OpenCardDetailBean extends com.lanrobex.app.net.http.response.OpenCardDetailBean {
    }

    /**
     * Adds point, count and voucher amounts to the fields of the response PreferentialDetailBean
     * it extends.
     */
    public static class PreferentialDetailBean extends com.lanrobex.app.net.http.response.PreferentialDetailBean {
        private double PointAmount;
        private double CountAmount;
        private double GroupBuyVouchersAmount;

        public double getPointAmount() {
            return PointAmount;
        }

        public double getCountAmount() {
            return CountAmount;
        }

        public double getGroupBuyVouchersAmount() {
            return GroupBuyVouchersAmount;
        }
    }

    /**
     * Like MemberDelayDetailBean, this and the two classes below add no fields and serve only as
     * distinct element types.
     */
    public static class RechargeCountDetailBean extends ConsumeDetailBean {
    }

    public static class SaleCardDetailBean extends ConsumeDetailBean {
    }

    public static class TopUpDetailBean extends ConsumeDetailBean {
    }
}
