/*
 * Holds one tag record as a plain data bean, with only getters and setters and no validation.
 * String fields start empty and numeric ones at zero, and being Serializable it can be passed by
 * Java serialization.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class MemMarkBean implements Serializable{

    /**
     * Strings default to "" so the getters return non-null until a setter stores null.
     */
    private String Id = "";
    private String TagName = "";
    private String TagColor = "";
    /**
     * 创建时间
     */
    private long CreateTime;
    /**
     * Both ints default to 0 when unset; nothing here gives their values meaning.
     */
    private int TagType;
    private int ActionType;

    /**
     * Returned as stored, with no unit conversion.
     */
    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getTagType() {
        return TagType;
    }

    public void setTagType(int tagType) {
        TagType = tagType;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagColor() {
        return TagColor;
    }

    public void setTagColor(String tagColor) {
        TagColor = tagColor;
    }
}
