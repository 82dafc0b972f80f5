/*
 * Describes one spec combination of goods: three key/value slots, each with key id, key name,
 * value id and value name, plus its own number, prices, stock, supplier and enable and delete
 * markers. Ids, prices, stock and supplier fields can be changed through setters, while the key
 * and value names have only getters. Two public flags, isModify and hasInitStock, start false and
 * are kept by Java serialization since neither is transient.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class SpecsBean implements Serializable {
    /**
     * Slots 1, 2 and 3 are separate fields with no array behind them; code that walks the slots
     * must name each one, and an unset slot holds null.
     */
    private String SpecsValueID1;
    private String SpecsValueID2;
    private String SpecsValueID3;
    /**
     * An int, while IsDelete is a String; an absent IsDelete reads as null where an absent
     * IsEnable reads as 0, so the two are checked differently.
     */
    private int IsEnable;
    public boolean isModify;
    public boolean hasInitStock;
    private String Id;
    private String SpecsNo;
    private double Price;
    /**
     * Stored beside Price with no relation enforced; setting one leaves the other unchanged.
     */
    private double XPrice;
    private double Specials;
    /**
     * An int, unlike ShowGoodsBean's double StockNum; copying from there needs a cast that
     * truncates toward zero, e.g. 3.9 becomes 3 and -0.5 becomes 0.
     */
    private int StockNum;
    private String SupplierId;
    private String SupplierName;
    private String IsDelete;
    private String SpecsKeyID1;
    private String SpecsKeyID2;
    private String SpecsKeyID3;
    private String SpecsKey1;
    private String SpecsKey2;
    private String SpecsKey3;
    private String SpecsValue1;
    private String SpecsValue2;
    private String SpecsValue3;

    public String getSpecsValueID1() {
        return SpecsValueID1;
    }

    public void setSpecsValueID1(String specsValueID1) {
        SpecsValueID1 = specsValueID1;
    }

    public String getSpecsValueID2() {
        return SpecsValueID2;
    }

    public void setSpecsValueID2(String specsValueID2) {
        SpecsValueID2 = specsValueID2;
    }

    public String getSpecsValueID3() {
        return SpecsValueID3;
    }

    public void setSpecsValueID3(String specsValueID3) {
        SpecsValueID3 = specsValueID3;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSpecsNo() {
        return SpecsNo;
    }

    public void setSpecsNo(String specsNo) {
        SpecsNo = specsNo;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getXPrice() {
        return XPrice;
    }

    public void setXPrice(double xPrice) {
        XPrice = xPrice;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double specials) {
        Specials = specials;
    }

    public int getStockNum() {
        return StockNum;
    }

    public void setStockNum(int stockNum) {
        StockNum = stockNum;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String supplierId) {
        SupplierId = supplierId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public String getSpecsKeyID1() {
        return SpecsKeyID1;
    }

    public void setSpecsKeyID1(String specsKeyID1) {
        SpecsKeyID1 = specsKeyID1;
    }

    public String getSpecsKeyID2() {
        return SpecsKeyID2;
    }

    public void setSpecsKeyID2(String specsKeyID2) {
        SpecsKeyID2 = specsKeyID2;
    }

    public String getSpecsKeyID3() {
        return SpecsKeyID3;
    }

    public void setSpecsKeyID3(String specsKeyID3) {
        SpecsKeyID3 = specsKeyID3;
    }

    public String getSpecsKey1() {
        return SpecsKey1;
    }

    public String getSpecsKey2() {
        return SpecsKey2;
    }

    public String getSpecsKey3() {
        return SpecsKey3;
    }

    public String getSpecsValue1() {
        return SpecsValue1;
    }

    public String getSpecsValue2() {
        return SpecsValue2;
    }

    public String getSpecsValue3() {
        return SpecsValue3;
    }
}
