/*
 * Public fields only. amount is a boxed Long, so it stays null unless set, unlike the primitive
 * flags in Config.
 */
package com.selsalor.modulebase.data.bean;

/**
 * 收银台支付请求（转 JSON 后发给支付应用）
 */
public class Request {
    public String transType;
    public String appId;
    public String orderId;
    public String appType;
    public Long amount;
    public String businessId;
    public String orderInfo;
    public String payCode;
    public Config config;
}
