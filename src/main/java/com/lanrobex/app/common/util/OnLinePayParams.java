/*
 * Holds the data for an online payment: one order and a list of payment entries. Callers fill it
 * through setters. Only the outer class has getters, so the nested beans' values can't be read
 * back through the shown code.
 */
package com.lanrobex.app.common.util;

import java.util.List;

/**
 * 线上支付 付款参数
 */

public class OnLinePayParams {
    /**
     * Stored and returned as the same list reference, so later changes to the caller's list show
     * through. Null until setPayments is called.
     */
    private List<PaymentsBean> Payments;
    private OrderBean Order;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean order) {
        Order = order;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public void setPayments(List<PaymentsBean> payments) {
        Payments = payments;
    }

    public static class PaymentsBean {
        private int ChangeType;
        private String PayContent = "";
        private String PaymentCode = "";
        /**
         * Unlike the other strings, the amount has no default and stays null until set.
         */
        private String PayAmount;

        public void setChangeType(int changeType) {
            ChangeType = changeType;
        }

        public void setPayAmount(String payAmount) {
            PayAmount = payAmount;
        }

        public void setPaymentCode(String paymentCode) { PaymentCode = paymentCode; }

        public void setPayContent(String payContent) { PayContent = payContent; }
    }

    public static class OrderBean {
        /**
         * Unset strings stay empty rather than null.
         */
        private String Id = "";
        private String ProjectID = "";
        private String TimeSlot = "";
        private String ResDate = "";
        private String MemberID = "";
        private String MemberPwd = "";
        /**
         * Both ints stay 0 until their setters run.
         */
        private int BillMode;
        private int Source;

        public void setBillMode(int billMode) {
            BillMode = billMode;
        }

        public void setSource(int source) {
            Source = source;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setProjectID(String projectID) {
            ProjectID = projectID;
        }

        public void setTimeSlot(String timeSlot) {
            TimeSlot = timeSlot;
        }

        public void setResDate(String resDate) {
            ResDate = resDate;
        }

        public void setMemberID(String memberID) {
            MemberID = memberID;
        }

        public void setMemberPwd(String memberPwd) {
            MemberPwd = memberPwd;
        }
    }
}
