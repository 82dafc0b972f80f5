/*
 * Holds one bill record as a flat set of private fields, each with a getter and setter, and
 * performs no calculation of its own. Every amount, discount, point and total is stored exactly as
 * set and returned unchanged. Nothing links the fields, so ActualPayAmount and TotalMoney are
 * neither derived from nor checked against the discount fields; whoever fills the bean decides how
 * they relate. Implementing Serializable lets an instance pass through Java serialization as a
 * whole.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it, and an instance serialized before such a change then
 * fails to deserialize with InvalidClassException.
 */
public class BillManageBean implements Serializable {

    /**
     * Id : 5F68C65D349367119B262DDB9F5A8CF1
     * CardID : 5F68C65D349367119B262DDB9F5A8CF1
     * CardName : 会员卡123
     * CreateTime : 1582252460293
     * BillCode : YF20200220190451374001
     * OrderType : 1
     * SingleAmount : 0.0
     * ZeroAmount : 0.0
     * CouponAmount : 0.1
     * ActivityAmount : 0.0
     * DiscountMoney : 0.0
     * ActualPayAmount : 15.9
     * TotalMoney : 11.0
     * MemID : C68E7042EE5AF8DB65403B8789EC2A47
     * TotalPoint : 0.1
     * Remark : 这是备注
     * RealMoney : 55.0
     * GiveMoney : 0.0
     * AccountType : 1
     */

    private String ShopName;
    /**
     * Field names copy the capitalised keys of the sample payload above letter for letter, so
     * renaming one breaks that correspondence. ShopName, CardMoney, TypeName, UserName and Avatar
     * are in this class but not in the sample. With no constructor, reference fields start as null
     * and numeric fields start at 0.
     */
    private String Id;
    private String CardID;
    private String CardName;
    /**
     * This must be a long: the sample value 1582252460293 is larger than Integer.MAX_VALUE
     * (2147483647) and would not fit in an int.
     */
    private long CreateTime;
    private String BillCode;
    /**
     * OrderType and AccountType are plain ints that default to 0, so a bill whose type was never
     * set reads as 0 rather than as missing.
     */
    private int OrderType;
    /**
     * Money values here are binary doubles, so sums drift: 0.1 + 0.2 gives 0.30000000000000004.
     * Any total built from these fields needs rounding before it is shown or compared for
     * equality.
     */
    private double SingleAmount;     // ▶️  单品折扣优惠金额
    private double ZeroAmount;       // ▶️ 抹零减免金额
    private double CouponAmount;     // ▶️  优惠券券面金额（所有单品券面金额，不含红包）
    private double ActivityAmount;   // ▶️ 促销活动合计优惠金额（促销单品优惠+满减+优惠红包+兑换优惠红包）
    private double ActualPayAmount;   // ▶️ 实付金额
    private double DiscountMoney;    // ▶️ 订单折扣金额
    private double TotalMoney;          // 合计   原价
    private String MemID;
    private double TotalPoint;
    private String Remark;
    private double RealMoney;
    private double GiveMoney;
    private double CardMoney;
    private int AccountType;
    private String TypeName;
    private String UserName;



    private String Avatar;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }


    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public double getActualPayAmount() {
        return ActualPayAmount;
    }

    public void setActualPayAmount(double actualPayAmount) {
        ActualPayAmount = actualPayAmount;
    }

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        CouponAmount = couponAmount;
    }

    public double getZeroAmount() {
        return ZeroAmount;
    }

    public void setZeroAmount(double zeroAmount) {
        ZeroAmount = zeroAmount;
    }

    public double getSingleAmount() {
        return SingleAmount;
    }

    public void setSingleAmount(double singleAmount) {
        SingleAmount = singleAmount;
    }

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

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }


    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public void setCardMoney(double cardMoney) {
        CardMoney = cardMoney;
    }
}
