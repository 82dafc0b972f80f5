/*
 * Holds one staff assignment with a staff id, a commission amount as text, a remark and an
 * AssignType code; the Strings start empty and AssignType starts at 0.
 */
package com.lanrobex.app.data.bean;

public class HXStasffBean {

    private String StaffId="";
    /**
     * Text rather than a number, so numeric use needs parsing; its empty default makes
     * Double.parseDouble throw NumberFormatException.
     */
    private String CommissionMoney="";
    private String Remark="";
    private int AssignType=0;  //AssignType	int	0-核销 1-平均分配

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String StaffId) {
        this.StaffId = StaffId;
    }

    public String getCommissionMoney() {
        return CommissionMoney;
    }

    public void setCommissionMoney(String CommissionMoney) {
        this.CommissionMoney = CommissionMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getAssignType() {
        return AssignType;
    }

    public void setAssignType(int AssignType) {
        this.AssignType = AssignType;
    }
}
