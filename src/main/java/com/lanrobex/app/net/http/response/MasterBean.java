/*
 * Holds an operator's user name and id. Both have setters, so code can build one by hand as well
 * as read it from a reply.
 */
package com.lanrobex.app.net.http.response;

public class MasterBean {
    private String UserName;
    private String Id;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
