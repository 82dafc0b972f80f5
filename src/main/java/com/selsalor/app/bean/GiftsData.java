/*
 * Six-field gift record with a no-argument constructor and one that fills every field. It declares
 * no getters or setters, and its fields are package-private.
 */
package com.selsalor.app.bean;

public class GiftsData {
	String GiftID;// "CGFT201602217887"
	int GoodsType;// 0
	String GiftCode;// "1000020160217"
	String GiftName;// "格子衬衫"
	String GiftPoint;// "100"
	int ExcNum;// 4
	
	/**
	 * Leaves every String null and both ints at 0.
	 */
	public GiftsData() {
		
	}
	
	public GiftsData(String giftID, int goodsType, String giftCode, String giftName, String giftPoint, int excNum) {
		GiftID = giftID;
		GoodsType = goodsType;
		GiftCode = giftCode;
		GiftName = giftName;
		GiftPoint = giftPoint;
		ExcNum = excNum;
	}
}
