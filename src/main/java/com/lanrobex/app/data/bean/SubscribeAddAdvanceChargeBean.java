/*
 * Carries the four values of a prepaid top-up request as a mutable holder with one getter and one
 * setter per field; nothing is validated or computed.
 */
package com.lanrobex.app.data.bean;

/**
 * @Description 预约充值。参数
 */
public class SubscribeAddAdvanceChargeBean {
    /**
     * Starts at 0, and the string fields start as empty text, so an unset request returns no nulls
     * unless a setter is given null.
     */
    private int ChangeType = 0;//单据类型
    private double PayAmount;//实际付款
    private String PaymentCode = "";//付款方式
    private String PayContent = "";//支付凭证

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public String getPayContent() {
        return PayContent;
    }

    public void setPayContent(String payContent) {
        PayContent = payContent;
    }
}
