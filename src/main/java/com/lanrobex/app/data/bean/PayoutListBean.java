/*
 * Groups payout entries for a listing: a flat list of items, a list of groups that each hold a
 * date, their own items and a total, and one summary with a count and a total. The nested types
 * only hold values; nothing here builds the groups from the flat list or sums money into the
 * totals, so callers must keep ItemObj, TimeObj and TotalObj consistent themselves. None of these
 * classes implements Serializable.
 */
package com.lanrobex.app.data.bean;

import java.util.ArrayList;
import java.util.List;

public class PayoutListBean {


    /**
     * ItemObj and TimeObj start as null at this level, unlike the item list inside TimeObjBean,
     * which starts empty.
     */
    private List<ItemObjBean> ItemObj;

    public TotalObjBean getTotalObj() {
        return TotalObj;
    }

    public void setTotalObj(TotalObjBean TotalObj) {
        this.TotalObj = TotalObj;
    }

    public List<TimeObjBean> getTimeObj() {
        return TimeObj;
    }

    public void setTimeObj(List<TimeObjBean> TimeObj) {
        this.TimeObj = TimeObj;
    }

    public List<ItemObjBean> getItemObj() {
        return ItemObj;
    }

    public void setItemObj(List<ItemObjBean> ItemObj) {
        this.ItemObj = ItemObj;
    }

    private TotalObjBean TotalObj;
    private List<TimeObjBean> TimeObj;

    /**
     * Carries a subset of PayoutDetailsBean's fields, without ParentCateName or MasterAccount, and
     * no conversion between the two types exists here; strings start as "" and numbers at 0.
     */
    public static class ItemObjBean {

        private String Id = "";
        private String CateId = "";
        private String CateName = "";
        private String ParentCateId = "";
        private long Date;
        private String DateCh = "";
        private String Remark = "";
        private double Money;
        private String ShopID = "";
        private String Icon = "";

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCateId() {
            return CateId;
        }

        public void setCateId(String CateId) {
            this.CateId = CateId;
        }

        public String getCateName() {
            return CateName;
        }

        public void setCateName(String CateName) {
            this.CateName = CateName;
        }

        public String getParentCateId() {
            return ParentCateId;
        }

        public void setParentCateId(String ParentCateId) {
            this.ParentCateId = ParentCateId;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long Date) {
            this.Date = Date;
        }

        public String getDateCh() {
            return DateCh;
        }

        public void setDateCh(String DateCh) {
            this.DateCh = DateCh;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getShopID() {
            return ShopID;
        }

        public void setShopID(String ShopID) {
            this.ShopID = ShopID;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }
    }

    /**
     * Holds a long date, its string form, a double total and its own item list, each set
     * independently.
     */
    public static class TimeObjBean {

        private long Date;
        private String DateCh = "";
        private double Total;
        /**
         * Starts as an empty ArrayList, so iterating a newly created group needs no null check,
         * though setItemObj can still replace it with null.
         */
        private List<ItemObjBean> ItemObj = new ArrayList<>();

        public long getDate() {
            return Date;
        }

        public void setDate(long Date) {
            this.Date = Date;
        }

        public String getDateCh() {
            return DateCh;
        }

        public void setDateCh(String DateCh) {
            this.DateCh = DateCh;
        }

        /**
         * Total is stored as set and is not recomputed from the items' Money; with items of 10.0
         * and 5.5 it stays 0 until a caller sets 15.5.
         */
        public double getTotal() {
            return Total;
        }

        public void setTotal(double Total) {
            this.Total = Total;
        }

        public List<ItemObjBean> getItemObj() {
            return ItemObj;
        }

        public void setItemObj(List<ItemObjBean> ItemObj) {
            this.ItemObj = ItemObj;
        }

    }

    /**
     * Quanity is an int and Total a double; both default to 0 and are set independently of the
     * lists above.
     */
    public static class TotalObjBean {

        private int Quanity;
        private double Total;

        public double getTotal() {
            return Total;
        }

        public void setTotal(double Total) {
            this.Total = Total;
        }

        public int getQuanity() {
            return Quanity;
        }

        public void setQuanity(int Quanity) {
            this.Quanity = Quanity;
        }
    }

}
