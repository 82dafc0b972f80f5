/*
 * Carries the texts for one section header: a title plus three subtitles, all set through the
 * constructor and changeable by setters. BalanceWithdrawSection writes the title and the first two
 * subtitles into its header views, and it does not read subTitle3.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class ItemTitleContent {

    private String title;
    private String subTitle1;
    private String subTitle2;
    private String subTitle3;

    /**
     * Arguments are stored as given, so a null or empty string passes straight through to whatever
     * view shows it.
     */
    public ItemTitleContent(String title, String subTitle1, String subTitle2, String subTitle3) {
        this.subTitle1 = subTitle1;
        this.title = title;
        this.subTitle2 = subTitle2;
        this.subTitle3 = subTitle3;
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public void setSubTitle1(String subTitle1) {
        this.subTitle1 = subTitle1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public void setSubTitle2(String subTitle2) {
        this.subTitle2 = subTitle2;
    }

    public String getSubTitle3() {
        return subTitle3;
    }

    public void setSubTitle3(String subTitle3) {
        this.subTitle3 = subTitle3;
    }
}
