/*
 * Holds one selectable flavor item: name, price, quantity, ids linking it to its flavor group and
 * an int selected flag. It also carries a public isDisable flag. The static getShowText turns a
 * list of items into one line of text. The class is Serializable, so it can travel inside a
 * FlavorBean.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class TasteItemBean implements Serializable {
    /**
     * Selection is an int, unlike the boolean in FlavorBean, so callers compare it against numeric
     * values.
     */
    private int IsSelected;
    private int Qty;
    private String ItemName;
    private double ItemPrice;
    private String FlavorValueID;
    private String FlavorID;

    /**
     * Public and outside the getter and setter pattern, so any holder can set it directly.
     */
    public boolean isDisable;

    /** Item names of the list joined by separator, e.g. "A,B,C". */
    public static String getShowText(List<TasteItemBean> items, String separator) {
        StringBuilder builder = new StringBuilder();
        // A null list leaves the builder empty, so the result is an empty string.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Puts the separator before every item except the first, so one item gives its
                // name alone and two items with "/" give "A/B".
                if (i > 0) {
                    builder.append(separator);
                }
                // An item whose name is null adds the text "null", since StringBuilder appends
                // null that way.
                builder.append(items.get(i).getItemName());
            }
        }
        return builder.toString();
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public double getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(double itemPrice) {
        ItemPrice = itemPrice;
    }

    public String getFlavorValueID() {
        return FlavorValueID;
    }

    public void setFlavorValueID(String flavorValueID) {
        FlavorValueID = flavorValueID;
    }

    public String getFlavorID() {
        return FlavorID;
    }

    public void setFlavorID(String flavorID) {
        FlavorID = flavorID;
    }
}
