/*
 * Read-only record of six gift item values. Only getters exist, so the fields keep their defaults
 * (null, or 0 for GoodsType) unless other code assigns them.
 */
package com.selsalor.app.bean;

public class SingleGift {
    String GoodsID;
    int GoodsType;
    String GoodsCode;
    String GoodsName;
    String StockNum;
    String Point;

    public String getGoodsID() {
        return GoodsID;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getStockNum() {
        return StockNum;
    }

    public String getPoint() {
        return Point;
    }
}
