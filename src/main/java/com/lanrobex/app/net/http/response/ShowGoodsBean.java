/*
 * Holds the working state of one goods line: catalogue data, several price values, quantities,
 * stock, spec and combo detail, selected staff, flavours and timing fields. Values go in through
 * plain setters and come back unchanged; the only derived value is the type check in
 * isChargeTimeProduct. cloneSelf gives a copy whose scalar fields can be edited without touching
 * the source, while lists and nested beans stay shared between the two. Java serialization of an
 * instance works only if every non-null nested bean and list element is serializable too.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets Object.clone in cloneSelf succeed; without it clone would
 * throw CloneNotSupportedException, which cloneSelf turns into an AssertionError.
 */
public class ShowGoodsBean implements Cloneable, Serializable {
    /**
     * Quantity-like fields here (CurrentQuantity, Number, StockNum, TotalNum, TotalSelectCount)
     * are doubles, so fractional amounts such as 1.5 are kept; compare them with a tolerance
     * rather than ==.
     */
    private double CurrentQuantity;
    /**
     * Starts at 0 on a new instance, so isChargeTimeProduct is false until setGoodsType(3) is
     * called.
     */
    private int GoodsType;
    /**
     * This and the other public fields (ChargeRuleName, ChargeFinished, ChargeRuleId,
     * ChargeRuleVersion, IsJoinActivity) have no accessors; code reads and writes them directly,
     * and cloneSelf copies them like the private ones.
     */
    public int IsPrePayment;
    private List<TasteItemBean> GoodsFlavorList;
    /**
     * Flags such as IsModify, IsWeighable, IsPoint, IsDiscount, IsLimit, IsCombo and
     * IsEnableGoodsFlavor are ints, not booleans; this class gives their values no meaning and
     * each defaults to 0.
     */
    private int IsModify;
    private String OrderDetailID;
    private RoomClockStopInfoBean ClockStopInfo;
    private boolean FromRest;
    private String GoodsName;
    private String Id;
    private String Images;
    /**
     * Price, PayPrice, OriginalMoney, TotalPrice, UnitPrice, Specials and the start prices are
     * independent doubles; no setter keeps one in step with another, so changing Price leaves
     * TotalPrice as it was until a caller sets it.
     */
    private double Price;
    private double PayPrice;
    public String ChargeRuleName;
    private double OriginalMoney;
    public int ChargeFinished;
    /**
     * Held as a String, as are StartTime and EndTime; nothing here parses them, so readers must
     * cope with null or non-numeric text.
     */
    private String TotalMinutes;
    private String GoodsID;
    private boolean UseResetTotal;
    private double TotalPrice;
    private double Number;
    public String ChargeRuleId;
    public int ChargeRuleVersion;
    private int IsWeighable;
    private double StartPrice;
    private double StartSpecials;
    private String GID;
    private int IsPoint;
    private double PointType;
    private double Specials;
    private int IsDiscount;
    private double MinDiscount;
    private String GoodsClass;
    private String ParentGoodsClassID;
    private double TimeGoodsStartPrice;
    private String MemberCountCardID;
    private String GoodsCode;
    private double UnitPrice;
    public int IsJoinActivity;
    private String SpecsDetail;
    private String SpecsID;
    /**
     * A double here, while SpecsBean keeps StockNum as an int; moving a value across needs a cast
     * that truncates, e.g. 3.9 becomes 3.
     */
    private double StockNum;
    private String SpecsName;
    private int IsEnableGoodsFlavor;
    private int IsLimit;
    private boolean ComboHasStock;
    private GoodsTicketPackgeBean PackageConsumeInfo;
    /**
     * An int, while TotalSelectCount is a double; storing that count here needs a cast that drops
     * the fraction, e.g. 2.7 becomes 2.
     */
    private int SelectAmount;
    /**
     * A long that defaults to 0; no unit or conversion is applied in this class.
     */
    private long PassDate;
    /**
     * Declared as ArrayList rather than List, so setSelectedStaff accepts only an ArrayList; the
     * field then holds the caller's own list object.
     */
    private ArrayList<StaffAndClassBean> SelectedStaff;
    /**
     * Each SpecsGoodsBean can hold its own child list, so this field may be the root of a tree of
     * spec entries.
     */
    private List<SpecsGoodsBean> SpecsGoods;
    private int EffectiveType;
    private int EffectiveValue;
    private String BatchCode;
    private int HasNormalGoods;
    private int SpecsType;
    private double Point;
    private String MeasureUnit;
    private String StartTime;
    private String EndTime;
    private boolean Rest;
    private int IsCombo;
    private String RoomTicketPackgeID;
    private double TotalSelectCount;
    private List<ShowGoodsBean.ComboGoodsBean> ComboDetail;
    /**
     * A plain String kept apart from the SpecsGoods list; setting one never updates the other.
     */
    private String SpecsList;
    private double TotalNum;
    private String GoodsTypeName;
    private double CouponAmount;

