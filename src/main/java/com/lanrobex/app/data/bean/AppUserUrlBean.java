/*
 * Holds three URL strings, for other pages, the staff center and user management, each null until
 * set and exposed through a plain getter and setter.
 */
package com.lanrobex.app.data.bean;

public class AppUserUrlBean {

    private String otherUrl;
    private String staffCenterUrl;
    private String userManageUrl;

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public String getStaffCenterUrl() {
        return staffCenterUrl;
    }

    public void setStaffCenterUrl(String staffCenterUrl) {
        this.staffCenterUrl = staffCenterUrl;
    }

    public String getUserManageUrl() {
        return userManageUrl;
    }

    public void setUserManageUrl(String userManageUrl) {
        this.userManageUrl = userManageUrl;
    }
}
