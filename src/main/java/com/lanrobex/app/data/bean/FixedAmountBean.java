/*
 * Holds one record keyed by Id with a member card number and name, an avatar, a creation time and
 * two money amounts; every accessor reads or writes its field directly with no checks.
 */
package com.lanrobex.app.data.bean;

public class FixedAmountBean {

    private String Id ="";
    private String CardID ="";
    private String CardName ="";

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCardID() {
        return this.CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getCardName() {
        return this.CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public long getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public double getTotalMoney() {
        return this.TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public double getDiscountMoney() {
        return this.DiscountMoney;
    }

    public void setDiscountMoney(double DiscountMoney) {
        this.DiscountMoney = DiscountMoney;
    }

    /**
     * These are declared after the accessors that use them, which Java allows; they start at zero,
     * while the Strings, Avatar included, start empty.
     */
    private long CreateTime;
    private double TotalMoney;
    private double DiscountMoney;
    private String Avatar="";

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }
}
