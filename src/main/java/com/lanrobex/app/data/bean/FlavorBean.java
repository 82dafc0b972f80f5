/*
 * Holds one flavor group: its name, its items and the limits on choosing them, as plain ints. A
 * local Selected flag sits beside them. The class is Serializable, so every field type it holds,
 * including the TasteItemBean elements, must stay serializable for the object to be written out
 * whole.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class FlavorBean implements Serializable {
    private String FlavorName;
    private int SpecValMulti;
    /**
     * May be null when nothing filled it; TasteItemBean.getShowText accepts a null list and
     * returns an empty string.
     */
    private List<TasteItemBean> ItemList;
    /**
     * Select type and the three limits below are ints, so a caller compares them against known
     * values rather than reading them as booleans.
     */
    private int SelectType;
    private int MaxSelectedItems;
    private int IsMustBeSelected;
    private int MinSelectedItems;
    private String FlavorID;
    /**
     * Local selection state kept next to the group's data; Java serialization carries it too.
     */
    private boolean Selected;

    public String getFlavorName() {
        return FlavorName;
    }

    public void setFlavorName(String flavorName) {
        FlavorName = flavorName;
    }

    /**
     * There is no setter, so code outside this class can only read this value.
     */
    public int getSpecValMulti() {
        return SpecValMulti;
    }

    public List<TasteItemBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<TasteItemBean> itemList) {
        ItemList = itemList;
    }

    public int getSelectType() {
        return SelectType;
    }

    public void setSelectType(int selectType) {
        SelectType = selectType;
    }

    public int getMaxSelectedItems() {
        return MaxSelectedItems;
    }

    public void setMaxSelectedItems(int maxSelectedItems) {
        MaxSelectedItems = maxSelectedItems;
    }

    public int getIsMustBeSelected() {
        return IsMustBeSelected;
    }

    public void setIsMustBeSelected(int isMustBeSelected) {
        IsMustBeSelected = isMustBeSelected;
    }

    public int getMinSelectedItems() {
        return MinSelectedItems;
    }

    public void setMinSelectedItems(int minSelectedItems) {
        MinSelectedItems = minSelectedItems;
    }

    public String getFlavorID() {
        return FlavorID;
    }

    public void setFlavorID(String flavorID) {
        FlavorID = flavorID;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
