/*
 * Records one change of points: bill code, a double ChangePoint, card and member details, creation
 * time, shop name and user name. Each member is a plain accessor, every string starts as null and
 * every number at 0, and the class does not implement Serializable.
 */
package com.lanrobex.app.data.bean;

public class PointLogBean {
    private String BillCode;

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    /**
     * ChangePoint is a double with no sign rule here, so this class does not decide whether a
     * value adds points or removes them.
     */
    private double ChangePoint;
    private String CardID;
    private String CardName;
    private String Mobile;
    private String Avatar;
    /**
     * CreateTime is a long that defaults to 0, and nothing here converts it to a date.
     */
    private long CreateTime;
    private String ShopName;
    private String UserName;



    public double getChangePoint() {
        return ChangePoint;
    }

    public void setChangePoint(double changePoint) {
        ChangePoint = changePoint;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
