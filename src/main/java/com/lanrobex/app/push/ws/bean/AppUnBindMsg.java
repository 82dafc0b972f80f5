/*
 * Mutable holder for an unbind request carrying alias, deviceUT and snNo strings, each with a
 * plain getter and setter and no validation, so unset fields stay null.
 */
package com.lanrobex.app.push.ws.bean;

public class AppUnBindMsg {

    private String alias;
    private String deviceUT;
    private String snNo;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceUT() {
        return deviceUT;
    }

    public void setDeviceUT(String deviceUT) {
        this.deviceUT = deviceUT;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

}
