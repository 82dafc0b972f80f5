/*
 * Holds one room: id, name, status, a total amount and the orders under it. Only the status has a
 * setter, so local code can change how a room is marked, while the other fields keep the values it
 * was built with.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class RoomBean {
    private String RoomID;
    private String RoomName;
    private int RoomStatus;
    private double TotalMoney;
    /**
     * One RoomHandleBean per order in the room; may be null when the data had none.
     */
    private List<RoomHandleBean> OrderList;

    public String getRoomID() {
        return RoomID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public int getRoomStatus() {
        return RoomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        RoomStatus = roomStatus;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public List<RoomHandleBean> getOrderList() {
        return OrderList;
    }
}
