/*
 * Serializable record of one product line in an order: code, name, type, spec name, price,
 * quantity, images and write-off data. Each member is a plain accessor with no computation, so
 * TotalMoney is stored as given rather than derived from DiscountPrice and Number. Strings start
 * as "" and numbers at 0.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class OrderProduct implements Serializable {


    private String GoodsCode = "";

    private String GoodsName = "";

    private String GoodsTypeName = "";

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

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    /**
     * DiscountPrice, Number and TotalMoney are independent doubles; for example, a line with
     * DiscountPrice 2.5 and Number 4 keeps whatever TotalMoney was set, and it reads 10 only if a
     * caller sets 10.
     */
    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    /**
     * IsWriteOff is an int flag that defaults to 0, and the class does not limit it to 0 or 1.
     */
    public int getIsWriteOff() {
        return IsWriteOff;
    }

    public void setIsWriteOff(int isWriteOff) {
        IsWriteOff = isWriteOff;
    }

    public String getWriteOffCode() {
        return WriteOffCode;
    }

    public void setWriteOffCode(String writeOffCode) {
        WriteOffCode = writeOffCode;
    }

    private double DiscountPrice;

    private double Number;

    private double TotalMoney;

    private String Images= "";

    private int IsWriteOff;

    /**
     * GoodsType is an int code and GoodsTypeName a separate string; nothing here keeps the two in
     * step.
     */
    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    private int GoodsType;

    private String WriteOffCode= "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    private String Id= "";

    public String getSpecsName() {
        return SpecsName;
    }

    public void setSpecsName(String specsName) {
        SpecsName = specsName;
    }

    private String SpecsName= "";


}
