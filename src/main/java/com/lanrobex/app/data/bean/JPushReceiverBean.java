/*
 * Holds a single read-only order id.
 */
package com.lanrobex.app.data.bean;

public class JPushReceiverBean {
    private String OrderID;

    public String getOrderID() {
        return OrderID;
    }
}
