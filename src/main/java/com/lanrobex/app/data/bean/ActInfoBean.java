/*
 * Serializable pair of an activity type name and message with plain accessors.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class ActInfoBean implements Serializable {

    /**
     * Both start empty, so a field never set reads as an empty string rather than null.
     */
    private String ActTypeName = "";
    private String ActMsg = "";

    public String getActTypeName() {
        return ActTypeName;
    }

    public void setActTypeName(String actTypeName) {
        ActTypeName = actTypeName;
    }

    public String getActMsg() {
        return ActMsg;
    }

    public void setActMsg(String actMsg) {
        ActMsg = actMsg;
    }
}
