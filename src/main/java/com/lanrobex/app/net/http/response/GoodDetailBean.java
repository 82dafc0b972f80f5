/*
 * One goods line as sent back in an order or cart: identity, price and quantity, discount and
 * point settings, specification, flavours, staff, ticket-package use, batch, stock and totals.
 * Setters exist only for the type, number, id, code, name, unit price, images and measure unit, so
 * those can be overwritten locally while the rest stay as received.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.request.TicketPackageUseOrderDetails;
import java.util.List;

public class GoodDetailBean {
    private int GoodsType;
    /**
     * Ticket-package usage lines reuse TicketPackageUseOrderDetails from the request package, so
     * one type serves both places.
     */
    private List<TicketPackageUseOrderDetails> TicketPackageUseDetails;
    private GoodsTicketPackgeBean TicketPackageInfo;
    /**
     * Number is a double, so fractional quantities are possible. setNumber stores any value,
     * including zero or a negative number, without checks.
     */
    private double Number;
    private String BatchCode;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    private double UnitPrice;
    private String Images;
    private int IsWeighable;
    /**
     * IsPoint with PointPercent, and IsDiscount with MinDiscount, come in pairs: an int switch
     * beside its numeric setting. Neither pairing is enforced here.
     */
    private int IsPoint;
    private double PointPercent;
    private double MinDiscount;
    private int IsDiscount;
    private String MeasureUnit;
    private double Specials;
    private int IsModify;
    /**
     * SpecsId, SpecsType and SpecsName describe the chosen specification and have no setters.
     */
    private String SpecsId;
    private int SpecsType;
    private String SpecsName;
    private String GoodsClass;
    private String MemberCountCardID;
    /**
     * The int IsEnableGoodsFlavor sits beside GoodsFlavorList. The getters do not check the
     * switch, so the list can be read either way.
     */
    private int IsEnableGoodsFlavor;
    private List<TasteItemBean> GoodsFlavorList;
    private List<ComListBean> Staffs;
    /**
     * DiscountPrice, TotalMoney and StockNum are stored values; this class computes none of them
     * from UnitPrice and Number.
     */
    private double DiscountPrice;
    private double TotalMoney;
    private double StockNum;

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public List<TicketPackageUseOrderDetails> getTicketPackageUseDetails() {
        return TicketPackageUseDetails;
    }

    public GoodsTicketPackgeBean getTicketPackageInfo() {
        return TicketPackageInfo;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public double getSpecials() {
        return Specials;
    }

    public int getIsModify() {
        return IsModify;
    }

    public String getSpecsId() {
        return SpecsId;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public String getMemberCountCardID() {
        return MemberCountCardID;
    }

    public int getIsEnableGoodsFlavor() {
        return IsEnableGoodsFlavor;
    }

    public List<TasteItemBean> getGoodsFlavorList() {
        return GoodsFlavorList;
    }

    public List<ComListBean> getStaffs() {
        return Staffs;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getStockNum() {
        return StockNum;
    }
}
