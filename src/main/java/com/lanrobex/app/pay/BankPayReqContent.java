/*
 * Mutable request body for a bank-card pre-payment: the caller fills it through setters before it
 * is sent. Most fields are write-only, with getters only for pay type, channel, merchant, terminal
 * id, amount and trace. Unset String fields stay null and unset int fields stay 0.
 */
package com.lanrobex.app.pay;

/**
 * Describe: 银行卡预支付参数 (sent as JSON to BankPrePay; the field names are the JSON keys)
 */
public class BankPayReqContent {
    private String pay_type;
    private int channel_type;
    private String merchant_no;
    private String terminal_id;
    /**
     * Kept as a string of whole fen, e.g. an amount of 12.34 yuan is sent as "1234", unlike
     * TransData.amount, which is in yuan.
     */
    private String total_fee;           //金额(分)
    private String terminal_trace;      //内部流水号
    private String terminal_time;
    private String device_no;
    /**
     * channel_type, system_type and order_type are ints, so an unset one holds 0, never null.
     */
    private int system_type;
    /**
     * Holds the already-compressed text; this class does no compression itself.
     */
    private String order_info;          //压缩后的订单补充信息
    private int order_type;
    private String key;
    private String key_sign;
    private String orgNo;               //机构号

    public String getPay_type() {
        return pay_type;
    }

    public int getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTerminal_trace() {
        return terminal_trace;
    }

    public void setTerminal_trace(String terminal_trace) {
        this.terminal_trace = terminal_trace;
    }

    public void setTerminal_time(String terminal_time) {
        this.terminal_time = terminal_time;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKey_sign(String key_sign) {
        this.key_sign = key_sign;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }
}
