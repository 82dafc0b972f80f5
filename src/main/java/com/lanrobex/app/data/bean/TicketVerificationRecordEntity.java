/*
 * A read-only record of one ticket verification: who ordered, their mobile, the ticket name, the
 * verification code and its time, all kept as strings.
 */
package com.lanrobex.app.data.bean;

public class TicketVerificationRecordEntity {
    private String OrderPeople;
    private String OrderMobile;
    private String TicketName;
    private String VerificationCode;
    private String VerificationTime;

    public String getOrderPeople() {
        return OrderPeople;
    }

    public String getOrderMobile() {
        return OrderMobile;
    }

    public String getTicketName() {
        return TicketName;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public String getVerificationTime() {
        return VerificationTime;
    }
}
