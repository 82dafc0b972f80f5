/*
 * Describes one goods or gift class: its Id, name, parent id and parent list, company and shop
 * ids, creation time, online user key, and an ischeck value that has no entry in the sample. The
 * only constructor takes just the Id, so every other field stays null or 0 until its setter is
 * called.
 */
package com.selsalor.app.bean;

public class GoodAndGiftClass {
    /**
     * Id : CGFT201606301952
     * ClassName : 法国葡萄
     * ParentID : 0
     * ParentList : ,,
     * CompID : 1000
     * ShopID : 100000
     * CreateTime : 1467284959
     * OnlineUserKey : 1
     */

    private String Id;
    private String ClassName;
    private String ParentID;
    private String ParentList;
    /**
     * CompID is an int, while ShopID and CreateTime are Strings, even though the sample shows all
     * three as numbers.
     */
    private int CompID;
    private String ShopID;
    private String CreateTime;
    private String OnlineUserKey;
    /**
     * Defaults to 0; this class gives its values no meaning and only stores what setIscheck
     * receives.
     */
    private int ischeck;

    public GoodAndGiftClass(String Id) {
        this.Id = Id;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public String getParentList() {
        return ParentList;
    }

    public void setParentList(String ParentList) {
        this.ParentList = ParentList;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String OnlineUserKey) {
        this.OnlineUserKey = OnlineUserKey;
    }
}
