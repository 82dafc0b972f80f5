package com.lanrobex.app.ui.adapter;

import java.io.Serializable;

/**
 * One remembered login account in the account drop-down menu (saved with LoginRecordBean).
 */
public class IconPowerMenuItem implements Serializable {
    private final String title;

    public IconPowerMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
