/*
 * Holds a goods id, code, name and quantity, each with a getter and setter.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class StartCountBean implements Serializable {
    private String Id;
    private String GoodsCode;
    private String GoodsName;
    /**
     * A double, so fractional amounts such as 0.5 survive; tests against zero should allow for
     * rounding.
     */
    private double Qty;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }
}
