/*
 * Read-only summary of a consume order for listing. It holds the order id and type, the member's
 * avatar, card name, card id and mobile, the bill code, money and point totals, the discount, type
 * name, shop, operator and creation time. Every field is private and exposed through a getter
 * only.
 */
package com.lanrobex.app.net.http.response;

public class ConsumeOrderBean {
    private String Id;
    private int OrderType;
    private String Avatar;
    private String CardName;
    private String CardID;
    private String Mobile;
    private String BillCode;
    private double TotalMoney;
    private double TotalPoint;
    private String TypeName;
    private String ShopName;
    /**
     * The creation time is a long, unlike the String fields around it; its unit is not fixed by
     * this class.
     */
    private long CreateTime;
    private String UserName;
    private double DiscountMoney;

    public String getId() {
        return Id;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getCardName() {
        return CardName;
    }

    public String getCardID() {
        return CardID;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getBillCode() {
        return BillCode;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getShopName() {
        return ShopName;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getUserName() {
        return UserName;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }
}
