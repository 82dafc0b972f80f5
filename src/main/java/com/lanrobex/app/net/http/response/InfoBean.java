/*
 * A titled piece of content with an int colour for the content text. All three fields are mutable.
 */
package com.lanrobex.app.net.http.response;

public class InfoBean {
    /**
     * An int colour value; its encoding is not fixed by this class.
     */
    private int ContentColor;
    private String Title;
    private String Content;

    public int getContentColor() {
        return ContentColor;
    }

    public void setContentColor(int contentColor) {
        ContentColor = contentColor;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
