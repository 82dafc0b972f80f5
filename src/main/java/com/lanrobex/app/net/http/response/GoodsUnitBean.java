/*
 * Name of one goods measuring unit, exposed read-only.
 */
package com.lanrobex.app.net.http.response;

public class GoodsUnitBean {
    private String UnitName;

    public String getUnitName() {
        return UnitName;
    }
}
