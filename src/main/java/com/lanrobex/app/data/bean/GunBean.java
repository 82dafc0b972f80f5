/*
 * Holds one record pairing an OilsGunNumber with an oil goods id, name, unit, level id, class code
 * and unit price. It also carries working amounts for coupon, discount, number and points, and a
 * selection flag. Each accessor reads or writes its field directly. Because the class is
 * Serializable, all these fields, the selection flag included, are written when the object is
 * serialized.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class GunBean implements Serializable {

    /**
     * Private and false by default; isSelected() and setSelected() are the only way to reach it.
     */
    private boolean isSelected;
    private String Id ="";
    private String OilsGunNumber="";
    private String OilGoodID="";
    private String OilGoodName="";
    private String Unit="";
    private String LevelID="";

    //油品类型：0-其它 1-主机 2-定点
    private int OilGoodClassID;

    /**
     * UnitPrice and the amounts below are doubles with no link between them: setting number leaves
     * couponAmount, discountPrice and pointNumber unchanged, so 2.5 units at a UnitPrice of 8.0
     * gives 20.0 only if a caller computes it.
     */
    private double UnitPrice;

    private double couponAmount;
    private double discountPrice;
    private double number;
    private double pointNumber;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOilsGunNumber() {
        return OilsGunNumber;
    }

    public void setOilsGunNumber(String OilsGunNumber) {
        this.OilsGunNumber = OilsGunNumber;
    }

    public String getOilGoodID() {
        return OilGoodID;
    }

    public void setOilGoodID(String OilGoodID) {
        this.OilGoodID = OilGoodID;
    }

    public String getOilGoodName() {
        return OilGoodName;
    }

    public void setOilGoodName(String OilGoodName) {
        this.OilGoodName = OilGoodName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String LevelID) {
        this.LevelID = LevelID;
    }

    public int getOilGoodClassID() {
        return OilGoodClassID;
    }

    public void setOilGoodClassID(int oilGoodClassID) {
        OilGoodClassID = oilGoodClassID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public double getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(double pointNumber) {
        this.pointNumber = pointNumber;
    }
}
