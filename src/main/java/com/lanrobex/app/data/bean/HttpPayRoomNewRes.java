/*
 * The same status-and-data shape as HttpPayNewRes, but here Data is a plain string.
 */
package com.lanrobex.app.data.bean;

public class HttpPayRoomNewRes {
    private int Status;
    private String Data;

    public int getStatus() {
        return Status;
    }

    public String getData() {
        return Data;
    }
}
