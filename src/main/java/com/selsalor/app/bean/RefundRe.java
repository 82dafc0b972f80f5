/*
 * Holds the two status codes of a refund reply; either is null when the reply omits it.
 */
package com.selsalor.app.bean;

/**
 * 退款应答：return_code 与 result_code 均为 01 时退款成功。
 */
public class RefundRe {
    private String return_code;
    private String result_code;

    public String getReturn_code() {
        return return_code;
    }

    public String getResult_code() {
        return result_code;
    }
}
