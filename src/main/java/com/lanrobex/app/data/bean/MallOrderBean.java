/*
 * Serializable data for one mall order: the buyer's identity and card, the bill code, discount and
 * quantity, the status, source and order type codes, and create and refund times as long values.
 * Strings start empty and numbers start at 0, and no setter checks its input.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * Description :商城订单实体类 <br>
 */
public class MallOrderBean implements Serializable {

    /**
     * Id : 646240f4a87b4be698e4982b83f0a7f6
     * CreateTime : 1576553530559
     * BillCode : 2019121717281680
     * DiscountMoney : 2.0
     * TotalNum : 2
     * Status : 1
     * Source : 0
     * OrderType : 2
     * RefundTime : 1576553530559
     */
    private String Id = "";
    private String Avatar = "";//头像
    private String CardName = "";
    private String CardID = "";
    private long CreateTime;
    private String BillCode = "";//流水号
    private double DiscountMoney;//折扣金额
    /**
     * The quantity is a double even though the sample shows a whole number, so callers that need a
     * count must convert it.
     */
    private double TotalNum;//总数量
    /**
     * The setter accepts any int; the codes 1 to 4 listed here are not enforced, and an order
     * never given a status reads 0.
     */
    private int Status;//订单状态：1-待发货，2待核销 ，3,已完成 4，已退款
    private int Source;//订单的来源 0 商城
    private int OrderType;//1 扫码自提 2 快递邮寄
    /**
     * Stays 0 when no refund time is set, as CreateTime does, so a stored 0 cannot be told apart
     * from an unset time.
     */
    private long RefundTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double totalNum) {
        TotalNum = totalNum;
    }

    /**
     * Returns the raw code only; turning it into a label is left to the caller.
     */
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

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public long getRefundTime() {
        return RefundTime;
    }

    public void setRefundTime(long refundTime) {
        RefundTime = refundTime;
    }
}
