/*
 * Wraps one list of staff entries, each carrying id, class and name strings plus a public
 * isSelected flag that starts false on every new instance.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class ReservationStaffBean {
    private List<ReservationStaffBean.StaffInfoBean> ReservationTechnicianList;

    public List<ReservationStaffBean.StaffInfoBean> getReservationTechnicianList() {
        return ReservationTechnicianList;
    }

    /**
     * Serializable on its own, unlike the wrapper, so a single entry can be written with
     * ObjectOutputStream while the outer bean cannot.
     */
    public static class StaffInfoBean implements Serializable {
        /**
         * Public and mutable, so selection is toggled by direct assignment; it is not transient,
         * so Java serialization keeps it.
         */
        public boolean isSelected;
        private String TecId;
        private String ClassID;
        private String ClassName;
        private String StaffName;
        private String NickName;
        private String StaffID;

        public String getTecId() {
            return TecId;
        }

        public void setTecId(String tecId) {
            TecId = tecId;
        }

        public String getClassID() {
            return ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getStaffName() {
            return StaffName;
        }

        public void setStaffName(String staffName) {
            StaffName = staffName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getStaffID() {
            return StaffID;
        }
    }
}
