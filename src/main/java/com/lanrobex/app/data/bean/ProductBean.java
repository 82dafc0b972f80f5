/*
 * Holds a product sales report: one summary object plus three lists of per-good rows, each row
 * type carrying the good's name, code and a status int alongside one metric (Number, TotalMoney or
 * Profit). The outer class and its nested classes only store and return values; no method
 * computes, sorts or validates anything, so any totals, ordering or agreement between the summary
 * and the lists depend entirely on whoever calls the setters.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ProductBean {

    /**
     * Stays null until setProductData is called, so code reading a freshly built bean must expect
     * null here.
     */
    private ProductDataBean productData;
    /**
     * The three lists are held by reference: each getter returns the same list object its setter
     * received, so adding to or clearing a returned list changes this bean. All three start null.
     */
    private List<GoodSalesVolumesBean> goodSalesVolumes;
    private List<GoodSellsBean> goodSells;
    private List<GoodProfitsBean> goodProfits;

    public ProductDataBean getProductData() {
        return productData;
    }

    public void setProductData(ProductDataBean productData) {
        this.productData = productData;
    }

    public List<GoodSalesVolumesBean> getGoodSalesVolumes() {
        return goodSalesVolumes;
    }

    public void setGoodSalesVolumes(List<GoodSalesVolumesBean> goodSalesVolumes) {
        this.goodSalesVolumes = goodSalesVolumes;
    }

    public List<GoodSellsBean> getGoodSells() {
        return goodSells;
    }

    public void setGoodSells(List<GoodSellsBean> goodSells) {
        this.goodSells = goodSells;
    }

    public List<GoodProfitsBean> getGoodProfits() {
        return goodProfits;
    }

    public void setGoodProfits(List<GoodProfitsBean> goodProfits) {
        this.goodProfits = goodProfits;
    }

    /**
     * Summary row carrying the same three metric names that the per-good rows split among
     * themselves; all are doubles defaulting to 0.0.
     */
    public static class ProductDataBean {

        private double Profit;
        private double TotalMoney;
        private double Number;

        public double getProfit() {
            return Profit;
        }

        public void setProfit(double profit) {
            Profit = profit;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public double getNumber() {
            return Number;
        }

        public void setNumber(double number) {
            Number = number;
        }
    }

    /**
     * Per-good row whose metric is Number; name and code default to an empty string, so an
     * unfilled row reports empty text rather than null, while ProDelStatus defaults to 0.
     */
    public static class GoodSalesVolumesBean {

        private String GoodsName = "";
        private double Number;
        private String GoodsCode = "";
        /**
         * Plain int whose values this class does not interpret; the same field appears in all
         * three row types.
         */
        private int ProDelStatus;

        public int getProDelStatus() {
            return ProDelStatus;
        }

        public void setProDelStatus(int ProDelStatus) {
            this.ProDelStatus = ProDelStatus;
        }

        public double getNumber() {
            return Number;
        }

        public void setNumber(double number) {
            this.Number = number;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }
    }

    /**
     * Same shape as GoodSalesVolumesBean, except that its metric is TotalMoney instead of Number.
     */
    public static class GoodSellsBean {

        private String GoodsName = "";
        private double TotalMoney;
        private String GoodsCode = "";
        private int ProDelStatus;

        public int getProDelStatus() {
            return ProDelStatus;
        }

        public void setProDelStatus(int ProDelStatus) {
            this.ProDelStatus = ProDelStatus;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }
    }

    /**
     * Same shape again with Profit as the metric; passing null to the GoodsName or GoodsCode
     * setter replaces the empty-string default with null.
     */
    public static class GoodProfitsBean {

        private String GoodsName = "";
        private double Profit;
        private String GoodsCode = "";
        private int ProDelStatus;

        public int getProDelStatus() {
            return ProDelStatus;
        }

        public void setProDelStatus(int ProDelStatus) {
            this.ProDelStatus = ProDelStatus;
        }

        public double getProfit() {
            return Profit;
        }

        public void setProfit(double Profit) {
            this.Profit = Profit;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }
    }
}
