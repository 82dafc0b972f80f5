/*
 * Holds the bill data for a room: bill codes, a total count, a remark, the member card in use, an
 * advance charge flag and a list of product rows. Each row is a RoomProductBean, and the static
 * tanseToShowGoodBean turns one row into a ShowGoodsBean by copying the shared fields across and
 * then, for GoodsType 3, replacing quantity and prices with a quantity of one, the row total and
 * its time fields. Neither class implements Serializable, and all state lives in instance fields.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;

import java.util.List;

public class RoomDataBean {

    /**
     * BillCode : 酒水
     * WaterBillCode : 酒水
     * TotalNumber : 0
     * IsAdvanceCharge : true
     * MemberInfo : {"IsDaughterCard":0,"ID":"string","CardID":"string","CardName":"string","MemberSex":0,"MemberBirthday":0,"MemberBirthdayType":0,"MemberBirthdayName":"string","CardNo":"string","CardStatus":0,"DiscountRate":0,"RechageDiscountRate":0,"BalanceCanWipe":false,"Remark":"string","MobilePhone":"string","Pinyin":"string","WCBalances":[{"WTCardID":"string","WTCardName":"string","CardNo":"string","WorkTime":0,"RelatedData":0,"Integral":0},{}],"MainCardInfo":{"CardID":"string","CardName":"string","WTCardID":"string","Kye":0,"HeadUrl":"string","MemberName":"string","CardNo":"string","Category":0,"DiscountRate":0,"IsDiscount":0,"Status":0},"DaughterCards":[{"CardID":"string","CardName":"string","WTCardID":"string","Kye":0,"HeadUrl":"string","MemberName":"string","CardNo":"string","Category":0,"Text":"string","IsDiscount":0,"Status":0}]}
     * Details : [{"Id":"string","GoodsCode":"string","GoodsName":"string","GoodsID":"string","SpecsName":"string","UnitPrice":0,"Specials":0,"Number":0,"StockNum":0,"TotalMoney":0,"PointPercent":0,"MinDiscount":0,"Point":0,"DiscountPrice":0,"MeasureUnit":"string","IsModify":0,"GoodsType":0,"IsEnableGoodsFlavor":0,"SpecsType":0,"BatchCode":"string","GoodsFlavorList":[{"TasteID":"string","TasteCode":"string","TasteName":"string","UnitPrice":0,"MeasureID":"string"}],"Images":"string","GoodsClass":"string","ParentGoodsClassID":"string","IsPoint":0,"IsDiscount":0,"HasNormalGoods":0,"IsWeighable":0,"IsLimit":0,"StartTime":"string","EndTime":"string","TotalMinutes":"string"}]
     */

    private double TotalNumber;
    /**
     * TotalNumber, just above, is a double rather than an int; WaterBillCode, and Remark below,
     * which is not in the listed keys, start as "".
     */
    private String WaterBillCode = "";
    private String Remark = "";

    /**
     * IsDaughterCard : 0
     * ID : string
     * CardID : string
     * CardName : string
     * MemberSex : 0
     * MemberBirthday : 0
     * MemberBirthdayType : 0
     * MemberBirthdayName : string
     * CardNo : string
     * CardStatus : 0
     * DiscountRate : 0
     * RechageDiscountRate : 0
     * BalanceCanWipe : false
     * Remark : string
     * MobilePhone : string
     * Pinyin : string
     * WCBalances : [{"WTCardID":"string","WTCardName":"string","CardNo":"string","WorkTime":0,"RelatedData":0,"Integral":0},{}]
     * MainCardInfo : {"CardID":"string","CardName":"string","WTCardID":"string","Kye":0,"HeadUrl":"string","MemberName":"string","CardNo":"string","Category":0,"DiscountRate":0,"IsDiscount":0,"Status":0}
     * DaughterCards : [{"CardID":"string","CardName":"string","WTCardID":"string","Kye":0,"HeadUrl":"string","MemberName":"string","CardNo":"string","Category":0,"Text":"string","IsDiscount":0,"Status":0}]
     */

    private MemCardBean MemberInfo;
    /**
     * Id : string
     * GoodsCode : string
     * GoodsName : string
     * GoodsID : string
     * SpecsName : string
     * UnitPrice : 0
     * Specials : 0
     * Number : 0
     * StockNum : 0
     * TotalMoney : 0
     * PointPercent : 0
     * MinDiscount : 0
     * Point : 0
     * DiscountPrice : 0
     * MeasureUnit : string
     * IsModify : 0
     * GoodsType : 0
     * IsEnableGoodsFlavor : 0
     * SpecsType : 0
     * BatchCode : string
     * GoodsFlavorList : [{"TasteID":"string","TasteCode":"string","TasteName":"string","UnitPrice":0,"MeasureID":"string"}]
     * Images : string
     * GoodsClass : string
     * ParentGoodsClassID : string
     * IsPoint : 0
     * IsDiscount : 0
     * HasNormalGoods : 0
     * IsWeighable : 0
     * IsLimit : 0
     * StartTime : string
     * EndTime : string
     * TotalMinutes : string
     */

    private List<RoomProductBean> Details;

    /**
     * IsAdvanceCharge defaults to false; MemberInfo and Details above have no initializer, so
     * their getters return null until set and any code walking Details must allow for that.
     */
    private boolean IsAdvanceCharge;

    /**
     * BillCode starts as "" like WaterBillCode; the two are separate fields with separate setters
     * and nothing here keeps them in step.
     */
    private String BillCode = "";

    public double getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        TotalNumber = totalNumber;
    }

    public String getWaterBillCode() {
        return WaterBillCode;
    }

    public void setWaterBillCode(String waterBillCode) {
        WaterBillCode = waterBillCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public MemCardBean getMemberInfo() {
        return MemberInfo;
    }

    public void setMemberInfo(MemCardBean memberInfo) {
        MemberInfo = memberInfo;
    }

    public List<RoomProductBean> getDetails() {
        return Details;
    }

    public void setDetails(List<RoomProductBean> details) {
        Details = details;
    }

    /**
     * These accessors drop the Is prefix of the field, as isAdvanceCharge and setAdvanceCharge,
     * while the int Is* flags in this file keep it in getIsX and setIsX form.
     */
    public boolean isAdvanceCharge() {
        return IsAdvanceCharge;
    }

    public void setAdvanceCharge(boolean advanceCharge) {
        IsAdvanceCharge = advanceCharge;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    /**
     * One product row of Details. Its Strings start as "" and its numbers at 0, while
     * GoodsFlavorList has no initializer and stays null until set; Number and TotalMoney are
     * doubles, so quantities need not be whole.
     */
    public static class RoomProductBean {
        private String Id = "";
        private int IsModify;
        private int IsPoint;
        private int IsDiscount;
        private int IsWeighable;
        private int HasNormalGoods;
        private int SpecsType;
        private int IsLimit;
        /**
         * GoodsType is an int code; the value 3 sends tanseToShowGoodBean into the branch that
         * uses TotalMoney and the time fields instead of Number and UnitPrice.
         */
        private int GoodsType;
        private int IsEnableGoodsFlavor;
        /**
         * UnitPrice, Specials and DiscountPrice are three separate prices; the converter sends
         * them to price and start price, to specials and start specials, and to pay price.
         */
        private double UnitPrice;
        private double Specials;
        private double StockNum;
        private double PointPercent;
        private double MinDiscount;
        private double Point;
        private double DiscountPrice;
        private String MeasureUnit = "";
        private String Images = "";
        private String GoodsClass = "";
        private String ParentGoodsClassID = "";
        private String SpecsName = "";
        private String BatchCode = "";
        private String GoodsID = "";
        private String GoodsCode = "";
        private String GoodsName = "";
        /**
         * For any GoodsType other than 3 the converter copies Number but leaves TotalMoney out.
         */
        private double Number;
        private double TotalMoney;


        /**
         * StartTime, EndTime and TotalMinutes are text and are not parsed here; the converter
         * copies them only when GoodsType is 3.
         */
        private String StartTime = "";
        private String EndTime = "";
        private String TotalMinutes = "";
        private List<TasteItemBean> GoodsFlavorList;


        public int getIsModify() {
            return IsModify;
        }

        public void setIsModify(int isModify) {
            IsModify = isModify;
        }

        public int getIsPoint() {
            return IsPoint;
        }

        public void setIsPoint(int isPoint) {
            IsPoint = isPoint;
        }

        public int getIsDiscount() {
            return IsDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            IsDiscount = isDiscount;
        }

        public int getIsWeighable() {
            return IsWeighable;
        }

        public void setIsWeighable(int isWeighable) {
            IsWeighable = isWeighable;
        }

        public int getHasNormalGoods() {
            return HasNormalGoods;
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

        public int getIsLimit() {
            return IsLimit;
        }

        public void setIsLimit(int isLimit) {
            IsLimit = isLimit;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public void setGoodsType(int goodsType) {
            GoodsType = goodsType;
        }

        public int getIsEnableGoodsFlavor() {
            return IsEnableGoodsFlavor;
        }

        public void setIsEnableGoodsFlavor(int isEnableGoodsFlavor) {
            IsEnableGoodsFlavor = isEnableGoodsFlavor;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            UnitPrice = unitPrice;
        }

        public double getSpecials() {
            return Specials;
        }

        public void setSpecials(double specials) {
            Specials = specials;
        }

        public double getStockNum() {
            return StockNum;
        }

        public void setStockNum(double stockNum) {
            StockNum = stockNum;
        }

        public double getPointPercent() {
            return PointPercent;
        }

        public void setPointPercent(double pointPercent) {
            PointPercent = pointPercent;
        }

        public double getMinDiscount() {
            return MinDiscount;
        }

        public void setMinDiscount(double minDiscount) {
            MinDiscount = minDiscount;
        }

        public double getPoint() {
            return Point;
        }

        public void setPoint(double point) {
            Point = point;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            DiscountPrice = discountPrice;
        }

        public double getNumber() {
            return Number;
        }

        public void setNumber(double number) {
            Number = number;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getMeasureUnit() {
            return MeasureUnit;
        }

        public void setMeasureUnit(String measureUnit) {
            MeasureUnit = measureUnit;
        }

        public String getImages() {
            return Images;
        }

        public void setImages(String images) {
            Images = images;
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

        public String getSpecsName() {
            return SpecsName;
        }

        public void setSpecsName(String specsName) {
            SpecsName = specsName;
        }

        public String getBatchCode() {
            return BatchCode;
        }

        public void setBatchCode(String batchCode) {
            BatchCode = batchCode;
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

        public String getTotalMinutes() {
            return TotalMinutes;
        }

        public void setTotalMinutes(String totalMinutes) {
            TotalMinutes = totalMinutes;
        }

        /**
         * Returns the stored list itself, so changes made through it change this row.
         */
        public List<TasteItemBean> getGoodsFlavorList() {
            return GoodsFlavorList;
        }

        public void setGoodsFlavorList(List<TasteItemBean> goodsFlavorList) {
            GoodsFlavorList = goodsFlavorList;
        }

    }

    /**
     * Builds a new ShowGoodsBean from one row in two passes: a plain copy of the shared fields,
     * then an override for GoodsType 3. A null goodsBean throws NullPointerException at the first
     * getter, since no check is made.
     */
    public static ShowGoodsBean tanseToShowGoodBean(RoomProductBean goodsBean){
        ShowGoodsBean showGoodsBean = new ShowGoodsBean();
        // The row's GoodsID becomes the ShowGoodsBean id, while the row's own Id moves to
        // OrderDetailID, so the two identifiers change names across the conversion.
        showGoodsBean.setId(goodsBean.getGoodsID());
        showGoodsBean.setOrderDetailID(goodsBean.getId());
        showGoodsBean.setIsModify(goodsBean.getIsModify());
        showGoodsBean.setIsPoint(goodsBean.getIsPoint());
        showGoodsBean.setIsDiscount(goodsBean.getIsDiscount());
        showGoodsBean.setIsWeighable(goodsBean.getIsWeighable());
        showGoodsBean.setHasNormalGoods(goodsBean.getHasNormalGoods());
        showGoodsBean.setSpecsType(goodsBean.getSpecsType());
        showGoodsBean.setIsLimit(goodsBean.getIsLimit());
        showGoodsBean.setGoodsType(goodsBean.getGoodsType());
        showGoodsBean.setIsEnableGoodsFlavor(goodsBean.getIsEnableGoodsFlavor());
        showGoodsBean.setStockNum(goodsBean.getStockNum());
        // PointPercent is passed to setPointType rather than to a setter of the same name.
        showGoodsBean.setPointType(goodsBean.getPointPercent());
        showGoodsBean.setMinDiscount(goodsBean.getMinDiscount());
        showGoodsBean.setPoint(goodsBean.getPoint());
        showGoodsBean.setMeasureUnit(goodsBean.getMeasureUnit());
        showGoodsBean.setImages(goodsBean.getImages());
        showGoodsBean.setGoodsClass(goodsBean.getGoodsClass());
        showGoodsBean.setParentGoodsClassID(goodsBean.getParentGoodsClassID());
        showGoodsBean.setSpecsName(goodsBean.getSpecsName());
        showGoodsBean.setBatchCode(goodsBean.getBatchCode());
        showGoodsBean.setGoodsCode(goodsBean.getGoodsCode());
        showGoodsBean.setGoodsName(goodsBean.getGoodsName());
        // The flavor list is passed on as the same reference getGoodsFlavorList returns; this
        // method makes no copy, and the value may be null.
        showGoodsBean.setGoodsFlavorList(goodsBean.getGoodsFlavorList());

        // Number seeds both the quantity and the current quantity, so both start equal; for a row
        // with Number 2.5 both become 2.5 unless the GoodsType 3 branch below replaces them.
        showGoodsBean.setNumber(goodsBean.getNumber());
        showGoodsBean.setCurrentQuantity(goodsBean.getNumber());

        // UnitPrice seeds both price and start price, and Specials below seeds specials and start
        // specials the same way, so each pair starts equal.
        showGoodsBean.setPrice(goodsBean.getUnitPrice());
        showGoodsBean.setStartPrice(goodsBean.getUnitPrice());

        showGoodsBean.setSpecials(goodsBean.getSpecials());
        showGoodsBean.setStartSpecials(goodsBean.getSpecials());
        // DiscountPrice becomes the pay price and is not overridden below, even for GoodsType 3.
        showGoodsBean.setPayPrice(goodsBean.getDiscountPrice());

        // This branch runs after the general copy so its values win; moving it earlier would let
        // the lines above overwrite them. Example: a GoodsType 3 row with Number 2, UnitPrice 10
        // and TotalMoney 25 ends with number 1, current quantity 1, and price, start price, time
        // goods start price and original money all 25, while specials keep the row's Specials.
        if(goodsBean.getGoodsType() == 3){
            showGoodsBean.setNumber(1);
            showGoodsBean.setCurrentQuantity(1);

            showGoodsBean.setTimeGoodsStartPrice(goodsBean.getTotalMoney());
            showGoodsBean.setPrice(goodsBean.getTotalMoney());
            showGoodsBean.setStartPrice(goodsBean.getTotalMoney());
            showGoodsBean.setOriginalMoney(goodsBean.getTotalMoney());
            // The time fields and TotalMoney reach the ShowGoodsBean only in this branch; for
            // every other GoodsType this method does not set them.
            showGoodsBean.setStartTime(goodsBean.getStartTime());
            showGoodsBean.setEndTime(goodsBean.getEndTime());
            showGoodsBean.setTotalMinutes(goodsBean.getTotalMinutes());

        }
        // Returns a new object on each call; the source row is only read, never changed.
        return  showGoodsBean;
    }

}
