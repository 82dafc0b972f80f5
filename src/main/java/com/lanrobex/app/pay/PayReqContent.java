/*
 * Plain mutable holder for one payment request's parameters, filled through setters and read
 * through getters; no method validates, converts or combines the values.
 */
package com.lanrobex.app.pay;

/**
 * Describe: 支付参数
 */
public class PayReqContent {
    /**
     * Preset default that stays unless setPay_type replaces it, and a caller can also set it to
     * null.
     */
    private String pay_type = "004";
    /**
     * Preset default like pay_type; every other String field starts as null.
     */
    private String channel_type = "01";
    private String merchant_no;
    private String terminal_id;
    /**
     * The amount is held as text, so no rounding or numeric parsing happens in this class.
     */
    private String total_fee;
    private String terminal_trace;
    private String terminal_time;
    private String orgNo;            //机构号

    /**
     * The two int fields read as 0 until set, so an unset value and an explicit 0 cannot be told
     * apart.
     */
    private int SystemType;
    private int OrderType;
    private String CompCode;
    private String OrderInfo;
    /**
     * out_trade_no and SN are stored as given; nothing here checks their format or length.
     */
    private String out_trade_no;
    private String SN;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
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

    public String getTerminal_trace() {
        return terminal_trace;
    }

    public void setTerminal_trace(String terminal_trace) {
        this.terminal_trace = terminal_trace;
    }

    public String getTerminal_time() {
        return terminal_time;
    }

    public void setTerminal_time(String terminal_time) {
        this.terminal_time = terminal_time;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public int getSystemType() {
        return SystemType;
    }

    public void setSystemType(int systemType) {
        // The parameter differs from the field only in case, so the plain assignment reaches the
        // field without this.
        SystemType = systemType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getCompCode() {
        return CompCode;
    }

    public void setCompCode(String compCode) {
        CompCode = compCode;
    }

    public String getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        OrderInfo = orderInfo;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        // Here the parameter has exactly the field's name, so this is required; without it the
        // parameter would be assigned to itself.
        this.SN = SN;
    }
}
