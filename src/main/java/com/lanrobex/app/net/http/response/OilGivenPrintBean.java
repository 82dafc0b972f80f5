/*
 * Carries a goods name, type and given-away quantity as a Serializable data bean.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class OilGivenPrintBean implements Serializable {

    private String GoodsName = "";
    private int GoodsType;
    /**
     * A double, so fractional quantities survive; defaults to 0.0.
     */
    private double GiveawayNum;

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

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
}
