/*
 * A Serializable, read-only SMS template with its name, content and id.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class SmsTemplateBean implements Serializable {
    private String TempName;
    private String TempContent;
    private String Id;

    public String getTempName() {
        return TempName;
    }

    public String getTempContent() {
        return TempContent;
    }

    public String getId() {
        return Id;
    }
}
