/*
 * Holds one serializable record of fourteen fields with plain accessors, including a ComboDetail
 * list of ListGoodsBean items. No field has an initial value, so every String and the list read
 * null until set, while the numeric fields read 0. Serializing an instance requires the list and
 * its elements to be serializable as well.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.ListGoodsBean;

import java.io.Serializable;
import java.util.List;

public class ComboDetailBean implements Serializable {
    private String Id;
    private String ComboCode;
    private String ComboName;
    private double Price;
    /**
     * Number is a double here, unlike the int Number in ChargePackageDetailBean, so a fractional
     * value such as 1.5 is kept unchanged.
     */
    private double Number;
    private int ComboType;
    private String Images;
    private String ShopID;
    private String Remark;
    private int IsPoint;
    private double PointType;
    /**
     * IsDiscount and MinDiscount are stored independently. No accessor consults one when reading
     * or writing the other.
     */
    private int IsDiscount;
    private double MinDiscount;
    /**
     * The getter returns the stored list itself, so a caller that modifies it changes this bean
     * too.
     */
    private List<ListGoodsBean> ComboDetail;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getComboCode() {
        return ComboCode;
    }

    public void setComboCode(String comboCode) {
        ComboCode = comboCode;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public int getComboType() {
        return ComboType;
    }

    public void setComboType(int comboType) {
        ComboType = comboType;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double pointType) {
        PointType = pointType;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        IsDiscount = isDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double minDiscount) {
        MinDiscount = minDiscount;
    }

    public List<ListGoodsBean> getComboDetail() {
        return ComboDetail;
    }

    public void setComboDetail(List<ListGoodsBean> comboDetail) {
        ComboDetail = comboDetail;
    }
}
