/*
 * One configurable text item of a ticket template: enabled flag, value, size, name and key.
 * Enable, value and size have setters, so a template item can be edited in place, while name and
 * key keep their filled values. PrintTopBean, PrintBottomBean and PrintFooterBean reuse this
 * shape.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class PrintHeaderBean implements Serializable {
    /**
     * Enable and Size are ints that read 0 when absent.
     */
    private int Enable;
    private String Value;
    private int Size;
    private String Name;
    private String Key;

    public int getEnable() {
        return Enable;
    }

    public void setEnable(int enable) {
        Enable = enable;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public String getName() {
        return Name;
    }

    public String getKey() {
        return Key;
    }
}
