/*
 * Keeps a single string field, read through its getter and null when unset.
 */
package com.selsalor.app.bean;

/**
 * 银行卡交易明细（收单应用返回的 txndetail JSON）中用到的系统流水号。
 */
public class Txbean {
    private String systraceno;

    public String getSystraceno() {
        return systraceno;
    }
}
