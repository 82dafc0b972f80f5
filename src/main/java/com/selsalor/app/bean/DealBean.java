/*
 * Read-only record of one transaction: names of the card holder and the clerk, card number, time,
 * avatar URL, amount and type. It has getters only.
 */
package com.selsalor.app.bean;

public class DealBean {
	//"CardName":"","MasterName":"","CardID":"9514","DealTime":"09-07 10:14","AvatarUrl":"","DealMoney":0.00,"DealType":"新办会员","DealStatus":"","IsReCard":0
	String cardname;//名字
	String mastername;//店员名字
	String cardid;//卡号
	String dealtime;//时间
	String avatar;//头像url
	/**
	 * The amount is text, so the sample's 0.00 stays a String, and the caller must parse it before
	 * doing arithmetic.
	 */
	String dealmoney;//金额
	String dealtype;//交易类型
	public String getAvatar() {
		return avatar;
	}
	public String getCardid() {
		return cardid;
	}
	public String getCardname() {
		return cardname;
	}
	public String getDealmoney() {
		return dealmoney;
	}
	public String getDealtime() {
		return dealtime;
	}
	public String getDealtype() {
		return dealtype;
	}
	public String getMastername() {
		return mastername;
	}
	
}
