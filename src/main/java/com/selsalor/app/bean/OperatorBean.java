/*
 * Carries one operator account record (name, contact details, role, shop and state) as String
 * fields exposed only through getters. There are no setters, so the fields are filled by code in
 * the same package or by reflection, and each getter returns null until then.
 */
package com.selsalor.app.bean;

public class OperatorBean {
    String Address;
    String CompID;
    String CreateTime;
    String Id;
    String MasterAccount;
    String MasterName;
    String Mobile;
    String Password;
    String Phone;
    String Remark;
    String RoleId;
    String RoleName;
    String ShopID;
    /**
     * State is kept as a String like every other field here, so any comparison against numeric
     * state codes must parse it first.
     */
    String State;

    public String getAddress() {
        return Address;
    }

    public String getCompID() {
        return CompID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getId() {
        return Id;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRoleId() {
        return RoleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getState() {
        return State;
    }
}
