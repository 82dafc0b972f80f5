/*
 * Builds a request that names a reservation and lists the charge entries to revoke, each entry
 * with its own refund code, refund amount and change type.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class RevokeAdvanceChargeReq {

    /**
     * ReservationId : string
     * ReqList : [{"Id":"string","RefundCode":"string","RefundAmount":0,"ChangeType":0}]
     */

    private String ReservationId = "";
    /**
     * ReservationId starts as "", but ReqList has no initializer, so getReqList returns null until
     * setReqList is called.
     */
    private List<ReqListBean> ReqList;

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String reservationId) {
        ReservationId = reservationId;
    }

    public List<ReqListBean> getReqList() {
        return ReqList;
    }

    public void setReqList(List<ReqListBean> reqList) {
        ReqList = reqList;
    }

    /**
     * Only this nested entry class implements Serializable; the outer request class does not.
     */
    public static class ReqListBean implements Serializable {
        /**
         * Id : string
         * RefundCode : string
         * RefundAmount : 0
         * ChangeType : 0
         */

        private String Id = "";
        private String RefundCode = "";
        /**
         * RefundAmount is a double and ChangeType an int code; both default to 0.
         */
        private double RefundAmount;
        private int ChangeType;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getRefundCode() {
            return RefundCode;
        }

        public void setRefundCode(String refundCode) {
            RefundCode = refundCode;
        }

        public double getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            RefundAmount = refundAmount;
        }

        public int getChangeType() {
            return ChangeType;
        }

        public void setChangeType(int changeType) {
            ChangeType = changeType;
        }
    }
}
