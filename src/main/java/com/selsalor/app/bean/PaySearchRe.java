/*
 * Holds the payment service's reply to a barcode payment or query as plain strings, read only
 * through getters. A field missing from the reply stays null, so compare codes as
 * "01".equals(code) rather than calling a method on the field.
 */
package com.selsalor.app.bean;

/**
 * 支付服务的条码支付 / 查询应答：return_code 01 成功受理；result_code 01 支付成功、02 失败、03 支付中。
 */
public class PaySearchRe {
    private String return_code;
    private String return_msg;
    private String result_code;
    private String pay_type;
    private String out_trade_no;
    private String terminal_trace;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTerminal_trace() {
        return terminal_trace;
    }
}
