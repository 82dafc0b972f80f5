/*
 * Describes one queue class: a name, a people range, a wait time, a tag, a creation time and a
 * delete marker. It also holds a waiting-people count that does not appear in the sample payload.
 * Each field has a plain getter and setter, and the bean enforces nothing.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class BuffetQueueClassBean implements Serializable {

    /**
     * Id : DCCEED2FA86960208E3BAFD84D52DF6D
     * CompID : 1
     * ShopId : 626A52EE078FED94E08CCBEFDC0FA03B
     * Name : 111111111
     * PeopleMin : 5
     * PeopleMax : 31
     * WaitTime : 5
     * Tag : G
     * CreateTime : 1570674113203
     * IsDelete : 0
     */

    private String Id;
    private int CompID;
    private String ShopId;
    private String Name;
    /**
     * No check ties PeopleMin to PeopleMax, so setter calls can leave the minimum above the
     * maximum. Any code that picks a class by party size must handle that case itself.
     */
    private int PeopleMin;
    private int PeopleMax;
    private int WaitTime;
    private String Tag;
    /**
     * This is a long because the sample value 1570674113203 exceeds the int maximum of 2147483647.
     */
    private long CreateTime;
    private int IsDelete;
    /**
     * waitPeopleCount is the only field name here that starts in lower case, unlike the
     * capitalised sample keys. It defaults to 0 when never set.
     */
    private int waitPeopleCount;



    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getPeopleMin() {
        return PeopleMin;
    }

    public void setPeopleMin(int peopleMin) {
        PeopleMin = peopleMin;
    }

    public int getPeopleMax() {
        return PeopleMax;
    }

    public void setPeopleMax(int peopleMax) {
        PeopleMax = peopleMax;
    }

    public int getWaitTime() {
        return WaitTime;
    }

    public void setWaitTime(int waitTime) {
        WaitTime = waitTime;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getWaitPeopleCount() {
        return waitPeopleCount;
    }

    public void setWaitPeopleCount(int waitPeopleCount) {
        this.waitPeopleCount = waitPeopleCount;
    }
}
