/*
 * Set-only header of a point exchange order, read back only by reflecting over its fields. Unset
 * fields keep their defaults: 0 for the ints and TotalMoney, and null for the strings.
 */
package com.lanrobex.app.net.http.request;

public class PointExchangeOrder {
    private int OrderType;
    private String MemberPwd;
    private double TotalMoney;
    private String Remark;
    private int Source;
    private int Status;
    private String MemID;

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setMemberPwd(String memberPwd) {
        MemberPwd = memberPwd;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }
}
