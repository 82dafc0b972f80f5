/*
 * Describes one payment option by code, icon and name. Code and name can be edited through
 * setters.
 */
package com.lanrobex.app.net.http.response;

public class PaymentConfigBean {
    /**
     * Public selection marker that is 0 by default and changed by direct assignment. It is an int,
     * not a boolean.
     */
    public int selected;
    private String Code;
    private String Icon;
    private String Name;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIcon() {
        return Icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
