/*
 * A Serializable room entry for management lists. Id, name and int status are read-only, and a
 * Selected flag can be changed for list selection.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class RoomManageBean implements Serializable {
    private String Id;
    private String RoomName;
    private int RoomStatus;
    private boolean Selected;

    public String getId() {
        return Id;
    }

    public String getRoomName() {
        return RoomName;
    }

    public int getRoomStatus() {
        return RoomStatus;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
