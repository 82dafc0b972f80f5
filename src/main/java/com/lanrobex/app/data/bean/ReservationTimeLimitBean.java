/*
 * Carries the booking limits for one project: a default date, minimum and maximum duration, bill
 * mode, price and unit, plus two nested groups. The settings group holds the advance-booking
 * numbers, a list of weekly open windows and a list of blocked periods; the scheduling group holds
 * a technician state and one work flag per weekday. Every class here only stores and returns
 * values, so any test of a chosen slot against these windows and blocks has to be written by the
 * caller. Unlike the reservation detail bean, no field has an initializer: Strings, nested beans
 * and lists are null until set.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * The sample block lists one value per field; SettingsInfo and TecSchedulingInfo appear there as
 * nested objects and map to the two nested bean types.
 */
public class ReservationTimeLimitBean {


    /**
     * DefaultSelectDate : 2020-08-28
     * MinAppointmentDuration : 1.0
     * MaxAppointmentDuration : 3.0
     * BillMode : 1
     * SettingsInfo : {"WithMostAdvanceDays":3,"WithLeastAdvanceHour":3,"ReservationTimeList":[{"Cycle":"1|2|3|4|5","StartTime":"09:00","EndTime":"23:30"}],"NoReservationTimeList":[{"Type":1,"NoBookingDate":"2020-08-25","NoBookingSartTime":"00:00","NoBookingEndTime":"00:00"},{"Type":2,"NoBookingDate":"1","NoBookingSartTime":"10:00","NoBookingEndTime":"12:00"},{"Type":2,"NoBookingDate":"1","NoBookingSartTime":"15:00","NoBookingEndTime":"18:00"}],"IsStaffAppointment":2,"StaffAppellation":"技师"}
     * ProjectName : 足疗
     * ProjectID : f6aed866-f99c-4dd8-83f9-0591c4e9d182
     * ProjectImg :
     * Price : 1.0
     * MeasureUnit : 次
     * LinkMobile :
     * TecSchedulingInfo : {"TechnicianState":11,"MondayIsWork":0,"TuesdayIsWork":0,"WednesdayIsWork":0,"ThursdayIsWork":0,"FridayIsWork":0,"SaturdayIsWork":0,"SundayIsWork":0}
     */

    private String DefaultSelectDate;
    /**
     * Both durations are doubles (1.0 and 3.0 in the sample). Nothing here checks that the minimum
     * is at most the maximum or ties either to BillMode; that check belongs to the caller.
     */
    private double MinAppointmentDuration;
    private double MaxAppointmentDuration;
    private int BillMode;
    /**
     * Null until set, so getSettingsInfo().getReservationTimeList() on a fresh instance throws
     * NullPointerException at the first call; check each level.
     */
    private SettingsInfoBean SettingsInfo;
    private String ProjectName;
    private String ProjectID;
    private String ProjectImg;
    /**
     * Price is a double and MeasureUnit is free text, the unit label shown beside it; neither is
     * checked here.
     */
    private double Price;
    private String MeasureUnit;
    private String LinkMobile;
    /**
     * Also null until set; a caller reading the weekday flags has to check for that first.
     */
    private TecSchedulingInfoBean TecSchedulingInfo;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectImg() {
        return ProjectImg;
    }

