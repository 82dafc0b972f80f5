/*
 * Wraps one package-private name string, null until set, with a plain getter and setter.
 */
package com.lanrobex.app.data.bean;

public class ConsumptionRecordBean {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
