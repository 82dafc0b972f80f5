/*
 * Result of a fixed-amount consume: the print ticket together with the FixedAmountBean order it
 * belongs to.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.FixedAmountBean;

public class FixedConsumeBean {
    private PrintBean Ticket;
    private FixedAmountBean FixedOrder;

    public PrintBean getTicket() {
        return Ticket;
    }

    public FixedAmountBean getFixedOrder() {
        return FixedOrder;
    }
}
