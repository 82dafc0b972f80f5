/*
 * Pairs the printable ticket of a quick deduction with its fixed-order record. Neither has a
 * setter, and each is null when absent.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.QuickDeductionRecordBean;

public class QuickDeductionBean {
    private PrintBean Ticket;
    private QuickDeductionRecordBean FixedOrder;

    public PrintBean getTicket() {
        return Ticket;
    }

    public QuickDeductionRecordBean getFixedOrder() {
        return FixedOrder;
    }
}
