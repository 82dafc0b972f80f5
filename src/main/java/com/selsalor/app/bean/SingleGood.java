/*
 * Holds one goods line with its identifiers, stock, price and point values, and can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the twelve
 * fields in the same fixed order, and CREATOR uses that constructor to rebuild instances on the
 * receiving side. Only Number has a setter; the other fields have only getters.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleGood implements Parcelable {
    /**
     * Starts at "0" for instances made with the no-argument constructor; the Parcel constructor
     * overwrites it with whatever value was written.
     */
    String Number = "0";
    String BatchCode;
    int GoodsType;
    String GoodsID;
    String GoodsCode;
    String GoodsName;
    String StockNum;
    String UnitPrice;
    String Price;
    int IsPoint;
    String PointPercent;
    int IsModifyPrice;


    public SingleGood() {
    }

    /**
     * Reads must mirror writeToParcel exactly. Parcel stores no field names, so changing the order
     * or type of one read shifts every later value.
     */
    protected SingleGood(Parcel in) {
        BatchCode = in.readString();
        GoodsType = in.readInt();
        GoodsID = in.readString();
        GoodsCode = in.readString();
        GoodsName = in.readString();
        StockNum = in.readString();
        UnitPrice = in.readString();
        Price = in.readString();
        IsPoint = in.readInt();
        PointPercent = in.readString();
        IsModifyPrice = in.readInt();
        // Number is read last because writeToParcel writes it last, after IsModifyPrice.
        Number = in.readString();

    }

    public static final Creator<SingleGood> CREATOR = new Creator<SingleGood>() {
        @Override
        public SingleGood createFromParcel(Parcel in) {
            return new SingleGood(in);
        }

        @Override
        public SingleGood[] newArray(int size) {
            return new SingleGood[size];
        }
    };

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public int getGoodsType() {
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

    public String getStockNum() {
        return StockNum;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public String getPrice() {
        return Price;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public int getIsModifyPrice() {
        return IsModifyPrice;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(BatchCode);
        parcel.writeInt(GoodsType);
        parcel.writeString(GoodsID);
        parcel.writeString(GoodsCode);
        parcel.writeString(GoodsName);
        parcel.writeString(StockNum);
        parcel.writeString(UnitPrice);
        parcel.writeString(Price);
        parcel.writeInt(IsPoint);
        parcel.writeString(PointPercent);
        parcel.writeInt(IsModifyPrice);
        parcel.writeString(Number);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
