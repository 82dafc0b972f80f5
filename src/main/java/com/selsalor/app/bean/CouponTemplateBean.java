/*
 * Plain holder for a coupon or gift template: a time range or day count, money values and limits,
 * the target goods or goods class, gift details and receiving terms. Every field is a String,
 * including amounts and counts such as MinOrder or Money, so callers parse numbers themselves. Any
 * field whose setter was never called stays null. There is no explicit constructor and no logic;
 * each getter and setter reads or writes one package-private field.
 */
package com.selsalor.app.bean;

public class CouponTemplateBean {
	String EndTime;//结束时间
	String Day;//有效天数
	String GiftName;//'HelloKity';",
	/**
	 * Despite its name this field is a String like the rest, not a numeric count.
	 */
	String Number;//同享",
	String GoodsClassID;//商品分类编号",
	String LimitUse;// '无金额使用';
	String TimeType;//手动输入时间",
	String VolumeID;//代金券编号",
	String GiftID;// / 礼品编号",
	/**
	 * Kept separate from Day; both hold a day value as text, and this class never reconciles them.
	 */
	String Volumeday;//'10';",
	String VolumeType;//礼品类型",
	String ReceiveMode;//会员领取方式",
	String ReceiveCost;//领取消费金额",
	String StartTime;//开始时间",
	String Type;//议等级",
	/**
	 * Amounts keep their decimal text, so "0.00" and "0" are different strings, and comparing them
	 * as text gives a different answer than comparing them as numbers.
	 */
	String MinOrder;//0.00");//最少相加金额",
	String LimitCollar;//0.00",要多少以上消费可以用",
	String GoodsName;
	String SendNum;//'礼品赠送的数量",
	String Money;//金钱",
	String GoodsClassName;//'商品分类名称",//商品分类名称",
	String GoodsID;//商品编号",
	String Title;//标题",
	/**
	 * Id and GoodsName have no sample beside them, but they are set and read the same way as the
	 * other fields.
	 */
	String Id;
	String Message;//'是同享",
	public String getGoodsClassName() {
		return GoodsClassName;
	}

	public void setGoodsClassName(String goodsClassName) {
		GoodsClassName = goodsClassName;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

	public String getGiftName() {
		return GiftName;
	}

	public void setGiftName(String giftName) {
		GiftName = giftName;
	}

	public String getSendNum() {
		return SendNum;
	}

	public void setSendNum(String sendNum) {
		SendNum = sendNum;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getVolumeID() {
		return VolumeID;
	}

	public void setVolumeID(String volumeID) {
		VolumeID = volumeID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getVolumeType() {
		return VolumeType;
	}

	public void setVolumeType(String volumeType) {
		VolumeType = volumeType;
	}

	public String getMoney() {
		return Money;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getTimeType() {
		return TimeType;
	}

	public void setTimeType(String timeType) {
		TimeType = timeType;
	}

	public String getVolumeday() {
		return Volumeday;
	}

	public void setVolumeday(String volumeday) {
		Volumeday = volumeday;
	}

	public String getLimitUse() {
		return LimitUse;
	}

	public void setLimitUse(String limitUse) {
		LimitUse = limitUse;
	}

	public String getLimitCollar() {
		return LimitCollar;
	}

	public void setLimitCollar(String limitCollar) {
		LimitCollar = limitCollar;
	}

	public String getMinOrder() {
		return MinOrder;
	}

	public void setMinOrder(String minOrder) {
		MinOrder = minOrder;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getGiftID() {
		return GiftID;
	}

	public void setGiftID(String giftID) {
		GiftID = giftID;
	}

	public String getGoodsClassID() {
		return GoodsClassID;
	}

	public void setGoodsClassID(String goodsClassID) {
		GoodsClassID = goodsClassID;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	public String getReceiveMode() {
		return ReceiveMode;
	}

	public void setReceiveMode(String receiveMode) {
		ReceiveMode = receiveMode;
	}

	public String getReceiveCost() {
		return ReceiveCost;
	}

	public void setReceiveCost(String receiveCost) {
		ReceiveCost = receiveCost;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
}
