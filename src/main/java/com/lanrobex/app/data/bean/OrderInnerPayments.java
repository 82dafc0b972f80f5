/*
 * Serializable pair of a payment name and a double amount, used as the element type of an order's
 * payment and refund lists; the name starts as "" and the amount at 0.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class OrderInnerPayments implements Serializable {

    private String PaymentName = "";

    public String getPaymentName() {
        return PaymentName;
    }

    public void setPaymentName(String paymentName) {
        PaymentName = paymentName;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    private double PayAmount;



}
