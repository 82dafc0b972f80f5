/*
 * Read-only pair of goods id and goods code, filled from parsed data and exposed through two
 * getters.
 */
package com.lanrobex.app.net.http.response;

public class ActivityGolodsBean {
    private String GoodsId;
    private String GoodsCode;

    public String getGoodsId() {
        return GoodsId;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }
}
