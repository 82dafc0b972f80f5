/*
 * Value object for a courier company, holding its display name and its short code, that can travel
 * inside a Parcel. CREATOR depends on the constructor and writeToParcel keeping the same field
 * order.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快递公司：名称与简称（编码）。
 */
public class WuLiuBean implements Parcelable {
    private String ExpName;
    private String SimpleName;

    /**
     * Reads the fields in the order writeToParcel writes them, name then code; swapping either
     * side would mix up the two strings.
     */
    protected WuLiuBean(Parcel in) {
        ExpName = in.readString();
        SimpleName = in.readString();
    }

    public static final Creator<WuLiuBean> CREATOR = new Creator<WuLiuBean>() {
        @Override
        public WuLiuBean createFromParcel(Parcel in) {
            return new WuLiuBean(in);
        }

        @Override
        public WuLiuBean[] newArray(int size) {
            return new WuLiuBean[size];
        }
    };

    public String getExpName() {
        return ExpName;
    }

    public String getSimpleName() {
        return SimpleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ExpName);
        dest.writeString(SimpleName);
    }
}
