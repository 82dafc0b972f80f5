/*
 * Write-only bind body: the sender fills each field through its setter, and AppMessage.setBindMsg
 * takes it as the bind body. There are no getters, so nothing in Java reads the values back.
 */
package com.lanrobex.app.push.ws.bean;

/**
 * Body of a bind message (JSON): the device alias with its company/account codes and app and device facts.
 */
public class AppBindMsg {
    private String alias;
    private String cc;
    private String ac;
    private String packageName;
    private String buildType;
    private String flavor;
    private String versionName;
    /**
     * versionCode and sdkInt are ints and debug is a boolean, so when left unset they hold 0 and
     * false instead of null.
     */
    private int versionCode;
    private boolean debug;
    private String brand;
    private String model;
    private int sdkInt;
    /**
     * Any String left unset, such as snNo, stays null.
     */
    private String snNo;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }
}
