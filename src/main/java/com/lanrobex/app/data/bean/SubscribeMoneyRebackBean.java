/*
 * Holds the fields of a refund application as a serializable mutable holder; each getter returns
 * what its setter last stored, with no checks between fields.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * @Description 退款申请
 */
public class SubscribeMoneyRebackBean implements Serializable {
    /**
     * The string fields start as empty text, so a caller that leaves the optional id, bill code or
     * parent bill code unset sends empty values rather than null.
     */
    private String Id = "";//退单Id，可为空,用父订单
    private String BillCode = "";//退单号，可为空，系统自动生成
    private String ReservationBillCode = "";//父单单号,可为空
    private String MemID = "";//会员编号
    private int ChangeType;//订单类型
    /**
     * Stored as a double with no sign or range check, so negative or fractional amounts pass
     * through unchanged.
     */
    private double RefundAmount;//退款金额
    private String RefundCode = "";//退款方式
    private String ShopID = "";//门店编号

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public double getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        RefundAmount = refundAmount;
    }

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

    public String getReservationBillCode() {
        return ReservationBillCode;
    }

    public void setReservationBillCode(String reservationBillCode) {
        ReservationBillCode = reservationBillCode;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public String getRefundCode() {
        return RefundCode;
    }

    public void setRefundCode(String refundCode) {
        RefundCode = refundCode;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }
}
