/*
 * Carries the data of one reservation order as a single Serializable object: identifiers and names
 * as strings, flags as int or boolean, money and duration figures as doubles, and references to a
 * member-card object, a list of goods entries and a list of charge-log entries. Each getter
 * returns the field as stored and each setter replaces it, with no checks or copying. String
 * fields start as empty strings, numbers at 0, booleans false, and the object and list fields
 * null.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including MemberInfo and both lists, so the
 * objects they refer to must be serializable at run time or writing this bean throws
 * NotSerializableException; no serialVersionUID is declared, so changing fields changes the
 * derived one.
 */
public class ReservationOrderDataBean implements Serializable {

    private String ReservationOrderID = "";
    private String RoomID = "";
    private String RoomName = "";
    private String OpenStaffID = "";
    private String OpenStaffName = "";
    private String BillCode = "";
    /**
     * Held as an int, not a boolean like the two flags below, so callers compare it with a number.
     */
    private int IsEnableSecurityPwd;
    /**
     * The accessors drop the Is prefix (isDeleteMember, setDeleteMember), so tools that infer
     * properties from accessors see deleteMember while the field stays IsDeleteMember.
     */
    private boolean IsDeleteMember;
    private boolean IsAdvanceCharge;
    private double AdvanceChargeNum;
    private double AdvanceChargeAmount;
    private double PaymentAmount;
    private String Id = "";
    private String PaymentCode = "";
    private String PaymentCreateTime = "";

    private int IsMem;

    private MemCardBean MemberInfo;
    private List<ShowGoodsBean> Details;

    /**
     * A double here, while ReservationOrderDetailBean keeps SurplusDuration as a long; moving this
     * value there needs a cast that truncates toward zero, so 2.75 becomes 2.
     */
    private double SurplusDuration;
    private List<AdvanceChargeLogBean> AdvanceChargeLogsList;

    public int getIsMem() {
        return IsMem;
    }

    public void setIsMem(int isMem) {
        IsMem = isMem;
    }

    public String getReservationOrderID() {
        return ReservationOrderID;
    }

    public void setReservationOrderID(String reservationOrderID) {
        ReservationOrderID = reservationOrderID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getOpenStaffID() {
        return OpenStaffID;
    }

    public void setOpenStaffID(String openStaffID) {
        OpenStaffID = openStaffID;
    }

    public String getOpenStaffName() {
        return OpenStaffName;
    }

    public void setOpenStaffName(String openStaffName) {
        OpenStaffName = openStaffName;
    }

    public MemCardBean getMemberInfo() {
        return MemberInfo;
    }

    public void setMemberInfo(MemCardBean memberInfo) {
        MemberInfo = memberInfo;
    }

    public List<ShowGoodsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<ShowGoodsBean> details) {
        Details = details;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public int getIsEnableSecurityPwd() {
        return IsEnableSecurityPwd;
    }

    public void setIsEnableSecurityPwd(int isEnableSecurityPwd) {
        IsEnableSecurityPwd = isEnableSecurityPwd;
    }

    public boolean isDeleteMember() {
        return IsDeleteMember;
    }

    public void setDeleteMember(boolean deleteMember) {
        IsDeleteMember = deleteMember;
    }

    public boolean isAdvanceCharge() {
        return IsAdvanceCharge;
    }

    public void setAdvanceCharge(boolean advanceCharge) {
        IsAdvanceCharge = advanceCharge;
    }

    public double getAdvanceChargeNum() {
        return AdvanceChargeNum;
    }

    public void setAdvanceChargeNum(double advanceChargeNum) {
        AdvanceChargeNum = advanceChargeNum;
    }

    public double getAdvanceChargeAmount() {
        return AdvanceChargeAmount;
    }

    public void setAdvanceChargeAmount(double advanceChargeAmount) {
        AdvanceChargeAmount = advanceChargeAmount;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public double getSurplusDuration() {
        return SurplusDuration;
    }

    public void setSurplusDuration(double surplusDuration) {
        SurplusDuration = surplusDuration;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public String getPaymentCreateTime() {
        return PaymentCreateTime;
    }

    public void setPaymentCreateTime(String paymentCreateTime) {
        PaymentCreateTime = paymentCreateTime;
    }

    /**
     * Returns the stored list reference, not a copy, and null until a list is set.
     */
    public List<AdvanceChargeLogBean> getAdvanceChargeLogsList() {
        return AdvanceChargeLogsList;
    }

    public void setAdvanceChargeLogsList(List<AdvanceChargeLogBean> advanceChargeLogsList) {
        AdvanceChargeLogsList = advanceChargeLogsList;
    }
}
