/*
 * The fields are package-private with no accessors, so only same-package code or reflection can
 * set and read them. TotalNum is an int and CreateTime a long, and every other field is a String.
 */
package com.selsalor.app.bean;

public class RechargeCount {
    String TotalMoney;
    String BillCode;
    String CardID;
    String CardName;
    String Money;
    String Point;
    int TotalNum;
    String PayMoney;
    String PayCash;
    String PayUnion;
    String PayPoint;
    String PayPointNum;
    String Profit;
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
