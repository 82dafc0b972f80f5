/*
 * Read-only daily totals: consume amount and count, top-up amount and the number of cards opened.
 * The amounts are doubles and the two counts are ints.
 */
package com.lanrobex.app.net.http.response;

public class DailyStatementStatisticsData {
    private double ConsumeTotalAmount;
    private int ConsumeCount;
    private double TopUpTotalAmount;
    private int OpenCardNum;

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public int getConsumeCount() {
        return ConsumeCount;
    }

    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }

    public int getOpenCardNum() {
        return OpenCardNum;
    }
}
