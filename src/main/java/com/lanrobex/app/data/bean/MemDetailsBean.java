/*
 * Serializable record of one member's details: card and identity data, birthday parts, state,
 * referer and staff links, balances and running totals, creation info, custom field values and
 * tags. Every field is reached through a plain getter and setter pair, and nothing is derived or
 * checked here, so strings and lists start null and numbers start at 0 until set. Values such as
 * Money, GiveMoney and CardMoney are stored independently; any link between them is kept by
 * whatever code fills the object.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.MemMarkBean;

import java.io.Serializable;
import java.util.List;

public class MemDetailsBean implements Serializable {
    /**
     * Id : 08BF5CDC997A43EB9433A1F0AA487C94
     * CardID : 123460
     * CardName : 无名
     * LevelID : B66E8D0F2FDC45D8B646E7815AA237F5
     * ShopID : B7851EC043C041DE8560D8FEF434136C h
     * Sex : 0
     * IdentityCode :
     * BirthdayType : 1
     * BirthdayYear : 1990
     * BirthdayMonth : 1
     * BirthdayDay : 1
     * State : 1
     * PassDate : 1534737719657
     * Referer : 阿根廷
     * RefererCardID : 123455
     * RefererName :
     * ExtTree : 15162008131225314,0A9687723370416A8CDC3416EC080997
     * Staff : 15162008131225314
     * StaffName : 中文
     * Address : 成都
     * Avatar : 微信头像地址
     * Remark : 备注
     * CardMoney : 15.0000
     * RegSource : 0
     * OutCardID : 外部卡号
     * LevelName : 不升级
     * ShopName : b
     * IsBindWeChat : 1
     * Money : 4000.4500
     * GiveMoney : 3000.5500
     * Point : 4000.0000
     * TotalPay : 17000.0000
     * TotalPoint : 3000.0000
     * TotalBuy : 5000.0000
     * TotalCount : 6000.0000
     * RemainingCount : 4000.0000
     * CreateUid : 15162008131225314
     * CreateUserName : 中文
     * CreateTime : 1534737719657
     * MemCustomField : []
     * PetrolMoney : 3.0000
     * DieselOilMoney : 2.0000
     * NaturalGasMoney : 1.0000
     */
    private String Id;
    /**
     * CardID, OutCardID and Id are separate strings. The sample shows CardID as digits and
     * OutCardID as free text, and this class ties none of them together.
     */
    private String CardID;
    private String CardName;
    /**
     * Mobile, PassWord and PlateNumber have no entry in the sample above, but they are held like
     * the other strings.
     */
    private String Mobile;
    private String LevelID;
    private String ShopID;
    /**
     * Held as a plain string in this Serializable object, so it is written out with the rest of
     * the record whenever the object is serialized.
     */
    private String PassWord;
    /**
     * Sex is an int code, 0 in the sample, with no check on its range.
     */
    private int Sex;
    private String IdentityCode;
    /**
     * The birthday is split into type, year, month and day ints, each set on its own; nothing
     * checks that together they form a real date.
     */
    private int BirthdayType;
    private int BirthdayYear;
    private int BirthdayMonth;
    private int BirthdayDay;
    /**
     * State is an int code, 1 in the sample, stored without range checks.
     */
    private int State;
    /**
     * PassDate and CreateTime are both longs; the sample shows the same 13-digit value for each.
     */
    private long PassDate;
    private String Referer;
    private String RefererCardID;
    private String RefererName;
    /**
     * In the sample this holds two comma-separated ids, the first equal to Staff; the class keeps
     * it as one unsplit string.
     */
    private String ExtTree;
    private String Staff;
    private String StaffName;
    private String Address;
    private String Avatar;
    private String Remark;
    /**
     * CardMoney is stored apart from Money and GiveMoney; no method here adds or compares them.
     */
    private double CardMoney;
    private String PlateNumber;
    /**
     * RegSource is an int code, 0 in the sample, and the setter stores any value.
     */
    private int RegSource;
    private String OutCardID;
    private String LevelName;
    private String ShopName;
    /**
     * An int flag rather than a boolean; the sample has 1, and any int is accepted.
     */
    private int IsBindWeChat;
    /**
     * In the sample Money is 4000.45 and GiveMoney is 3000.55; the class stores both as given and
     * computes no sum.
     */
    private double Money;
    private double GiveMoney;
    /**
     * Point, the Total fields and RemainingCount are separate doubles. For example, TotalCount
     * 6000 and RemainingCount 4000 in the sample are not linked by any code here.
     */
    private double Point;
    private double TotalPay;
    private double TotalPoint;
    private double TotalBuy;
    private double TotalCount;
    private double RemainingCount;
    /**
     * CreateUid holds the same id as Staff in the sample, but the two fields are set separately.
     */
    private String CreateUid;
    private String CreateUserName;
    private long CreateTime;
    /**
     * PetrolMoney, DieselOilMoney and NaturalGasMoney are further independent balances, with
     * values 3, 2 and 1 in the sample.
     */
    private double PetrolMoney;
    private double DieselOilMoney;
    private double NaturalGasMoney;
    /**
     * Null until set, even though the sample shows an empty list; the getter returns this same
     * list object.
     */
    private List<MemCustomFieldBean> MemCustomField;
    //会员标签
    private List<MemMarkBean> MemListTag;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getIdentityCode() {
        return IdentityCode;
    }

    public void setIdentityCode(String identityCode) {
        IdentityCode = identityCode;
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

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public long getPassDate() {
        return PassDate;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException; getPassDate returns a primitive long.
     */
    public void setPassDate(Long passDate) {
        PassDate = passDate;
    }

    public String getReferer() {
        return Referer;
    }

    public void setReferer(String referer) {
        Referer = referer;
    }

    public String getRefererCardID() {
        return RefererCardID;
    }

    public void setRefererCardID(String refererCardID) {
        RefererCardID = refererCardID;
    }

    public String getRefererName() {
        return RefererName;
    }

    public void setRefererName(String refererName) {
        RefererName = refererName;
    }

    public String getExtTree() {
        return ExtTree;
    }

    public void setExtTree(String extTree) {
        ExtTree = extTree;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public void setCardMoney(double cardMoney) {
        CardMoney = cardMoney;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public int getRegSource() {
        return RegSource;
    }

    public void setRegSource(int regSource) {
        RegSource = regSource;
    }

    public String getOutCardID() {
        return OutCardID;
    }

    public void setOutCardID(String outCardID) {
        OutCardID = outCardID;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getIsBindWeChat() {
        return IsBindWeChat;
    }

    public void setIsBindWeChat(int isBindWeChat) {
        IsBindWeChat = isBindWeChat;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getTotalPay() {
        return TotalPay;
    }

    public void setTotalPay(double totalPay) {
        TotalPay = totalPay;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public double getTotalBuy() {
        return TotalBuy;
    }

    public void setTotalBuy(double totalBuy) {
        TotalBuy = totalBuy;
    }

    public double getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(double totalCount) {
        TotalCount = totalCount;
    }

    public double getRemainingCount() {
        return RemainingCount;
    }

    public void setRemainingCount(double remainingCount) {
        RemainingCount = remainingCount;
    }

    public String getCreateUid() {
        return CreateUid;
    }

    public void setCreateUid(String createUid) {
        CreateUid = createUid;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this record; it is null
     * if never set.
     */
    public List<MemCustomFieldBean> getMemCustomField() {
        return MemCustomField;
    }

    public void setMemCustomField(List<MemCustomFieldBean> memCustomField) {
        MemCustomField = memCustomField;
    }

    public double getPetrolMoney() {
        return PetrolMoney;
    }

    public void setPetrolMoney(double petrolMoney) {
        PetrolMoney = petrolMoney;
    }

    public double getDieselOilMoney() {
        return DieselOilMoney;
    }

    public void setDieselOilMoney(double dieselOilMoney) {
        DieselOilMoney = dieselOilMoney;
    }

    public double getNaturalGasMoney() {
        return NaturalGasMoney;
    }

    public void setNaturalGasMoney(double naturalGasMoney) {
        NaturalGasMoney = naturalGasMoney;
    }

    /**
     * Works like getMemCustomField: the tag list itself is returned, and it is null until
     * setMemListTag runs.
     */
    public List<MemMarkBean> getMemListTag() {
        return MemListTag;
    }

    public void setMemListTag(List<MemMarkBean> memListTag) {
        MemListTag = memListTag;
    }
}
