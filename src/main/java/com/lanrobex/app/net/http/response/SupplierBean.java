/*
 * Read-only supplier id and name; with no setters or constructor, both stay null unless filled by
 * reflection.
 */
package com.lanrobex.app.net.http.response;

public class SupplierBean {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
