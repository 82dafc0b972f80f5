/*
 * Mutable header of one consumption order, filled through setters and, for the four room-rule
 * fields, by direct assignment. There are no getters, so the values are only read back by
 * reflecting over the fields. The capitalized field names are the keys such a serializer writes.
 */
package com.lanrobex.app.net.http.request;

public class ConsumeOrderBean {
    /**
     * Unset ints and doubles stay 0 and unset strings stay null, so every field is always present
     * with some value.
     */
    private int Source;
    private String HandCode;
    private int OrderType;
    private String BillCode;
    /**
     * Amounts are doubles, so sums carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double TotalMoney;
    private double DiscountMoney;
    private String Remark;
    private int IsResting;
    private String MemID;
    /**
     * A String rather than a number, so its format is entirely up to the caller.
     */
    private String CreateTime;
    /**
     * Public and without setters, unlike the fields around them. Callers assign these four
     * directly.
     */
    public String RoomRuleId;
    public int RuleVersion;
    public double MinimumAmount;
    public double CappingAmount;
    private int OpenType;
    private String RoomID;
    private String WaterBillCode;
    private String ReservationOrderID;
    private String ShopID;
    /**
     * An int count, while the amount fields beside it are doubles.
     */
    private int TotalNum;
    private double TotalPoint;
    private double ActivityAmount;
    private double ZeroAmount;
    private double SingleAmount;
    private double CouponAmount;

    public void setSource(int source) {
        Source = source;
    }

    public void setHandCode(String handCode) {
        HandCode = handCode;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setIsResting(int isResting) {
        IsResting = isResting;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setOpenType(int openType) {
        OpenType = openType;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public void setWaterBillCode(String waterBillCode) {
        WaterBillCode = waterBillCode;
    }

    public void setReservationOrderID(String reservationOrderID) {
        ReservationOrderID = reservationOrderID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    public void setZeroAmount(double zeroAmount) {
        ZeroAmount = zeroAmount;
    }

    public void setSingleAmount(double singleAmount) {
        SingleAmount = singleAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }
}
