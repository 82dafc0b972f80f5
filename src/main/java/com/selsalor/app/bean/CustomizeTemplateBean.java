/*
 * Holds one message-template record: its name, key, type, content with numbered placeholders,
 * code, enabled flag, company code and system tag, plus Id and OldId. Every field is a String that
 * defaults to null, and the class has only getters and setters.
 */
package com.selsalor.app.bean;

public class CustomizeTemplateBean {
	String TempName;//"会员中心短信报警",
	String TempKey;//"alert",
	String TempType;//"所在短信模板的类型1规则 2.围墙",
	String TempContent;//"终端编号：{0}--错误类型：{1} {2}", 短信模板",
	String TempCode;//"所在短信的编码方便于修改",
	/**
	 * The flag is text, so its -1 and 1 states must be compared as Strings, not ints.
	 */
	String IsAble;//是否启用   -1不启用，1表示启用",
	String CompCode;//"所在公司的编号",
	String Systag;//"1： 短信模板",
	String Id;
	/**
	 * Has no sample value and is stored separately from Id; this class does not link the two.
	 */
	String OldId;
	public String getTempName() {
		return TempName;
	}
	public void setTempName(String tempName) {
		TempName = tempName;
	}
	public String getTempKey() {
		return TempKey;
	}
	public void setTempKey(String tempKey) {
		TempKey = tempKey;
	}
	public String getTempType() {
		return TempType;
	}
	public void setTempType(String tempType) {
		TempType = tempType;
	}
	public String getTempContent() {
		return TempContent;
	}
	public void setTempContent(String tempContent) {
		TempContent = tempContent;
	}
	public String getTempCode() {
		return TempCode;
	}
	public void setTempCode(String tempCode) {
		TempCode = tempCode;
	}
	public String getIsAble() {
		return IsAble;
	}
	public void setIsAble(String isAble) {
		IsAble = isAble;
	}
	public String getCompCode() {
		return CompCode;
	}
	public void setCompCode(String compCode) {
		CompCode = compCode;
	}
	public String getSystag() {
		return Systag;
	}
	public void setSystag(String systag) {
		Systag = systag;
	}
	public String getOldId() {
		return OldId;
	}
	public void setOldId(String oldId) {
		OldId = oldId;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	
}
