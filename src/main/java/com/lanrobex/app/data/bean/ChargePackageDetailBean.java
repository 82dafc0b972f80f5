/*
 * Holds one package record as a serializable set of plain fields, each with a getter and setter
 * that store or return the value unchanged. The string fields start as empty strings, so their
 * getters return "" rather than null until set. ComboDetail starts null. Implementing Serializable
 * lets an instance be written out whole, and that also requires the list held in ComboDetail and
 * its elements to be serializable.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.ListGoodsBean;

import java.io.Serializable;
import java.util.List;

public class ChargePackageDetailBean implements Serializable {
    /**
     * The four int fields and the two double fields read 0 until a setter stores something else.
     * None of the setters checks the range of what it stores.
     */
    private int Number;
    private int TotalNum;
    private int IsPoint;
    private int isEnable;
    private double Price;
    private double PointType;
    private String Id = "";
    private String ComboCode = "";
    private String ComboName = "";
    private String ComboImg = "";
    private String Remark = "";
    /**
     * Null until setComboDetail is called. The getter returns the stored list itself, so any
     * change made through it shows up in this bean.
     */
    private List<ListGoodsBean> ComboDetail;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double pointType) {
        PointType = pointType;
    }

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

    public String getComboImg() {
        return ComboImg;
    }

    public void setComboImg(String comboImg) {
        ComboImg = comboImg;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<ListGoodsBean> getComboDetail() {
        return ComboDetail;
    }

    public void setComboDetail(List<ListGoodsBean> comboDetail) {
        ComboDetail = comboDetail;
    }
}
