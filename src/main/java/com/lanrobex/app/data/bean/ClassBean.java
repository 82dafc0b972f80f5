/*
 * Describes one serializable node that can hold child nodes of its own type in sonList, so
 * instances can nest into a tree. Alongside the stored record fields it carries two boolean flags,
 * isEditNow and isSelected, which default to false and use is/set accessors instead of get/set.
 * Strings start as "" and sonList as an empty ArrayList, so a fresh bean has no null fields.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassBean implements Serializable {
    /**
     * Both flags start false. Like every other field here, they are written out when the bean is
     * serialized.
     */
    private boolean isEditNow;
    private boolean isSelected;
    private String Name = "";
    private String Icon = "";
    private int Sort;
    private int Default;
    private String ParentId = "";
    private String MasterAccount = "";
    private String ShopID = "";
    private int IsDelete;
    private String CreateUid = "";
    /**
     * Kept as a raw long with no conversion, and it reads 0 until set.
     */
    private long CreateTime;
    private int CompID;
    private String Id = "";
    /**
     * Created per instance so callers can add children without a null check. setSonList replaces
     * the reference outright, and passing it null brings back the null case. Serializing a node
     * writes its whole subtree through this list.
     */
    private List<ClassBean> sonList=new ArrayList<>();

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getDefault() {
        return Default;
    }

    /**
     * The parameter is named aDefault because default is a reserved word in Java.
     */
    public void setDefault(int aDefault) {
        Default = aDefault;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public void setMasterAccount(String masterAccount) {
        MasterAccount = masterAccount;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public String getCreateUid() {
        return CreateUid;
    }

    public void setCreateUid(String createUid) {
        CreateUid = createUid;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public boolean isEditNow() {
        return isEditNow;
    }

    public void setEditNow(boolean editNow) {
        isEditNow = editNow;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<ClassBean> getSonList() {
        return sonList;
    }

    public void setSonList(List<ClassBean> sonList) {
        this.sonList = sonList;
    }
}
