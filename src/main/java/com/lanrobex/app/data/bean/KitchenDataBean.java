/*
 * Plain holder for a set of kitchen and ordering options: one id, one starting string for order
 * numbering, six int options and a list of BackKitchenPrintListBean entries. Each field is reached
 * only through a getter and setter pair, with no checks. Field names are capitalised to match the
 * keys in the sample record below.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class KitchenDataBean {

    /**
     * Id : a5ec12befa0343c6bd905d970c22fe12
     * AutoReceive : 0
     * AutoReceivePrint : 0
     * EatForPay  : 0
     * CallNo : 0
     * DiningMode : 0
     * RulesOrderNo : 0
     * RulesOrderNoStart :
     * BackKitchenPrintList : []
     */
    private String Id = "";
    /**
     * Starts as an empty string rather than null, like Id, so a caller that reads it before any
     * setter runs gets "".
     */
    private String RulesOrderNoStart = "";
    /**
     * The six int options start at 0, which is also the value each of them has in the sample
     * record.
     */
    private int RulesOrderNo;
    private int EatForPay;
    private int CallNo;
    private int AutoReceive;
    private int DiningMode;
    private int AutoReceivePrint ;
    /**
     * Null until setBackKitchenPrintList runs; the getter hands back this same list object, so
     * changes made through it show up in this bean.
     */
    private List<BackKitchenPrintListBean> BackKitchenPrintList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getRulesOrderNo() {
        return RulesOrderNo;
    }

    public void setRulesOrderNo(int rulesOrderNo) {
        RulesOrderNo = rulesOrderNo;
    }

    public String getRulesOrderNoStart() {
        return RulesOrderNoStart;
    }

    public void setRulesOrderNoStart(String rulesOrderNoStart) {
        RulesOrderNoStart = rulesOrderNoStart;
    }

    public int getEatForPay() {
        return EatForPay;
    }

    public void setEatForPay(int eatForPay) {
        EatForPay = eatForPay;
    }

    public int getCallNo() {
        return CallNo;
    }

    public void setCallNo(int callNo) {
        CallNo = callNo;
    }

    public int getAutoReceive() {
        return AutoReceive;
    }

    public void setAutoReceive(int autoReceive) {
        AutoReceive = autoReceive;
    }

    public int getDiningMode() {
        return DiningMode;
    }

    public void setDiningMode(int diningMode) {
        DiningMode = diningMode;
    }

    public int getAutoReceivePrint() {
        return AutoReceivePrint;
    }

    public void setAutoReceivePrint(int autoReceivePrint) {
        AutoReceivePrint = autoReceivePrint;
    }

    public List<BackKitchenPrintListBean> getBackKitchenPrintList() {
        return BackKitchenPrintList;
    }

    public void setBackKitchenPrintList(List<BackKitchenPrintListBean> backKitchenPrintList) {
        BackKitchenPrintList = backKitchenPrintList;
    }

}
