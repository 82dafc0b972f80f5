/*
 * Holds one home menu entry: display text plus an icon held as an int id.
 */
package com.lanrobex.app.data.bean;

public class HomeMenuBean {
    private String Content;
    private int Icon;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }
}
