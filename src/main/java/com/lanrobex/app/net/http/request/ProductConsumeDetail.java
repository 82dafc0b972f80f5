/*
 * One goods line of a consumption order: goods identity, quantity, price and totals, together with
 * lists of staff, flavors and ticket-package usage. Only MemberCountCardID,
 * TicketPackageUseDetails and GoodsType have getters, and the other fields are set-only. Because
 * it implements Serializable, Java serialization of an instance also covers the three lists, whose
 * element types must then be serializable as well.
 */
package com.lanrobex.app.net.http.request;

import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import java.io.Serializable;
import java.util.List;

public class ProductConsumeDetail implements Serializable {
    private String MemberCountCardID;
    /**
     * The setter stores the list reference it is given, so later edits to the caller's list show
     * through here.
     */
    private List<TicketPackageUseOrderDetails> TicketPackageUseDetails;
    private double DiscountAmount;
    private double CouponAmount;
    private List<ComListBean> Staffs;
    private String BatchCode;
    private List<TasteItemBean> GoodsFlavorList;
    private String GID;
    private double TotalMoney;
    /**
     * IsCombo and IsModify are ints, not booleans, and any int value is stored as given.
     */
    private int IsCombo;
    /**
     * A double, so a fractional quantity such as 1.5 is possible, unlike the int Number in
     * GiftExchangeDetail.
     */
    private double Number;
    private String GoodsID;
    private String GoodsName;
    private double DiscountPrice;
    private int GoodsType;
    private String GoodsCode;
    private int IsModify;
    private String SpecsId;
    private String RoomTicketPackageID;

    public String getMemberCountCardID() {
        return MemberCountCardID;
    }

    public void setMemberCountCardID(String memberCountCardID) {
        MemberCountCardID = memberCountCardID;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller editing it changes this line. The
     * result is null until set.
     */
    public List<TicketPackageUseOrderDetails> getTicketPackageUseDetails() {
        return TicketPackageUseDetails;
    }

    public void setTicketPackageUseDetails(List<TicketPackageUseOrderDetails> ticketPackageUseDetails) {
        TicketPackageUseDetails = ticketPackageUseDetails;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public void setStaffs(List<ComListBean> staffs) {
        Staffs = staffs;
    }

    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public void setGoodsFlavorList(List<TasteItemBean> goodsFlavorList) {
        GoodsFlavorList = goodsFlavorList;
    }

    /**
     * The parameter has the same name as the field, so this is needed to assign the field.
     */
    public void setGID(String GID) {
        this.GID = GID;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setIsCombo(int isCombo) {
        IsCombo = isCombo;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public void setIsModify(int isModify) {
        IsModify = isModify;
    }

    public void setSpecsId(String specsId) {
        SpecsId = specsId;
    }

    public void setRoomTicketPackageID(String roomTicketPackageID) {
        RoomTicketPackageID = roomTicketPackageID;
    }
}
