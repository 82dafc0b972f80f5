/*
 * A row for a sectioned list. Header rows pass a header title to SectionEntity, and item rows wrap
 * any object. Staff and class values sit in public fields that whoever fills the row must set, and
 * a private name has a getter and setter.
 */
package com.lanrobex.app.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanrobex.app.net.http.response.StaffAndClassBean;

public class CommissionEmployeeBean extends SectionEntity {
    private String Name;

    public StaffAndClassBean staffAndClassBean;
    public String classID;

    /**
     * Builds a header row with a null title. Use the two-argument form when a title should show.
     */
    public CommissionEmployeeBean(boolean isHeader) {
        super(isHeader, null);
    }

    public CommissionEmployeeBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CommissionEmployeeBean(Object t) {
        super(t);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
