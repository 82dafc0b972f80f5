/*
 * Serializable record of one payout entry: id, category and parent category, icon, a long date
 * with a separate string form, remark, a double amount, shop id and master account. All members
 * are plain accessors, and every string starts as "" and every number at 0.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class PayoutDetailsBean implements Serializable {


    private String Id = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCateId() {
        return CateId;
    }

    public void setCateId(String cateId) {
        CateId = cateId;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String cateName) {
        CateName = cateName;
    }

    /**
     * ParentCateId and ParentCateName are held next to CateId and CateName, and nothing links a
     * child category to its parent.
     */
    public String getParentCateId() {
        return ParentCateId;
    }

    public void setParentCateId(String parentCateId) {
        ParentCateId = parentCateId;
    }

    public String getParentCateName() {
        return ParentCateName;
    }

    public void setParentCateName(String parentCateName) {
        ParentCateName = parentCateName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    /**
     * Date and DateCh are set independently; the string is not derived from the long, so they
     * agree only if the caller sets both.
     */
    public long getDate() {
        return Date;
    }

    public void setDate(long date) {
        Date = date;
    }

    public String getDateCh() {
        return DateCh;
    }

    public void setDateCh(String dateCh) {
        DateCh = dateCh;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Money is a double stored exactly as passed, with no sign or rounding rule in this class.
     */
    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public void setMasterAccount(String masterAccount) {
        MasterAccount = masterAccount;
    }

    private String CateId = "";

    private String CateName = "";

    private String ParentCateId = "";

    private String ParentCateName = "";

    private String Icon = "";
    private long Date;
    private String DateCh = "";
    private String Remark = "";
    private double Money;
    private String ShopID = "";
    private String MasterAccount = "";

}
