/*
 * A Serializable shop entry for choosing where a discount applies. Name, id and door photo are
 * read-only. IsSelect is an int with a setter, so selection is stored as a number, not a boolean.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class SelectShopDiscountsBean implements Serializable {
    private String ShopName;
    private String Id;
    private int IsSelect;
    private String DoorPhoto;

    public String getShopName() {
        return ShopName;
    }

    public String getId() {
        return Id;
    }

    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }

    public String getDoorPhoto() {
        return DoorPhoto;
    }
}
