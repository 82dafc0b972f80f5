/*
 * Pairs a custom field id with its value text; unlike MemCustomFieldBean it does not implement
 * Serializable, and both fields start null.
 */
package com.lanrobex.app.data.bean;

public class MemCustomFieldsValue {

    /**
     * CustomID : FBA001CF16AB4900A66C4703342A711D
     * ModelValue :
     */

    private String CustomID;
    private String ModelValue;

    public String getCustomID() {
        return CustomID;
    }

    public void setCustomID(String customID) {
        CustomID = customID;
    }

    public String getModelValue() {
        return ModelValue;
    }

    public void setModelValue(String modelValue) {
        ModelValue = modelValue;
    }
}
