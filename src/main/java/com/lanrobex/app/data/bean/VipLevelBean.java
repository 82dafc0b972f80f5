/*
 * Holds one mutable name string, null until set, read and written only through its getter and
 * setter.
 */
package com.lanrobex.app.data.bean;

/**
 * 会员级别实体类
 */

public class VipLevelBean {
    String name;//会员级别名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
