/*
 * Describes one product type option: a numeric Type with its name, two int resource ids and a
 * Selected flag. Every field has a getter and setter with no checks. Type is an int, so two
 * options with the same Type look alike to any code that compares by it.
 */
package com.lanrobex.app.data.bean;

public class ProductTypeBean {
    private boolean Selected;
    private int Type;
    private String TypeName;
    /**
     * Two separate ids are kept side by side. Each must be set on its own, and a zero stays until
     * someone sets it.
     */
    private int SrcsResource;
    private int SrcunResource;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getSrcsResource() {
        return SrcsResource;
    }

    public void setSrcsResource(int srcsResource) {
        SrcsResource = srcsResource;
    }

    public int getSrcunResource() {
        return SrcunResource;
    }

    public void setSrcunResource(int srcunResource) {
        SrcunResource = srcunResource;
    }
}
