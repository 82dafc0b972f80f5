/*
 * Holds one member's profile, balance and card details as plain fields with a getter and setter
 * for each, and implements Parcelable so the record can be flattened into an Android Parcel and
 * rebuilt. writeToParcel writes all 41 fields in declaration order. The protected Parcel
 * constructor reads them back in exactly that order with matching types, and CREATOR is the hook
 * Android uses to run that constructor. There are no derived values or checks: each getter returns
 * what was last stored, null or zero if nothing was.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberMessage implements Parcelable {
    /**
     * Fields are package-private with no initializers, so a new instance holds null for each
     * String and 0 for each int until setters or same-package code assign them.
     */
    String ID;
    String CardID;
    String CardName;
    String Mobile;
    String Sex;
    String LevelName;
    String DiscountPercent;
    String PointPercent;
    String PointOrderPercent;
    /**
     * Money, Point, Pay, CardMoney, TotalMoney and TotalPoint are kept as String, so sums or
     * comparisons need parsing by the caller; TotalCount and OverCount are plain int counts.
     */
    String Money;
    String Point;
    int State;
    String PassDate;
    String Photo;
    /**
     * The birthday is stored as four separate ints (type, year, month, day), and no method
     * combines or checks them; an unset birthday reads as four zeros.
     */
    int BirthdayType;
    int BirthdayYear;
    int BirthdayMonth;
    int BirthdayDay;
    int IsPast;
    String Pay;
    String CardMoney;
    String TotalMoney;
    String TotalPoint;
    int TotalCount;
    int OverCount;
    String RefererID;
    String RefererCard;
    String RefererName;
    String CreateTime;
    /**
     * ShopID is a String here, whereas MemLevelInfo declares ShopID as int, so code copying shop
     * identifiers between the two classes must convert them.
     */
    String ShopID;
    String ShopName;
    String MasterID;
    String MasterName;
    String StaffID;
    String ExtUp;
    String ExtTree;
    String Email;
    int IsCard;
    int IsCountCard;
    /**
     * IsTimeCard is a String while IsCard, IsCountCard and IsPointCard are int; its parcel write
     * and read use writeString and readString, so its type and both calls must change together.
     */
    String IsTimeCard;
    int IsPointCard;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(String pointPercent) {
        PointPercent = pointPercent;
    }

    public String getPointOrderPercent() {
        return PointOrderPercent;
    }

    public void setPointOrderPercent(String pointOrderPercent) {
        PointOrderPercent = pointOrderPercent;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getPoint() {
        return Point;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getPassDate() {
        return PassDate;
    }

    public void setPassDate(String passDate) {
        PassDate = passDate;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getBirthdayType() {
        return BirthdayType;
    }

    public void setBirthdayType(int birthdayType) {
        BirthdayType = birthdayType;
    }

    public int getBirthdayYear() {
        return BirthdayYear;
    }

    public void setBirthdayYear(int birthdayYear) {
        BirthdayYear = birthdayYear;
    }

    public int getBirthdayMonth() {
        return BirthdayMonth;
    }

    public void setBirthdayMonth(int birthdayMonth) {
        BirthdayMonth = birthdayMonth;
    }

    public int getBirthdayDay() {
        return BirthdayDay;
    }

    public void setBirthdayDay(int birthdayDay) {
        BirthdayDay = birthdayDay;
    }

    public int getIsPast() {
        return IsPast;
    }

    public void setIsPast(int isPast) {
        IsPast = isPast;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getCardMoney() {
        return CardMoney;
    }

    public void setCardMoney(String cardMoney) {
        CardMoney = cardMoney;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getOverCount() {
        return OverCount;
    }

    public void setOverCount(int overCount) {
        OverCount = overCount;
    }

    public String getRefererID() {
        return RefererID;
    }

    public void setRefererID(String refererID) {
        RefererID = refererID;
    }

    public String getRefererCard() {
        return RefererCard;
    }

    public void setRefererCard(String refererCard) {
        RefererCard = refererCard;
    }

    public String getRefererName() {
        return RefererName;
    }

    public void setRefererName(String refererName) {
        RefererName = refererName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String staffID) {
        StaffID = staffID;
    }

    public String getExtUp() {
        return ExtUp;
    }

    public void setExtUp(String extUp) {
        ExtUp = extUp;
    }

    public String getExtTree() {
        return ExtTree;
    }

    public void setExtTree(String extTree) {
        ExtTree = extTree;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getIsCard() {
        return IsCard;
    }

    public void setIsCard(int isCard) {
        IsCard = isCard;
    }

    public int getIsCountCard() {
        return IsCountCard;
    }

    public void setIsCountCard(int isCountCard) {
        IsCountCard = isCountCard;
    }

    public String getIsTimeCard() {
        return IsTimeCard;
    }

    public void setIsTimeCard(String isTimeCard) {
        IsTimeCard = isTimeCard;
    }

    public int getIsPointCard() {
        return IsPointCard;
    }

    public void setIsPointCard(int isPointCard) {
        IsPointCard = isPointCard;
    }

    /**
     * Public no-argument constructor that leaves every field at its default; the Parcel
     * constructor is protected, so outside the package parcelled copies come through CREATOR.
     */
    public MemberMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps values only by position and type, so this order must mirror the
        // constructor's reads exactly. For example, State is the 12th value and the first int,
        // written after eleven strings, so the constructor must call readString eleven times
        // before its first readInt. The flags argument is not used.
        dest.writeString(this.ID);
        dest.writeString(this.CardID);
        dest.writeString(this.CardName);
        dest.writeString(this.Mobile);
        dest.writeString(this.Sex);
        dest.writeString(this.LevelName);
        dest.writeString(this.DiscountPercent);
        dest.writeString(this.PointPercent);
        dest.writeString(this.PointOrderPercent);
        dest.writeString(this.Money);
        dest.writeString(this.Point);
        // State is written as an int, and the constructor reads it back with readInt at the same
        // position.
        dest.writeInt(this.State);
        dest.writeString(this.PassDate);
        dest.writeString(this.Photo);
        dest.writeInt(this.BirthdayType);
        dest.writeInt(this.BirthdayYear);
        dest.writeInt(this.BirthdayMonth);
        dest.writeInt(this.BirthdayDay);
        dest.writeInt(this.IsPast);
        dest.writeString(this.Pay);
        dest.writeString(this.CardMoney);
        dest.writeString(this.TotalMoney);
        dest.writeString(this.TotalPoint);
        dest.writeInt(this.TotalCount);
        dest.writeInt(this.OverCount);
        dest.writeString(this.RefererID);
        dest.writeString(this.RefererCard);
        dest.writeString(this.RefererName);
        dest.writeString(this.CreateTime);
        dest.writeString(this.ShopID);
        dest.writeString(this.ShopName);
        dest.writeString(this.MasterID);
        dest.writeString(this.MasterName);
        dest.writeString(this.StaffID);
        dest.writeString(this.ExtUp);
        dest.writeString(this.ExtTree);
        dest.writeString(this.Email);
        dest.writeInt(this.IsCard);
        dest.writeInt(this.IsCountCard);
        // Written as a String to match the field's type, sitting between two int writes; the
        // constructor must read it with readString at the same position.
        dest.writeString(this.IsTimeCard);
        dest.writeInt(this.IsPointCard);
    }

    /**
     * Reads the values back in the order and with the types writeToParcel used. A field added to
     * or removed from one method but not the other misaligns every later read, and a string read
     * where an int was written yields a garbled value rather than an error.
     */
    protected MemberMessage(Parcel in) {
        this.ID = in.readString();
        this.CardID = in.readString();
        this.CardName = in.readString();
        this.Mobile = in.readString();
        this.Sex = in.readString();
        this.LevelName = in.readString();
        this.DiscountPercent = in.readString();
        this.PointPercent = in.readString();
        this.PointOrderPercent = in.readString();
        this.Money = in.readString();
        this.Point = in.readString();
        this.State = in.readInt();
        this.PassDate = in.readString();
        this.Photo = in.readString();
        this.BirthdayType = in.readInt();
        this.BirthdayYear = in.readInt();
        this.BirthdayMonth = in.readInt();
        this.BirthdayDay = in.readInt();
        this.IsPast = in.readInt();
        this.Pay = in.readString();
        this.CardMoney = in.readString();
        this.TotalMoney = in.readString();
        this.TotalPoint = in.readString();
        this.TotalCount = in.readInt();
        this.OverCount = in.readInt();
        this.RefererID = in.readString();
        this.RefererCard = in.readString();
        this.RefererName = in.readString();
        this.CreateTime = in.readString();
        this.ShopID = in.readString();
        this.ShopName = in.readString();
        this.MasterID = in.readString();
        this.MasterName = in.readString();
        this.StaffID = in.readString();
        this.ExtUp = in.readString();
        this.ExtTree = in.readString();
        this.Email = in.readString();
        this.IsCard = in.readInt();
        this.IsCountCard = in.readInt();
        // Must stay readString to mirror the writeString in writeToParcel.
        this.IsTimeCard = in.readString();
        this.IsPointCard = in.readInt();
    }

    /**
     * Android finds this public static final field by name when unparcelling; createFromParcel
     * hands the Parcel to the protected constructor, which starts reading at the first field
     * written.
     */
    public static final Creator<MemberMessage> CREATOR = new Creator<MemberMessage>() {
        @Override
        public MemberMessage createFromParcel(Parcel source) {
            return new MemberMessage(source);
        }

        @Override
        public MemberMessage[] newArray(int size) {
            // Allocates the array only; all slots start as null for the caller to fill.
            return new MemberMessage[size];
        }
    };

}
