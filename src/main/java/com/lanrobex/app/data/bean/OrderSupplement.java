/*
 * Holds supplementary order data as plain strings: trade number, order type, company code, an
 * order-info JSON string, master account, SN and machine. Each field starts as null and is read or
 * replaced only through its accessor. Unlike the order beans beside it, it does not implement
 * Serializable.
 */
package com.lanrobex.app.data.bean;

public class OrderSupplement {

    private String OutTradeNo;

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    private String OrderType;

    public String getOutTradeNo() {
        return OutTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        OutTradeNo = outTradeNo;
    }

    public String getCompCode() {
        return CompCode;
    }

    public void setCompCode(String compCode) {
        CompCode = compCode;
    }

    /**
     * OrderInfoJson is kept as raw text; nothing here parses or validates it.
     */
    public String getOrderInfoJson() {
        return OrderInfoJson;
    }

    public void setOrderInfoJson(String orderInfoJson) {
        OrderInfoJson = orderInfoJson;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public void setMasterAccount(String masterAccount) {
        MasterAccount = masterAccount;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    private String CompCode;

    private String OrderInfoJson;

    private String MasterAccount;

    private String SN;

    private String machine;
}
