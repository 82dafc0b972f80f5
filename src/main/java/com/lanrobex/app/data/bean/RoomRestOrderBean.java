/*
 * A request payload for opening or resting a room order. It has setters only, because Gson reads
 * fields directly when turning it into JSON. With Gson's default settings, which NetClient's
 * builder keeps, unset string fields are left out of the JSON, while unset numbers go out as 0.
 */
package com.lanrobex.app.data.bean;

public class RoomRestOrderBean {
    private String MemID;
    /**
     * Source, open type, resting flag and order type are ints, so a caller that sets nothing sends
     * 0 for each.
     */
    private int Source;
    /**
     * Money values are doubles and are sent as written, for example 12.5 becomes 12.5 in the JSON.
     */
    private double TotalMoney;
    private double DiscountMoney;
    private int OpenType;
    private int IsResting;
    private String RoomID;
    private String HandCode;
    private String WaterBillCode;
    private String Remark;
    private String ReservationOrderID;
    private int OrderType;
    private String BillCode;

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public void setOpenType(int openType) {
        OpenType = openType;
    }

    public void setIsResting(int isResting) {
        IsResting = isResting;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public void setHandCode(String handCode) {
        HandCode = handCode;
    }

    public void setWaterBillCode(String waterBillCode) {
        WaterBillCode = waterBillCode;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setReservationOrderID(String reservationOrderID) {
        ReservationOrderID = reservationOrderID;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }
}
