/*
 * Holds a list of reservation rows, each a nested ListBean with read-only fields. Unlike
 * CommonListBean, it declares its own list field with no SerializedName.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ReservationOrderDill {
    /**
     * With Gson and no naming policy, only the key List fills this field; a lowercase list key
     * leaves it null.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    /**
     * One reservation row: ids, code, date and time slot as strings, and status, overtime and
     * service mode as ints. None of these has a setter, so its values come from the data it was
     * built from.
     */
    public static class ListBean {
        private String Id;
        private String ResCode;
        /**
         * Date and time slot are kept as separate strings, so a caller must parse and join them to
         * get a moment in time.
         */
        private String ResDate;
        private String TimeSlot;
        private int Status;
        private int IsOvertime;
        private String GoodsName;
        private int ServiceMode;
        private String StaffName;
        private String CustomerName;
        private String Mobile;

        public String getId() {
            return Id;
        }

        public String getResCode() {
            return ResCode;
        }

        public String getResDate() {
            return ResDate;
        }

        public String getTimeSlot() {
            return TimeSlot;
        }

        public int getStatus() {
            return Status;
        }

        public int getIsOvertime() {
            return IsOvertime;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getServiceMode() {
            return ServiceMode;
        }

        public String getStaffName() {
            return StaffName;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public String getMobile() {
            return Mobile;
        }
    }
}
