/*
 * Read-only record of level settings that mixes ints, strings and BigDecimal values. The fields
 * are package-private, with getters only and no setters or constructor, so they start at 0 or null
 * until assigned from within the package.
 */
package com.selsalor.app.bean;

import java.math.BigDecimal;

public class CardLevelMessage {
    int ID ;
    String LevelName;
    /**
     * BigDecimal fields stay null until assigned, so callers check before arithmetic; unlike the
     * int fields they have no 0 default.
     */
    BigDecimal NeedPoint;
    int Months;
    int ShopID;
    int IsValueCard;
    int StartValue;
    int IsPointCard;
    BigDecimal PointPercent ;
    String PointInfo;
    int IsDiscountCard;
    BigDecimal DiscountPercent ;
    int IsCountCard ;
    /**
     * StartCount is a String while StartValue is an int; parse it before numeric use.
     */
    String StartCount;
    int IsTimeCard;
    int TimeCardType;
    int TimeCardQty;
    String Remark;
    int UpLevelType;
    BigDecimal UpLevelNum ;
    int UpLevelID;
    String UpLevelName;
    int UpLevelDown;
    int IsDelete;
    int CompID;

    public int getID() {
        return ID;
    }

    public String getLevelName() {
        return LevelName;
    }

    /**
     * Returns the stored BigDecimal; it is immutable, so callers cannot change the field through
     * it. Compare with compareTo: 1.0 and 1.00 are equal by compareTo but not by equals, which
     * also checks scale.
     */
    public BigDecimal getNeedPoint() {
        return NeedPoint;
    }

    public int getMonths() {
        return Months;
    }

    public int getShopID() {
        return ShopID;
    }

    public int getIsValueCard() {
        return IsValueCard;
    }

    public int getStartValue() {
        return StartValue;
    }

    public int getIsPointCard() {
        return IsPointCard;
    }

    public BigDecimal getPointPercent() {
        return PointPercent;
    }

    public String getPointInfo() {
        return PointInfo;
    }

    public int getIsDiscountCard() {
        return IsDiscountCard;
    }

    public BigDecimal getDiscountPercent() {
        return DiscountPercent;
    }

    public int getIsCountCard() {
        return IsCountCard;
    }

    public String getStartCount() {
        return StartCount;
    }

    public int getIsTimeCard() {
        return IsTimeCard;
    }

    public int getTimeCardType() {
        return TimeCardType;
    }

    public int getTimeCardQty() {
        return TimeCardQty;
    }

    public String getRemark() {
        return Remark;
    }

    public int getUpLevelType() {
        return UpLevelType;
    }

    public BigDecimal getUpLevelNum() {
        return UpLevelNum;
    }

    public int getUpLevelID() {
        return UpLevelID;
    }

    public String getUpLevelName() {
        return UpLevelName;
    }

    public int getUpLevelDown() {
        return UpLevelDown;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public int getCompID() {
        return CompID;
    }
}
