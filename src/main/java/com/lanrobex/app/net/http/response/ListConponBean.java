/*
 * Carries one coupon from a list reply: its id, title, discount terms, usage threshold and
 * validity window. Apart from Id and the public isSelected flag, the fields have no setters and
 * keep the values they were filled with. The class implements Serializable, so a whole coupon can
 * be passed as one serialized object.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class ListConponBean implements Serializable {
    /**
     * Public and non-transient, so it is written out along with the coupon when serialized. It
     * starts as false and changes only by direct assignment, as it has no setter.
     */
    public boolean isSelected;
    private String Id;
    private String Title;
    private int Category;
    private int DiscountWay;
    private double DiscountValue;
    private double DiscountStartValue;
    private double DiscountEndValue;
    private double Quota;
    private int UseType;
    private double WithUseAmount;
    private int ValidType;
    /**
     * ValidStartTime and ValidEndTime are long values, and ValidDays is a separate int. All three
     * read 0 when absent.
     */
    private long ValidStartTime;
    private long ValidEndTime;
    private int ValidDays;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public int getCategory() {
        return Category;
    }

    public int getDiscountWay() {
        return DiscountWay;
    }

    public double getDiscountValue() {
        return DiscountValue;
    }

    public double getDiscountStartValue() {
        return DiscountStartValue;
    }

    public double getDiscountEndValue() {
        return DiscountEndValue;
    }

    public double getQuota() {
        return Quota;
    }

    public int getUseType() {
        return UseType;
    }

    public double getWithUseAmount() {
        return WithUseAmount;
    }

    public int getValidType() {
        return ValidType;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }

    public int getValidDays() {
        return ValidDays;
    }
}
