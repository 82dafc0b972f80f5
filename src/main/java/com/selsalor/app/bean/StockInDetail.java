/*
 * Read-only record of one stock bill line. Only getters exist, so values stay at their defaults
 * unless assigned elsewhere.
 */
package com.selsalor.app.bean;

public class StockInDetail {
    String Id;
    String BillCode;
    int BillType;
    /**
     * Number is a double, so fractional quantities are kept. GoodsPrice and TotalMoney are strings
     * and are not parsed here.
     */
    double Number;
    String GoodsPrice;
    String TotalMoney;
    String Supplier;
    long CreateTime;

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getId() {
        return Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public int getBillType() {
        return BillType;
    }

    public double getNumber() {
        return Number;
    }

    public String getGoodsPrice() {
        return GoodsPrice;
    }

    public String getSupplier() {
        return Supplier;
    }

    public long getCreateTime() {
        return CreateTime;
    }
}
