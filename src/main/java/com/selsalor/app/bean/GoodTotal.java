/*
 * Pairs a goods id with a quantity, both as strings.
 */
package com.selsalor.app.bean;

public class GoodTotal {
    String Id;// 商品id
    String Qty;// 商品数量

    public GoodTotal(String id, String qty) {
        Id = id;
        Qty = qty;
    }

    public GoodTotal() {
    }
}
