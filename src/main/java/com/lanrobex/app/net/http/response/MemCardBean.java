/*
 * Describes a member card read from a reply: state, expiry, owner ids and names, sub-card data,
 * spend quotas, balances, points, level, discount rules, password flags and three fuel balances.
 * State, expiry, card id, points, remaining count, money, total points and the typed rule list
 * have setters, so code can update a card in place after a transaction. Everything else keeps the
 * values it was filled with. The class is Serializable, and its public isSelected flag is
 * serialized too.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class MemCardBean implements Serializable {
    private int State;
    /**
     * Expiry is a long here, while LoginBean keeps its PassDate as a String. setPassDate
     * overwrites the value directly.
     */
    private long PassDate;
    private String Id;
    private String Avatar;
    /**
     * IsDaughterCard is an int flag. The DauCard name and id fields are separate from CardName and
     * CardID and are null when the reply omits them.
     */
    private int IsDaughterCard;
    private String DauCardName;
    private String CardName;
    private String DauCardID;
    private String CardID;
    /**
     * IsLimitQuota is an int flag. SurplusQuota and SingleQuota are doubles that read 0 when
     * absent, so a zero quota and a missing quota look the same.
     */
    private int IsLimitQuota;
    private double SurplusQuota;
    private double SingleQuota;
    private String Mobile;
    private double Point;
    private double RemainingCount;
    private int IsEnjoyMemberPrice;
    /**
     * Two forms of class discount rules sit side by side: a typed list, which has a setter, and a
     * plain string, which is only read. Nothing in this class keeps the two in step.
     */
    private List<ClassDiscountRulesListBean> ClassDiscountRulesList;
    private double DiscountPercent;
    private String ClassDiscountRules;
    private double PointPercent;
    private double Money;
    private double GiveMoney;
    private String ShopID;
    private String DaughterID;
    private double TotalPoint;
    private String LevelName;
    private String LevelID;
    /**
     * Public, non-transient and false by default. It is assigned directly and is included when the
     * card is serialized.
     */
    public boolean isSelected;
    private int IsExistPwd;
    private int IsOpenPwd;
    /**
     * Three separate balances kept as doubles next to Money and GiveMoney. This class does not add
     * any of them into another.
     */
    private double PetrolMoney;
    private double DieselOilMoney;
    private double NaturalGasMoney;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public long getPassDate() {
        return PassDate;
    }

    public void setPassDate(long passDate) {
        PassDate = passDate;
    }

    public String getId() {
        return Id;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getIsDaughterCard() {
        return IsDaughterCard;
    }

    public String getDauCardName() {
        return DauCardName;
    }

    public String getCardName() {
        return CardName;
    }

    public String getDauCardID() {
        return DauCardID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public int getIsLimitQuota() {
        return IsLimitQuota;
    }

    public double getSurplusQuota() {
        return SurplusQuota;
    }

    public double getSingleQuota() {
        return SingleQuota;
    }

    public String getMobile() {
        return Mobile;
    }

    public double getPoint() {
        return Point;
    }

    /**
     * Points can be overwritten after a sale with no range check, so a negative value is stored as
     * given. The same holds for setRemainingCount.
     */
    public void setPoint(double point) {
        Point = point;
    }

    public double getRemainingCount() {
        return RemainingCount;
    }

    public void setRemainingCount(double remainingCount) {
        RemainingCount = remainingCount;
    }

    public int getIsEnjoyMemberPrice() {
        return IsEnjoyMemberPrice;
    }

    public List<ClassDiscountRulesListBean> getClassDiscountRulesList() {
        return ClassDiscountRulesList;
    }

    public void setClassDiscountRulesList(List<ClassDiscountRulesListBean> classDiscountRulesList) {
        ClassDiscountRulesList = classDiscountRulesList;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public String getClassDiscountRules() {
        return ClassDiscountRules;
    }

    public double getPointPercent() {
        return PointPercent;
    }

    public double getMoney() {
        return Money;
    }

    /**
     * Replaces the balance directly. GiveMoney has no setter and keeps its filled value.
     */
    public void setMoney(double money) {
        Money = money;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getDaughterID() {
        return DaughterID;
    }

    public void setTotalPoint(double totalPoint) {
        TotalPoint = totalPoint;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getLevelID() {
        return LevelID;
    }

    public int getIsExistPwd() {
        return IsExistPwd;
    }

    public int getIsOpenPwd() {
        return IsOpenPwd;
    }

    public double getPetrolMoney() {
        return PetrolMoney;
    }

    public double getDieselOilMoney() {
        return DieselOilMoney;
    }

    public double getNaturalGasMoney() {
        return NaturalGasMoney;
    }
}
