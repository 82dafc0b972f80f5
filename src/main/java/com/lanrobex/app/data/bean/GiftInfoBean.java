/*
 * Holds one goods record with code, name, class, type, an ExchangePoint amount, image and stock,
 * plus two working values, CurrentPoints and CurrentQuantity. Each accessor reads or writes its
 * field directly. Nothing relates the working values to ExchangePoint or StockNum.
 */
package com.lanrobex.app.data.bean;

public class GiftInfoBean {

    /**
     * These Strings have no initializer, so unlike most beans in this package they read null until
     * set; callers displaying them need a null check.
     */
    private String Id;
    private String GoodsCode;
    private String GoodsName;
    private String GoodsClass;
    private int GoodsType;
    private double ExchangePoint;
    private String Images;
    private double StockNum;

    /**
     * Package-private, so other classes in com.lanrobex.app.data.bean can read or write these
     * directly without the setters; CurrentQuantity is an int while StockNum is a double, so a
     * check such as 3 <= 2.5 promotes the int and yields false.
     */
    double CurrentPoints;
    int CurrentQuantity;

    public double getCurrentPoints() {
        return CurrentPoints;
    }

    public void setCurrentPoints(double currentPoints) {
        CurrentPoints = currentPoints;
    }

    public int getCurrentQuantity() {
        return CurrentQuantity;
    }

    public void setCurrentQuantity(int currentQuantity) {
        CurrentQuantity = currentQuantity;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String GoodsCode) {
        this.GoodsCode = GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String GoodsClass) {
        this.GoodsClass = GoodsClass;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int GoodsType) {
        this.GoodsType = GoodsType;
    }

    public double getExchangePoint() {
        return ExchangePoint;
    }

    public void setExchangePoint(double ExchangePoint) {
        this.ExchangePoint = ExchangePoint;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double StockNum) {
        this.StockNum = StockNum;
    }
}
