// Stand-in for the Suixingfu POS SDK (com.sxf.library.bean): a request or answer passed to the POS service, a transaction type plus a data Bundle.
package com.sxf.library.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PosEntity implements Parcelable {
    private String transType;
    private Bundle data = new Bundle();

    public PosEntity() {
    }

    private PosEntity(Parcel in) {
        transType = in.readString();
        data = in.readBundle(PosEntity.class.getClassLoader());
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transType);
        dest.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosEntity> CREATOR = new Creator<PosEntity>() {
        @Override
        public PosEntity createFromParcel(Parcel in) {
            return new PosEntity(in);
        }

        @Override
        public PosEntity[] newArray(int size) {
            return new PosEntity[size];
        }
    };

    @Override
    public String toString() {
        return "PosEntity{transType=" + transType + ", data=" + data + "}";
    }
}
