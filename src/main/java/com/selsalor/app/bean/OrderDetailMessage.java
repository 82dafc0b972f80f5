/*
 * Holds one goods line of an order, with money values kept as strings, quantities as doubles and
 * times as longs. There are no setters, and the fields are package-private, so only code in
 * com.selsalor.app.bean, or reflection, can assign them.
 */
package com.selsalor.app.bean;

/**
 * 订单 商品信息
 */
public class OrderDetailMessage {
    String PurchasePrice;
    String TotalMoney;//总金额
    String GoodsID;//商品id
    double Number;//数量

    /**
     * Defaults to 0.0 when never assigned, which a caller cannot tell apart from a line with
     * nothing left to refund.
     */
    double RefundableQty;//可退款数量

    String ID;//小票id
    String PointPercent;
    String BatchCode;
    String GoodsCode;
    String GoodsName;
    String DiscountPrice;
    /**
     * StartTime and EndTime default to 0 when unset, as do the int fields below, while the string
     * amounts default to null, so parse them with a null check.
     */
    long StartTime;
    long EndTime;
    int PriceUnit;
    int PriceNum;
    int GoodsType;
    int IsPoint;
    String Point;
    String Profit;
    String ShopID;
    String MasterID;
    String CompID;
    String OrderCode;//单据流水单号


    public String getID() {
        return ID;
    }


    public String getOrderCode() {
        return OrderCode;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getPurchasePrice() {
        return PurchasePrice;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public long getStartTime() {
        return StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public int getPriceUnit() {
        return PriceUnit;
    }

    public int getPriceNum() {
        return PriceNum;
    }

    public double getNumber() {
        return Number;
    }

    public double getRefundableQty() {
        return RefundableQty;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public String getPoint() {
        return Point;
    }

    public String getProfit() {
        return Profit;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getCompID() {
        return CompID;
    }
}
