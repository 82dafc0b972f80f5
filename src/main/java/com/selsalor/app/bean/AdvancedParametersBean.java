/*
 * Holds a group of settings, all as strings except one int, each read through a getter;
 * IsAllowGiveWayMoney alone also has a setter. The package-private fields start as null, or 0 for
 * the int, until something assigns them.
 */
package com.selsalor.app.bean;

public class AdvancedParametersBean {
    //保留小数位
    String MoneyPrecision;
    //保留小数位
    String PointPrecision;
    /**
     * Percent and flag values are kept as text, so callers parse them themselves; a null reaches
     * them unchanged.
     */
    String CashPercent;
    String WithdrawCashPrecent;
    String IsModifyProPriceCons;
    String IsModifyProTotalCons;

    String IsConsumptionPwd;
    String IsPointExchangePwd;
    String AddGift;
    String isMemberSJGX;
    String jxcInformationSharing;
    int IsAllowGiveWayMoney;

    public String getMoneyPrecision() {
        return MoneyPrecision;
    }

    public String getPointPrecision() {
        return PointPrecision;
    }

    public String getCashPercent() {
        return CashPercent;
    }

    public String getWithdrawCashPrecent() {
        return WithdrawCashPrecent;
    }

    public String getIsModifyProPriceCons() {
        return IsModifyProPriceCons;
    }

    public String getIsModifyProTotalCons() {
        return IsModifyProTotalCons;
    }

    public String getIsConsumptionPwd() {
        return IsConsumptionPwd;
    }

    public String getIsPointExchangePwd() {
        return IsPointExchangePwd;
    }

    public String getAddGift() {
        return AddGift;
    }

    public String getIsMemberSJGX() {
        return isMemberSJGX;
    }

    public String getJxcInformationSharing() {
        return jxcInformationSharing;
    }

    public int getIsAllowGiveWayMoney() {
        return IsAllowGiveWayMoney;
    }

    /**
     * The class's only setter; it stores the int as given, with no range check.
     */
    public void setIsAllowGiveWayMoney(int isAllowGiveWayMoney) {
        IsAllowGiveWayMoney = isAllowGiveWayMoney;
    }
}