    public void setProjectImg(String projectImg) {
        ProjectImg = projectImg;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public String getLinkMobile() {
        return LinkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        LinkMobile = linkMobile;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public double getMinAppointmentDuration() {
        return MinAppointmentDuration;
    }

    public void setMinAppointmentDuration(double minAppointmentDuration) {
        MinAppointmentDuration = minAppointmentDuration;
    }

    public double getMaxAppointmentDuration() {
        return MaxAppointmentDuration;
    }

    public void setMaxAppointmentDuration(double maxAppointmentDuration) {
        MaxAppointmentDuration = maxAppointmentDuration;
    }

    public int getBillMode() {
        return BillMode;
    }

    public void setBillMode(int billMode) {
        BillMode = billMode;
    }

    /**
     * Returns the date as the text it was given; nothing here parses it or checks it against the
     * advance limits.
     */
    public String getDefaultSelectDate() {
        return DefaultSelectDate;
    }

    public void setDefaultSelectDate(String defaultSelectDate) {
        DefaultSelectDate = defaultSelectDate;
    }

    public SettingsInfoBean getSettingsInfo() {
        return SettingsInfo;
    }

    public void setSettingsInfo(SettingsInfoBean settingsInfo) {
        SettingsInfo = settingsInfo;
    }

    public TecSchedulingInfoBean getTecSchedulingInfo() {
        return TecSchedulingInfo;
    }

    public void setTecSchedulingInfo(TecSchedulingInfoBean tecSchedulingInfo) {
        TecSchedulingInfo = tecSchedulingInfo;
    }

    /**
     * A static nested type, so it can be created and filled without an outer
     * ReservationTimeLimitBean.
     */
    public static class SettingsInfoBean {
        /**
         * WithMostAdvanceDays : 3
         * WithLeastAdvanceHour : 3
         * ReservationTimeList : [{"Cycle":"1|2|3|4|5","StartTime":"09:00","EndTime":"23:30"}]
         * NoReservationTimeList : [{"Type":1,"NoBookingDate":"2020-08-25","NoBookingSartTime":"00:00","NoBookingEndTime":"00:00"},{"Type":2,"NoBookingDate":"1","NoBookingSartTime":"10:00","NoBookingEndTime":"12:00"},{"Type":2,"NoBookingDate":"1","NoBookingSartTime":"15:00","NoBookingEndTime":"18:00"}]
         * IsStaffAppointment : 2
         * StaffAppellation : 技师
         */

        private int WithMostAdvanceDays;
        /**
         * The two limits are ints that read 0 when never set. By their names one is in days and
         * the other in hours, so convert to a common unit before comparing one with the other.
         */
        private int WithLeastAdvanceHour;
        /**
         * IsStaffAppointment is an int code (2 in the sample), not a boolean. StaffAppellation is
         * display text and is stored as given.
         */
        private int IsStaffAppointment;
        private String StaffAppellation;
        /**
         * Both lists are null until set, and an empty list is also possible; callers should handle
         * null and empty as separate cases.
         */
        private List<ReservationTimeListBean> ReservationTimeList;
        private List<NoReservationTimeListBean> NoReservationTimeList;

        public int getWithMostAdvanceDays() {
            return WithMostAdvanceDays;
        }

        public void setWithMostAdvanceDays(int withMostAdvanceDays) {
            WithMostAdvanceDays = withMostAdvanceDays;
        }

        public int getWithLeastAdvanceHour() {
            return WithLeastAdvanceHour;
        }

        public void setWithLeastAdvanceHour(int withLeastAdvanceHour) {
            WithLeastAdvanceHour = withLeastAdvanceHour;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean.
         */
        public List<ReservationTimeListBean> getReservationTimeList() {
            return ReservationTimeList;
        }

        public void setReservationTimeList(List<ReservationTimeListBean> reservationTimeList) {
            ReservationTimeList = reservationTimeList;
        }

        public List<NoReservationTimeListBean> getNoReservationTimeList() {
            return NoReservationTimeList;
        }

        public void setNoReservationTimeList(List<NoReservationTimeListBean> noReservationTimeList) {
            NoReservationTimeList = noReservationTimeList;
        }

        public int getIsStaffAppointment() {
            return IsStaffAppointment;
        }

        public void setIsStaffAppointment(int isStaffAppointment) {
            IsStaffAppointment = isStaffAppointment;
        }

        public String getStaffAppellation() {
            return StaffAppellation;
        }

        public void setStaffAppellation(String staffAppellation) {
            StaffAppellation = staffAppellation;
        }

        /**
         * Cycle keeps several day numbers in one string separated by '|', such as the sample's
         * five values. A caller splitting it with String.split must escape the pipe, because split
         * takes a regular expression and a bare "|" matches the empty string, which splits the
         * text into single characters.
         */
        public static class ReservationTimeListBean {
            /**
             * Cycle : 1|2|3|4|5
             * StartTime : 09:00
             * EndTime : 23:30
             */

            private String Cycle;
            /**
             * Start and end are "HH:mm" text. With zero-padded values like the sample's, string
             * comparison orders them correctly, since "09:00".compareTo("23:30") is negative. An
             * end earlier than its start is not rejected here.
             */
            private String StartTime;
            private String EndTime;
            /**
             * Not in the sample above, so an entry whose IsEnable was never set holds 0, which its
             * own comment lists as not enabled.
             */
            private int IsEnable;//"是否启用 1 启用 0 未启用"

            public int getIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(int isEnable) {
                IsEnable = isEnable;
            }

            public String getCycle() {
                return Cycle;
            }

            public void setCycle(String cycle) {
                Cycle = cycle;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }
        }

        /**
         * Each entry is one blocked period. How NoBookingDate is written depends on Type, so read
         * Type first.
         */
        public static class NoReservationTimeListBean {
            /**
             * Type : 1
             * NoBookingDate : 2020-08-25
             * NoBookingSartTime : 00:00
             * NoBookingEndTime : 00:00
             */

            /**
             * Type	int	Y	1、2、Y为具体日期，2、N
             */
            private int Type;
            /**
             * In the sample, the Type 1 entry holds a full calendar date here and the Type 2
             * entries hold a short numeric string, so parse this text only after checking Type.
             */
            private String NoBookingDate;
            /**
             * Both times are "HH:mm" text like the open windows. Equal start and end values, as in
             * the sample's first entry, are stored as given, and any special meaning is left to
             * the caller.
             */
            private String NoBookingSartTime;
            private String NoBookingEndTime;

            /**
             * Type reads 0 when never set, which is not one of the values shown in the sample or
             * the comment above.
             */
            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            public String getNoBookingDate() {
                return NoBookingDate;
            }

            public void setNoBookingDate(String noBookingDate) {
                NoBookingDate = noBookingDate;
            }

            public String getNoBookingSartTime() {
                return NoBookingSartTime;
            }

            public void setNoBookingSartTime(String noBookingSartTime) {
                NoBookingSartTime = noBookingSartTime;
            }

            public String getNoBookingEndTime() {
                return NoBookingEndTime;
            }

            public void setNoBookingEndTime(String noBookingEndTime) {
                NoBookingEndTime = noBookingEndTime;
            }
        }
    }

    /**
     * Seven separate int fields, one per weekday from Monday to Sunday, with no indexed access. A
     * caller starting from a day number needs its own mapping to the matching getter.
     */
    public static class TecSchedulingInfoBean {
        /**
         * TechnicianState : 11
         * MondayIsWork : 0
         * TuesdayIsWork : 0
         * WednesdayIsWork : 0
         * ThursdayIsWork : 0
         * FridayIsWork : 0
         * SaturdayIsWork : 0
         * SundayIsWork : 0
         */

        private int TechnicianState;
        /**
         * Every day reads 0 when never set, the same as the sample's values, so a missing flag and
         * an explicit 0 cannot be told apart.
         */
        private int MondayIsWork;
        private int TuesdayIsWork;
        private int WednesdayIsWork;
        private int ThursdayIsWork;
        private int FridayIsWork;
        private int SaturdayIsWork;
        private int SundayIsWork;

        /**
         * TechnicianState is an int code stored as given; nothing in this class interprets it.
         */
        public int getTechnicianState() {
            return TechnicianState;
        }

        public void setTechnicianState(int technicianState) {
            TechnicianState = technicianState;
        }

        public int getMondayIsWork() {
            return MondayIsWork;
        }

        public void setMondayIsWork(int mondayIsWork) {
            MondayIsWork = mondayIsWork;
        }

        public int getTuesdayIsWork() {
            return TuesdayIsWork;
        }

        public void setTuesdayIsWork(int tuesdayIsWork) {
            TuesdayIsWork = tuesdayIsWork;
        }

        public int getWednesdayIsWork() {
            return WednesdayIsWork;
        }

        public void setWednesdayIsWork(int wednesdayIsWork) {
            WednesdayIsWork = wednesdayIsWork;
        }

        public int getThursdayIsWork() {
            return ThursdayIsWork;
        }

        public void setThursdayIsWork(int thursdayIsWork) {
            ThursdayIsWork = thursdayIsWork;
        }

        public int getFridayIsWork() {
            return FridayIsWork;
        }

        public void setFridayIsWork(int fridayIsWork) {
            FridayIsWork = fridayIsWork;
        }

        public int getSaturdayIsWork() {
            return SaturdayIsWork;
        }

        public void setSaturdayIsWork(int saturdayIsWork) {
            SaturdayIsWork = saturdayIsWork;
        }

        public int getSundayIsWork() {
            return SundayIsWork;
        }

        public void setSundayIsWork(int sundayIsWork) {
            SundayIsWork = sundayIsWork;
        }
    }
}
