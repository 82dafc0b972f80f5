/*
 * Holds the payment service's pre-pay reply as strings read only through getters. Fields missing
 * from the reply stay null, so qr_code should be checked before it is used.
 */
package com.selsalor.app.bean;

/**
 * 支付服务的预支付（扫码）应答：二维码 qr_code 与订单号；return_code / result_code 02 为失败。
 */
public class PosPrepayRe {
    private String return_code;
    private String return_msg;
    private String result_code;
    private String pay_type;
    private String out_trade_no;
    private String qr_code;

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

    public String getQr_code() {
        return qr_code;
    }
}
