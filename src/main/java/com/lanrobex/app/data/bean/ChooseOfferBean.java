/*
 * Row for a sectioned list adapter. A row is either a header with title text, or an item carrying
 * a name, remarks and a public ActivityBean.
 */
package com.lanrobex.app.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanrobex.app.net.http.response.ActivityBean;

public class ChooseOfferBean extends SectionEntity {
    private String Remarks;
    private String Name;

    public ActivityBean activityBean;

    /**
     * Passes a null header string, for rows where only the header flag is needed.
     */
    public ChooseOfferBean(boolean isHeader) {
        super(isHeader, null);
    }

    public ChooseOfferBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
