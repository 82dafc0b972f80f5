/*
 * Describes one goods item in a list reply: ids, name, image, type, unit, price, stock, validity
 * settings, shop and spec data. Quantity, selection, name and the two Effective fields have
 * setters, so code can edit an item in place. The other fields keep the values they were filled
 * with. The class is Serializable, so an edited item can travel as one object.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class ListGoodsBean implements Serializable {
    private String Id;
    private String GoodsID;
    /**
     * Quantity is a double rather than an int, so fractional amounts such as 1.5 are kept as
     * given.
     */
    private double Qty;
    /**
     * Unlike the coupon and card beans, selection here is a private field, read through isSelected
     * and written through setSelected.
     */
    private boolean Selected;
    private String GoodsName;
    private String Images;
    private int GoodsType;
    private String GoodsTypeName;
    private String MeasureUnit;
    private double Price;
    private double StockNum;
    private int EffectiveType;
    private int EffectiveValue;
    private String GoodsCode;
    private String ShopID;
    private int SpecsType;
    /**
     * Kept as an int rather than a boolean, so an absent value reads 0 and callers compare the
     * number themselves.
     */
    private int IsWeighable;

    public String getId() {
        return Id;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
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

    public int getGoodsType() {
        return GoodsType;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public double getPrice() {
        return Price;
    }

    public double getStockNum() {
        return StockNum;
    }

    public int getEffectiveType() {
        return EffectiveType;
    }

    public void setEffectiveType(int effectiveType) {
        EffectiveType = effectiveType;
    }

    public int getEffectiveValue() {
        return EffectiveValue;
    }

    public void setEffectiveValue(int effectiveValue) {
        EffectiveValue = effectiveValue;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getShopID() {
        return ShopID;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }
}
