/*
 * Wraps a staff Id, StaffName and Remark as a Parcelable so they can be passed between Android
 * components. The Parcel constructor and writeToParcel handle the three Strings in the same order:
 * Id, StaffName, Remark.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectStaffBean implements Parcelable{
    //店员ID
    private   String Id;
    //店员名
    private   String StaffName;
    //备注
    private   String Remark="";

    /**
     * Instances built here start with Remark as an empty String, while Id and StaffName start
     * null.
     */
    public SelectStaffBean(){
   }
    /**
     * Replaces the Remark default with whatever was written, which is null if the sender's Remark
     * was null.
     */
    protected SelectStaffBean(Parcel in) {
        Id = in.readString();
        StaffName = in.readString();
        Remark = in.readString();
    }

    public static final Creator<SelectStaffBean> CREATOR = new Creator<SelectStaffBean>() {
        @Override
        public SelectStaffBean createFromParcel(Parcel in) {
            return new SelectStaffBean(in);
        }

        @Override
        public SelectStaffBean[] newArray(int size) {
            return new SelectStaffBean[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * A static accessor that returns the same CREATOR instance Android uses to unparcel this
     * class.
     */
    public static Creator<SelectStaffBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(StaffName);
        dest.writeString(Remark);
    }
}
