/*
 * Describes one gift item: id, goods type, code, name, point cost, number, photo URL, shop and
 * remark, plus two counters, changeNum and ExchangeNum. The only constructor sets six core fields.
 * The counters, photo, shop and remark keep their defaults (0 or null) until their setters run.
 */
package com.selsalor.app.bean;

/**
 * description:礼品item实体bean
 */
public class GiftMessage {
    /**
     * Not set by the constructor, so it starts at 0 in every new instance.
     */
    int changeNum;
	String ID;
	int GoodsType;
	String GiftCode;
	String GiftName ;
	/**
	 * Point is text while Number is a double, so the caller must parse Point before comparing or
	 * adding the two.
	 */
	String Point;
	double Number;
	int ExchangeNum;
	String PhotoUrl;
	String ShopID ;
	String ShopName ;
	String Remark ;

	
	/**
	 * Number is passed as an int and widened into the double field, so 5 becomes 5.0. Later calls
	 * to setNumber take a double, so the value may then carry a fraction.
	 */
	public GiftMessage(String ID, int GoodsType, String GiftCode, String GiftName, String Point, int Number) {
		this.ID = ID;
		this.GoodsType = GoodsType;
		this.GiftCode = GiftCode;
		this.GiftName = GiftName;
		this.Point = Point;
		this.Number = Number;
	}

    public int getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(int changeNum) {
        this.changeNum = changeNum;
    }

    public String getID() {
		return ID;
	}
	public int getGoodsType() {
		return GoodsType;
	}
	public String getGiftCode() {
		return GiftCode;
	}
	public String getGiftName() {
		return GiftName;
	}
	public String getPoint() {
		return Point;
	}
	public double getNumber() {
		return Number;
	}
	public int getExchangeNum() {
		return ExchangeNum;
	}
	public String getPhotoUrl() {
		return PhotoUrl;
	}
	public String getShopID() {
		return ShopID;
	}
	public String getShopName() {
		return ShopName;
	}
	public String getRemark() {
		return Remark;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setGoodsType(int goodsType) {
		GoodsType = goodsType;
	}

	public void setGiftCode(String giftCode) {
		GiftCode = giftCode;
	}

	public void setGiftName(String giftName) {
		GiftName = giftName;
	}

	public void setPoint(String point) {
		Point = point;
	}

	public void setNumber(double number) {
		Number = number;
	}

	public void setExchangeNum(int exchangeNum) {
		ExchangeNum = exchangeNum;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}


}
