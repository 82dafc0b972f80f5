/*
 * Holds one goods-and-specification line with identifiers, names, prices, stock, a weighing flag,
 * unit names and a pack conversion factor. It also has mutable working fields: a selection flag,
 * selected count, pack count and pay price. Because the class is Serializable, all its fields,
 * public ones included, are written when it goes through Java serialization. Nothing here derives
 * one field from another.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsStockInBean implements Serializable {


    private String PackUnit;
    /**
     * Defaults to BigDecimal.ONE, so a bean whose factor was never set leaves a product unchanged,
     * e.g. 5 × 1 = 5; setConvertNum(null) replaces it with null. BigDecimal has no operators, so
     * combining it with packNum or the double fields needs BigDecimal.valueOf or doubleValue().
     */
    private BigDecimal ConvertNum=BigDecimal.ONE;

    private String Id;
    private String GoodsID;
    private String SpecsId;
    private String GoodsCode;
    private String SpecsNo;
    private String SpecsDetail;
    private String GoodsName;
    private double GXPrice;
    private double PXPrice;
    private double StockNum;
    private double AveragePrice;
    /**
     * Stored as an int code rather than a boolean; any value is accepted.
     */
    private int IsWeighable;
    private String Images;
    private String MeasureUnit;
    /**
     * Public and also wrapped by accessors, so it can change without going through setSpecsName.
     */
    public String  specsName;

    /**
     * Starts at 0 here, while GoodsTransfersBean.GoodsListBean starts its packNum at 1, so copying
     * between the two needs care with the unset value.
     */
    private int packNum;        //箱数
    public double payPrice;

    /**
     * Public field mirrored by isSelected() and setSelected(), so direct writes and setter calls
     * change the same value.
     */
    public boolean isSelected;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getSpecsId() {
        return SpecsId;
    }

    public void setSpecsId(String SpecsId) {
        this.SpecsId = SpecsId;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String GoodsCode) {
        this.GoodsCode = GoodsCode;
    }

    public String getSpecsNo() {
        return SpecsNo;
    }

    public void setSpecsNo(String SpecsNo) {
        this.SpecsNo = SpecsNo;
    }

    public String getSpecsDetail() {
        return SpecsDetail;
    }

    public void setSpecsDetail(String SpecsDetail) {
        this.SpecsDetail = SpecsDetail;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public double getGXPrice() {
        return GXPrice;
    }

    public void setGXPrice(double GXPrice) {
        this.GXPrice = GXPrice;
    }

    public double getPXPrice() {
        return PXPrice;
    }

    public void setPXPrice(double PXPrice) {
        this.PXPrice = PXPrice;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double StockNum) {
        this.StockNum = StockNum;
    }

    public double getAveragePrice() {
        return AveragePrice;
    }

    public void setAveragePrice(double AveragePrice) {
        this.AveragePrice = AveragePrice;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public void setIsWeighable(int IsWeighable) {
        this.IsWeighable = IsWeighable;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String MeasureUnit) {
        this.MeasureUnit = MeasureUnit;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * A double that starts at 0, so fractional counts such as 0.5 are possible, in line with the
     * double StockNum.
     */
    public double selectedCount=0;  //选择的商品数

    public double getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(double selectedCount) {
        this.selectedCount = selectedCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPackUnit() {
        return PackUnit;
    }

    public void setPackUnit(String packUnit) {
        PackUnit = packUnit;
    }

    public BigDecimal getConvertNum() {
        return ConvertNum;
    }

    public void setConvertNum(BigDecimal convertNum) {
        ConvertNum = convertNum;
    }

    public int getPackNum() {
        return packNum;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }
}
