/*
 * Holds data for a top-up receipt: member, amounts paid and credited, any cash-back and promotion
 * text, operator, shop and receipt text. Fields are package-private and exposed only through
 * getters, so values come from code in this package or from reflection. Amounts are strings, and
 * CreateTime is a long that stays 0 if never set.
 */
package com.selsalor.app.bean;

/**
 * 充值小票信息
 */
public class PayLogMessage {
    //订单流水单号
    String BillCode;
    /**
     * Kept alongside BillCode and ID; this class does not relate the three, so callers choose
     * which one to show.
     */
    String FlowNo;
    //会员ID
    String MemID;
    //会员卡号
    String CardID;
    //会员名称
    String CardName;

    String Money;
    //返现金额
    String GiveMoney;
    //充值金额
    String RealMoney;

    String Point;
    //活动分类名称
    String PrivilegeName;
    //活动信息
    String PrivilegeInfo;

    String PayMoney;
    String PayCash;
    String PayUnion;
    String Remark;
    long   CreateTime;
    String MasterID;
    String MasterName;
    String ShopID;
    String ShopName;
    String CompID;
    //标题
    String ShopTitle;
    String Contact;
    String Footer;
    /**
     * A raw string returned unchanged by getPayType; the meaning of its values is not defined in
     * this class.
     */
    String PayType;
    String ID;


    public String getPayType() {
        return PayType;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    /**
     * Returns null when ID was never assigned, like every string getter here.
     */
    public String getID() {
        return ID;
    }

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

    public String getPayMoney() {
        return PayMoney;
    }

    public String getGiveMoney() {
        return GiveMoney;
    }

    public String getRealMoney() {
        return RealMoney;
    }

    public String getPrivilegeName() {
        return PrivilegeName;
    }

    public String getPrivilegeInfo() {
        return PrivilegeInfo;
    }

    public String getPayCash() {
        return PayCash;
    }

    public String getPayUnion() {
        return PayUnion;
    }

    public String getRemark() {
        return Remark;
    }

    public long getCreateTime() {
        return CreateTime;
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
}
