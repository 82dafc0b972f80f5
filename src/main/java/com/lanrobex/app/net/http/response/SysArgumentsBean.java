/*
 * Holds system-wide settings: integer switches, precision values, ratio and amount limits, default
 * payment strings and two payment configuration lists. Most fields have only getters; the
 * precision values, the ratio fields and a few permission switches also have setters, so they can
 * be changed after the object is built. toString renders the whole object as JSON with Gson, so
 * every field, including the nested payment configurations, shows up wherever the object is logged
 * or concatenated.
 */
package com.lanrobex.app.net.http.response;

import com.google.gson.Gson;
import java.util.List;

public class SysArgumentsBean {
    /**
     * Every int switch defaults to 0 when never set; the class gives particular values no meaning,
     * leaving that to callers.
     */
    private int IsConsumeInputHandleCode;
    private int IsForbidInputCardID;
    private int BirthdayActivityRule;
    private int MemberIsModifyBetweenShop;
    private int IsAallowNegativeInventory;
    /**
     * MoneyPrecision and PointPrecision are plain ints whose setters store any value as given,
     * including a negative one.
     */
    private int MoneyPrecision;
    private int PointPrecision;
    private int DisableSankeConsume;
    private int IsReservedMember;
    private int IsAllowModifyGoodsPrice;
    /**
     * PaymentConfig and OilPaymentConfig are separate lists; each getter returns the stored list
     * itself, or null if none was set.
     */
    private List<PaymentConfigBean> PaymentConfig;
    private int IsEnableRevokePwd;
    private int IsEnableSecurityPwd;
    private int IsAllowGiveWayMoney;
    /**
     * The default payment fields are Strings that stay null unless supplied.
     */
    private String MemberRegDefaultPayment;
    private int RegisterIsAllowModifyAccount;
    private int OilsNumComputeWay;
    /**
     * These ratio and amount fields are doubles stored as given; whether 0.5 or 50 is expected is
     * not decided in this class.
     */
    private double PointOffsetCashPrecent;
    private double MoneyWithdrawCashPrecent;
    private int IsAllowModifyOrderTotal;
    private int MemberIsSharedBetweenShop;
    private int GoodsIsSharedBetweenShop;
    private int IsConsumeInputWaterBillCode;
    private int FirstUseAccount;
    private String SankeDefaultPayment;
    private String MemberDefaultPayment;
    private double GiveAccountUseRatio;
    private double GiveAccountUseMoney;
    private int IsAllowUseManyOilConpon;
    private int IsAllowUseManyConpon;
    private List<PaymentConfigBean> OilPaymentConfig;
    /**
     * An int whose value this class does not use for any rounding.
     */
    private int ZeroErasingUnit;
    /**
     * The mandatory-staff switches are separate ints read independently; setting one has no effect
     * on the others.
     */
    private int IsConsumeMandatoryStaff;
    private int IsTopUpMandatoryStaff;
    private int IsRechargeCountMandatoryStaff;
    private int IsSellingCardMandatoryStaft;
    private int IsAllowModifyCommission;

