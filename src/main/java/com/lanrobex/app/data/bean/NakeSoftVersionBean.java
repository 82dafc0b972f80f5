/*
 * Holds a server version as an int id and a name string such as 1.5; the name stays text, so
 * nothing here compares versions numerically.
 */
package com.lanrobex.app.data.bean;

/**
 * Description :裸机服务器版本信息 <br>
 */
public class NakeSoftVersionBean {

    /**
     * Id : 5
     * VersionName : 1.5
     */

    private int Id;
    private String VersionName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
