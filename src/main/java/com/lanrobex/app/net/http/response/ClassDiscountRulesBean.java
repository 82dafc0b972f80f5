/*
 * Carries one discount rule per goods class: the class id, its display name and the discount
 * applied. It is Serializable, so it can pass through Java serialization, and
 * ClassDiscountRulesListBean inherits all of it unchanged.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class ClassDiscountRulesBean implements Serializable {
    private String GoodsClassId;
    private String GoodsClassName;
    /**
     * Kept as a double, so the discount is not limited to whole numbers.
     */
    private double Discount;

    public String getGoodsClassId() {
        return GoodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        GoodsClassId = goodsClassId;
    }

    public String getGoodsClassName() {
        return GoodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        GoodsClassName = goodsClassName;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }
}
