/*
 * Holds the order header of a printed ticket: hand code, totals, discount parts, payments, points,
 * card money, shop name, order and point-change data, and bill code. No field has a setter.
 * SingleAmount, ZeroAmount, ActivityAmount and CouponAmount share their names with
 * PreferentialDetailBean. Nothing in this class sums them into DiscountMoney.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class ResOrderBean implements Serializable {
    private String HandCode;
    private double TotalNum;
    private double TotalMoney;
    private double DiscountMoney;
    private double SingleAmount;
    private double ZeroAmount;
    private double ActivityAmount;
    private double CouponAmount;
    /**
     * Null when absent. Its items are the response PaymentsBean lines.
     */
    private List<PaymentsBean> Payments;
    private double TotalPoint;
    private double GiveMoney;
    private double GivePoint;
    private double CardMoney;
    private String ShopName;
    private int OrderMain;
    /**
     * ChangeType, ChangePoint and EndPoint repeat the point adjustment shape of
     * PointAdjustOrderBean, but here they have no setters.
     */
    private int ChangeType;
    private double ChangePoint;
    private double EndPoint;
    private String BillCode;

    public String getHandCode() {
        return HandCode;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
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

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public double getGivePoint() {
        return GivePoint;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public String getShopName() {
        return ShopName;
    }

    public int getOrderMain() {
        return OrderMain;
    }

    public int getChangeType() {
        return ChangeType;
    }

    public double getChangePoint() {
        return ChangePoint;
    }

    public double getEndPoint() {
        return EndPoint;
    }

    public String getBillCode() {
        return BillCode;
    }
}
