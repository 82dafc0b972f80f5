/*
 * Holds a record of strings, ints, doubles and a list of SelectStaffBean entries, and moves it
 * through an Android Parcel. writeToParcel emits every field in declaration order, ending with the
 * staff list. The Parcel constructor, reached through CREATOR, reads them back in that same order
 * and with the same types. Ten fields have getters only and are assigned only by that constructor;
 * the rest also have plain setters. The staff list is shared by reference through its getter and
 * setter, not copied.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Unlike BiliBean, it also carries a nested list, which needs a class loader when read back.
 */
public class BiliDetailBean implements Parcelable{
    private String OrderCode;
    private int GoodsType;
    private String GoodsID;
    private String GoodsCode;
    private String GoodsName;
    private double PurchasePrice;
    private double DiscountPrice;
    /**
     * StartTime, EndTime and VerificationTime are ints, not longs, and travel with
     * writeInt/readInt.
     */
    private int StartTime;
    private int EndTime;
    private int PriceUnit;
    private int PriceNum;
    private double Number;
    private double RefundableQty;
    private double TotalMoney;
    private int IsPoint;
    private double PointPercent;
    private double Point;
    private double Profit;
    private int CompID;
    private String ShopID;
    private String MasterID;
    private int IsVerification;
    private int VerificationTime;
    private String VerificationCode;
    private String ID;
    private String Avatar;
    private String Mobile;
    private String LevelName;
    private String CardID;
    private String CardName;
    /**
     * MemMoney and MemPoint are strings here, so callers parse them themselves; null stays null
     * through the parcel.
     */
    private String MemMoney;
    private String MemPoint;
    private String MeasureUnit;
    private String Images;
    /**
     * May be null; writeList stores a null list as length -1 and readArrayList turns that back
     * into null, so a null staff survives a round trip as null rather than as an empty list.
     */
    private ArrayList<SelectStaffBean>staff;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's staff.
     */
    public ArrayList<SelectStaffBean> getStaff() {
        return staff;
    }

    /**
     * Keeps the caller's list instance without copying; later changes the caller makes to it show
     * up here.
     */
    public void setStaff(ArrayList<SelectStaffBean> staff) {
        this.staff = staff;
    }

    public String getImages() {
        return Images;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getCardID() {
        return CardID;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getCardName() {
        return CardName;
    }

    public String getMemMoney() {
        return MemMoney;
    }

    public String getMemPoint() {
        return MemPoint;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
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

    public double getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public int getStartTime() {
        return StartTime;
    }

    public void setStartTime(int startTime) {
        StartTime = startTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setEndTime(int endTime) {
        EndTime = endTime;
    }

    public int getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        PriceUnit = priceUnit;
    }

    public int getPriceNum() {
        return PriceNum;
    }

    public void setPriceNum(int priceNum) {
        PriceNum = priceNum;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public double getRefundableQty() {
        return RefundableQty;
    }

    public void setRefundableQty(double refundableQty) {
        RefundableQty = refundableQty;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int isPoint) {
        IsPoint = isPoint;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(double pointPercent) {
        PointPercent = pointPercent;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public int getIsVerification() {
        return IsVerification;
    }

    public void setIsVerification(int isVerification) {
        IsVerification = isVerification;
    }

    public int getVerificationTime() {
        return VerificationTime;
    }

    public void setVerificationTime(int verificationTime) {
        VerificationTime = verificationTime;
    }

    /**
     * Accessors for the field named ID; in the parcel sequence it sits right after
     * VerificationCode.
     */
    public String getId() {
        return ID;
    }

    public void setId(String id) {
        ID = id;
    }

    /**
     * Read-only accessor; VerificationCode is set only when the bean is rebuilt from a Parcel.
     */
    public String getVerificationCode() {
        return VerificationCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderCode);
        dest.writeInt(GoodsType);
        dest.writeString(GoodsID);
        dest.writeString(GoodsCode);
        dest.writeString(GoodsName);
        dest.writeDouble(PurchasePrice);
        dest.writeDouble(DiscountPrice);
        dest.writeInt(StartTime);
        dest.writeInt(EndTime);
        dest.writeInt(PriceUnit);
        dest.writeInt(PriceNum);
        dest.writeDouble(Number);
        dest.writeDouble(RefundableQty);
        dest.writeDouble(TotalMoney);
        dest.writeInt(IsPoint);
        dest.writeDouble(PointPercent);
        dest.writeDouble(Point);
        dest.writeDouble(Profit);
        dest.writeInt(CompID);
        dest.writeString(ShopID);
        dest.writeString(MasterID);
        dest.writeInt(IsVerification);
        dest.writeInt(VerificationTime);
        dest.writeString(VerificationCode);
        dest.writeString(ID);
        dest.writeString(Avatar);
        dest.writeString(Mobile);
        dest.writeString(LevelName);
        dest.writeString(CardID);
        dest.writeString(CardName);
        dest.writeString(MemMoney);
        dest.writeString(MemPoint);
        dest.writeString(MeasureUnit);
        // Images is followed by the staff list; keep the matching reads in the same order.
        dest.writeString(Images);
        // writeList stores the list length and then each element via writeValue, which tags each
        // element with its type so the reader knows how to rebuild it.
        dest.writeList(staff);
    }

    /**
     * The only declared constructor, so no no-arg constructor exists; it mirrors writeToParcel
     * read for read, and string fields written as null come back null.
     */
    protected BiliDetailBean(Parcel dest){
        OrderCode = dest.readString();
        GoodsType = dest.readInt();
        GoodsID = dest.readString();
        GoodsCode = dest.readString();
        GoodsName = dest.readString();
        PurchasePrice = dest.readDouble();
        DiscountPrice = dest.readDouble();
        StartTime = dest.readInt();
        EndTime = dest.readInt();
        PriceUnit = dest.readInt();
        PriceNum = dest.readInt();
        Number = dest.readDouble();
        RefundableQty = dest.readDouble();
        TotalMoney = dest.readDouble();
        IsPoint = dest.readInt();
        PointPercent = dest.readDouble();
        Point = dest.readDouble();
        Profit = dest.readDouble();
        CompID = dest.readInt();
        ShopID = dest.readString();
        MasterID = dest.readString();
        IsVerification = dest.readInt();
        VerificationTime = dest.readInt();
        VerificationCode = dest.readString();
        ID = dest.readString();
        Avatar = dest.readString();
        Mobile = dest.readString();
        LevelName = dest.readString();
        CardID = dest.readString();
        CardName = dest.readString();
        MemMoney = dest.readString();
        MemPoint = dest.readString();
        MeasureUnit = dest.readString();
        Images = dest.readString();
        // The class loader passed here resolves element classes while the list is rebuilt; the
        // result is a new ArrayList, not the sender's instance.
        staff = dest.readArrayList(SelectStaffBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to unparcel BiliDetailBean objects, including
     * ones nested in Bundles or Intent extras.
     */
    public static final Creator<BiliDetailBean> CREATOR =new Creator<BiliDetailBean>() {
        @Override
        public BiliDetailBean createFromParcel(Parcel dest) {
            return new BiliDetailBean(dest);
        }

        @Override
        public BiliDetailBean[] newArray(int size) {
            // Used when a BiliDetailBean[] is read; returns an array of the given size with null
            // entries.
            return new BiliDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero, declaring no special contents such as file descriptors.
        return 0;
    }
}
