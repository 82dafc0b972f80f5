/*
 * One day's consumption total, with the day kept as a string that nothing here parses.
 */
package com.lanrobex.app.net.http.response;

public class SevenDaysConsumeStatisticsData {
    private String Day;
    private double ConsumeTotalAmount;

    public String getDay() {
        return Day;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }
}
