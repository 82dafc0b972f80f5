/*
 * Carries one coupon record as serializable fields with plain accessors, plus a public isSelected
 * flag that callers read and write directly instead of through methods. Strings start as "" and
 * numbers as 0, so an unset bean reads as empty rather than null. WithUseAmount, Quota and
 * CouponAmount are doubles, and the two validity times are longs. No setter checks a range or an
 * ordering, so a start time later than an end time is stored exactly as given.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class ChooseCouponBean implements Serializable {
    /**
     * These strings are initialised to "" rather than left null. A caller that compares them
     * without a null check works on a fresh bean, but only until a setter stores null.
     */
    private String Id="";
    private String Title="";
    private int Category;
    private int UseType;
    private double WithUseAmount;
    private int LimitGoodsWay;
    private String LimitGoods="";
    private String ConponCode="";
    private String ConponID="";
    private int State;
    private double Quota;
    private double CouponAmount;
    private int AllowShop;
    private int ValidType;
    /**
     * Stored as raw long values with no unit conversion. The getters return exactly what the
     * setters received, and an unset time reads 0.
     */
    private long ValidStartTime;
    private long ValidEndTime;
    private int IsAnonymous;
    /**
     * Public and outside the getter/setter set, this flag starts false on every new instance. It
     * is not transient, so Java serialization writes it with the other fields and a restored copy
     * keeps its selected state.
     */
    public boolean isSelected=false;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public int getUseType() {
        return UseType;
    }

    public void setUseType(int useType) {
        UseType = useType;
    }

    public double getWithUseAmount() {
        return WithUseAmount;
    }

    public void setWithUseAmount(double withUseAmount) {
        WithUseAmount = withUseAmount;
    }

    public int getLimitGoodsWay() {
        return LimitGoodsWay;
    }

    public void setLimitGoodsWay(int limitGoodsWay) {
        LimitGoodsWay = limitGoodsWay;
    }

    public String getLimitGoods() {
        return LimitGoods;
    }

    public void setLimitGoods(String limitGoods) {
        LimitGoods = limitGoods;
    }

    public String getConponCode() {
        return ConponCode;
    }

    public void setConponCode(String conponCode) {
        ConponCode = conponCode;
    }

    public String getConponID() {
        return ConponID;
    }

    public void setConponID(String conponID) {
        ConponID = conponID;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public double getQuota() {
        return Quota;
    }

    public void setQuota(double quota) {
        Quota = quota;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public int getAllowShop() {
        return AllowShop;
    }

    public void setAllowShop(int allowShop) {
        AllowShop = allowShop;
    }

    public int getValidType() {
        return ValidType;
    }

    public void setValidType(int validType) {
        ValidType = validType;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        ValidStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        ValidEndTime = validEndTime;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        IsAnonymous = isAnonymous;
    }
}
