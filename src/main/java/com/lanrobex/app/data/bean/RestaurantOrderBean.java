/*
 * Carries one order row: its codes, desk and call numbers, status codes, a total and several int
 * flags. Unlike the equipment bean it does not implement Serializable, and RoomDillBean collects
 * instances of it in its list field.
 */
package com.lanrobex.app.data.bean;

public class RestaurantOrderBean {
    /**
     * Id : 00000000-0000-0000-0000-000000000000
     * BillCode :
     * OrderCode :
     * OrderId : 00000000-0000-0000-0000-000000000000
     * CreateTime : 0
     * OrderFlag : 0
     * RoomID : 00000000-0000-0000-0000-000000000000
     * DeskNo :
     * CallNo :
     * RestaurantStatus : 0
     * Status : 0
     * TotalMoney : 0
     * IsMainOrder : 0
     * IsPay : 0
     * IsLockOrder : 0
     * IsDetailEmpty : 0
     */

    private String Id = "";
    /**
     * Id above and every String field here start as "", matching the empty codes in the sample
     * keys, so getters return empty text until a setter stores something else, including null.
     */
    private String BillCode = "";
    private String OrderCode = "";
    private String OrderId = "";
    /**
     * CreateTime is a long with the sample value 0; no conversion or formatting is done in this
     * class.
     */
    private long CreateTime;
    private int OrderFlag;
    private String RoomID = "";
    private String DeskNo = "";
    private String CallNo = "";
    private int RestaurantStatus;
    /**
     * RestaurantStatus and Status are separate int codes; this class gives no meaning to their
     * values and keeps whatever was set.
     */
    private int Status;
    /**
     * TotalMoney is a double and is not rounded to any currency scale here.
     */
    private double TotalMoney;
    /**
     * The Is* fields are ints, not booleans, with 0 in the sample, so any check on them must
     * compare numbers; the class itself never reads them.
     */
    private int IsMainOrder;
    private int IsPay;
    private int IsLockOrder;
    private int IsDetailEmpty;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getOrderFlag() {
        return OrderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        OrderFlag = orderFlag;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getDeskNo() {
        return DeskNo;
    }

    public void setDeskNo(String deskNo) {
        DeskNo = deskNo;
    }

    public String getCallNo() {
        return CallNo;
    }

    public void setCallNo(String callNo) {
        CallNo = callNo;
    }

    public int getRestaurantStatus() {
        return RestaurantStatus;
    }

    public void setRestaurantStatus(int restaurantStatus) {
        RestaurantStatus = restaurantStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public int getIsMainOrder() {
        return IsMainOrder;
    }

    public void setIsMainOrder(int isMainOrder) {
        IsMainOrder = isMainOrder;
    }

    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int isPay) {
        IsPay = isPay;
    }

    public int getIsLockOrder() {
        return IsLockOrder;
    }

    public void setIsLockOrder(int isLockOrder) {
        IsLockOrder = isLockOrder;
    }

    public int getIsDetailEmpty() {
        return IsDetailEmpty;
    }

    public void setIsDetailEmpty(int isDetailEmpty) {
        IsDetailEmpty = isDetailEmpty;
    }
}
