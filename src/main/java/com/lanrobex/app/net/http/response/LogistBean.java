/*
 * One tracking entry: a text and its time, both kept as strings with no setters.
 */
package com.lanrobex.app.net.http.response;

public class LogistBean {
    private String Context;
    private String Time;

    public String getContext() {
        return Context;
    }

    public String getTime() {
        return Time;
    }
}
