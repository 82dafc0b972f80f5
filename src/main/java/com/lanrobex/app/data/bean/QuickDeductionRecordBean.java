/*
 * Holds one record with an id, card id and name, creation time, total and discount amounts,
 * avatar, goods name and mobile. Every string field starts as an empty string and both amounts at
 * zero, so an unfilled record yields empty text and 0 rather than null.
 */
package com.lanrobex.app.data.bean;

public class QuickDeductionRecordBean {

    private String Id = "";
    private String CardID = "";
    private String CardName = "";
    /**
     * Stored as a raw long; the class does no date conversion or formatting.
     */
    private long CreateTime;
    private double TotalMoney;
    /**
     * Independent of TotalMoney: no method derives one from the other, so a record with TotalMoney
     * 50 and DiscountMoney 5 simply returns both numbers as set.
     */
    private double DiscountMoney;
    private String Avatar = "";
    private String GoodsName = "";
    private String Mobile = "";

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double DiscountMoney) {
        this.DiscountMoney = DiscountMoney;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
