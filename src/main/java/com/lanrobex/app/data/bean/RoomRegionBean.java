/*
 * A Serializable region entry. Its name and Selected flag can be changed, while its id stays
 * read-only. Selected lets a list mark which region is chosen.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class RoomRegionBean implements Serializable {
    private boolean Selected;
    private String Id;
    private String RegionName;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public String getId() {
        return Id;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
}
