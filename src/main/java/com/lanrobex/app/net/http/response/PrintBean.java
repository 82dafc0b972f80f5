/*
 * Gathers what a receipt print needs: the order header, goods detail lines, giveaway lines, the
 * print template, the payments, and the order identity and total. Only OrderID has a setter, so
 * code can attach an id to an already filled ticket. QuickDeductionBean carries one of these as
 * its Ticket.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class PrintBean implements Serializable {
    /**
     * ResOrderBean, ResGoodDetail and PrintTemplateBean also implement Serializable, so those
     * parts go along when the ticket is serialized.
     */
    private ResOrderBean Order;
    private List<ResGoodDetail> Details;
    private List<OilGivenPrintBean> Giveaway;
    private PrintTemplateBean Template;
    private int OrderType;
    private String OrderID;
    private String BillCode;
    private double TotalMoney;
    /**
     * Uses the response PaymentsBean, which adds a payment name and content to the NewRoomConsume
     * payment line.
     */
    private List<PaymentsBean> Payments;

    public ResOrderBean getOrder() {
        return Order;
    }

    public List<ResGoodDetail> getDetails() {
        return Details;
    }

    public List<OilGivenPrintBean> getGiveaway() {
        return Giveaway;
    }

    public PrintTemplateBean getTemplate() {
        return Template;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getBillCode() {
        return BillCode;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }
}
