/*
 * Carries one staff entry across Android components as a Parcelable. The only constructor takes a
 * Parcel, so instances come from CREATOR unparcelling data that writeToParcel produced. After
 * that, every field can be changed through its setter. Both methods move the eight fields in one
 * fixed order, and that order is the wire format.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StaffListBean implements Parcelable {
    private String ID;
    private String ClassID;
    private String StaffName;
    private String Mobile;
    private int CompID;
    private String ShopID;
    /**
     * setIsSel accepts any int; no range is enforced here.
     */
    private int IsSel;
    private String ClassName;

    /**
     * Protected, so outside the package and subclasses, new instances come only through CREATOR.
     * Reads must follow writeToParcel's order: for example, CompID is the fifth value and is read
     * with readInt because it was written with writeInt.
     */
    protected StaffListBean(Parcel in) {
        ID = in.readString();
        ClassID = in.readString();
        StaffName = in.readString();
        Mobile = in.readString();
        CompID = in.readInt();
        ShopID = in.readString();
        IsSel = in.readInt();
        ClassName = in.readString();
    }

    public static final Creator<StaffListBean> CREATOR = new Creator<StaffListBean>() {
        @Override
        public StaffListBean createFromParcel(Parcel in) {
            return new StaffListBean(in);
        }

        @Override
        public StaffListBean[] newArray(int size) {
            return new StaffListBean[size];
        }
    };

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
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

    public int getIsSel() {
        return IsSel;
    }

    public void setIsSel(int isSel) {
        IsSel = isSel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ClassName is written last to match the constructor's last read. Adding a field means adding
     * it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(ClassID);
        parcel.writeString(StaffName);
        parcel.writeString(Mobile);
        parcel.writeInt(CompID);
        parcel.writeString(ShopID);
        parcel.writeInt(IsSel);
        parcel.writeString(ClassName);
    }
}
