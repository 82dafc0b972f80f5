/*
 * Holds one page of reservation order rows: a count in total and a list of ListBean rows, each a
 * flat record of String, int and long values with plain getters and setters. Nothing links total
 * to the list. total starts at 0, the list starts null, and each setter stores its argument as
 * given, so callers must fill both and allow for a null list. Only the nested ListBean is
 * Serializable and the outer wrapper is not, so rows can go through Java object serialization one
 * by one but a whole page cannot.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class ReservationOrderBean {

    /**
     * Kept apart from the list: nothing here sets it from list.size(), so the two agree only if
     * whoever fills the bean makes them agree.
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
     * Returns the stored reference itself, not a copy, so changes to the returned list change this
     * bean; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding, removing or retyping a field makes rows serialized before the change fail to read
     * back. ReservationOrderRoom in this package also declares a nested ListBean, so code using
     * both must name the outer class.
     */
    public static class ListBean implements Serializable {
        /**
         * Each String field starts as an empty string, so a getter returns "" rather than null
         * unless a setter was called with null.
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

        /**
         * Int and long fields default to 0, so a value that was never set reads the same as an
         * explicit 0.
         */
        private int IsMem;
        private int Status;
        private int IsOvertime;
        private int BillMode;
        private int ServiceMode;
        private int IsAllowCancelAfterPay;
        private long CreateTime;

        /**
         * Accessor names repeat the capitalized field names, for example getIsMem/setIsMem for
         * IsMem, so tools that derive property names from accessors see isMem, not IsMem.
         */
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

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long createTime) {
            CreateTime = createTime;
        }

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
    }
}
