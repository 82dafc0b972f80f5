/*
 * No constructor or setters except for amount1. The other fields can only be filled by
 * reflection-based parsing, and they stay null when the source lacks them.
 */
package com.selsalor.modulebase.data.bean;

/**
 * 收银台支付结果（由支付应用返回的 JSON 解析）
 */
public class Response {
    private String orderId;
    private String platform;
    private String resultMsg;
    private String resultCode;
    private long amount1;

    public String getOrderId() {
        return orderId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public long getAmount1() {
        return amount1;
    }

    public void setAmount1(long amount1) {
        this.amount1 = amount1;
    }
}
