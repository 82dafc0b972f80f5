/*
 * Only public fields with no initialisers, so every boolean starts false and every string null
 * until the caller fills it in.
 */
package com.selsalor.modulebase.data.bean;

/**
 * 收银台支付请求的配置（转 JSON 后发给支付应用）
 */
public class Config {
    public String pollingType;
    public boolean processDisplay;
    public boolean resultDisplay;
    public boolean printTicket;
    public boolean voiceBroadcast;
    public String printIdType;
    public String remarks;
}
