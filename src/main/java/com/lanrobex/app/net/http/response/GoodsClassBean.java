/*
 * A goods class node used as an expandable, multi-type item for BaseRecyclerViewAdapterHelper
 * lists. Server fields (Id, ParentID, ClassName, ParentList, IsCombo) sit beside public view
 * state: itemType, childGoodsClass, isCombo and isSelected.
 */
package com.lanrobex.app.net.http.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GoodsClassBean extends AbstractExpandableItem<GoodsClassBean> implements MultiItemEntity {
    private String Id;
    private String ParentID;
    private String ClassName;
    private String ParentList;
    /**
     * The int IsCombo and the public boolean isCombo are separate fields. setIsCombo writes only
     * the int, so keeping the two in step is done by hand.
     */
    private int IsCombo;

    /**
     * getItemType returns this value as set by the caller; it starts at 0.
     */
    public int itemType;
    public List<GoodsClassBean> childGoodsClass;
    public boolean isCombo;
    public boolean isSelected;

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getParentList() {
        return ParentList;
    }

    public void setParentList(String parentList) {
        ParentList = parentList;
    }

    public int getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(int isCombo) {
        IsCombo = isCombo;
    }
}
