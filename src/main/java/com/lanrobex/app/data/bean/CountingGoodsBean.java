package com.lanrobex.app.data.bean;

/**
 * Stores one package-private shopname string, null until set, with a plain getter and setter.
 */
public class CountingGoodsBean {
    String shopname;

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
