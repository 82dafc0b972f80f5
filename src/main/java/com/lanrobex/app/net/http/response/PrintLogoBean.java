/*
 * Holds an image item of a ticket template as a string value plus an int enable flag.
 * PrintTemplateBean uses this type for both its logo and its QR code.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class PrintLogoBean implements Serializable {
    private String Value;
    private int Enable;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public void setEnable(int enable) {
        Enable = enable;
    }
}
