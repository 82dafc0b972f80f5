/*
 * Read-only view of one promotional activity: its threshold, money, point and reduction gifts with
 * their doubling flags, discount settings, validity window, level limits, and gifted coupon and
 * count-combo lists. RealReduceAmount has the only setter and isSelected is a public field, so
 * these two are the only values callers can change after parsing.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * No field carries SerializedName, so under Gson's default naming each field must match its JSON
 * key exactly, including the Conpon spelling.
 */
public class ActivityBean implements Serializable {
    private int ActType;
    private double LimitUsedAmount;
    private int IsGiveMoney;
    private int ActIsDouble;
    private double GiveMoney;
    private int IsGivePoint;
    private int PointIsDouble;
    private double GivePoint;
    private int IsReduceAmount;
    private int SubIsDouble;
    private double ReduceAmount;
    /**
     * The only field with a setter, so it can be overwritten after parsing while ReduceAmount
     * keeps the parsed value.
     */
    private double RealReduceAmount;
    private String LimitGoods;
    private int DiscountType;
    private double DiscountValue;
    private int ValidType;
    /**
     * CreateTime, ValidStartTime and ValidEndTime are longs, while ValidDays is a String.
     */
    private long CreateTime;
    private String ValidDays;
    private List<GiveConponBean> GiveConpon;
    private int AccountType;
    private String ActName;
    private int IsGiveConpon;
    private long ValidStartTime;
    private long ValidEndTime;
    private String Id;
    /**
     * A plain mutable flag outside the getters. It is false until set and is not part of the
     * parsed rules.
     */
    public boolean isSelected;
    private int IsGiveCountCombo;
    private List<GiveCountComboBean> GiveCountCombo;
    private int LimitLevelWay;
    private String LimitLevel;

    public int getActType() {
        return ActType;
    }

    public double getLimitUsedAmount() {
        return LimitUsedAmount;
    }

    public int getIsGiveMoney() {
        return IsGiveMoney;
    }

    public int getActIsDouble() {
        return ActIsDouble;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public int getIsGivePoint() {
        return IsGivePoint;
    }

    public int getPointIsDouble() {
        return PointIsDouble;
    }

    public double getGivePoint() {
        return GivePoint;
    }

    public int getIsReduceAmount() {
        return IsReduceAmount;
    }

    public int getSubIsDouble() {
        return SubIsDouble;
    }

    public double getReduceAmount() {
        return ReduceAmount;
    }

    public double getRealReduceAmount() {
        return RealReduceAmount;
    }

    public void setRealReduceAmount(double realReduceAmount) {
        RealReduceAmount = realReduceAmount;
    }

    public String getLimitGoods() {
        return LimitGoods;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public double getDiscountValue() {
        return DiscountValue;
    }

    public int getValidType() {
        return ValidType;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getValidDays() {
        return ValidDays;
    }

    /**
     * Returns the parsed list directly. It is null when the key was absent, so callers must check
     * it before iterating.
     */
    public List<GiveConponBean> getGiveConpon() {
        return GiveConpon;
    }

    public int getAccountType() {
        return AccountType;
    }

    public String getActName() {
        return ActName;
    }

    public int getIsGiveConpon() {
        return IsGiveConpon;
    }

    public long getValidStartTime() {
        return ValidStartTime;
    }

    public long getValidEndTime() {
        return ValidEndTime;
    }

    public String getId() {
        return Id;
    }

    public int getIsGiveCountCombo() {
        return IsGiveCountCombo;
    }

    /**
     * Like GiveConpon, this is the parsed list itself and may be null.
     */
    public List<GiveCountComboBean> getGiveCountCombo() {
        return GiveCountCombo;
    }

    public int getLimitLevelWay() {
        return LimitLevelWay;
    }

    public String getLimitLevel() {
        return LimitLevel;
    }
}
