/*
 * Holds an advance's total and discount amounts, an end time as a string and an integer hasPay,
 * exposed through getters only, with no setters or constructor.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

public class NewRoomCallAdvance {
    private double totalMoney;
    private double discountMoney;
    private String endTime;
    private int hasPay;

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHasPay() {
        return hasPay;
    }
}
