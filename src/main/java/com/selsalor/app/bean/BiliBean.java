/*
 * Holds a record of strings, doubles, ints and one long, and lets it travel as an Android
 * Parcelable. writeToParcel flattens every field in a fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that sequence and with the same types, so
 * the two methods form one contract. Most fields have both a getter and a setter. Eight are
 * readable only and get values solely from the Parcel constructor.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable lets an instance be put into an Intent extra or Bundle and rebuilt on the other side;
 * that rebuild depends on writeToParcel and the Parcel constructor agreeing field by field.
 */
public class BiliBean implements Parcelable{
    private String BillCode;
    private String MemID;
    private String CardID;
    private String CardName;
    private double Money;
    private double Point;
    private double TotalNumber;
    private double TotalMoney;
    private double DiscountMoney;
    private double TotalPoint;
    private double PayOther;
    private String PayType;
    private double PayMoney;
    private double PayCash;
    private double PayUnion;
    private double PayPoint;
    private double PayPointNum;
    private double Profit;
    /**
     * Stored as a long and carried with writeLong/readLong; changing its type means changing both
     * parcel calls, or every field after it would be read from shifted bytes.
     */
    private long CreateTime;
    private String MasterID;
    private String MasterName;
    private String ShopID;
    private String ShopName;
    private int CompID;
    private String ShopTitle;
    private String Contact;
    private String Footer;
    private int IsResting;
    private int Status;
    private String Id;
    private double Postage;
    /**
     * Declared among the early fields but written and read last, so its place in the declaration
     * list has no effect on the parcel sequence; only the two method bodies decide that.
     */
    private double VolumeMoney;

    public double getVolumeMoney() {
        return VolumeMoney;
    }

    /**
     * These seven fields, like VolumeMoney, have getters but no setters, so within this class they
     * are assigned only by the Parcel constructor.
     */
    private String ExpressID;
    private String ExpressName;
    private String ExpressType;
    private String ConsigneeAddressID;
    private String Avatar;
    private String Mobile;
    private String LevelName;

