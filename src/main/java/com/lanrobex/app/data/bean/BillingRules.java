/*
 * Carries a time-based pricing rule as text: start and exceed minutes and prices, a price, and a
 * list of special time slots. Each value has a plain getter and setter with no parsing or
 * validation. Numeric-looking values such as "1.50" stay Strings, so any caller that computes a
 * charge must convert them itself.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class BillingRules implements Serializable {

    /**
     * StartMinutes : 30
     * StartPrice : 1.50
     * StartMinMinutes : 30
     * ExceedMinutes : 30
     * ExceedPrice : 1.50
     * ExceedMinMinutes : 30
     * Price : 10.00
     * SpecialTimeSlot : [{"Start":"1","End":"2","Money":"3"}]
     */

    private String StartMinutes;
    private String StartPrice;
    private String StartMinMinutes;
    private String ExceedMinutes;
    private String ExceedPrice;
    private String ExceedMinMinutes;
    private String Price ;
    /**
     * Elements are TimeProductDiscountBean. For this bean to serialize, both the list
     * implementation and every element in it must be Serializable.
     */
    private List<TimeProductDiscountBean> SpecialTimeSlot;

    /**
     * Gives every String field an empty, non-null value, so getters return non-null until a setter
     * stores null. SpecialTimeSlot is not set here and stays null until setSpecialTimeSlot is
     * called, so code iterating it must check for null.
     */
    public BillingRules() {
        StartMinutes = "";
        StartPrice = "";
        StartMinMinutes = "";
        ExceedMinutes = "";
        ExceedPrice = "";
        ExceedMinMinutes = "";
        Price = "";
    }

    public String getStartMinutes() {
        return StartMinutes;
    }

    public void setStartMinutes(String startMinutes) {
        StartMinutes = startMinutes;
    }

    public String getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(String startPrice) {
        StartPrice = startPrice;
    }

    public String getStartMinMinutes() {
        return StartMinMinutes;
    }

    public void setStartMinMinutes(String startMinMinutes) {
        StartMinMinutes = startMinMinutes;
    }

    public String getExceedMinutes() {
        return ExceedMinutes;
    }

    public void setExceedMinutes(String exceedMinutes) {
        ExceedMinutes = exceedMinutes;
    }

    public String getExceedPrice() {
        return ExceedPrice;
    }

    public void setExceedPrice(String exceedPrice) {
        ExceedPrice = exceedPrice;
    }

    public String getExceedMinMinutes() {
        return ExceedMinMinutes;
    }

    public void setExceedMinMinutes(String exceedMinMinutes) {
        ExceedMinMinutes = exceedMinMinutes;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public List<TimeProductDiscountBean> getSpecialTimeSlot() {
        return SpecialTimeSlot;
    }

    public void setSpecialTimeSlot(List<TimeProductDiscountBean> specialTimeSlot) {
        SpecialTimeSlot = specialTimeSlot;
    }

}
