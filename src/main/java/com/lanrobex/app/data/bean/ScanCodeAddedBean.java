/*
 * Holds a single read-only shop name, whose field name is Shopname with this casing.
 */
package com.lanrobex.app.data.bean;

public class ScanCodeAddedBean {
    private String Shopname;

    public String getShopname() {
        return Shopname;
    }
}
