/*
 * A section row for the BaseRecyclerViewAdapterHelper SectionEntity list: header rows come from
 * the boolean-and-title constructor, item rows from the object constructor, and the public fields
 * carry per-row state such as the chosen specification.
 */
package com.lanrobex.app.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodsSpecificationEntity extends SectionEntity {

    String name;
    public int IsEnable;

    public GoodsSpecificationEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public GoodsSpecificationEntity(Object object)
    {
        super(object);
    }
    /**
     * The index fields start at 0 and isModify at false until assigned.
     */
    public int dataIndex=0;
    public boolean isModify=false;
    public int startIndex;

    public SelectedSpecificationBean goodsSpecificationBean=null;//记住点击选择的规格
}
