/*
 * Holds one notice read-only: title, message, link, id and creation time as strings, with read
 * state and message type as ints. There is no setter or constructor, so nothing in this class
 * assigns the fields.
 */
package com.lanrobex.app.ui.activity.notices.data;

public class BeforeLoginNoticeEntity {
    private String Title;
    private int IsRead;
    private String Id;
    private int MessageType;
    private String LinkUrl;
    private String Message;
    private String CreateTime;

    public String getTitle() {
        return Title;
    }

    public int getIsRead() {
        return IsRead;
    }

    public String getId() {
        return Id;
    }

    public int getMessageType() {
        return MessageType;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getMessage() {
        return Message;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
