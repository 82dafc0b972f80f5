/*
 * Carries one permission entry between Android components as a Parcelable, rebuilt through CREATOR
 * from a Parcel.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 操作员的一项权限：功能名（如 Member.Member.MemList）及其允许的操作（如 Add、Edit、Delete）。
 */
public class Permission implements Parcelable {
    private String ConName;
    private ArrayList<String> Operation;

    /**
     * Reads in the same order writeToParcel writes, name first and then the operation list.
     * Changing one order without the other shifts the fields.
     */
    protected Permission(Parcel in) {
        ConName = in.readString();
        Operation = in.createStringArrayList();
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };

    public String getConName() {
        return ConName;
    }

    public ArrayList<String> getOperation() {
        // A null list yields a fresh empty list on each call, so anything added to it is not kept
        // in the bean.
        return Operation == null ? new ArrayList<>() : Operation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ConName);
        dest.writeStringList(Operation);
    }
}
