/*
 * Holds one time-based price rule: its id, a cycle, a slot, start and end times, a price and a
 * slot type, all as plain serializable fields.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class TimeProductDiscountBean implements Serializable {

    private String Id = "";//时价id
    private String Weeks = "";//周期
    private String Solt = "";//时段
    /**
     * Times and price are kept as strings, empty by default, and nothing checks their format or
     * that the start comes before the end, so callers must parse them.
     */
    private String StartTime = "";//开始时间
    private String EndTime = "";//结束时间
    private String Price = "";//价格
    private int Type;//时段类型

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getWeeks() {
        return Weeks;
    }

    public void setWeeks(String weeks) {
        Weeks = weeks;
    }

    public String getSolt() {
        return Solt;
    }

    public void setSolt(String solt) {
        Solt = solt;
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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }
}
