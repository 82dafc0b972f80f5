/*
 * Holds one equipment record for a shop as plain fields, each with a getter and setter and no
 * logic between them. Every field is a String, int or long, and the class implements Serializable,
 * so instances can be written with Java serialization as they stand.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class RestaurantEquipmentListBean implements Serializable {

    /**
     * ShopId : string
     * Name : string
     * Classify : 0
     * Number : string
     * Brand : string
     * CreateUid : 00000000-0000-0000-0000-000000000000
     * CreateTime : 0
     * CompID : 0
     * Id : 00000000-0000-0000-0000-000000000000
     */

    private String ShopId = "";
    /**
     * These String fields, and ShopId above, start as "" rather than null, so a fresh instance
     * reads back empty text; a setter given null still stores null.
     */
    private String Name = "";
    private int Classify;
    private String Number = "";
    private String Brand = "";
    private String CreateUid = "";
    /**
     * CreateTime is a long, so it can hold values beyond the int range; it defaults to 0 until
     * set.
     */
    private long CreateTime;
    private int CompID;
    private String Id = "";

    /**
     * VoiceType and TicketSize are not among the keys listed in the comment above; both default to
     * 0 until set.
     */
    private int VoiceType;

    private int TicketSize;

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

    public int getClassify() {
        return Classify;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getCreateUid() {
        return CreateUid;
    }

    public void setCreateUid(String createUid) {
        CreateUid = createUid;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getVoiceType() {
        return VoiceType;
    }

    public void setVoiceType(int voiceType) {
        VoiceType = voiceType;
    }

    public int getTicketSize() {
        return TicketSize;
    }

    public void setTicketSize(int ticketSize) {
        TicketSize = ticketSize;
    }
}