    /**
     * Builds a new Gson on every call, so frequent logging pays that cost each time. Keys are the
     * field names exactly as declared, e.g. {"IsConsumeInputHandleCode":0,"MoneyPrecision":2,...},
     * so renaming a field changes the output. Default Gson leaves out null fields such as an unset
     * MemberDefaultPayment, while int and double fields always appear, even at 0.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public int getIsConsumeInputHandleCode() {
        return IsConsumeInputHandleCode;
    }

    public int getIsForbidInputCardID() {
        return IsForbidInputCardID;
    }

    public int getBirthdayActivityRule() {
        return BirthdayActivityRule;
    }

    public int getMemberIsModifyBetweenShop() {
        return MemberIsModifyBetweenShop;
    }

    public int getIsAallowNegativeInventory() {
        return IsAallowNegativeInventory;
    }

    public int getMoneyPrecision() {
        return MoneyPrecision;
    }

    public void setMoneyPrecision(int moneyPrecision) {
        MoneyPrecision = moneyPrecision;
    }

    public int getPointPrecision() {
        return PointPrecision;
    }

    public void setPointPrecision(int pointPrecision) {
        PointPrecision = pointPrecision;
    }

    public int getDisableSankeConsume() {
        return DisableSankeConsume;
    }

    public int getIsReservedMember() {
        return IsReservedMember;
    }

    public int getIsAllowModifyGoodsPrice() {
        return IsAllowModifyGoodsPrice;
    }

    public void setIsAllowModifyGoodsPrice(int isAllowModifyGoodsPrice) {
        IsAllowModifyGoodsPrice = isAllowModifyGoodsPrice;
    }

    public List<PaymentConfigBean> getPaymentConfig() {
        return PaymentConfig;
    }

    public int getIsEnableRevokePwd() {
        return IsEnableRevokePwd;
    }

    public int getIsEnableSecurityPwd() {
        return IsEnableSecurityPwd;
    }

    public void setIsEnableSecurityPwd(int isEnableSecurityPwd) {
        IsEnableSecurityPwd = isEnableSecurityPwd;
    }

    public int getIsAllowGiveWayMoney() {
        return IsAllowGiveWayMoney;
    }

    public String getMemberRegDefaultPayment() {
        return MemberRegDefaultPayment;
    }

    public int getRegisterIsAllowModifyAccount() {
        return RegisterIsAllowModifyAccount;
    }

    public int getOilsNumComputeWay() {
        return OilsNumComputeWay;
    }

    public double getPointOffsetCashPrecent() {
        return PointOffsetCashPrecent;
    }

    public void setPointOffsetCashPrecent(double pointOffsetCashPrecent) {
        PointOffsetCashPrecent = pointOffsetCashPrecent;
    }

    public double getMoneyWithdrawCashPrecent() {
        return MoneyWithdrawCashPrecent;
    }

    public void setMoneyWithdrawCashPrecent(double moneyWithdrawCashPrecent) {
        MoneyWithdrawCashPrecent = moneyWithdrawCashPrecent;
    }

    public int getIsAllowModifyOrderTotal() {
        return IsAllowModifyOrderTotal;
    }

    public void setIsAllowModifyOrderTotal(int isAllowModifyOrderTotal) {
        IsAllowModifyOrderTotal = isAllowModifyOrderTotal;
    }

    public int getMemberIsSharedBetweenShop() {
        return MemberIsSharedBetweenShop;
    }

    public void setMemberIsSharedBetweenShop(int memberIsSharedBetweenShop) {
        MemberIsSharedBetweenShop = memberIsSharedBetweenShop;
    }

    public int getGoodsIsSharedBetweenShop() {
        return GoodsIsSharedBetweenShop;
    }

    public void setGoodsIsSharedBetweenShop(int goodsIsSharedBetweenShop) {
        GoodsIsSharedBetweenShop = goodsIsSharedBetweenShop;
    }

    public int getIsConsumeInputWaterBillCode() {
        return IsConsumeInputWaterBillCode;
    }

    public int getFirstUseAccount() {
        return FirstUseAccount;
    }

    public String getSankeDefaultPayment() {
        return SankeDefaultPayment;
    }

    public String getMemberDefaultPayment() {
        return MemberDefaultPayment;
    }

    public double getGiveAccountUseRatio() {
        return GiveAccountUseRatio;
    }

    public double getGiveAccountUseMoney() {
        return GiveAccountUseMoney;
    }

    public int getIsAllowUseManyOilConpon() {
        return IsAllowUseManyOilConpon;
    }

    public int getIsAllowUseManyConpon() {
        return IsAllowUseManyConpon;
    }

    public List<PaymentConfigBean> getOilPaymentConfig() {
        return OilPaymentConfig;
    }

    public int getZeroErasingUnit() {
        return ZeroErasingUnit;
    }

    public int getIsConsumeMandatoryStaff() {
        return IsConsumeMandatoryStaff;
    }

    public int getIsTopUpMandatoryStaff() {
        return IsTopUpMandatoryStaff;
    }

    public int getIsRechargeCountMandatoryStaff() {
        return IsRechargeCountMandatoryStaff;
    }

    public int getIsSellingCardMandatoryStaft() {
        return IsSellingCardMandatoryStaft;
    }

    public int getIsAllowModifyCommission() {
        return IsAllowModifyCommission;
    }
}
