/*
 * Holds a phone contact's name and number as final strings, set once in the constructor and never
 * changed.
 */
package com.selsalor.app.bean;

/**
 * 手机通讯录中的一个联系人。
 */
public class PhoneContactBean {
    private final String name;
    private final String phone;

    public PhoneContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
