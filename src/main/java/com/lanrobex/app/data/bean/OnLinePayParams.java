/*
 * Groups one order with its list of payments as the parameters of an online payment. OrderBean and
 * PaymentsBean have only setters, so code in this file fills them but gives no way to read them
 * back. Most of their string fields default to "", so unset values stay empty instead of null.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class OnLinePayParams {

    /**
     * Null until setOrder is called; nothing in this class creates an order.
     */
    private OrderBean Order;


    /**
     * Null until setPayments is called. The list is stored by reference, so later changes to the
     * caller's list are seen here.
     */
    private List<PaymentsBean> Payments;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean Order) {
        this.Order = Order;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public void setPayments(List<PaymentsBean> Payments) {
        this.Payments = Payments;
    }


    /**
     * Every field starts as an empty string, so any field the caller never sets is a non-null "";
     * passing null to a setter replaces that.
     */
    public static class OrderBean {
        private String BillMode = "";
        private String Source = "";
        private String Id = "";
        private String OpenID = "";
        private String ProjectID = "";
        private String TimeSlot = "";
        private String ResDate = "";
        private String MemID = "";
        private String MemberID = "";
        private String MemberPwd = "";
        private String Mobile = "";
        private String CustomerName = "";
        private String GoodsName = "";
        private String TecID = "";
        private String ServiceMode = "";
        private String CustomerAddress = "";
        private String Remark = "";
        private String CustomerNum = "";

        public void setBillMode(String BillMode) {
            this.BillMode = BillMode;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setOpenID(String OpenID) {
            this.OpenID = OpenID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public void setTimeSlot(String TimeSlot) {
            this.TimeSlot = TimeSlot;
        }

        public void setResDate(String ResDate) {
            this.ResDate = ResDate;
        }

        public void setMemID(String MemID) {
            this.MemID = MemID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public void setMemberPwd(String MemberPwd) {
            this.MemberPwd = MemberPwd;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public void setTecID(String TecID) {
            this.TecID = TecID;
        }

        public void setServiceMode(String ServiceMode) {
            this.ServiceMode = ServiceMode;
        }

        public void setCustomerAddress(String CustomerAddress) {
            this.CustomerAddress = CustomerAddress;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setCustomerNum(String CustomerNum) {
            this.CustomerNum = CustomerNum;
        }
    }

    /**
     * Like OrderBean, it has only setters. ChangeType starts at 0, and PaymentCode and PayContent
     * start as "".
     */
    public static class PaymentsBean {
        private int ChangeType;
        private String PaymentCode = "";
        /**
         * Has no initializer, so unlike its neighbours it stays null until setPayAmount is called;
         * the amount is kept as text and never parsed here.
         */
        private String PayAmount;
        private String PayContent = "";

        public void setChangeType(int ChangeType) {
            this.ChangeType = ChangeType;
        }

        public void setPaymentCode(String PaymentCode) {
            this.PaymentCode = PaymentCode;
        }

        public void setPayAmount(String PayAmount) {
            this.PayAmount = PayAmount;
        }

        public void setPayContent(String PayContent) {
            this.PayContent = PayContent;
        }
    }
}