    /** Field-by-field copy of goods; lists and nested beans stay shared (spec groups may hold themselves). */
    public ShowGoodsBean cloneSelf(ShowGoodsBean goods) {
        // Clones the argument, not the receiver, so any instance can make the call; the cast
        // narrows clone's Object result. Scalars and String references are copied, so
        // copy.setPrice(5) leaves goods at its old price, but copy.getSpecsGoods().add(x) also
        // changes the list seen by goods. A null goods throws NullPointerException here.
        try {
            return (ShowGoodsBean) goods.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if the class stops implementing Cloneable; wrapping in AssertionError
            // spares callers a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Timed goods (GoodsType 3). */
    public boolean isChargeTimeProduct() {
        // Looks only at this bean's GoodsType; ComboDetail entries carry their own GoodsType,
        // which this check does not consult.
        return GoodsType == 3;
    }

    public double getCurrentQuantity() {
        return CurrentQuantity;
    }

    public void setCurrentQuantity(double currentQuantity) {
        CurrentQuantity = currentQuantity;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public List<TasteItemBean> getGoodsFlavorList() {
        return GoodsFlavorList;
    }

    /**
     * List setters store the given reference, so later changes to that list show through the
     * getter, and passing null makes the getter return null.
     */
    public void setGoodsFlavorList(List<TasteItemBean> goodsFlavorList) {
        GoodsFlavorList = goodsFlavorList;
    }

    public int getIsModify() {
        return IsModify;
    }

    public void setIsModify(int isModify) {
        IsModify = isModify;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public RoomClockStopInfoBean getClockStopInfo() {
        return ClockStopInfo;
    }

    public void setClockStopInfo(RoomClockStopInfoBean clockStopInfo) {
        ClockStopInfo = clockStopInfo;
    }

    public boolean isFromRest() {
        return FromRest;
    }

    public void setFromRest(boolean fromRest) {
        FromRest = fromRest;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public double getOriginalMoney() {
        return OriginalMoney;
    }

    public void setOriginalMoney(double originalMoney) {
        OriginalMoney = originalMoney;
    }

    public String getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(String totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public boolean isUseResetTotal() {
        return UseResetTotal;
    }

    public void setUseResetTotal(boolean useResetTotal) {
        UseResetTotal = useResetTotal;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public void setIsWeighable(int isWeighable) {
        IsWeighable = isWeighable;
    }

    public double getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    public double getStartSpecials() {
        return StartSpecials;
    }

    public void setStartSpecials(double startSpecials) {
        StartSpecials = startSpecials;
    }

    public String getGID() {
        return GID;
    }

    public void setGID(String gID) {
        GID = gID;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double pointType) {
        PointType = pointType;
    }

    public double getSpecials() {
        return Specials;
    }

    public void setSpecials(double specials) {
        Specials = specials;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        IsDiscount = isDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double minDiscount) {
        MinDiscount = minDiscount;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        GoodsClass = goodsClass;
    }

    public String getParentGoodsClassID() {
        return ParentGoodsClassID;
    }

    public void setParentGoodsClassID(String parentGoodsClassID) {
        ParentGoodsClassID = parentGoodsClassID;
    }

    public double getTimeGoodsStartPrice() {
        return TimeGoodsStartPrice;
    }

    public void setTimeGoodsStartPrice(double timeGoodsStartPrice) {
        TimeGoodsStartPrice = timeGoodsStartPrice;
    }

    public String getMemberCountCardID() {
        return MemberCountCardID;
    }

    public void setMemberCountCardID(String memberCountCardID) {
        MemberCountCardID = memberCountCardID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getSpecsDetail() {
        return SpecsDetail;
    }

    public void setSpecsDetail(String specsDetail) {
        SpecsDetail = specsDetail;
    }

    public String getSpecsID() {
        return SpecsID;
    }

    public void setSpecsID(String specsID) {
        SpecsID = specsID;
    }

    public double getStockNum() {
        return StockNum;
    }

    public void setStockNum(double stockNum) {
        StockNum = stockNum;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public void setSpecsName(String specsName) {
        SpecsName = specsName;
    }

    public int getIsEnableGoodsFlavor() {
        return IsEnableGoodsFlavor;
    }

    public void setIsEnableGoodsFlavor(int isEnableGoodsFlavor) {
        IsEnableGoodsFlavor = isEnableGoodsFlavor;
    }

    public int getIsLimit() {
        return IsLimit;
    }

    public void setIsLimit(int isLimit) {
        IsLimit = isLimit;
    }

    public boolean isComboHasStock() {
        return ComboHasStock;
    }

    public void setComboHasStock(boolean comboHasStock) {
        ComboHasStock = comboHasStock;
    }

    public GoodsTicketPackgeBean getPackageConsumeInfo() {
        return PackageConsumeInfo;
    }

    public void setPackageConsumeInfo(GoodsTicketPackgeBean packageConsumeInfo) {
        PackageConsumeInfo = packageConsumeInfo;
    }

    public int getSelectAmount() {
        return SelectAmount;
    }

    public void setSelectAmount(int selectAmount) {
        SelectAmount = selectAmount;
    }

    public long getPassDate() {
        return PassDate;
    }

    public void setPassDate(long passDate) {
        PassDate = passDate;
    }

    public ArrayList<StaffAndClassBean> getSelectedStaff() {
        return SelectedStaff;
    }

    public void setSelectedStaff(ArrayList<StaffAndClassBean> selectedStaff) {
        SelectedStaff = selectedStaff;
    }

    public List<SpecsGoodsBean> getSpecsGoods() {
        return SpecsGoods;
    }

    public void setSpecsGoods(List<SpecsGoodsBean> specsGoods) {
        SpecsGoods = specsGoods;
    }

    public int getEffectiveType() {
        return EffectiveType;
    }

    public void setEffectiveType(int effectiveType) {
        EffectiveType = effectiveType;
    }

    public int getEffectiveValue() {
        return EffectiveValue;
    }

    public void setEffectiveValue(int effectiveValue) {
        EffectiveValue = effectiveValue;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public void setHasNormalGoods(int hasNormalGoods) {
        HasNormalGoods = hasNormalGoods;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public void setSpecsType(int specsType) {
        SpecsType = specsType;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public boolean isRest() {
        return Rest;
    }

    public void setRest(boolean rest) {
        Rest = rest;
    }

    public int getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(int isCombo) {
        IsCombo = isCombo;
    }

    public String getRoomTicketPackgeID() {
        return RoomTicketPackgeID;
    }

    public void setRoomTicketPackgeID(String roomTicketPackgeID) {
        RoomTicketPackgeID = roomTicketPackgeID;
    }

    public double getTotalSelectCount() {
        return TotalSelectCount;
    }

    public void setTotalSelectCount(double totalSelectCount) {
        TotalSelectCount = totalSelectCount;
    }

    public List<ShowGoodsBean.ComboGoodsBean> getComboDetail() {
        return ComboDetail;
    }

    public void setComboDetail(List<ShowGoodsBean.ComboGoodsBean> comboDetail) {
        ComboDetail = comboDetail;
    }

    public String getSpecsList() {
        return SpecsList;
    }

    public void setSpecsList(String specsList) {
        SpecsList = specsList;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double totalNum) {
        TotalNum = totalNum;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    /**
     * Serializable so a ShowGoodsBean holding combo details can be serialized; its one field
     * defaults to 0 and has no setter.
     */
    public static class ComboGoodsBean implements Serializable {
        private int GoodsType;

        public int getGoodsType() {
            return GoodsType;
        }
    }
}
