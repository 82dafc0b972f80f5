/*
 * Carries an online payment request made of one order reference, a request id and a list of
 * payment entries, held in plain getter and setter fields. Every String field starts as a non-null
 * value, so its getter returns a String until a setter is given null. The order and payments
 * fields have no initial value and stay null until their setters run.
 */
package com.lanrobex.app.net.http.request;

import java.util.List;

public class OnLinePayData {

    private OrderBean Order;
    private String RequestId = "";
    /**
     * Stays null until setPayments is called. The setter keeps the caller's list reference, so
     * later changes to that list show through this getter.
     */
    private List<PaymentsBean> Payments;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean order) {
        Order = order;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public void setPayments(List<PaymentsBean> payments) {
        Payments = payments;
    }

    /**
     * Groups the three order ids. Each one starts non-null and is replaced only through its
     * setter.
     */
    public static class OrderBean {

        private String HangingOrderID = "";
        private String ShopID = "";
        private String MemID = "";

        public String getHangingOrderID() {
            return HangingOrderID;
        }

        public void setHangingOrderID(String hangingOrderID) {
            HangingOrderID = hangingOrderID;
        }

        public String getShopID() {
            return ShopID;
        }

        public void setShopID(String shopID) {
            ShopID = shopID;
        }

        public String getMemID() {
            return MemID;
        }

        public void setMemID(String memID) {
            MemID = memID;
        }
    }

    /**
     * Describes one payment entry, and a request may hold several of them.
     */
    public static class PaymentsBean {

        //支付金额
        private double PayAmount;
        //支付编号
        private String PaymentCode = "";
        //支付备注
        private String PayContent = "";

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
}
