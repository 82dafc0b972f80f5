/*
 * Holds one line of a consumption record with no logic. Gun and goods identifiers and the name are
 * strings, the goods type is an int, and quantity, points, totals and discount figures are
 * doubles, all stored exactly as set.
 */
package com.lanrobex.app.data.bean;

public class OilConsumeDetail {
	private double Point;
	private String OilGunID;
	private String OilGunNum;
	private String GoodsID;
	private String GoodsName;
	private double Number;
	private int GoodsType;
	/**
	 * TotalMoney, DiscountAmount, CouponAmount and DiscountPrice are independent doubles; nothing
	 * here computes one from the others or rounds them.
	 */
	private double TotalMoney;
	private double DiscountAmount;//优惠金额
	private double CouponAmount;//券金额
	private double DiscountPrice;


	public int getGoodsType() {
		return GoodsType;
	}
	public void setGoodsType(int goodsType) {
		GoodsType = goodsType;
	}
	public double getPoint() {
		return Point;
	}
	public void setPoint(double point) {
		Point = point;
	}
	public String getOilGunID() {
		return OilGunID;
	}
	public void setOilGunID(String oilGunID) {
		OilGunID = oilGunID;
	}
	public String getOilGunNum() {
		return OilGunNum;
	}
	public void setOilGunNum(String oilGunNum) {
		OilGunNum = oilGunNum;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public double getDiscountPrice() {
		return DiscountPrice;
	}
	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}
	public double getNumber() {
		return Number;
	}
	public void setNumber(double number) {
		Number = number;
	}
	public double getTotalMoney() {
		return TotalMoney;
	}
	public void setTotalMoney(double totalMoney) {
		TotalMoney = totalMoney;
	}
	public double getDiscountAmount() {
		return DiscountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		DiscountAmount = discountAmount;
	}
	public double getCouponAmount() {
		return CouponAmount;
	}
	public void setCouponAmount(double couponAmount) {
		CouponAmount = couponAmount;
	}

	/**
	 * Declared after the accessors and explicitly null, so an unset value is null rather than an
	 * empty string and callers must check for null before comparing it.
	 */
	private String GID = null;	//组合商品标识

	public String getGID() {
		return GID;
	}

	public void setGID(String GID) {
		this.GID = GID;
	}
}
