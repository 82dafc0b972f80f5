/*
 * Holds one goods line inside a ticket package: ids and codes, name, unit, price and stock, plus
 * counters for limit, selection and use. It also keeps a staff list. The class is Serializable, so
 * the ComListBean elements of staffs must be serializable for the whole object to be written out.
 * Every field has a getter and setter and no value is checked, so ranges are whatever the caller
 * or data put in.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsTicketPackgeListBean implements Serializable {
    private String goodsId;
    /**
     * An int flag, so callers compare it with known values.
     */
    private int isLimit;
    /**
     * Selection count and order use count are ints, while number and totalNumber below are doubles
     * and can hold fractions such as 0.5.
     */
    private int selectNum;
    private int orderUseCount;
    private double number;
    private double totalNumber;
    private String goodsCode;
    private String images;
    private String goodsName;
    /**
     * Staff entries tied to this goods line; may be null when not filled.
     */
    private List<ComListBean> staffs;
    private String measureUnit;
    /**
     * A double, so sums of prices can carry binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double price;
    private int goodsType;
    /**
     * Stock is held as a string, so a caller must parse it before doing arithmetic.
     */
    private String stock;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public int getOrderUseCount() {
        return orderUseCount;
    }

    public void setOrderUseCount(int orderUseCount) {
        this.orderUseCount = orderUseCount;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public double getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<ComListBean> getStaffs() {
        return staffs;
    }

    public void setStaffs(List<ComListBean> staffs) {
        this.staffs = staffs;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
