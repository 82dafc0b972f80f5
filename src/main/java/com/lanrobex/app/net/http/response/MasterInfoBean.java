/*
 * Holds an operator's profile with today's figures: account, name, mobile, role, count of new
 * members, sales and recharge amounts, and address. No field has a setter. The int and double
 * figures read 0 when absent, so a missing figure looks the same as zero.
 */
package com.lanrobex.app.net.http.response;

public class MasterInfoBean {
    private String MasterAccount;
    private String MasterName;
    private String Mobile;
    private String RoleName;
    private int NewMembersToday;
    private double SalesToday;
    private double RechargeCountToday;
    private String Address;

    public String getMasterAccount() {
        return MasterAccount;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getRoleName() {
        return RoleName;
    }

    public int getNewMembersToday() {
        return NewMembersToday;
    }

    public double getSalesToday() {
        return SalesToday;
    }

    public double getRechargeCountToday() {
        return RechargeCountToday;
    }

    public String getAddress() {
        return Address;
    }
}
