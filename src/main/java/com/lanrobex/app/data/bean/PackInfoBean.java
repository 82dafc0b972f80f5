/*
 * Serializable description of one packing unit of a product: unit names, an inside count, spec,
 * barcode, several BigDecimal prices, and int flags for points and discounts. The members are
 * plain accessors that do no conversion between pack and base units.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PackInfoBean implements Serializable {
    /**
     * The fields have package-private access, so classes in the same package can read and write
     * them directly and skip the setters.
     */
    String PackInfoId;
    String PackUnit;
    /**
     * InsideNum defaults to 0, and nothing here uses it to convert between PackUnit and BaseUnit,
     * so callers doing that arithmetic see 0 when it was never set.
     */
    int InsideNum;
    String BaseUnit;
    String GoodsSpec;
    String GoodsBarCode;
    /**
     * The BigDecimal fields start as BigDecimal.ZERO, so prices that were never set read as zero
     * rather than null, but a setter given null replaces that default.
     */
    BigDecimal RetailPrice = BigDecimal.ZERO;

    BigDecimal PurchPrice = BigDecimal.ZERO;

    BigDecimal MemPrice = BigDecimal.ZERO;
    /**
     * IsPoint and IsDiscount are int flags with no range check, and PointType and MinDiscount are
     * BigDecimals stored exactly as given.
     */
    int IsPoint;
    BigDecimal PointType = BigDecimal.ZERO;
    int IsDiscount;
    BigDecimal MinDiscount = BigDecimal.ZERO;

    public String getPackInfoId() {
        return PackInfoId;
    }

    public void setPackInfoId(String packInfoId) {
        PackInfoId = packInfoId;
    }

    public String getPackUnit() {
        return PackUnit;
    }

    public void setPackUnit(String packUnit) {
        PackUnit = packUnit;
    }

    public int getInsideNum() {
        return InsideNum;
    }

    public void setInsideNum(int insideNum) {
        InsideNum = insideNum;
    }

    public String getBaseUnit() {
        return BaseUnit;
    }

    public void setBaseUnit(String baseUnit) {
        BaseUnit = baseUnit;
    }

    public String getGoodsBarCode() {
        return GoodsBarCode;
    }

    public void setGoodsBarCode(String goodsBarCode) {
        GoodsBarCode = goodsBarCode;
    }

    public BigDecimal getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        RetailPrice = retailPrice;
    }

    public BigDecimal getPurchPrice() {
        return PurchPrice;
    }

    public void setPurchPrice(BigDecimal purchPrice) {
        PurchPrice = purchPrice;
    }

    public BigDecimal getMemPrice() {
        return MemPrice;
    }

    public void setMemPrice(BigDecimal pppprice) {
        MemPrice = pppprice;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public BigDecimal getPointType() {
        return PointType;
    }

    public void setPointType(BigDecimal pointType) {
        PointType = pointType;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        IsDiscount = isDiscount;
    }

    public BigDecimal getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(BigDecimal minDiscount) {
        MinDiscount = minDiscount;
    }

    public String getGoodsSpec() {
        return GoodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        GoodsSpec = goodsSpec;
    }
}
