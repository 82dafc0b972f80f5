/*
 * One selectable spec value under a spec key, with public index fields and flags for screen state
 * and a child list that can nest further entries.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class SpecsGoodsBean implements Serializable {
    private int SoftNum;
    private String SpecsValueName;
    /**
     * This, parentIndex and startIndex all default to 0, which is also the first valid list
     * position, so an unset index reads the same as one pointing at the first item.
     */
    public int selectedIndex;
    public boolean isSelected;
    public boolean isEnable;
    private String SpecsKeyID;
    public int parentIndex;
    /**
     * Public and mutable; an entry may appear in its own list, and Java serialization handles such
     * cycles by writing back-references.
     */
    public List<SpecsGoodsBean> specsGoods;
    private String SpecsValueID;
    private String SpecsKeyName;
    public int startIndex;

    public int getSoftNum() {
        return SoftNum;
    }

    public void setSoftNum(int softNum) {
        SoftNum = softNum;
    }

    public String getSpecsValueName() {
        return SpecsValueName;
    }

    public void setSpecsValueName(String specsValueName) {
        SpecsValueName = specsValueName;
    }

    public String getSpecsKeyID() {
        return SpecsKeyID;
    }

    public void setSpecsKeyID(String specsKeyID) {
        SpecsKeyID = specsKeyID;
    }

    public String getSpecsValueID() {
        return SpecsValueID;
    }

    public void setSpecsValueID(String specsValueID) {
        SpecsValueID = specsValueID;
    }

    public String getSpecsKeyName() {
        return SpecsKeyName;
    }

    public void setSpecsKeyName(String specsKeyName) {
        SpecsKeyName = specsKeyName;
    }
}
