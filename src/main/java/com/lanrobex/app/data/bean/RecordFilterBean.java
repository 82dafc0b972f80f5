/*
 * Holds the criteria for filtering transaction records: type codes, time range, member, shop,
 * amount range, card and bill numbers, and remark keyword. Callers read and set the public fields
 * directly. Parcelable lets the whole filter travel between Android components, with writeToParcel
 * and the Parcel constructor moving all seventeen fields in the same order.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordFilterBean implements Parcelable {
    public int recordType = 0;//	交易类型 （查询类型 0全部，1消费，2充值，3积分变动，4储值，5退单）
    public int consumeType = 0;//	消费类型（0，全部；1，普通消费；2：卡消费；3：积分兑换；4：优惠券；5.次卡消费）
    public String startTime = "";	//开始时间（默认最近一个月开始）
    public String endTime = "";	//结束时间（默认最近一个月结束）
    public String masterID = "";	//会员编号0为全部
    public String shopID = "";	//门店id
    public int customType = 0;	//会员类型(0，非会员；1，终端会员)
    public int orderState = 0;	//订单类型（默认为0：全部;1,主单；2,子单）
    /**
     * The amount range defaults to 0 to 0. Both ends are stored as plain doubles.
     */
    public double startValue = 0;//开始金额
    public double endValue = 0;//结束金额
    public String CardCode = "";	//卡号
    public String BillCode = "";	//单号
    public String Remark = "";	//备注关键词
    /**
     * Has no explicit initializer, so it starts at the Java default of 0.
     */
    public int RevokeState;
    /**
     * The selected time option is kept as a string index, "0" by default, not as an int.
     */
    public String currentSelectTimeIndex = "0";
    public String startTimeStr = "";//开始时间字符串
    public String endTimeStr = "";//结束时间字符串

    public RecordFilterBean() {
    }

    /**
     * Must read the seventeen fields in exactly the order writeToParcel writes them, with ints,
     * strings and doubles matching by position. For example, startValue and endValue are the ninth
     * and tenth values. Changing the order on only one side shifts every later field.
     */
    protected RecordFilterBean(Parcel in) {
        recordType = in.readInt();
        consumeType = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        masterID = in.readString();
        shopID = in.readString();
        customType = in.readInt();
        orderState = in.readInt();
        startValue = in.readDouble();
        endValue = in.readDouble();
        CardCode = in.readString();
        BillCode = in.readString();
        Remark = in.readString();
        RevokeState = in.readInt();
        currentSelectTimeIndex = in.readString();
        startTimeStr = in.readString();
        endTimeStr = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild a filter from a Parcel, which gives the receiver a
     * separate instance carrying the same values.
     */
    public static final Creator<RecordFilterBean> CREATOR = new Creator<RecordFilterBean>() {
        @Override
        public RecordFilterBean createFromParcel(Parcel in) {
            return new RecordFilterBean(in);
        }

        @Override
        public RecordFilterBean[] newArray(int size) {
            return new RecordFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the protected constructor reads
        // back, so any new field must go in at the same position in both places.
        dest.writeInt(recordType);
        dest.writeInt(consumeType);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(masterID);
        dest.writeString(shopID);
        dest.writeInt(customType);
        dest.writeInt(orderState);
        dest.writeDouble(startValue);
        dest.writeDouble(endValue);
        dest.writeString(CardCode);
        dest.writeString(BillCode);
        dest.writeString(Remark);
        dest.writeInt(RevokeState);
        dest.writeString(currentSelectTimeIndex);
        dest.writeString(startTimeStr);
        dest.writeString(endTimeStr);
    }
}
