/*
 * Holds card, contact, balance, birthday, referrer and shop fields, with getters and setters over
 * package-private fields, so code in the same package can also read or change a field directly.
 * Most amounts, percents and flags are Strings that callers must parse. State, the birthday parts,
 * IsPast and the counts are ints, and isbox is a boolean. There is no explicit constructor, so a
 * new instance has null Strings, zero ints and false for isbox.
 */
package com.selsalor.app.bean;

public class SelectVipBean {
 String ID;
 String CardID;
 String  CardName;
 String  Mobile;
 String  Sex;
 String  LevelName;
 /**
  * DiscountPercent, PointPercent and PointOrderPercent are Strings, and this class fixes no scale
  * for them. A caller must parse each one and decide whether it is a fraction or a whole
  * percentage.
  */
 String  DiscountPercent;
 String  PointPercent;
 String  PointOrderPercent;
 /**
  * Money, Point, Pay, CardMoney, TotalMoney and TotalPoint are all Strings, so arithmetic needs
  * parsing first. A null from a field that was never set has to be handled before parsing.
  */
 String  Money;
 String Point;
 int     State;
 String PassDate;
 String  Photo;
 /**
  * BirthdayType, BirthdayYear, BirthdayMonth and BirthdayDay are ints that read 0 until set, so a
  * stored 0 cannot be told apart from a field that was never set.
  */
 int     BirthdayType;
 int     BirthdayYear;
 int         BirthdayMonth;
 int         BirthdayDay;
 /**
  * IsPast is an int while IsCard, IsCountCard and IsTimeCard are Strings, so these flags are
  * tested in different ways.
  */
 int         IsPast;
 String  Pay;
 String  CardMoney;
 String  TotalMoney;
 String  TotalPoint;
  /**
   * TotalCount and OverCount are set independently, and neither is derived from the other.
   */
  int         TotalCount;
 int     OverCount;
 String  RefererID;
 String          RefererCard;
 String          RefererName;
 String          CreateTime;
 String          ShopID;
 String          ShopName;
 String          MasterID;
 String          MasterName;
 String          StaffID;
 String          ExtUp;
 String          ExtTree;
 String          Email;
 String          IsCard;
 String          IsCountCard;
 String         IsTimeCard;
 /**
  * isbox is a boolean that defaults to false, and boxphone is a String set separately; the setters
  * do not tie one to the other.
  */
 boolean         isbox;
 String          boxphone;

    /**
     * Named isIsbox because the JavaBeans boolean getter pattern puts is in front of the property
     * name isbox.
     */
    public boolean isIsbox() {
        return isbox;
    }

    public void setIsbox(boolean isbox) {
        this.isbox = isbox;
    }

    public String getBoxphone() {
        return boxphone;
    }

    public void setBoxphone(String boxphone) {
        this.boxphone = boxphone;
    }



    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name ID, so this. is required. setIsbox and setBoxphone
     * rely on this. in the same way. The remaining setters take a lowercase parameter that differs
     * from the capitalised field.
     */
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

    /**
     * Returns the raw String with no date parsing or format check.
     */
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

    /**
     * The three referrer fields are set separately, so changing RefererID does not update
     * RefererCard or RefererName.
     */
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

    /**
     * CreateTime is a String here, as in PaySuccessBean, but a long in PointChange.
     */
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

    public String getIsCard() {
        return IsCard;
    }

    public void setIsCard(String isCard) {
        IsCard = isCard;
    }

    public String getIsCountCard() {
        return IsCountCard;
    }

    public void setIsCountCard(String isCountCard) {
        IsCountCard = isCountCard;
    }

    public String getIsTimeCard() {
        return IsTimeCard;
    }

    public void setIsTimeCard(String isTimeCard) {
        IsTimeCard = isTimeCard;
    }
}
