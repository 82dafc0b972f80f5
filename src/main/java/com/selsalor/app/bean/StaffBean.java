/*
 * Mutable record of four staff strings; the constructor sets three of them.
 */
package com.selsalor.app.bean;

public class StaffBean {

	private String Id;
	private String StaffId;
	private String StaffName;
	private String Remark;

	/**
	 * Remark is not a parameter, so it stays null until setRemark is called. The three arguments
	 * are stored in the order Id, StaffId, StaffName.
	 */
	public StaffBean(String id, String staffId, String staffName) {
		Id = id;
		StaffId = staffId;
		StaffName = staffName;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getStaffId() {
		return StaffId;
	}

	public void setStaffId(String StaffId) {
		this.StaffId = StaffId;
	}

	public String getStaffName() {
		return StaffName;
	}

	public void setStaffName(String StaffName) {
		this.StaffName = StaffName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}
}
