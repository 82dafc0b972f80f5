/*
 * Holds one package-visible name string, null until setName stores a value.
 */
package com.lanrobex.app.data.bean;

public class ProductInVentoryBean {
    String name;

    public ProductInVentoryBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
