/*
 * Read-only ID and Name strings; no code here assigns them.
 */
package com.selsalor.app.bean;

public class ShopBean {
    String ID;
    String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
