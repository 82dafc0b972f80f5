/*
 * Mutable shop name and id pair; both start null and hold exactly what was passed to the setters.
 */
package com.lanrobex.app.net.http.response;

public class ShopBean {
    private String ShopName;
    private String Id;

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
