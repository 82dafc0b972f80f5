/*
 * One line of a hand-duty printout, optionally marked as a title.
 */
package com.lanrobex.app.net.http.response;

public class HandDutyPrintBean {
    private String PrintItem;
    private boolean Title;

    /**
     * Title stays false here, so this constructor builds a plain line.
     */
    public HandDutyPrintBean(String printItem) {
        PrintItem = printItem;
    }

    public HandDutyPrintBean(boolean title, String printItem) {
        Title = title;
        PrintItem = printItem;
    }

    public String getPrintItem() {
        return PrintItem;
    }

    public boolean isTitle() {
        return Title;
    }
}
