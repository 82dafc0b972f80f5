/*
 * Describes one room with its area, shop, status and creation time, its lamp devices, resting and
 * reservation order lists, and four member and sanke spend limits, and passes all of it between
 * Android components as a Parcelable. writeToParcel writes the strings, status, time and selected
 * byte, then the three lists, then the spend doubles. The Parcel constructor reached through
 * CREATOR, and readFromParcel, which refills an existing room, read that exact order back. Reading
 * builds new ArrayLists and fills them with readList, so a rebuilt room never shares list objects
 * with the one that was written.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewRoomInfo implements Parcelable {

    /**
     * id and areaId start as empty strings, so a room from the no-arg constructor returns "" for
     * them until they are set, while roomName, areaName and shopId start null; after parcelling,
     * each holds whatever was written, null included.
     */
    private String id = "";//"",
    private String areaId = "";//"",
    private String roomName;//"1A",
    private String areaName;//"大房大",
    private String shopId;
    private int roomStatus;//0,
    private long createTime;//时间戳 0
    private boolean selected;//自定义属性，表示选中状态
    private List<NewRoomLampDevice> lampDeviceList;
    private List<NewRoomRestingOrderInfo> orderInfoList;
    private List<NewRoomReservationOrderInfo> reservationOrderList;

    /**
     * These four spend limits are written to the Parcel after the lists and read back in the
     * same order.
     */
    private double memberMinSpend;
    private double memberMaxSpend;
    private double sankeMinSpend;
    private double sankeMaxSpend;

    /**
     * Leaves the three lists null, unlike an instance rebuilt from a Parcel, whose lists are
     * always non-null ArrayLists.
     */
    public NewRoomInfo() {
    }

    public double getMemberMinSpend() {
        return memberMinSpend;
    }

    public void setMemberMinSpend(double memberMinSpend) {
        this.memberMinSpend = memberMinSpend;
    }

    public double getMemberMaxSpend() {
        return memberMaxSpend;
    }

    public void setMemberMaxSpend(double memberMaxSpend) {
        this.memberMaxSpend = memberMaxSpend;
    }

    public double getSankeMinSpend() {
        return sankeMinSpend;
    }

    public void setSankeMinSpend(double sankeMinSpend) {
        this.sankeMinSpend = sankeMinSpend;
    }

    public double getSankeMaxSpend() {
        return sankeMaxSpend;
    }

    public void setSankeMaxSpend(double sankeMaxSpend) {
        this.sankeMaxSpend = sankeMaxSpend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes devices changes this room
     * directly.
     */
    public List<NewRoomLampDevice> getLampDeviceList() {
        return lampDeviceList;
    }

    public void setLampDeviceList(List<NewRoomLampDevice> lampDeviceList) {
        this.lampDeviceList = lampDeviceList;
    }

    public List<NewRoomRestingOrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<NewRoomRestingOrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<NewRoomReservationOrderInfo> getReservationOrderList() {
        return reservationOrderList;
    }

    public void setReservationOrderList(List<NewRoomReservationOrderInfo> reservationOrderList) {
        this.reservationOrderList = reservationOrderList;
    }

    /**
     * 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.areaId);
        dest.writeString(this.roomName);
        dest.writeString(this.areaName);
        dest.writeString(this.shopId);
        dest.writeInt(this.roomStatus);
        dest.writeLong(this.createTime);
        // selected is parcelled as one byte, so the selection state travels with the room; readers
        // turn any non-zero byte into true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // writeList handles a null list and writes each element with writeValue; NewRoomLampDevice
        // is Serializable, so each device is stored by Java serialization.
        dest.writeList(this.lampDeviceList);
        dest.writeList(this.orderInfoList);
        dest.writeList(this.reservationOrderList);
        dest.writeDouble(this.memberMinSpend);
        dest.writeDouble(this.memberMaxSpend);
        dest.writeDouble(this.sankeMinSpend);
        dest.writeDouble(this.sankeMaxSpend);
    }

    /**
     * Overwrites every field of this instance in write order. The lists are replaced by new
     * ArrayLists, so any list a caller held before is left untouched and no longer belongs to this
     * room.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.areaId = source.readString();
        this.roomName = source.readString();
        this.areaName = source.readString();
        this.shopId = source.readString();
        this.roomStatus = source.readInt();
        this.createTime = source.readLong();
        this.selected = source.readByte() != 0;
        this.lampDeviceList = new ArrayList<NewRoomLampDevice>();
        // The class loader from NewRoomLampDevice lets readList resolve the element class; a list
        // written as null reads back as an empty list, not null.
        source.readList(this.lampDeviceList, NewRoomLampDevice.class.getClassLoader());
        this.orderInfoList = new ArrayList<NewRoomRestingOrderInfo>();
        source.readList(this.orderInfoList, NewRoomRestingOrderInfo.class.getClassLoader());
        this.reservationOrderList = new ArrayList<NewRoomReservationOrderInfo>();
        source.readList(this.reservationOrderList, NewRoomReservationOrderInfo.class.getClassLoader());
        this.memberMinSpend = source.readDouble();
        this.memberMaxSpend = source.readDouble();
        this.sankeMinSpend = source.readDouble();
        this.sankeMaxSpend = source.readDouble();
    }

    /**
     * Makes the same reads as readFromParcel and is used by CREATOR to build a fresh room; both
     * must change together with writeToParcel.
     */
    protected NewRoomInfo(Parcel in) {
        this.id = in.readString();
        this.areaId = in.readString();
        this.roomName = in.readString();
        this.areaName = in.readString();
        this.shopId = in.readString();
        this.roomStatus = in.readInt();
        this.createTime = in.readLong();
        this.selected = in.readByte() != 0;
        this.lampDeviceList = new ArrayList<NewRoomLampDevice>();
        in.readList(this.lampDeviceList, NewRoomLampDevice.class.getClassLoader());
        this.orderInfoList = new ArrayList<NewRoomRestingOrderInfo>();
        in.readList(this.orderInfoList, NewRoomRestingOrderInfo.class.getClassLoader());
        this.reservationOrderList = new ArrayList<NewRoomReservationOrderInfo>();
        in.readList(this.reservationOrderList, NewRoomReservationOrderInfo.class.getClassLoader());
        this.memberMinSpend = in.readDouble();
        this.memberMaxSpend = in.readDouble();
        this.sankeMinSpend = in.readDouble();
        this.sankeMaxSpend = in.readDouble();
    }

    /**
     * Parcel finds this public static CREATOR field by name when it rebuilds a NewRoomInfo, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<NewRoomInfo> CREATOR = new Creator<NewRoomInfo>() {
        @Override
        public NewRoomInfo createFromParcel(Parcel source) {
            return new NewRoomInfo(source);
        }

        @Override
        public NewRoomInfo[] newArray(int size) {
            return new NewRoomInfo[size];
        }
    };
}
