/*
 * Bundles a unit price, a special price and the chosen flavor entries into one serializable
 * holder, with no check between the two prices.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class TasteBean implements Serializable { //自动打包接收口味参数
    private double Price;//单价
    private double Specials;//特价
    /**
     * Starts null and is stored by reference, so later changes to the caller's list show through
     * the getter.
     */
    private List<FlavorBean> Flavor;//选择口味/加料/备注

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double specials) {
        Specials = specials;
    }

    public List<FlavorBean> getFlavor() {
        return Flavor;
    }

    public void setFlavor(List<FlavorBean> flavor) {
        Flavor = flavor;
    }
}
