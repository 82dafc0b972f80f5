/*
 * Holds a paged list of package entries: a total count plus ListBean entries. Each entry has an
 * id, code, name, image, price, counts, point settings, shop and remark fields, and an enable flag
 * that is not in the sample. Unlike the other beans in this package, neither the outer class nor
 * ListBean implements Serializable. An instance therefore cannot be written with
 * ObjectOutputStream, nor be held in a field of a Serializable object that gets serialized.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ChargePackageBean {

    /**
     * total : 1
     * list : [{"Id":"100460","ComboCode":"C0000100460","ComboName":"充值999往多充","ComboImg":"","Price":999,"Number":0,"TotalNum":0,"IsPoint":1,"PointType":0.5,"ShopID":"0-0","Remark":"","ShopName":"0-0"}]
     */

    private int total;
    /**
     * total is stored apart from list, and nothing here keeps it equal to list.size(). list stays
     * null until setList is called.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * There is no constructor, so every String field starts as null rather than empty, including
     * ComboImg and Remark, which the sample leaves blank. Getters return null until the matching
     * setter runs.
     */
    public static class ListBean {
        /**
         * Id : 100460
         * ComboCode : C0000100460
         * ComboName : 充值999往多充
         * ComboImg :
         * Price : 999.0
         * Number : 0
         * TotalNum : 0
         * IsPoint : 1
         * PointType : 0.5
         * ShopID : 0-0
         * Remark :
         * ShopName : 0-0
         */

        private String Id;
        private String ComboCode;
        private String ComboName;
        private String ComboImg;
        /**
         * Price and PointType are doubles. The sample values 999 and 0.5 are both exact in binary,
         * but values such as 0.1 are not, so results computed from these fields need rounding.
         */
        private double Price;
        private int Number;
        private int TotalNum;
        private int IsPoint;
        private double PointType;
        private String ShopID;
        private String Remark;
        private String ShopName;

        /**
         * IsEnable defaults to 0 when neither the payload nor a caller sets it.
         */
        private int IsEnable;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getComboCode() {
            return ComboCode;
        }

        public void setComboCode(String ComboCode) {
            this.ComboCode = ComboCode;
        }

        public String getComboName() {
            return ComboName;
        }

        public void setComboName(String ComboName) {
            this.ComboName = ComboName;
        }

        public String getComboImg() {
            return ComboImg;
        }

        public void setComboImg(String ComboImg) {
            this.ComboImg = ComboImg;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }

        public int getIsPoint() {
            return IsPoint;
        }

        public void setIsPoint(int IsPoint) {
            this.IsPoint = IsPoint;
        }

        public double getPointType() {
            return PointType;
        }

        public void setPointType(double PointType) {
            this.PointType = PointType;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getShopID() {
            return ShopID;
        }

        public void setShopID(String ShopID) {
            this.ShopID = ShopID;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(int isEnable) {
            IsEnable = isEnable;
        }
    }
}
