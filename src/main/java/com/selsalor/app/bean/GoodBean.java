/*
 * Holds one goods record as mostly string fields plus two double quantities, with plain getters
 * and setters, and makes it Parcelable so a whole record can be passed between Android components.
 * writeToParcel writes every instance field in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two must
 * always change together. A record can nest: List holds child GoodBean objects written and rebuilt
 * through this same CREATOR, and selectlist does the same with SelectStaffBean. The public
 * constructors fill only subsets of fields and leave the rest null or zero.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoodBean implements Parcelable {
    /**
     * Fields are package-private and, apart from SelectNumber and Qty, held as strings, so prices,
     * flags and counts are stored unparsed; any arithmetic on them has to parse first and cope
     * with null.
     */
    String ClassName, CompID, CreateTime, ExchangePoint, GoodsClass, GoodsClassID, GoodsID, GoodsName;
    String GoodsType, Id, IsDiscount, IsGift, IsPoint, MasterID, MeasureUnit, MinDiscount, NameCode;
    String ParentList, PointType, Price, PriceUnit;
    /**
     * Child records of this same type; the list is stored and returned by reference, so edits made
     * through getList change this bean's contents, and a null list comes back as null after a
     * parcel round trip.
     */
    ArrayList<GoodBean> List;
    String ShopID, ShopName, Specials, XPrice;

    String OrderNum, StockNum, TotalMoney;
    /**
     * As a primitive double this defaults to 0.0 rather than null, and none of the constructors
     * sets it, so an unset selected quantity reads as zero.
     */
    double SelectNumber;// 选中数量
    /**
     * Unlike SelectNumber, the selected unit price is kept as a string.
     */
    String UnitPrice;// 选中单价
    String PointPercent;
    String Images, GiftID, DiscountPrice;
    /**
     * Qty is likewise a double defaulting to 0.0, unlike StockNum, which is a string.
     */
    double Qty;
    String EndTime;
    /**
     * Staff entries attached to this record; they are the last item written to and read from a
     * parcel, through SelectStaffBean's CREATOR.
     */
    ArrayList<SelectStaffBean> selectlist;

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String compID) {
        CompID = compID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getExchangePoint() {
        return ExchangePoint;
    }

    public void setExchangePoint(String exchangePoint) {
        ExchangePoint = exchangePoint;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        GoodsClass = goodsClass;
    }

    public String getGoodsClassID() {
        return GoodsClassID;
    }

    public void setGoodsClassID(String goodsClassID) {
        GoodsClassID = goodsClassID;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String goodsType) {
        GoodsType = goodsType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        IsDiscount = isDiscount;
    }

    public String getIsGift() {
        return IsGift;
    }

    public void setIsGift(String isGift) {
        IsGift = isGift;
    }

    public String getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(String isPoint) {
        IsPoint = isPoint;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public String getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(String minDiscount) {
        MinDiscount = minDiscount;
    }

    public String getNameCode() {
        return NameCode;
    }

    public void setNameCode(String nameCode) {
        NameCode = nameCode;
    }

    public String getParentList() {
        return ParentList;
    }

    public void setParentList(String parentList) {
        ParentList = parentList;
    }

    public String getPointType() {
        return PointType;
    }

    public void setPointType(String pointType) {
        PointType = pointType;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    public ArrayList<GoodBean> getList() {
        return List;
    }

    public void setList(ArrayList<GoodBean> list) {
        List = list;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getSpecials() {
        return Specials;
    }

    public void setSpecials(String specials) {
        Specials = specials;
    }

    public String getXPrice() {
        return XPrice;
    }

    public void setXPrice(String XPrice) {
        this.XPrice = XPrice;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getStockNum() {
        return StockNum;
    }

    public void setStockNum(String stockNum) {
        StockNum = stockNum;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getSelectNumber() {
        return SelectNumber;
    }

    public void setSelectNumber(double selectNumber) {
        SelectNumber = selectNumber;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(String pointPercent) {
        PointPercent = pointPercent;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public String getGiftID() {
        return GiftID;
    }

    public void setGiftID(String giftID) {
        GiftID = giftID;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * Android looks up this static CREATOR when unparcelling a GoodBean; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<GoodBean> CREATOR = new Creator<GoodBean>() {
        @Override
        public GoodBean createFromParcel(Parcel in) {
            return new GoodBean(in);
        }

        @Override
        public GoodBean[] newArray(int size) {
            return new GoodBean[size];
        }
    };

    public ArrayList<SelectStaffBean> getSelectlist() {
        return selectlist;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setSelectlist(ArrayList<SelectStaffBean> selectlist) {
        this.selectlist = selectlist;
    }

    /**
     * No field holds a file descriptor, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 38 fields in the exact sequence the Parcel constructor reads them; adding, removing
     * or reordering one line here without the same change there shifts every later read onto the
     * wrong field. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ClassName);
        parcel.writeString(CompID);
        parcel.writeString(CreateTime);
        parcel.writeString(ExchangePoint);
        parcel.writeString(GoodsClass);
        parcel.writeString(GoodsClassID);
        parcel.writeString(GoodsID);
        parcel.writeString(GoodsName);
        parcel.writeString(GoodsType);
        parcel.writeString(Id);
        parcel.writeString(IsDiscount);
        parcel.writeString(IsGift);
        parcel.writeString(IsPoint);
        parcel.writeString(MasterID);
        parcel.writeString(MeasureUnit);
        parcel.writeString(MinDiscount);
        parcel.writeString(NameCode);
        parcel.writeString(ParentList);
        parcel.writeString(PointType);
        parcel.writeString(Price);
        parcel.writeString(PriceUnit);
        // writeTypedList writes a count, or -1 for a null list, and then each child through its
        // own writeToParcel, so nested lists recurse to any depth.
        parcel.writeTypedList(List);
        parcel.writeString(ShopID);
        parcel.writeString(ShopName);
        parcel.writeString(Specials);
        parcel.writeString(XPrice);
        parcel.writeString(OrderNum);
        parcel.writeString(StockNum);
        parcel.writeString(TotalMoney);
        // The two doubles sit between strings; reading one as a string, or a string as a double,
        // would misalign every value after it.
        parcel.writeDouble(SelectNumber);
        parcel.writeString(UnitPrice);
        parcel.writeString(PointPercent);
        parcel.writeString(Images);
        parcel.writeString(GiftID);
        parcel.writeString(DiscountPrice);
        parcel.writeDouble(Qty);
        parcel.writeString(EndTime);
        parcel.writeTypedList(selectlist);
    }

    /**
     * Called by CREATOR to rebuild a bean; it performs 38 reads matching the 38 writes in
     * writeToParcel one for one.
     */
    protected GoodBean(Parcel in) {
        ClassName = in.readString();
        CompID = in.readString();
        CreateTime = in.readString();
        ExchangePoint = in.readString();
        GoodsClass = in.readString();
        GoodsClassID = in.readString();
        GoodsID = in.readString();
        GoodsName = in.readString();
        GoodsType = in.readString();
        Id = in.readString();
        IsDiscount = in.readString();
        IsGift = in.readString();
        IsPoint = in.readString();
        MasterID = in.readString();
        MeasureUnit = in.readString();
        MinDiscount = in.readString();
        NameCode = in.readString();
        ParentList = in.readString();
        PointType = in.readString();
        Price = in.readString();
        PriceUnit = in.readString();
        // createTypedArrayList rebuilds each child with this class's own CREATOR and therefore
        // this constructor; a -1 count yields a null list.
        List = in.createTypedArrayList(GoodBean.CREATOR);
        ShopID = in.readString();
        ShopName = in.readString();
        Specials = in.readString();
        XPrice = in.readString();

        OrderNum = in.readString();
        StockNum = in.readString();
        TotalMoney = in.readString();
        SelectNumber = in.readDouble();
        UnitPrice = in.readString();

        PointPercent = in.readString();
        Images = in.readString();
        GiftID = in.readString();
        DiscountPrice = in.readString();
        Qty = in.readDouble();
        EndTime = in.readString();
        // Depends on SelectStaffBean's CREATOR reading back exactly what its own writeToParcel
        // wrote.
        selectlist = in.createTypedArrayList(SelectStaffBean.CREATOR);
    }

    /**
     * Sets ten fields from the arguments; every other string stays null, SelectNumber and Qty stay
     * 0.0, and both lists stay null, so code calling getList or getSelectlist on such a bean must
     * check for null.
     */
    public GoodBean(String goodsName, String goodsID, String id, String isPoint, String price, String stockNum, String unitPrice, String pointPercent, String goodsType, String totalMoney) {
        GoodsName = goodsName;
        GoodsID = goodsID;
        Id = id;
        IsPoint = isPoint;
        Price = price;
        StockNum = stockNum;
        UnitPrice = unitPrice;
        PointPercent = pointPercent;
        GoodsType = goodsType;
        TotalMoney = totalMoney;
    }

    /**
     * Same as the ten-argument form, plus IsDiscount and MinDiscount taken as the last two
     * arguments.
     */
    public GoodBean(String goodsName, String goodsID, String id, String isPoint, String price, String stockNum, String unitPrice, String pointPercent, String goodsType, String totalMoney, String isDiscount, String minDiscount) {
        GoodsName = goodsName;
        GoodsID = goodsID;
        Id = id;
        IsPoint = isPoint;
        Price = price;
        StockNum = stockNum;
        UnitPrice = unitPrice;
        PointPercent = pointPercent;
        GoodsType = goodsType;
        TotalMoney = totalMoney;
        IsDiscount = isDiscount;
        MinDiscount = minDiscount;
    }

    /**
     * Nine-argument form with the same leading order but no TotalMoney, which stays null; the
     * assignments run in a different order from the parameters, which changes nothing.
     */
    public GoodBean(String goodsName, String goodsID, String id, String isPoint, String price, String stockNum, String unitPrice, String pointPercent, String goodsType) {
        GoodsID = goodsID;
        GoodsName = goodsName;
        GoodsType = goodsType;
        Id = id;
        IsPoint = isPoint;
        Price = price;
        StockNum = stockNum;
        UnitPrice = unitPrice;
        PointPercent = pointPercent;
    }

    /**
     * Leaves every field at its default, so values come only from the setters afterwards.
     */
    public GoodBean() {
    }
}
