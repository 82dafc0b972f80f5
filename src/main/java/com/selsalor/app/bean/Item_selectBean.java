/*
 * Carries a phone number and a flag between Android components as a Parcelable, writing the phone
 * first and the flag second; the Parcel constructor, invoked through CREATOR, reads them back in
 * that same order.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Item_selectBean implements Parcelable {
    private String phone;//手机号
    private boolean islist;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isIslist() {
        return islist;
    }

    public void setIslist(boolean islist) {
        this.islist = islist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(phone);
        // The flag travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (islist ? 1 : 0));
    }

    public static final Creator<Item_selectBean> CREATOR = new Creator<Item_selectBean>() {
        @Override
        public Item_selectBean createFromParcel(Parcel in) {
            return new Item_selectBean(in);
        }

        @Override
        public Item_selectBean[] newArray(int size) {
            return new Item_selectBean[size];
        }
    };

    protected Item_selectBean(Parcel in) {
        this.phone = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.islist = in.readByte() != 0;
    }

    public Item_selectBean() {
    }
}
