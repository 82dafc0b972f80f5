/*
 * Holds one package-private name string, null until setName is called.
 */
package com.lanrobex.app.data.bean;

public class AddProductBean {
    String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
