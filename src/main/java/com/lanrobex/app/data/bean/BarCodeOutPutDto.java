/*
 * Read-only holder for a goods name, price, spec and code, all kept as strings. The class has
 * getters only.
 */
package com.lanrobex.app.data.bean;

public class BarCodeOutPutDto {
    private String GoodsName;
    private String Price;
    private String Spec;
    private String Code;

    public String getGoodsName() {
        return GoodsName;
    }

    public String getPrice() {
        return Price;
    }

    public String getSpec() {
        return Spec;
    }

    public String getCode() {
        return Code;
    }
}
