/*
 * Carries one coupon or activity record between Android components as a Parcelable. It adds two
 * flags, IsSel and isDisable, which are the only fields with setters. The Parcel constructor and
 * writeToParcel share one field order, which differs from the declaration order because ActInfo
 * comes before ActName.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {
    /**
     * The framework factory: createFromParcel passes the parcel to the protected constructor, and
     * newArray returns an all-null array.
     */
    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
    String ActName;
    String ActInfo;
    String ActTime;
    int ActType;
    String CompID;
    String Id;
    String IsShared;
    String ShopID;
    String Remark;
    /**
     * Only these two flags can change after construction, through setIsSel and setIsDisable.
     */
    boolean IsSel;
    boolean isDisable;

    protected CouponBean(Parcel in) {
        // The read order must mirror writeToParcel exactly; reordering either side, for example
        // reading ActName first, would swap the two strings without any error.
        ActInfo = in.readString();
        ActName = in.readString();
        ActTime = in.readString();
        ActType = in.readInt();
        CompID = in.readString();
        Id = in.readString();
        IsShared = in.readString();
        Remark = in.readString();
        ShopID = in.readString();
        // A boolean travels as one byte, and any non-zero byte reads back as true.
        IsSel = in.readByte() != 0;
        isDisable = in.readByte() != 0;
    }

    public String getActName() {
        return ActName;
    }

    public String getActInfo() {
        return ActInfo;
    }

    public String getActTime() {
        return ActTime;
    }

    public int getActType() {
        return ActType;
    }

    public String getCompID() {
        return CompID;
    }

    public String getId() {
        return Id;
    }

    public String getIsShared() {
        return IsShared;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShopID() {
        return ShopID;
    }

    public boolean getIsSel() {
        return IsSel;
    }

    public void setIsSel(boolean IsSel) {
        this.IsSel = IsSel;
    }

    public boolean getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(boolean isDisable) {
        this.isDisable = isDisable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ActInfo);
        dest.writeString(this.ActName);
        dest.writeString(this.ActTime);
        dest.writeInt(this.ActType);
        dest.writeString(this.CompID);
        dest.writeString(this.Id);
        dest.writeString(this.IsShared);
        dest.writeString(this.Remark);
        dest.writeString(this.ShopID);
        // Writes 1 or 0 for each flag into the last two slots, which are the ones the constructor
        // reads last.
        dest.writeByte(IsSel ? (byte) 1 : (byte) 0);
        dest.writeByte(isDisable ? (byte) 1 : (byte) 0);
    }
}
