/*
 * Holds one page of reservation rows for a room view: a total count and a list of ListBean rows.
 * Each row is a flat record like the rows of ReservationOrderBean, with added bill, room and area
 * fields, confirmation, write-off and source codes, and money values. Accessors store and return
 * values as given. total is not derived from the list, and the list is null until set. Only the
 * nested ListBean implements Serializable, so rows can be serialized one by one but the page
 * wrapper cannot.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class ReservationOrderRoom {

    /**
     * Set independently of the list; nothing here keeps it equal to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the live list reference, so callers that change it change this page.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Shares its class name with ReservationOrderBean.ListBean in the same package, so code using
     * both must qualify each by its outer class. No serialVersionUID is declared, so any field
     * change alters the derived one and earlier serialized rows no longer read back.
     */
    public static class ListBean implements Serializable{

        /**
         * String fields start empty, so getters return "" rather than null until a setter stores
         * something else, null included.
         */
        private String Id = "";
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
        private String ShopID = "";
        private String ShopName = "";
        private String TimeSlot = "";
        private String ResDate = "";
        private String ResDateWeeks = "";
        private String BillCode = "";
        private String RoomID = "";
        private String AreaId = "";
        private String AreaName = "";
        /**
         * Int codes default to 0, which cannot be told apart from an explicit 0 given for the same
         * field.
         */
        private int IsMem;
        private int Status;
        private int IsOvertime;
        private int BillMode;
        private int ServiceMode;
        private int IsAllowCancelAfterPay;

        public int getIsMem() {
            return IsMem;
        }

        public void setIsMem(int isMem) {
            IsMem = isMem;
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

        public int getIsAllowCancelAfterPay() {
            return IsAllowCancelAfterPay;
        }

        public void setIsAllowCancelAfterPay(int isAllowCancelAfterPay) {
            IsAllowCancelAfterPay = isAllowCancelAfterPay;
        }

        /**
         * CreateTime is declared below, between method groups; a field's position in the class
         * body does not change how these accessors see it, and its initial value is 0.
         */
        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long createTime) {
            CreateTime = createTime;
        }

        private long CreateTime;

        /**
         * Confirmed and WriteoffStatus are separate int codes from Status; setting any one of them
         * leaves the others unchanged.
         */
        private int Confirmed;
        private int WriteoffStatus;
        /**
         * A long like CreateTime, stored as given and 0 until set.
         */
        private long VerifiDate;
        private int Source;
        /**
         * A double, unlike AdvanceChargeAmount below, which this row keeps as a String.
         */
        private double TotalMoney;
        /**
         * The accessors for this flag are isAdvanceCharge and setAdvanceCharge, without the Is
         * prefix.
         */
        private boolean IsAdvanceCharge;

        /**
         * Returned exactly as stored; nothing here sums or rounds amounts into it.
         */
        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        /**
         * An int count that reads 0 when never set; nothing here relates it to TotalMoney.
         */
        private int CustomerNum;
        /**
         * Stored as a String, while the detail and data beans hold AdvanceChargeAmount as a
         * double, so arithmetic needs parsing first. For example "12.5" parses to 12.5, but the
         * empty default is not a number and must be handled before parsing.
         */
        private String AdvanceChargeAmount = "";

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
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

        public String getShopID() {
            return ShopID;
        }

        public void setShopID(String shopID) {
            ShopID = shopID;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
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

        public String getBillCode() {
            return BillCode;
        }

        public void setBillCode(String billCode) {
            BillCode = billCode;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String roomID) {
            RoomID = roomID;
        }

        public String getAreaId() {
            return AreaId;
        }

        public void setAreaId(String areaId) {
            AreaId = areaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        /**
         * Returns the string exactly as stored, with no number formatting or parsing.
         */
        public String getAdvanceChargeAmount() {
            return AdvanceChargeAmount;
        }

        public void setAdvanceChargeAmount(String advanceChargeAmount) {
            AdvanceChargeAmount = advanceChargeAmount;
        }

        public int getConfirmed() {
            return Confirmed;
        }

        public void setConfirmed(int confirmed) {
            Confirmed = confirmed;
        }

        public int getWriteoffStatus() {
            return WriteoffStatus;
        }

        public void setWriteoffStatus(int writeoffStatus) {
            WriteoffStatus = writeoffStatus;
        }

        public long getVerifiDate() {
            return VerifiDate;
        }

        public void setVerifiDate(long verifiDate) {
            VerifiDate = verifiDate;
        }

        public int getSource() {
            return Source;
        }

        public void setSource(int source) {
            Source = source;
        }

        public boolean isAdvanceCharge() {
            return IsAdvanceCharge;
        }

        public void setAdvanceCharge(boolean advanceCharge) {
            IsAdvanceCharge = advanceCharge;
        }

        public int getCustomerNum() {
            return CustomerNum;
        }

        public void setCustomerNum(int customerNum) {
            CustomerNum = customerNum;
        }
    }
}
