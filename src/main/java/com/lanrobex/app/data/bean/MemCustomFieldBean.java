/*
 * Serializable pair of a custom field id and its value. Both are kept as strings, even when the
 * value is numeric as in the sample, and both are null until set.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class MemCustomFieldBean implements Serializable{

    /**
     * FieldId : 95DB11A1769A48E38A03D44174B4DEE7
     * FieldValue : 32656
     */

    private String FieldId;
    private String FieldValue;

    public String getFieldId() {
        return FieldId;
    }

    public void setFieldId(String fieldId) {
        FieldId = fieldId;
    }

    public String getFieldValue() {
        return FieldValue;
    }

    public void setFieldValue(String fieldValue) {
        FieldValue = fieldValue;
    }
}
