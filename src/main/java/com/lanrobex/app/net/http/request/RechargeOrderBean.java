/*
 * Set-only recharge order with the member, amounts, remark and account type. TotalMoney, GiveMoney
 * and RealMoney are stored independently, and no relation between them is enforced here.
 */
package com.lanrobex.app.net.http.request;

public class RechargeOrderBean {
    private int Source;
    private String MemID;
    private double TotalMoney;
    private double GiveMoney;
    private double RealMoney;
    private int IsModify;
    private String Remark;
    /**
     * A String here, while ActivityBean holds AccountType as an int.
     */
    private String AccountType;

    public void setSource(int source) {
        Source = source;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public void setIsModify(int isModify) {
        IsModify = isModify;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }
}
