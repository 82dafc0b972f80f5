package com.selsalor.app.bean;

/**
 * Has no accessors or constructors; fields can be filled only by reflection or by code in this
 * package.
 */
public class GiftLogMessage {
//    "CompID": 1000,
//    "ShopID": "100006",
//    "MasterID": "000048",
//    "CardID": "9506",
//    "BillCode": "CE1607080948086839",
//    "Point": "30",
//    "ExcPoint": "980",
//    "CreateTime": 1467964088,
//    "Remark": null,
//    "Money": "0.00",
//    "MemID": 0,
//    "ExcNum": 30

    String CompID;

    String ShopID;

    String ShopName;

    String MasterID;
    String MasterName;

    String CardID;

    String CardName;

    String Contact;

    String BillCode;

    String Point;

    String ExcPoint;
    /**
     * CreateTime is stored as a long holding a Unix-seconds value such as 1467964088.
     */
    long CreateTime;
    String Footer;
     String ShopTitle;
    String  Remark;
    String Money;
     String MemID;
     int ExcNum;
}
