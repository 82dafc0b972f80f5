/*
 * A pay reply read through getters only: an int Status and a PrintBean in Data.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.PrintBean;

public class HttpPayNewRes {
    private int Status;
    private PrintBean Data;

    public int getStatus() {
        return Status;
    }

    public PrintBean getData() {
        return Data;
    }
}