    public String getAvatar() {
        return Avatar;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getBillCode() {
        return BillCode;
    }

    /**
     * Plain setters like this one store the value with no checks; null strings and negative or NaN
     * doubles are kept as given.
     */
    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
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

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        TotalNumber = totalNumber;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public double getPayOther() {
        return PayOther;
    }

    public void setPayOther(double payOther) {
        PayOther = payOther;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public double getPayCash() {
        return PayCash;
    }

    public void setPayCash(double payCash) {
        PayCash = payCash;
    }

    public double getPayUnion() {
        return PayUnion;
    }

    public void setPayUnion(double payUnion) {
        PayUnion = payUnion;
    }

    public double getPayPoint() {
        return PayPoint;
    }

    public void setPayPoint(double payPoint) {
        PayPoint = payPoint;
    }

    public double getPayPointNum() {
        return PayPointNum;
    }

    public void setPayPointNum(double payPointNum) {
        PayPointNum = payPointNum;
    }

    public double getProfit() {
        return Profit;
    }

    public void setProfit(double profit) {
        Profit = profit;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopTitle() {
        return ShopTitle;
    }

    public void setShopTitle(String shopTitle) {
        ShopTitle = shopTitle;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getFooter() {
        return Footer;
    }

    public void setFooter(String footer) {
        Footer = footer;
    }

    public int getIsResting() {
        return IsResting;
    }

    public void setIsResting(int isResting) {
        IsResting = isResting;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getPostage() {
        return Postage;
    }

    public void setPostage(double postage) {
        Postage = postage;
    }



    /**
     * Flags are ignored. Each write pairs with a read of the same type at the same position in the
     * constructor: strings with readString, doubles with readDouble, ints with readInt, CreateTime
     * with readLong. Example: if Money and Point were swapped here but not there, a bean with
     * Money 10 and Point 3 would come back with Money 3 and Point 10.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BillCode);
        dest.writeString(MemID);
        dest.writeString(CardID);
        dest.writeString(CardName);
        dest.writeDouble(Money);
        dest.writeDouble(Point);
        dest.writeDouble(TotalNumber);
        dest.writeDouble(TotalMoney);
        dest.writeDouble(DiscountMoney);
        dest.writeDouble(TotalPoint);
        dest.writeDouble(PayOther);
        dest.writeString(PayType);
        dest.writeDouble(PayMoney);
        dest.writeDouble(PayCash);
        dest.writeDouble(PayUnion);
        dest.writeDouble(PayPoint);
        dest.writeDouble(PayPointNum);
        dest.writeDouble(Profit);
        dest.writeLong(CreateTime);
        dest.writeString(MasterID);
        dest.writeString(MasterName);
        dest.writeString(ShopID);
        dest.writeString(ShopName);
        dest.writeInt(CompID);
        dest.writeString(ShopTitle);
        dest.writeString(Contact);
        dest.writeString(Footer);
        dest.writeInt(IsResting);
        dest.writeInt(Status);
        dest.writeString(Id);
        dest.writeDouble(Postage);
        // After Postage come the express, address, avatar, mobile and level strings, and
        // VolumeMoney closes the sequence; a new field has to be added at the same position in
        // both methods.
        dest.writeString(ExpressID);
        dest.writeString(ExpressName);
        dest.writeString(ExpressType);
        dest.writeString(ConsigneeAddressID);
        dest.writeString(Avatar);
        dest.writeString(Mobile);
        dest.writeString(LevelName);
        dest.writeDouble(VolumeMoney);
    }

    /**
     * The only declared constructor, so Java supplies no no-arg constructor and ordinary code
     * builds a BiliBean only from a Parcel; it is protected, and CREATOR is the usual entry point.
     * Strings written as null come back as null.
     */
    protected BiliBean(Parcel dest){
        BillCode=dest.readString();
        MemID=dest.readString();
        CardID=dest.readString();
        CardName=dest.readString();
        Money=dest.readDouble();
        Point=dest.readDouble();
        TotalNumber=dest.readDouble();
        TotalMoney=dest.readDouble();
        DiscountMoney=dest.readDouble();
        TotalPoint=dest.readDouble();
        PayOther=dest.readDouble();
        PayType=dest.readString();
        PayMoney=dest.readDouble();
        PayCash=dest.readDouble();
        PayUnion=dest.readDouble();
        PayPoint=dest.readDouble();
        PayPointNum=dest.readDouble();
        Profit=dest.readDouble();
        CreateTime=dest.readLong();
        MasterID=dest.readString();
        MasterName=dest.readString();
        ShopID=dest.readString();
        ShopName=dest.readString();
        CompID=dest.readInt();
        ShopTitle=dest.readString();
        Contact=dest.readString();
        Footer=dest.readString();
        IsResting=dest.readInt();
        Status=dest.readInt();
        Id=dest.readString();
        Postage=dest.readDouble();
        ExpressID=dest.readString();
        ExpressName=dest.readString();
        ExpressType=dest.readString();
        ConsigneeAddressID=dest.readString();
        Avatar=dest.readString();
        Mobile=dest.readString();
        LevelName=dest.readString();
        VolumeMoney=dest.readDouble();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; without it,
     * reading a BiliBean back from a Parcel or Bundle fails.
     */
    public static final Creator<BiliBean> CREATOR=new Creator<BiliBean>() {
        @Override
        public BiliBean createFromParcel(Parcel in) {
            return new BiliBean(in);
        }

        @Override
        public BiliBean[] newArray(int size) {
            return new BiliBean[size];
        }
    };

    public String getExpressID() {
        return ExpressID;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public String getExpressType() {
        return ExpressType;
    }

    public String getConsigneeAddressID() {
        return ConsigneeAddressID;
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits because every field is a
     * primitive or a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
