/*
 * One custom field definition together with its value: name, type, custom, required and in-use
 * flags, and id.
 */
package com.lanrobex.app.net.http.response;

public class CustomFieldBean {
    private String FieldValue;
    private String FieldName;
    private int IsCustom;
    private String Id;
    private int FieldType;
    private int IsRequired;
    private int IsUsed;

    public String getFieldValue() {
        return FieldValue;
    }

    /**
     * FieldValue is the only settable field, so a form can store the user's entry here while the
     * definition stays fixed.
     */
    public void setFieldValue(String fieldValue) {
        FieldValue = fieldValue;
    }

    public String getFieldName() {
        return FieldName;
    }

    public int getIsCustom() {
        return IsCustom;
    }

    public String getId() {
        return Id;
    }

    public int getFieldType() {
        return FieldType;
    }

    public int getIsRequired() {
        return IsRequired;
    }

    public int getIsUsed() {
        return IsUsed;
    }
}
