/*
 * Holds one goods line as strings plus an int point flag and makes it Parcelable: writeToParcel
 * emits all fifteen fields in a fixed order, and the protected Parcel constructor, invoked through
 * CREATOR, reads them back in that same order. Four public constructors fill different subsets of
 * fields. Only Staff, Number and StockNum have setters; the other values come from a constructor
 * or a parcel.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodData implements Parcelable {
    String BatchCode, GoodsType, GoodsID, GoodsCode, GoodsName, DiscountPrice, Number, TotalMoney;
    /**
     * IsPoint is the only int field and travels through writeInt and readInt, so when unset it is
     * 0, not null.
     */
    int IsPoint;
    String PointPercent, TotalPoint;

    /**
     * PassDate has no getter; the thirteen-argument constructor is the only one that sets it, and
     * it is carried through parcels.
     */
    String StockNum, PassDate, Staff, UnitPrice;

    /**
     * TotalPoint is set only by the three-argument constructor or by a parcel.
     */
    public String getTotalPoint() {
        return TotalPoint;
    }

    public GoodData() {

    }

    /**
     * Fills only name, number and total points; every other string stays null and IsPoint is 0.
     */
    public GoodData(String goodsName, String number, String totalPoint) {
        GoodsName = goodsName;
        Number = number;
        TotalPoint = totalPoint;
    }

    /**
     * The only constructor that sets PassDate; it takes batchCode near the end, whereas the
     * batch-first eleven-argument form takes it first.
     */
    public GoodData(String goodsType, String goodsID, String goodsCode, String goodsName, String discountPrice, String number, String totalMoney, int isPoint, String pointPercent, String passDate, String batchCode, String staff, String UnitPrice) {
        GoodsType = goodsType;
        GoodsID = goodsID;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        DiscountPrice = discountPrice;
        Number = number;
        TotalMoney = totalMoney;
        IsPoint = isPoint;
        PointPercent = pointPercent;
        PassDate = passDate;
        BatchCode = batchCode;
        this.Staff = staff;
        // The parameter has the same name as the field, so the this. prefix is what makes the
        // value land in the field instead of being assigned back to the parameter.
        this.UnitPrice = UnitPrice;
    }

    /**
     * This and the next constructor both take eleven arguments, and Java tells them apart only by
     * where the int sits: eighth here, ninth there. Moving the int in a call silently picks the
     * other form and shifts every string into a different field.
     */
    public GoodData(String goodsType, String goodsID, String goodsCode, String goodsName, String discountPrice, String number, String totalMoney, int isPoint, String pointPercent, String staff, String UnitPrice) {
        GoodsType = goodsType;
        GoodsID = goodsID;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        DiscountPrice = discountPrice;
        Number = number;
        TotalMoney = totalMoney;
        IsPoint = isPoint;
        PointPercent = pointPercent;
        this.Staff = staff;
        this.UnitPrice = UnitPrice;
    }

    /**
     * Batch-first form that also sets StockNum but leaves Staff, UnitPrice, PassDate and
     * TotalPoint null.
     */
    public GoodData(String batchCode, String goodsType, String goodsID, String goodsCode, String goodsName, String discountPrice, String number, String totalMoney, int isPoint, String pointPercent, String stockNum) {
        BatchCode = batchCode;
        GoodsType = goodsType;
        GoodsID = goodsID;
        GoodsCode = goodsCode;
        GoodsName = goodsName;
        DiscountPrice = discountPrice;
        Number = number;
        TotalMoney = totalMoney;
        IsPoint = isPoint;
        PointPercent = pointPercent;
        StockNum = stockNum;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public String getGoodsType() {
        return GoodsType;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public String getNumber() {
        return Number;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public String getStockNum() {
        return StockNum;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setStockNum(String stockNum) {
        StockNum = stockNum;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    /**
     * Reads in the exact order writeToParcel writes, with readInt at the IsPoint slot; any change
     * to either method must be mirrored in the other.
     */
    protected GoodData(Parcel in) {
        BatchCode = in.readString();
        GoodsType = in.readString();
        GoodsID = in.readString();
        GoodsCode = in.readString();
        GoodsName = in.readString();
        DiscountPrice = in.readString();
        Number = in.readString();
        TotalMoney = in.readString();
        IsPoint = in.readInt();
        PointPercent = in.readString();
        TotalPoint = in.readString();
        StockNum = in.readString();
        PassDate = in.readString();
        Staff = in.readString();
        UnitPrice = in.readString();
    }

    public static final Creator<GoodData> CREATOR = new Creator<GoodData>() {
        @Override
        public GoodData createFromParcel(Parcel in) {
            return new GoodData(in);
        }

        @Override
        public GoodData[] newArray(int size) {
            return new GoodData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; a null string is written as null and read back as null, so
     * unset fields survive the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BatchCode);
        dest.writeString(GoodsType);
        dest.writeString(GoodsID);
        dest.writeString(GoodsCode);
        dest.writeString(GoodsName);
        dest.writeString(DiscountPrice);
        dest.writeString(Number);
        dest.writeString(TotalMoney);
        dest.writeInt(IsPoint);
        dest.writeString(PointPercent);
        dest.writeString(TotalPoint);
        dest.writeString(StockNum);
        dest.writeString(PassDate);
        dest.writeString(Staff);
        dest.writeString(UnitPrice);
    }
}
