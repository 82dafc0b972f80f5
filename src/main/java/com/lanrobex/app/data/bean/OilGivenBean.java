/*
 * Holds one giveaway goods item with its stock, current quantity, giveaway count and goods type.
 * It is Serializable, which works because every field is a String or a primitive.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class OilGivenBean implements Serializable{
	/**
	 * The four strings start empty, so their getters return "" until a setter stores something
	 * else, including null.
	 */
	private String GoodsID = "";
	private String GoodsCode = "";
	private String GoodsName = "";
	private String Images = "";
	/**
	 * The quantity fields are doubles defaulting to 0 and are stored as set; nothing here relates
	 * GiveawayNum to StockNum or CurrentQuantity.
	 */
	private double StockNum;
	private double CurrentQuantity;
	private double GiveawayNum;
	private int GoodsType;

	public int getGoodsType() {
		return GoodsType;
	}
	public void setGoodsType(int goodsType) {
		GoodsType = goodsType;
	}
	public double getGiveawayNum() {
		return GiveawayNum;
	}
	public void setGiveawayNum(double giveawayNum) {
		GiveawayNum = giveawayNum;
	}
	public double getStockNum() {
		return StockNum;
	}
	public void setStockNum(double stockNum) {
		StockNum = stockNum;
	}
	public double getCurrentQuantity() {
		return CurrentQuantity;
	}
	public void setCurrentQuantity(double currentQuantity) {
		CurrentQuantity = currentQuantity;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
	public String getGoodsCode() {
		return GoodsCode;
	}
	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public String getImages() {
		return Images;
	}
	public void setImages(String images) {
		Images = images;
	}
}
