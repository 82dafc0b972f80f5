/*
 * Holds a single read-only spec value name.
 */
package com.lanrobex.app.data.bean;

public class SpecsDetailBean {
    private String SpecsValueName;

    public String getSpecsValueName() {
        return SpecsValueName;
    }
}
