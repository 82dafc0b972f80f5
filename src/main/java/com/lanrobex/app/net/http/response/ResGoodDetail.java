/*
 * Describes one goods line of a printed order: name, prices, quantity, limit and expiry data,
 * venue timing and charges, type and spec, plus two nested lists. Details holds sub-lines that
 * repeat a smaller set of the same fields. ComboGoodsDetail holds name-and-quantity pairs for a
 * combo's contents. No field has a setter. The class and both nested types are Serializable, so a
 * whole line and its sub-lists serialize together.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class ResGoodDetail implements Serializable {
    private String ActivityInfo;
    private String OilGunNum;
    private String GoodsName;
    /**
     * Price and DiscountPrice are separate doubles, and this class derives neither from the other.
     */
    private double Price;
    private String MeasureUnit;
    private double DiscountPrice;
    /**
     * Quantity is a double, so fractional amounts such as 0.75 are kept as given.
     */
    private double Number;
    private int IsLimit;
    private double OverCount;
    /**
     * PassDate is a long that reads 0 when absent, like StartTime and EndTime below.
     */
    private long PassDate;
    private String VenueName;
    private long StartTime;
    private long EndTime;
    /**
     * The time lengths are strings and are not computed from StartTime and EndTime.
     */
    private String TimeLength;
    private int IsPay;
    private double TotalMoney;
    private String OutTimeLength;
    /**
     * OutTotalMoney is a String, while TotalMoney and SumTotalMoney are doubles, so it needs
     * parsing before arithmetic.
     */
    private String OutTotalMoney;
    private String TotalTimeLength;
    private double SumTotalMoney;
    /**
     * Both lists are null when the reply leaves them out, so callers must check before iterating.
     */
    private List<DetailsBean> Details;
    private int GoodsType;
    private String ChargingDuration;
    private int IsWeighable;
    private String SpecsName;
    private List<ResGoodDetail.ComboDetailsBean> ComboGoodsDetail;

    public String getActivityInfo() {
        return ActivityInfo;
    }

    public String getOilGunNum() {
        return OilGunNum;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public double getPrice() {
        return Price;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public double getNumber() {
        return Number;
    }

    public int getIsLimit() {
        return IsLimit;
    }

    public double getOverCount() {
        return OverCount;
    }

    public long getPassDate() {
        return PassDate;
    }

    public String getVenueName() {
        return VenueName;
    }

    public long getStartTime() {
        return StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public String getTimeLength() {
        return TimeLength;
    }

    public int getIsPay() {
        return IsPay;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public String getOutTimeLength() {
        return OutTimeLength;
    }

    public String getOutTotalMoney() {
        return OutTotalMoney;
    }

    public String getTotalTimeLength() {
        return TotalTimeLength;
    }

    public double getSumTotalMoney() {
        return SumTotalMoney;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getChargingDuration() {
        return ChargingDuration;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public List<ResGoodDetail.ComboDetailsBean> getComboGoodsDetail() {
        return ComboGoodsDetail;
    }

    /**
     * A combo's content line, holding only a goods name and a double quantity.
     */
    public static class ComboDetailsBean implements Serializable {
        private String GoodsName;
        private double Qty;

        public String getGoodsName() {
            return GoodsName;
        }

        public double getQty() {
            return Qty;
        }
    }

    /**
     * A sub-line under a goods line. It repeats type, charge duration, limit, weighing flag,
     * quantity, spec, unit, total and discount price, but has no nested lists, so nesting stops at
     * one level.
     */
    public static class DetailsBean implements Serializable {
        private String GoodsName;
        private int GoodsType;
        private String ChargingDuration;
        private int IsLimit;
        private int IsWeighable;
        private double Number;
        private String SpecsName;
        private String MeasureUnit;
        private double TotalMoney;
        private double DiscountPrice;

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getChargingDuration() {
            return ChargingDuration;
        }

        public int getIsLimit() {
            return IsLimit;
        }

        public int getIsWeighable() {
            return IsWeighable;
        }

        public double getNumber() {
            return Number;
        }

        public String getSpecsName() {
            return SpecsName;
        }

        public String getMeasureUnit() {
            return MeasureUnit;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }
    }
}
