/*
 * Holds one point-change record in which every value, including the point amounts and CompID, is a
 * String. The fields are package-private and only getters are offered, so values are set by code
 * in the same package or by reflection, and callers parse numbers themselves.
 */
package com.selsalor.app.bean;

public class PointBean {
    String ChangeInfo;
    String MasterName;
    String CreateTime;
    String PointType;
    String ShopName;
    String CompID;
    String ShopID;
    String MasterID;
    String ID;
    String BillCode;
    /**
     * ChangePoint, EndPoint and StartPoint are kept exactly as given, and nothing here checks that
     * they agree with one another.
     */
    String ChangePoint;
    String EndPoint;
    String StartPoint;
    String CardID;
    String MemID;
    String CardName;

    public String getBillCode() {
        return BillCode;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public String getChangeInfo() {
        return ChangeInfo;
    }

    public String getChangePoint() {
        return ChangePoint;
    }

    public String getCompID() {
        return CompID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndPoint() {
        return EndPoint;
    }

    public String getID() {
        return ID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getMemID() {
        return MemID;
    }

    public String getPointType() {
        return PointType;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getStartPoint() {
        return StartPoint;
    }
}
