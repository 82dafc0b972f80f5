/*
 * Holds one membership level from a level-list reply: name, thresholds, discount and point rates,
 * nested start-count and class-discount rule lists, fixed amount, remark, default flags and id.
 * Every field is read only through getters. MemLevelManageBean uses this type for its list items.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class ListMemLeveBean implements Serializable {
    private String LevelName;
    private double SaleMoney;
    private double StartValue;
    private double DiscountPercent;
    private String PointInfo;
    private double PointPercent;
    /**
     * This list and ClassDiscountRules are null, not empty, when the reply leaves them out, so
     * callers must check before iterating.
     */
    private List<StartCountBean> StartCount;
    private double TimeCardQty;
    private double FixedAmount;
    private String Remark;
    /**
     * IsDefault and IsOnlineDefault are int flags that read 0 when absent.
     */
    private int IsDefault;
    private int IsOnlineDefault;
    private List<ClassDiscountRulesBean> ClassDiscountRules;
    private String Id;

    public String getLevelName() {
        return LevelName;
    }

    public double getSaleMoney() {
        return SaleMoney;
    }

    public double getStartValue() {
        return StartValue;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public String getPointInfo() {
        return PointInfo;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public List<StartCountBean> getStartCount() {
        return StartCount;
    }

    public double getTimeCardQty() {
        return TimeCardQty;
    }

    public double getFixedAmount() {
        return FixedAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public int getIsOnlineDefault() {
        return IsOnlineDefault;
    }

    public List<ClassDiscountRulesBean> getClassDiscountRules() {
        return ClassDiscountRules;
    }

    public String getId() {
        return Id;
    }
}
