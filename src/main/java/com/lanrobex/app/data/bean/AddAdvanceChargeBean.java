/*
 * Serializable holder for one advance-charge payment: the change type, amount and payment code,
 * the paying member and the member the charge is hung on, plus optional shop, content and
 * password. Each field is private with a matching getter and setter and no logic between them.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class AddAdvanceChargeBean implements Serializable {

    /**
     * An int that defaults to 0, a value outside the listed codes, until the setter is called.
     */
    private int ChangeType;//	Yes	Integer	变动类型（1:微信支付 2:支付宝支付，4:现金 5:POS机，15:会员支付，17:挂账）
    /**
     * Held as a double, so fractional amounts are subject to binary floating-point rounding.
     */
    private double PaymentAmount;//	Yes	decimal	付款金额
    /**
     * Every String field here starts as an empty string, so a bean that was never filled reads as
     * empty text rather than null.
     */
    private String HangingOrderID = "";//	Yes	String	实际挂账会员ID
    private String PaymentCode = "";//	Yes	String	付款方式编码
    private String ShopID = "";//	No	String	当前门店ID
    private String PayContent = "";//	No	String	付款内容
    private String MemberPwd = "";//	No	String	会员密码
    private String MemberID = "";//	Yes	String	支付会员ID

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getHangingOrderID() {
        return HangingOrderID;
    }

    public void setHangingOrderID(String hangingOrderID) {
        HangingOrderID = hangingOrderID;
    }

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getPayContent() {
        return PayContent;
    }

    public void setPayContent(String payContent) {
        PayContent = payContent;
    }

    public String getMemberPwd() {
        return MemberPwd;
    }

    public void setMemberPwd(String memberPwd) {
        MemberPwd = memberPwd;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

}
