/*
 * Holds one mutable name string, null until set, read and written only through its getter and
 * setter.
 */
package com.lanrobex.app.data.bean;

/**
 * 商品管理实体类
 */

public class CommodityManageBean {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
