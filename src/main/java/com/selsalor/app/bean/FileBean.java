/*
 * Read-only description of one archive field: its value, code, name and type, with delete and null
 * flags, company id, creation time and Id.
 */
package com.selsalor.app.bean;

/**
 * 文件档案
 */
public class FileBean {
	String FieldValue;
	String CompID;
	String CreateTime;
	String FieldCode;
	//"FieldName":"密码",
	//"FieldType":0,
	//"Id":"79661ED7-C027-2B94-3B63-5F6481000008",
	//"IsDelete":0,
	//"IsNull":0,
	//"Type":"0"
	String FieldName;
	/**
	 * FieldType is the only int here. IsDelete, IsNull and Type are Strings, so a 0 flag is held
	 * as the text "0" and must be compared as a String.
	 */
	int FieldType;//，0文本，1:图片,2：是否选择框3:多选框
	String Id;
	String IsDelete;
	String IsNull;
	String Type;
	public String getFieldValue() {
		return FieldValue;
	}
	public String getCompID() {
		return CompID;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getFieldCode() {
		return FieldCode;
	}
	public String getFieldName() {
		return FieldName;
	}
	public int getFieldType() {
		return FieldType;
	}
	public String getId() {
		return Id;
	}
	public String getIsDelete() {
		return IsDelete;
	}
	public String getIsNull() {
		return IsNull;
	}
	public String getType() {
		return Type;
	}
}
