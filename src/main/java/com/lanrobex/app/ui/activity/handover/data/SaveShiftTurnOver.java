/*
 * Pairs a string OrderID with an int OrderType; until they are set, OrderID reads null and
 * OrderType reads 0.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class SaveShiftTurnOver {

    private String OrderID;
    private int OrderType;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }
}
