/*
 * Uses the same access pattern as RechargeCount, but has GiveMoney, RealMoney and Remark in place
 * of TotalMoney, TotalNum, PayPoint, PayPointNum and Profit. Only CreateTime is not a String.
 */
package com.selsalor.app.bean;

public class RechargeMoney {
    String BillCode;
    String CardID;
    String CardName;
    String Money;
    String Point;
    String PayMoney;
    String PayCash;
    String PayUnion;
    String GiveMoney;
    String RealMoney;
    String Remark;
    long CreateTime;
    String MasterID;
    String MasterName;
    String ShopID;
    String ShopName;
    String CompID;
    String ShopTitle;
    String Contact;
    String Footer;
}
