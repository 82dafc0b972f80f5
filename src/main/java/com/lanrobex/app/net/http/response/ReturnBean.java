/*
 * Pairs the payment configurations with the refund payments; either getter returns null when its
 * list was never set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

public class ReturnBean {
    private List<PaymentConfigBean> Payments;
    private List<PaymentsBean> RefundPayments;

    public List<PaymentConfigBean> getPayments() {
        return Payments;
    }

    public List<PaymentsBean> getRefundPayments() {
        return RefundPayments;
    }
}
