/*
 * A goods list response: one ListBean carrying the total number, total price and the goods
 * entries.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

public class GoodsListBean {
    private ListBean List;

    public ListBean getList() {
        return List;
    }

    public static class ListBean {
        private double TotalNum;
        private double TotalPrice;
        /**
         * The outer field is named List, but here List sits in a type position, so it still means
         * java.util.List.
         */
        private List<ListGoodsBean> Goods;

        public double getTotalNum() {
            return TotalNum;
        }

        public double getTotalPrice() {
            return TotalPrice;
        }

        public List<ListGoodsBean> getGoods() {
            return Goods;
        }
    }
}
