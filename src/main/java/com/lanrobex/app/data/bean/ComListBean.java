/*
 * Holds one serializable record of staff and commission fields. It also offers cloneSelf, a static
 * factory that builds a new instance from a StaffAndClassBean. That factory is the only code here
 * that refers to StaffAndClassBean. Otherwise each field has a plain getter and setter, and
 * strings start as "".
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.StaffAndClassBean;

import java.io.Serializable;

public class ComListBean implements Serializable {

    private int AssignType;
    private double CommissionMoney;
    private String StaffID = "";
    private String StaffName = "";
    private String ClassName = "";
    private String StaffClassId = "";
    private String Remark = "";
    /**
     * StaffId and StaffID are two separate fields with separate accessors. cloneSelf fills both
     * from the same source id, so after cloneSelf either getter returns that id. A later setter
     * call on one field leaves the other unchanged.
     */
    private String StaffId = "";

    public int getAssignType() {
        return AssignType;
    }

    public void setAssignType(int assignType) {
        AssignType = assignType;
    }

    public double getCommissionMoney() {
        return CommissionMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        CommissionMoney = commissionMoney;
    }

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String staffID) {
        StaffID = staffID;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getStaffClassId() {
        return StaffClassId;
    }

    public void setStaffClassId(String staffClassId) {
        StaffClassId = staffClassId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }

    /**
     * Makes eight setter calls on a fresh bean using seven source values. The source getId() goes
     * into both StaffID and StaffId, and the remaining six values copy across by matching names.
     * The argument must be non-null, because its getters are called directly. The returned bean
     * holds the copied values, not the source object.
     */
    public static ComListBean cloneSelf(StaffAndClassBean staffAndClassBean) {
        ComListBean comListBean = new ComListBean();
        comListBean.setStaffID(staffAndClassBean.getId());
        comListBean.setStaffId(staffAndClassBean.getId());
        comListBean.setAssignType(staffAndClassBean.getAssignType());
        comListBean.setStaffClassId(staffAndClassBean.getStaffClassId());
        comListBean.setClassName(staffAndClassBean.getClassName());
        comListBean.setStaffName(staffAndClassBean.getStaffName());
        comListBean.setCommissionMoney(staffAndClassBean.getCommissionMoney());
        comListBean.setRemark(staffAndClassBean.getRemark());
        return comListBean;
    }
}
