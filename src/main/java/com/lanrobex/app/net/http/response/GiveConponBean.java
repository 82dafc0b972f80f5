/*
 * A given coupon entry with id, quantity and name, made Serializable. Name can be set but has no
 * getter, so only reflection can read it back.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class GiveConponBean implements Serializable {
    private String Id;
    private int Qty;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public void setName(String name) {
        Name = name;
    }
}
