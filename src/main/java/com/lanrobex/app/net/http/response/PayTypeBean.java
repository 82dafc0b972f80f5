/*
 * Holds one payment type's sales, refund and amount as doubles, along with its name. Only the name
 * has a setter, so code can relabel an entry without changing its figures.
 */
package com.lanrobex.app.net.http.response;

public class PayTypeBean {
    private double Sales;
    private double Refund;
    private String Name;
    private double Amount;

    public double getSales() {
        return Sales;
    }

    public double getRefund() {
        return Refund;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getAmount() {
        return Amount;
    }
}
