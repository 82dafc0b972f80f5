/*
 * Holds the full detail of one reservation order as a flat Serializable record: customer, contact
 * and card text, scheduling strings, status and mode codes as ints, price figures as doubles, and
 * a list of charge-log entries. Every accessor reads or replaces one field with no validation,
 * conversion or copying. Any derived value, such as a total or a remaining duration, is taken as
 * stored and never computed here. Strings start empty, numbers at 0, booleans false, and the log
 * list null.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the fields; any field
 * change makes earlier serialized copies unreadable. The referenced log list and its entries are
 * written along with this bean, so they must be serializable too.
 */
public class ReservationOrderDetailBean implements Serializable {

    /**
     * String fields default to an empty string, so reading one that was never set gives "" and not
     * null; a setter given null still stores null.
     */
    private String Id = "";
    private String MemID = "";
    // 会员卡名
    private String CardName = "";
    // 卡号
    private String CardID = "";
    private String ResCode = "";
    private String Mobile = "";
    private String CustomerName = "";
    private String CustomerAddress = "";
    private String ProjectID = "";
    private String GoodsName = "";
    private String StaffName = "";
    private String TecID = "";
    private String TecNickName = "";
    private String Remark = "";
    private String TimeSlot = "";
    private String ResDate = "";
    private String ResDateWeeks = "";
    private String ShopName = "";
    /**
     * Kept separately from Mobile and CustomerAddress above; the bean holds both pairs and never
     * copies one into the other.
     */
    private String LinkMobile = "";
    private String LinkAddress = "";
    /**
     * Status and the mode fields below are raw int codes with no enum or range check; an unset
     * code reads as 0, the same as an explicit 0.
     */
    private int Status;
    private int IsAllowCancelAfterPay;
    private int IsOvertime;
    private int BillMode;
    private int ServiceMode;
    private int CustomerNum;
    /**
     * Price and TotalAmount are stored separately; nothing here multiplies Price by CustomerNum or
     * otherwise checks TotalAmount against them.
     */
    private double Price;
    private double TotalAmount;
    private double AdvanceChargeAmount;
    private String OpenID = "";
    /**
     * A separate code from ServiceMode, each with its own accessor; setting one leaves the other
     * unchanged.
     */
    private int ProjectServiceMode;
    private boolean IsAdvanceCharge;
    /**
     * A long here but a double in ReservationOrderDataBean, so a fractional value cannot be held
     * here and a cast from the other bean truncates, e.g. 1.5 becomes 1.
     */
    private long SurplusDuration;
    /**
     * An int flag, while IsAdvanceCharge and IsDeleteMember are booleans whose accessors drop the
     * Is prefix: isAdvanceCharge/setAdvanceCharge and isDeleteMember/setDeleteMember.
     */
    private int IsEnableSecurityPwd;
    private boolean IsDeleteMember;
    private List<AdvanceChargeLogBean> AdvanceChargeLogsList;

    public int getProjectServiceMode() {
        return ProjectServiceMode;
    }

    public void setProjectServiceMode(int projectServiceMode) {
        ProjectServiceMode = projectServiceMode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsOvertime() {
        return IsOvertime;
    }

    public void setIsOvertime(int isOvertime) {
        IsOvertime = isOvertime;
    }

    public int getBillMode() {
        return BillMode;
    }

    public void setBillMode(int billMode) {
        BillMode = billMode;
    }

    public int getServiceMode() {
        return ServiceMode;
    }

    public void setServiceMode(int serviceMode) {
        ServiceMode = serviceMode;
    }

    public int getCustomerNum() {
        return CustomerNum;
    }

    public void setCustomerNum(int customerNum) {
        CustomerNum = customerNum;
    }

    public int getIsAllowCancelAfterPay() {
        return IsAllowCancelAfterPay;
    }

    public void setIsAllowCancelAfterPay(int isAllowCancelAfterPay) {
        IsAllowCancelAfterPay = isAllowCancelAfterPay;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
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

    public String getResCode() {
        return ResCode;
    }

    public void setResCode(String resCode) {
        ResCode = resCode;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getTecID() {
        return TecID;
    }

    public void setTecID(String tecID) {
        TecID = tecID;
    }

    public String getTecNickName() {
        return TecNickName;
    }

    public void setTecNickName(String tecNickName) {
        TecNickName = tecNickName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTimeSlot() {
        return TimeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        TimeSlot = timeSlot;
    }

    public String getResDate() {
        return ResDate;
    }

    public void setResDate(String resDate) {
        ResDate = resDate;
    }

    public String getResDateWeeks() {
        return ResDateWeeks;
    }

    public void setResDateWeeks(String resDateWeeks) {
        ResDateWeeks = resDateWeeks;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getLinkMobile() {
        return LinkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        LinkMobile = linkMobile;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        LinkAddress = linkAddress;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getAdvanceChargeAmount() {
        return AdvanceChargeAmount;
    }

    public void setAdvanceChargeAmount(double advanceChargeAmount) {
        AdvanceChargeAmount = advanceChargeAmount;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public boolean isAdvanceCharge() {
        return IsAdvanceCharge;
    }

    public void setAdvanceCharge(boolean advanceCharge) {
        IsAdvanceCharge = advanceCharge;
    }

    public long getSurplusDuration() {
        return SurplusDuration;
    }

    public void setSurplusDuration(long surplusDuration) {
        SurplusDuration = surplusDuration;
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

    /**
     * Returns the stored reference, so edits to the list change this bean; it is null until set.
     */
    public List<AdvanceChargeLogBean> getAdvanceChargeLogsList() {
        return AdvanceChargeLogsList;
    }

    public void setAdvanceChargeLogsList(List<AdvanceChargeLogBean> advanceChargeLogsList) {
        AdvanceChargeLogsList = advanceChargeLogsList;
    }
}
