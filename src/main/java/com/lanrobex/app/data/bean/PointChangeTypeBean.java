/*
 * Pairs an int Value with a DescKey string; Value defaults to 0 and DescKey to null until set.
 */
package com.lanrobex.app.data.bean;

public class PointChangeTypeBean {
    private int Value;

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public String getDescKey() {
        return DescKey;
    }

    public void setDescKey(String descKey) {
        DescKey = descKey;
    }

    private String DescKey;
}
