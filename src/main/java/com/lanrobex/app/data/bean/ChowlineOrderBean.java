/*
 * Groups an int total with two lists, ListBean rows and TongjiBean counts. Each nested class is a
 * plain holder with accessors. Neither list is initialised, so both getters return null until set.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ChowlineOrderBean {

    /**
     * Kept independent of list. Nothing in this class makes it equal to list.size(), so the two
     * can differ.
     */
    private int total;
    private List<ListBean> list;
    private List<TongjiBean> tongji;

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

    public List<TongjiBean> getTongji() {
        return tongji;
    }

    public void setTongji(List<TongjiBean> tongji) {
        this.tongji = tongji;
    }

    /**
     * One row holding OrderId and ChowlineNo as strings and PeopleCount and WaitTime as ints.
     * These read null and 0 until set.
     */
    public static class ListBean {
        private String OrderId;
        private int PeopleCount;
        private String ChowlineNo;
        private int WaitTime;

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public int getPeopleCount() {
            return PeopleCount;
        }

        public void setPeopleCount(int PeopleCount) {
            this.PeopleCount = PeopleCount;
        }

        public String getChowlineNo() {
            return ChowlineNo;
        }

        public void setChowlineNo(String ChowlineNo) {
            this.ChowlineNo = ChowlineNo;
        }

        public int getWaitTime() {
            return WaitTime;
        }

        public void setWaitTime(int WaitTime) {
            this.WaitTime = WaitTime;
        }
    }

    /**
     * Pairs a ClassifyId string with an int Count. The class stores the count as given and does no
     * summing across entries.
     */
    public static class TongjiBean {
        private String ClassifyId;
        private int Count;

        public String getClassifyId() {
            return ClassifyId;
        }

        public void setClassifyId(String ClassifyId) {
            this.ClassifyId = ClassifyId;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }
    }
}
