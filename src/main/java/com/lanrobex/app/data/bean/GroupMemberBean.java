/*
 * Carries one group member's flag, join time, avatar, card name and bill code, and makes them
 * Parcelable so Android can pass a member between components. writeToParcel and the Parcel
 * constructor move the same five values in one fixed order: int, long, then three strings.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人列表
 */

public class GroupMemberBean implements Parcelable {

    /*
    * CreateTime : 加入时间（注意格式：毫秒时间戳）
    * Avatar : String 头像地址
    * */
    private int IsTroupe;
    private long CreateTime;
    /**
     * The three string fields start as empty strings rather than null, so a freshly built member
     * gives non-null values from its getters.
     */
    private String Avatar = "";
    private String CardName = "";
    private String BillCode = "";

    public GroupMemberBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods in step, or every later value is read from the wrong slot.
     */
    protected GroupMemberBean(Parcel in) {
        IsTroupe = in.readInt();
        CreateTime = in.readLong();
        Avatar = in.readString();
        CardName = in.readString();
        BillCode = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild members from a Parcel. newArray only allocates an array
     * of the given size, filled with nulls.
     */
    public static final Creator<GroupMemberBean> CREATOR = new Creator<GroupMemberBean>() {
        @Override
        public GroupMemberBean createFromParcel(Parcel in) {
            return new GroupMemberBean(in);
        }

        @Override
        public GroupMemberBean[] newArray(int size) {
            return new GroupMemberBean[size];
        }
    };

    public int getIsTroupe() {
        return IsTroupe;
    }

    public void setIsTroupe(int isTroupe) {
        IsTroupe = isTroupe;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IsTroupe);
        dest.writeLong(CreateTime);
        dest.writeString(Avatar);
        dest.writeString(CardName);
        dest.writeString(BillCode);
    }
}
