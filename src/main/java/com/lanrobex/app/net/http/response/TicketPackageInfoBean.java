/*
 * Pairs one TicketPackageBean with its list of TicketPackageDetailsBean entries. Both are held by
 * reference and never copied.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class TicketPackageInfoBean implements Serializable {
    private TicketPackageBean ticketPackage;
    private List<TicketPackageDetailsBean> ticketPackageDetails;

    public TicketPackageBean getTicketPackage() {
        return ticketPackage;
    }

    public void setTicketPackage(TicketPackageBean ticketPackage) {
        this.ticketPackage = ticketPackage;
    }

    /**
     * This returns the stored list itself, or null if none was set, so changes made through it
     * alter this object.
     */
    public List<TicketPackageDetailsBean> getTicketPackageDetails() {
        return ticketPackageDetails;
    }

    public void setTicketPackageDetails(List<TicketPackageDetailsBean> ticketPackageDetails) {
        this.ticketPackageDetails = ticketPackageDetails;
    }
}
