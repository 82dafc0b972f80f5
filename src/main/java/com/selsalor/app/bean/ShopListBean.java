/*
 * Mutable record of fourteen string fields for one entry, each with a plain getter and setter and
 * no validation. The first nine describe the entry itself and the last five describe a card with
 * its level, discount, amount and date. All values are kept as text, including numeric-looking
 * ones such as Money, DiscountPercent and SmsNum, so any parsing or formatting happens in calling
 * code.
 */
package com.selsalor.app.bean;

public class ShopListBean {
    /**
     * Fields are package-private, so same-package code can read or write them directly without
     * going through the accessors below.
     */
    String ID;
    String Name;
    String Address;
    String TelePhone;
    String ShopLink;
    String State;
    String SmsNum;
    String Industry;
    String SubIndustry;

    /**
     * This second group is independent of the first: setting one group never touches the other,
     * and an instance may carry either group alone with the rest left null.
     */
    String CardName;
    String LevelName;
    String DiscountPercent;
    String Money;
    String PassDate;

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getPassDate() {
        return PassDate;
    }

    public void setPassDate(String passDate) {
        PassDate = passDate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTelePhone() {
        return TelePhone;
    }

    public void setTelePhone(String telePhone) {
        TelePhone = telePhone;
    }

    public String getShopLink() {
        return ShopLink;
    }

    public void setShopLink(String shopLink) {
        ShopLink = shopLink;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getSmsNum() {
        return SmsNum;
    }

    public void setSmsNum(String smsNum) {
        SmsNum = smsNum;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getSubIndustry() {
        return SubIndustry;
    }

    public void setSubIndustry(String subIndustry) {
        SubIndustry = subIndustry;
    }
}
