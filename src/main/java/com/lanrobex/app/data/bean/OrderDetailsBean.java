/*
 * Holds one order's details as a mutable Serializable value object: header totals, customer and
 * shop data, delivery and write-off times, and lists of product lines, payments and refund
 * payments. Each member is a plain getter or setter that reads or replaces one field, with no
 * computation, validation or cross-field checks, so any consistency between the totals and the
 * lists depends on whoever fills the bean. Most strings start as empty strings and numbers start
 * at zero, while the three lists and a few strings stay null until set.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an order only works if every field value is serializable; the list element types,
 * OrderProduct and OrderInnerPayments, are, but a new field of a non-serializable type would make
 * serialization throw NotSerializableException.
 */
public class OrderDetailsBean implements Serializable {

    /**
     * ExpressNo, ExpressName and ExpressCode start as "", so reading them before any setter gives
     * an empty string rather than null; passing null to a setter replaces that default.
     */
    private String ExpressNo = "";
    /**
     * Unlike the other fields, this one is lowercase and no other member here reads it; it
     * defaults to 0.
     */
    private int currentProductPosition;
    private String MemMobile = "";

    /**
     * Returns the stored list itself, not a copy, so adding to it or clearing it changes the bean;
     * it is null until setRefundPayments is called.
     */
    public List<OrderInnerPayments> getRefundPayments() {
        return RefundPayments;
    }

    public void setRefundPayments(List<OrderInnerPayments> refundPayments) {
        RefundPayments = refundPayments;
    }

    /**
     * RefundTime is a String that starts as "", while most other times in this class are long
     * values that start at 0, so a caller must convert before comparing the two kinds.
     */
    public String getRefundTime() {
        return RefundTime;
    }

    /**
     * Can return null, because RefundReason has no initializer, unlike the refund strings next to
     * it.
     */
    public String getRefundReason() {
        return RefundReason;
    }

    public void setRefundReason(String refundReason) {
        RefundReason = refundReason;
    }

    public String getRefundRemark() {
        return RefundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        RefundRemark = refundRemark;
    }

    public String getRefundVoucher() {
        return RefundVoucher;
    }

    public void setRefundVoucher(String refundVoucher) {
        RefundVoucher = refundVoucher;
    }

    public void setRefundTime(String refundTime) {
        RefundTime = refundTime;
    }

    public String getMemMobile() {
        return MemMobile;
    }

    public void setMemMobile(String memMobile) {
        MemMobile = memMobile;
    }


    public int getCurrentProductPosition() {
        return currentProductPosition;
    }

    public void setCurrentProductPosition(int currentProductPosition) {
        this.currentProductPosition = currentProductPosition;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String expressName) {
        ExpressName = expressName;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    private String ExpressName = "";

    private String ExpressCode = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    private String Id = "";

    private String BillCode = "";

    /**
     * OrderType, Status, Source and LogisticsWay are raw int codes that default to 0; nothing here
     * ties them to meanings or checks their range, so 0 can mean either a field that was never set
     * or a real code.
     */
    private int OrderType;

    /**
     * TotalNum is a double, so fractional quantities are kept exactly as given.
     */
    private double TotalNum;

    /**
     * The money fields here and below (TotalMoney, DiscountMoney, Postage, ActivityAmount,
     * CouponAmount, ZeroAmount, SingleAmount) are independent doubles; nothing derives TotalMoney
     * from the others or from Details, so changing one leaves the rest as they were.
     */
    private double TotalMoney;

    private double DiscountMoney;

    private double TotalPoint;

    private String Remark = "";

    private int Status;

    private int Source;

    private String Name = "";

    private String Mobile = "";

    private String Address = "";

    private int LogisticsWay;

    /**
     * ConsignorTime is a String with no initializer, so it is null until set, while DeliveryTime
     * and the other times below are longs that default to 0.
     */
    private String ConsignorTime;

    private long DeliveryTime;

    private String DeliveryName = "";

    /**
     * Each start and end pair is stored separately, with no check that the start comes before the
     * end.
     */
    private long CityExpressStartTime;

    private long CityExpressEndTime;

    private long WriteOffStartTime;

    private long WriteOffEndTime;

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double totalNum) {
        TotalNum = totalNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getLogisticsWay() {
        return LogisticsWay;
    }

    public void setLogisticsWay(int logisticsWay) {
        LogisticsWay = logisticsWay;
    }

    public String getConsignorTime() {
        return ConsignorTime;
    }

    public void setConsignorTime(String consignorTime) {
        ConsignorTime = consignorTime;
    }

    public long getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public String getDeliveryName() {
        return DeliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        DeliveryName = deliveryName;
    }

    public long getCityExpressStartTime() {
        return CityExpressStartTime;
    }

    public void setCityExpressStartTime(long cityExpressStartTime) {
        CityExpressStartTime = cityExpressStartTime;
    }

    public long getCityExpressEndTime() {
        return CityExpressEndTime;
    }

    public void setCityExpressEndTime(long cityExpressEndTime) {
        CityExpressEndTime = cityExpressEndTime;
    }

    public long getWriteOffStartTime() {
        return WriteOffStartTime;
    }

    public void setWriteOffStartTime(long writeOffStartTime) {
        WriteOffStartTime = writeOffStartTime;
    }

    public long getWriteOffEndTime() {
        return WriteOffEndTime;
    }

    public void setWriteOffEndTime(long writeOffEndTime) {
        WriteOffEndTime = writeOffEndTime;
    }



    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    private String ShopName = "";


    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }


    private String CardID = "";
    private String CardName = "";


    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    private String Avatar = "";

    private String LevelName = "";

    private double Postage;

    public double getPostage() {
        return Postage;
    }

    public void setPostage(double postage) {
        Postage = postage;
    }


    private long CreateTime;

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    private double ActivityAmount;

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    private double CouponAmount;

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    private double ZeroAmount;

    public double getZeroAmount() {
        return ZeroAmount;
    }

    public void setZeroAmount(double zeroAmount) {
        ZeroAmount = zeroAmount;
    }

    private double SingleAmount;

    public double getSingleAmount() {
        return SingleAmount;
    }

    public void setSingleAmount(double singleAmount) {
        SingleAmount = singleAmount;
    }

    /**
     * Details, Payments and RefundPayments start as null, not as empty lists, so code that
     * iterates them must check for null or set them first.
     */
    private List<OrderProduct> Details;

    /**
     * Returns the live list reference, so edits made through it change this order.
     */
    public List<OrderProduct> getDetails() {
        return Details;
    }

    public void setDetails(List<OrderProduct> details) {
        Details = details;
    }

    /**
     * Payments and RefundPayments share the element type OrderInnerPayments, so each entry carries
     * only a name and an amount; the list an entry is in is what separates a payment from a
     * refund.
     */
    private List<OrderInnerPayments> Payments;
    private List<OrderInnerPayments> RefundPayments;

    public List<OrderInnerPayments> getPayments() {
        return Payments;
    }

    public void setPayments(List<OrderInnerPayments> payments) {
        Payments = payments;
    }


    /**
     * Of the refund strings below, all start as "" except RefundReason, which starts as null.
     */
    private String RefundTime= "";
    /*退款原因*/
    private String RefundReason;
    /*退款备注*/
    private String RefundRemark= "";
    /*退款凭证*/
    private String RefundVoucher= "";


}
