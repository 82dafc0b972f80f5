/*
 * Holds a single package-visible name, null until setName assigns it.
 */
package com.lanrobex.app.data.bean;

public class RabateTurnedOnBean  {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
