/*
 * Wraps an int total and a list of ListBean history rows. The list starts null, and total is not
 * derived from its size. Each ListBean keeps EatTime, OutTime and CreateTime as longs beside an
 * int WaitTime. Nothing in the class relates WaitTime to those times or checks their order.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ChowlineOrderHistoryBean {

    private int total;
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
     * A separate type from ChowlineOrderBean.ListBean, even though the two share a simple name.
     * This one adds the three timestamps and ClassifyId, so instances of the two classes are not
     * interchangeable.
     */
    public static class ListBean {

        private String OrderId;
        private String ChowlineNo;
        private int PeopleCount;
        /**
         * All three times default to 0. A 0 here therefore cannot be told apart from a value that
         * was never set.
         */
        private long EatTime;
        private long OutTime;
        private long CreateTime;
        private int WaitTime;
        /**
         * A plain string that stays null until set. The class performs no lookup with it.
         */
        private String ClassifyId;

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

        public long getEatTime() {
            return EatTime;
        }

        public void setEatTime(long EatTime) {
            this.EatTime = EatTime;
        }

        public long getOutTime() {
            return OutTime;
        }

        public void setOutTime(long OutTime) {
            this.OutTime = OutTime;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getWaitTime() {
            return WaitTime;
        }

        public void setWaitTime(int WaitTime) {
            this.WaitTime = WaitTime;
        }

        public String getClassifyId() {
            return ClassifyId;
        }

        public void setClassifyId(String ClassifyId) {
            this.ClassifyId = ClassifyId;
        }
    }
}
