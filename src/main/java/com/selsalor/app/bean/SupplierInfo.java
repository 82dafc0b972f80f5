/*
 * Holds one supplier record and passes it between Android components as a Parcelable.
 * writeToParcel writes the ten fields in a fixed order, the Parcel constructor reads them back in
 * that order, and CREATOR calls that constructor. Name, address, link, telephone and remark have
 * setters. Id, CreateTime, IsDelete, CompID and ShopID have none, so the no-argument constructor
 * leaves them null or 0.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierInfo implements Parcelable {
    String Id;
    String Name;
    String SupplierAddress;
    String SupplierLink;
    String SupplierTelephone;
    /**
     * CreateTime is a long and moves with writeLong and readLong; using an int call on either side
     * would misalign every later field.
     */
    long CreateTime;
    String Remark;
    int IsDelete;
    String CompID;
    String ShopID;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSupplierAddress() {
        return SupplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        SupplierAddress = supplierAddress;
    }

    public String getSupplierLink() {
        return SupplierLink;
    }

    public void setSupplierLink(String supplierLink) {
        SupplierLink = supplierLink;
    }

    public String getSupplierTelephone() {
        return SupplierTelephone;
    }

    public void setSupplierTelephone(String supplierTelephone) {
        SupplierTelephone = supplierTelephone;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public String getCompID() {
        return CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    /**
     * The order here is the format: Id is first and ShopID is tenth. Any change must be repeated
     * in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
                            parcel.writeString(Id);
                            parcel.writeString(Name);
                            parcel.writeString(SupplierAddress);
                parcel.writeString(SupplierLink);
                parcel.writeString(SupplierTelephone);
                parcel.writeLong(CreateTime);
                parcel.writeString(Remark);
                parcel.writeInt(IsDelete);
                parcel.writeString(CompID);
                parcel.writeString(ShopID);
    }

    public SupplierInfo() {
    }

    /**
     * Mirrors writeToParcel field for field. Parcel stores no names, so a skipped or reordered
     * read would put, for example, the Name string into Id.
     */
    protected SupplierInfo(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        SupplierAddress = in.readString();
        SupplierLink = in.readString();
        SupplierTelephone = in.readString();
        CreateTime = in.readLong();
        Remark = in.readString();
        IsDelete = in.readInt();
        CompID = in.readString();
        ShopID = in.readString();
    }

    public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
        @Override
        public SupplierInfo createFromParcel(Parcel in) {
            return new SupplierInfo(in);
        }

        @Override
        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
