/*
 * A read-only record of one subscription. The name, creation time and pass date are strings, and
 * IsPermanent is an int flag rather than a boolean.
 */
package com.lanrobex.app.data.bean;

public class MySubscribeBean {
    private String ServiceName;
    private String CreateTime;
    private int IsPermanent;
    private String PassDate;

    public String getServiceName() {
        return ServiceName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsPermanent() {
        return IsPermanent;
    }

    public String getPassDate() {
        return PassDate;
    }
}
