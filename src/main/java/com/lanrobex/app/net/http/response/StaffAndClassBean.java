/*
 * Pairs one staff member with a staff class and carries the assign type, commission amount, remark
 * and a selection flag, all read and written through plain accessors.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class StaffAndClassBean implements Serializable {
    private String Id;
    private int AssignType;
    private String StaffClassId;
    private String ClassName;
    private String StaffName;
    /**
     * A double, so arithmetic on it carries binary rounding, e.g. 0.1 * 3 gives
     * 0.30000000000000004.
     */
    private double CommissionMoney;
    private String Remark;
    /**
     * Unlike the public isSelected fields on the other staff beans, this flag is private and read
     * through isSelected(); it starts false.
     */
    private boolean Selected;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getAssignType() {
        return AssignType;
    }

    public void setAssignType(int assignType) {
        AssignType = assignType;
    }

    public String getStaffClassId() {
        return StaffClassId;
    }

    public void setStaffClassId(String staffClassId) {
        StaffClassId = staffClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public double getCommissionMoney() {
        return CommissionMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        CommissionMoney = commissionMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
