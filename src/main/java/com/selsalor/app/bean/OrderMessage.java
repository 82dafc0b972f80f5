/*
 * Holds the header of a receipt for an order: member, amounts, payment split, operator, shop and
 * receipt text. Every field is package-private and read only through getters, so values come from
 * code in this package or from reflection. Amounts, counts and the payment breakdown are all
 * strings that the caller must parse.
 */
package com.selsalor.app.bean;

/**
 * 小票消息类
 */
public class OrderMessage {
    //订单流水单号
    String BillCode;
    //会员ID
    String MemID;
    //会员卡号
    String CardID;
    //会员名称
    String CardName;

    String Money;
    String Point;
    String Remark;
    /**
     * Stays 0 when never assigned; this class fixes no unit for the value.
     */
    long   CreateTime;
    /**
     * Kept as a String here, unlike the int of the same name in OrderConsume, so callers must
     * parse it and handle null.
     */
    String TotalNumber;
    String PayPointNum;
    String PayMoney;
    String TotalMoney;
    String PayCash;
    String PayUnion;
    String DiscountMoney;
    String PayPoint;
    String TotalPoint;
    String Profit;
    String MasterID;
    String MasterName;
    String ShopID;
    String ShopName;
    String CompID;
    String ShopTitle;
    String Contact;
    String Footer;
    //consume类型订单 返回  0=现金，1=银行卡，2=微信支付，3=支付宝，4=直充，5=营销，6=积分，7=减免
    String PayType;
    //包含现金:.00/银行:.00/微信:.00/支付宝:.00/直充:.00/营销:.00/积分:-.00/减免:.00
    String PayOther;

    public String getBillCode() {
        return BillCode;
    }

    public String getMemID() {
        return MemID;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getMoney() {
        return Money;
    }

    public String getPoint() {
        return Point;
    }

    public String getTotalNumber() {
        return TotalNumber;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public String getDiscountMoney() {
        return DiscountMoney;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public String getPayCash() {
        return PayCash;
    }

    public String getPayUnion() {
        return PayUnion;
    }

    public String getPayPoint() {
        return PayPoint;
    }

    public String getPayPointNum() {
        return PayPointNum;
    }

    public String getProfit() {
        return Profit;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getCompID() {
        return CompID;
    }

    public String getShopTitle() {
        return ShopTitle;
    }

    public String getContact() {
        return Contact;
    }

    public String getFooter() {
        return Footer;
    }

    /**
     * Returns the raw code string; mapping it to a payment name is left to callers, using the
     * codes listed on the field.
     */
    public String getPayType() {
        return PayType;
    }

    /**
     * Returns the whole combined breakdown as one unsplit string, so any per-method amount has to
     * be cut out by the caller.
     */
    public String getPayOther() {
        return PayOther;
    }
}
