/*
 * Collects one goods line for a charge list: goods id, code and name, quantity, and an effective
 * type and value. It has only setters, so its values can be read back only by reflection, for
 * example when the object is serialized.
 */
package com.lanrobex.app.net.http.response;

public class ChargeListGoodsBean {
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    private int Qty;
    private int EffectiveType;
    private int EffectiveValue;

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public void setEffectiveType(int effectiveType) {
        EffectiveType = effectiveType;
    }

    public void setEffectiveValue(int effectiveValue) {
        EffectiveValue = effectiveValue;
    }
}
