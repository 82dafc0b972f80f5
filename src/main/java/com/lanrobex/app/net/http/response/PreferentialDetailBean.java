/*
 * Breaks a discount into seven double amounts: discount, single, zero, activity, coupon, postage
 * total and capping. None has a setter, and each reads 0 when absent. The class holds no total, so
 * a caller that needs one must add the parts itself.
 */
package com.lanrobex.app.net.http.response;

public class PreferentialDetailBean {
    private double DiscountAmount;
    private double SingleAmount;
    private double ZeroAmount;
    private double ActivityAmount;
    private double CouponAmount;
    private double PostageTotalAmount;
    private double CappingAmount;

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public double getSingleAmount() {
        return SingleAmount;
    }

    public double getZeroAmount() {
        return ZeroAmount;
    }

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public double getPostageTotalAmount() {
        return PostageTotalAmount;
    }

    public double getCappingAmount() {
        return CappingAmount;
    }
}
