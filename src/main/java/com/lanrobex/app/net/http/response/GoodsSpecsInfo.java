/*
 * Stock, id, prices and number for one goods specification; every private field has a setter.
 */
package com.lanrobex.app.net.http.response;

public class GoodsSpecsInfo {
    private double StockNum;
    private String SpecsID;
    /**
     * specsName is public and lowercase, with no accessors, so it is read and written directly.
     */
    public String specsName;
    private double Price;
    private double Specials;
    private String SpecsNo;

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public String getSpecsID() {
        return SpecsID;
    }

    public void setSpecsID(String specsID) {
        SpecsID = specsID;
    }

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

    /**
     * SpecsNo has a setter but no getter, so only reflection can read it back.
     */
    public void setSpecsNo(String specsNo) {
        SpecsNo = specsNo;
    }
}
