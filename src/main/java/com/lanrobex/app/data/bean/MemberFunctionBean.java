/*
 * Fixed entry that pairs a control type code, a display name and an image resource int. The fields
 * are set only in the constructor and there are no setters, so an entry cannot change after
 * creation.
 */
package com.lanrobex.app.data.bean;

public class MemberFunctionBean {
    private int controlType;//会员详情中的不同方式操作
    private String name;//名称
    private int imgResource;//普通图片

    public MemberFunctionBean(int controlType, String name, int imgResource) {
        this.controlType = controlType;
        this.name = name;
        this.imgResource = imgResource;
    }

    public int getControlType() {
        return controlType;
    }

    public String getName() {
        return name;
    }

    public int getImgResource() {
        return imgResource;
    }
}
