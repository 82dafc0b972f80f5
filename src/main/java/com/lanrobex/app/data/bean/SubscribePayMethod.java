/*
 * Models a list of payment methods, each a nested entry with code, name, icon and two default
 * flags; the outer list starts null until it is set.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * @Description 支付方式类
 */
public class SubscribePayMethod {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be built without an outer instance; its string fields start empty and both
     * flags start false.
     */
    public static class ListBean {
        private String Id = "";
        private String PaymentCode = "";//付款编号
        private String PaymentName = "";//付款名称
        private String Icon = "";// 图标地址
        /**
         * Nothing here keeps the flags exclusive across entries, so a list can mark several
         * entries or none as the member default; the same holds for the other flag.
         */
        private boolean IsMemberDefault;//是否会员默认充值方式
        private boolean IsSankeDefault;//是否散客默认充值方式

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPaymentCode() {
            return PaymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            PaymentCode = paymentCode;
        }

        public String getPaymentName() {
            return PaymentName;
        }

        public void setPaymentName(String paymentName) {
            PaymentName = paymentName;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public boolean isMemberDefault() {
            return IsMemberDefault;
        }

        public void setMemberDefault(boolean memberDefault) {
            IsMemberDefault = memberDefault;
        }

        public boolean isSankeDefault() {
            return IsSankeDefault;
        }

        public void setSankeDefault(boolean sankeDefault) {
            IsSankeDefault = sankeDefault;
        }
    }
}
