/*
 * A pay option row: an int resource id and a name, both read-only, plus a Selected flag the list
 * can change.
 */
package com.lanrobex.app.data.bean;

public class PayMethodBean {
    private int ResId;
    private String Name;
    private boolean Selected;

    public int getResId() {
        return ResId;
    }

    public String getName() {
        return Name;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
