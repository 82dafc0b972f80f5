/*
 * Each field has a setter and no getter. The int and long fields (orderType, insertTime,
 * channelType, payStatus, failedTime) stay 0 until set, and the strings stay null, so a partly
 * filled row keeps those defaults.
 */
package com.selsalor.modulebase.data.bean;

/**
 * 待补发的订单（本地缓存表中的一行）
 */
public class SupplementOrder {
    private String outTradeNo;
    private String jsondata;
    private int orderType;
    private String compCode;
    private String masteraccount;
    private long insertTime;
    private int channelType;
    private int payStatus;
    private int failedTime;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public void setMasteraccount(String masteraccount) {
        this.masteraccount = masteraccount;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setFailedTime(int failedTime) {
        this.failedTime = failedTime;
    }
}
