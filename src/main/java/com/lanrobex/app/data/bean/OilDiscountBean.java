/*
 * Describes one discount rule: its deduction type and amount, point limits, which other offers may
 * combine with it, and a nested list of further rules of the same type. It is a plain holder. The
 * three IsEnjoy flags default to 1 and Unit defaults to an empty string; every other field is 0 or
 * null until set.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class OilDiscountBean {

    private int ConsumType; // 优惠类型 0积分抵扣 1金额抵扣
    private double ConsumMoney;//抵扣金额
    private int PointType;//可以抵扣积分 0:全部积分，1：部分
    private double Point;//PointType=1 时可抵扣的积分数
    /**
     * The three IsEnjoy flags start at 1, so an object whose setters are never called for them
     * allows all three by default; only an explicit 0 turns one off.
     */
    private int IsEnjoyDiscount = 1;//是否可以享受折扣，1=是，0=否
    private int IsEnjoyActivity = 1;//是否可以参加活动优惠， 1=是，0=否
    private int IsEnjoyCoupon = 1;//是否可以使用优惠券，1=是，0=否
    private double UnitPrice;//积分折扣单价
    private double ConsumThreshold;

    private String Unit = "";//积分抵用, /单位积分: /部分
    /**
     * Holds child rules of this same class, so rules can nest to any depth. It is null, not empty,
     * until set, so code walking it must check for null at each level.
     */
    private List<OilDiscountBean> SpecialDiscountList;

    public int getConsumType() {
        return ConsumType;
    }

    public void setConsumType(int consumType) {
        ConsumType = consumType;
    }

    public double getConsumMoney() {
        return ConsumMoney;
    }

    public void setConsumMoney(double consumMoney) {
        ConsumMoney = consumMoney;
    }

    public int getPointType() {
        return PointType;
    }

    public void setPointType(int pointType) {
        PointType = pointType;
    }


    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public int getIsEnjoyDiscount() {
        return IsEnjoyDiscount;
    }

    public void setIsEnjoyDiscount(int isEnjoyDiscount) {
        IsEnjoyDiscount = isEnjoyDiscount;
    }

    public int getIsEnjoyActivity() {
        return IsEnjoyActivity;
    }

    public void setIsEnjoyActivity(int isEnjoyActivity) {
        IsEnjoyActivity = isEnjoyActivity;
    }

    public int getIsEnjoyCoupon() {
        return IsEnjoyCoupon;
    }

    public void setIsEnjoyCoupon(int isEnjoyCoupon) {
        IsEnjoyCoupon = isEnjoyCoupon;
    }

    public double getConsumThreshold() {
        return ConsumThreshold;
    }

    public void setConsumThreshold(double consumThreshold) {
        ConsumThreshold = consumThreshold;
    }

    public List<OilDiscountBean> getSpecialDiscountList() {
        return SpecialDiscountList;
    }

    public void setSpecialDiscountList(List<OilDiscountBean> specialDiscountList) {
        SpecialDiscountList = specialDiscountList;
    }

    /**
     * Leaves out SpecialDiscountList, so the output shows only this rule's own values and never
     * walks into nested rules.
     */
    @Override
    public String toString() {
        return "OilDiscountBean{" +
                "ConsumType=" + ConsumType +
                ", PointType=" + PointType +
                ", IsEnjoyDiscount=" + IsEnjoyDiscount +
                ", IsEnjoyActivity=" + IsEnjoyActivity +
                ", IsEnjoyCoupon=" + IsEnjoyCoupon +
                ", Point=" + Point +
                ", ConsumMoney=" + ConsumMoney +
                ", UnitPrice=" + UnitPrice +
                ", ConsumThreshold=" + ConsumThreshold +
                ", Unit='" + Unit + '\'' +
                '}';
    }
}
