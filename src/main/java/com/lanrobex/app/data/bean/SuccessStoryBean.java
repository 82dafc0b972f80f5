/*
 * Holds one story's id, title, cover and view count as plain mutable fields.
 */
package com.lanrobex.app.data.bean;

public class SuccessStoryBean {
    private int Id;
    private String Title;//标题
    /**
     * Title and cover start null, unlike the numeric fields, which start at 0.
     */
    private String Covers;//封面
    private int Views;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCovers() {
        return Covers;
    }

    public void setCovers(String covers) {
        Covers = covers;
    }

    public int getViews() {
        return Views;
    }

    public void setViews(int views) {
        Views = views;
    }
}
