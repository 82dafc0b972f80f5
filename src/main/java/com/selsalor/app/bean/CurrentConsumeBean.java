/*
 * Holds one consumption summary: a sales total, the label of its statistics period and a member
 * count, as in the sample below.
 */
package com.selsalor.app.bean;

import java.math.BigDecimal;

public class CurrentConsumeBean {

    /**
     * sales : 57.8
     * statisticsType : 本月
     * member : 0
     */

    private BigDecimal sales;
    private String statisticsType;
    private int member;

    public void setSales(BigDecimal sales) {
        this.sales = sales;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setMember(int member) {
        this.member = member;
    }

    /**
     * BigDecimal keeps a figure such as 57.8 exact, whereas a double would store a nearby binary
     * value.
     */
    public BigDecimal getSales() {
        return sales;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public int getMember() {
        return member;
    }
}
