/*
 * Holds one record: identifiers, a bill code, creation time, card and member contact details, two
 * money amounts, a user name, a shop name, a remark and an int account type. Unlike
 * QuickDeductionRecordBean, none of its strings is initialised, so every String getter returns
 * null until its setter runs, and code formatting these values as text must handle null.
 */
package com.lanrobex.app.data.bean;

public class RechargeRecordBean {

    private String Id;
    private String BillCode;
    /**
     * Raw long, 0 until set; no conversion happens here.
     */
    private long CreateTime;
    private String CardID;
    private String CardName;
    private String Mobile;
    private String Avatar;
    /**
     * TotalMoney and RealMoney are separately stored doubles; neither getter computes anything, so
     * the difference between them is not kept anywhere in this class.
     */
    private double TotalMoney;
    private double RealMoney;
    private String UserName;
    private String ShopName;
    private String Remark;
    /**
     * Plain int defaulting to 0; the class attaches no meaning to its values.
     */
    private int AccountType;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(double RealMoney) {
        this.RealMoney = RealMoney;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }
}
