/*
 * Holds one bookable item with its staff fields, price and appointment-duration bounds, plus the
 * list of time slots offered for it. No field has an initializer, so every String and the slot
 * list are null, the ints 0 and Price 0.0 until set; setters store values as given.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ReservationItemTimeBean {

    /**
     * StaffID and TecId are separate fields; neither setter copies into the other.
     */
    private String StaffID;
    private String Avatar;
    private String NickName;
    private String ItemId;
    private String ReservationName;
    /**
     * ServiceTimes is an int and Price a double; no per-time price computation happens here.
     */
    private int ServiceTimes;
    private double Price;
    private String MeasureUnit;
    private String TechnicianTitle;
    private String Content;
    /**
     * The max and min bounds are stored independently and the setters do not compare them, so min
     * 60 with max 30 is kept exactly as given.
     */
    private int MaxAppointmentDuration;
    private int MinAppointmentDuration;
    private String TecId;
    private String LinkMobile;
    /**
     * Null until set and returned by reference, so toggling isSelected on a slot taken from this
     * list changes the slot held by this bean.
     */
    private List<TimeSlotListBean> TimeSlotList;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getReservationName() {
        return ReservationName;
    }

    public void setReservationName(String reservationName) {
        ReservationName = reservationName;
    }

    public int getServiceTimes() {
        return ServiceTimes;
    }

    public void setServiceTimes(int serviceTimes) {
        ServiceTimes = serviceTimes;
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

    public String getTecId() {
        return TecId;
    }

    public void setTecId(String tecId) {
        TecId = tecId;
    }

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String StaffID) {
        this.StaffID = StaffID;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getTechnicianTitle() {
        return TechnicianTitle;
    }

    public void setTechnicianTitle(String TechnicianTitle) {
        this.TechnicianTitle = TechnicianTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getMinAppointmentDuration() {
        return MinAppointmentDuration;
    }

    public void setMinAppointmentDuration(int MinAppointmentDuration) {
        this.MinAppointmentDuration = MinAppointmentDuration;
    }

    public int getMaxAppointmentDuration() {
        return MaxAppointmentDuration;
    }

    public void setMaxAppointmentDuration(int MaxAppointmentDuration) {
        this.MaxAppointmentDuration = MaxAppointmentDuration;
    }

    public List<TimeSlotListBean> getTimeSlotList() {
        return TimeSlotList;
    }

    public void setTimeSlotList(List<TimeSlotListBean> TimeSlotList) {
        this.TimeSlotList = TimeSlotList;
    }

    /**
     * One offered slot. IsAvailable and Available are two separate ints with their own accessors,
     * and the TimeSlot text is never parsed. isSelected is a public field with no accessors that
     * starts false, so it is read and written directly.
     */
    public static class TimeSlotListBean {

        private int IsAvailable;
        private int Available;
        private String TimeSlot;
        public boolean isSelected = false;

        public int getIsAvailable() {
            return IsAvailable;
        }

        public void setIsAvailable(int IsAvailable) {
            this.IsAvailable = IsAvailable;
        }

        public String getTimeSlot() {
            return TimeSlot;
        }

        public void setTimeSlot(String TimeSlot) {
            this.TimeSlot = TimeSlot;
        }

        public int getAvailable() {
            return Available;
        }

        public void setAvailable(int available) {
            Available = available;
        }
    }
}
