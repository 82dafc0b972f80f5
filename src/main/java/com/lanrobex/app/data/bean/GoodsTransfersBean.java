/*
 * Carries a request with a ShopId, a remark and a list of goods lines, each with id, code, name,
 * spec id, quantity, price and money as text plus a pack count. The outer fields start null, and
 * so do the nested Strings, so code building the object must set each one it needs.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class GoodsTransfersBean {

    private String ShopId;
    private String Remark;
    private List<GoodsListBean> GoodsList;

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String ShopId) {
        this.ShopId = ShopId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public List<GoodsListBean> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(List<GoodsListBean> GoodsList) {
        this.GoodsList = GoodsList;
    }

    public static class GoodsListBean {

        private String Id;
        private String GoodsCode;
        private String GoodsName;
        private String SpecsId;
        /**
         * Qty, Price and Money are Strings, not numbers: Double.parseDouble throws
         * NullPointerException on the unset null and NumberFormatException on an empty string.
         * Nothing checks that Money matches Qty times Price, e.g. 2 and 3.5 against 7.0.
         */
        private String Qty;
        private String Price;
        private String Money;
        /**
         * Starts at 1, unlike packNum in GoodsStockInBean, which starts at 0.
         */
        private int packNum=1;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getSpecsId() {
            return SpecsId;
        }

        public void setSpecsId(String SpecsId) {
            this.SpecsId = SpecsId;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String Qty) {
            this.Qty = Qty;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public int getPackNum() {
            return packNum;
        }

        public void setPackNum(int packNum) {
            this.packNum = packNum;
        }
    }
}
