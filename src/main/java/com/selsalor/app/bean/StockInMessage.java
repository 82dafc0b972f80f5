/*
 * Eight package-private fields with no accessors or constructor; nothing here sets them.
 */
package com.selsalor.app.bean;

public class StockInMessage {

    String BillCode;
    String SupplierName;
    long CreateTime;
    String Contact;
    String Remark;
    String MasterName;
    String ShopTitle;
    String Footer;
}
