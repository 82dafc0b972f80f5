/*
 * Set-only goods line of a gift exchange: goods identity and type, the discounted unit price, a
 * whole-number quantity and the line total. TotalMoney is stored as given, not computed, so the
 * caller keeps it consistent. For example, 3 items at 2.5 need 7.5.
 */
package com.lanrobex.app.net.http.request;

public class GiftExchangeDetail {
    private String GoodsID;
    private int GoodsType;
    private String GoodsCode;
    private String GoodsName;
    private double DiscountPrice;
    private int Number;
    private double TotalMoney;

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }
}
