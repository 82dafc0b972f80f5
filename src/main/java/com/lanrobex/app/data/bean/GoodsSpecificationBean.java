/*
 * Describes a goods specification and, through the public specsValueList, the values nested under
 * it, each of the same type, so one object can hold a spec and its spec values as a two-level
 * tree. Implementing Serializable, with ArrayList also serializable, lets the whole tree be
 * written with Java serialization.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsSpecificationBean implements Serializable {
    private String Id;
    private String SpecsName;
    private int SpecsSort;
    private int IsDelete;
    private int CompID;
    private String SpecsId;
    private String SpecsValue;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public void setSpecsName(String specsName) {
        SpecsName = specsName;
    }

    public int getSpecsSort() {
        return SpecsSort;
    }

    public void setSpecsSort(int specsSort) {
        SpecsSort = specsSort;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getSpecsId() {
        return SpecsId;
    }

    public void setSpecsId(String specsId) {
        SpecsId = specsId;
    }

    public String getSpecsValue() {
        return SpecsValue;
    }

    public void setSpecsValue(String specsValue) {
        SpecsValue = specsValue;
    }

    /**
     * Public field without accessors and null until assigned, so code walking the tree must check
     * it before iterating.
     */
    public ArrayList<GoodsSpecificationBean> specsValueList=null;
}
