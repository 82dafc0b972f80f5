/*
 * Holds the name, number and money strings of one handover row, read through getters only; the
 * class has no setter or constructor that assigns them.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class NewHandOverItemThirdData {
    private String name;
    private String number;
    private String money;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getMoney() {
        return money;
    }
}
