/*
 * Bundles a record's money, point, payment-channel, shop, operator and receipt text fields into
 * one Parcelable, so the whole set can travel between Android components. Values arrive through
 * the setters or through the Parcel constructor. A Parcel holds only a sequence of values with no
 * field names, so writeToParcel and that constructor must handle the same fields in the same order
 * with the same types. The parcel order starts with BillCode and ends with TotalNum, ExcNum and
 * ExcPoint, which is not the order the fields are declared in.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaySuccessBean implements Parcelable{
    private   String MemID;
    private   String CardID;
    private   String CardName;
    private   double Money;
    private   double Point;
    private   double TotalNumber;
    private   double TotalMoney;
    private   double DiscountMoney;
    private   double TotalPoint;
    private   double PayMoney;
    private   double PayCash;
    private   double PayUnion;
    /**
     * ZFBPay and WXPay are declared among the other payment fields, but in the parcel they sit
     * after IsResting, not after PayUnion.
     */
    private   double ZFBPay;
    private   double WXPay;
    /**
     * TotalNum is a separate field from TotalNumber, and each has its own parcel slot: TotalNumber
     * near the start, TotalNum third from the end. Neither is derived from the other here.
     */
    private double TotalNum;
    private   double PayPoint;
    private   double PayPointNum;
    private   double Profit;
    private   double PayOther;
    private   double RealMoney;
    private   double GiveMoney;
    private   String CreateTime;
    private   String Remark;
    private   String MasterID;
    private   String MasterName;
    private   String ShopID;
    private   String ShopName;
    /**
     * CompID and IsResting are the only int fields and go through readInt and writeInt. Changing
     * either one to double means changing both parcel methods, or every value read after it lands
     * in the wrong field.
     */
    private   int CompID;
    private   String ShopTitle;
    private   String Contact;
    private   String Footer;
    private   int IsResting;
    /**
     * BillCode is declared near the end but is the first value written and read.
     */
    private   String BillCode;
    /**
     * ExcNum and ExcPoint fill the last two parcel slots, so a new field can be appended after
     * ExcPoint in both writeToParcel and the Parcel constructor without moving any existing slot.
     */
    private double ExcNum;
    private double ExcPoint;

    /**
     * Leaves every double and int at zero and every String null until the setters fill them in.
     */
    public PaySuccessBean(){

    }
    public double getExcNum() {
        return ExcNum;
    }

    public void setExcNum(double excNum) {
        ExcNum = excNum;
    }

    public double getExcPoint() {
        return ExcPoint;
    }

    public void setExcPoint(double excPoint) {
        ExcPoint = excPoint;
    }

    public double getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(double totalNum) {
        TotalNum = totalNum;
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example, if a new
     * double were written after ExcPoint but read before ExcNum, ExcNum would receive the new
     * value and ExcPoint would receive the old ExcNum.
     */
    protected PaySuccessBean(Parcel in) {
        BillCode =in.readString();
        MemID = in.readString();
        CardID = in.readString();
        CardName = in.readString();
        Money = in.readDouble();
        Point = in.readDouble();
        TotalNumber = in.readDouble();
        TotalMoney = in.readDouble();
        DiscountMoney = in.readDouble();
        TotalPoint = in.readDouble();
        PayMoney = in.readDouble();
        PayCash = in.readDouble();
        PayUnion = in.readDouble();
        PayPoint = in.readDouble();
        PayPointNum = in.readDouble();
        Profit = in.readDouble();
        PayOther=in.readDouble();
        RealMoney = in.readDouble();
        GiveMoney = in.readDouble();
        CreateTime = in.readString();
        Remark = in.readString();
        MasterID = in.readString();
        MasterName = in.readString();
        ShopID = in.readString();
        ShopName = in.readString();
        CompID = in.readInt();
        ShopTitle = in.readString();
        Contact = in.readString();
        Footer = in.readString();
        IsResting = in.readInt();
        ZFBPay = in.readDouble();
        WXPay = in.readDouble();
        TotalNum = in.readDouble();
        ExcNum = in.readDouble();
        ExcPoint = in.readDouble();
    }

    /**
     * Android finds the public static field named CREATOR when it unparcels a Parcelable, so
     * renaming or removing it stops instances from being read back out of an Intent or Bundle.
     */
    public static final Creator<PaySuccessBean> CREATOR = new Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel in) {
            return new PaySuccessBean(in);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new PaySuccessBean[size];
        }
    };

    public double getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(double realMoney) {
        RealMoney = realMoney;
    }

    public double getPayOther() {
        return PayOther;
    }

    public void setPayOther(double payOther) {
        PayOther = payOther;
    }

    public double getGiveMoney() {
        return GiveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        GiveMoney = giveMoney;
    }

    public String getBillCode() {
        return BillCode;
    }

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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    public double getZFBPay() {
        return ZFBPay;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it the
     * assignment would set the parameter to itself and the field would keep its old value.
     * setWXPay below works the same way.
     */
    public void setZFBPay(double ZFBPay) {
        this.ZFBPay = ZFBPay;
    }

    public double getWXPay() {
        return WXPay;
    }

    public void setWXPay(double WXPay) {
        this.WXPay = WXPay;
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 35 fields in the fixed slot order that the Parcel constructor reads, and ignores
     * flags. Null Strings are allowed, because writeString and readString carry null through.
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
        dest.writeDouble(PayMoney);
        dest.writeDouble(PayCash);
        dest.writeDouble(PayUnion);
        dest.writeDouble(PayPoint);
        dest.writeDouble(PayPointNum);
        dest.writeDouble(Profit);
        dest.writeDouble(PayOther);
        dest.writeDouble(RealMoney);
        dest.writeDouble(GiveMoney);
        // CreateTime is a String here, whereas PointChange keeps it as a long.
        dest.writeString(CreateTime);
        dest.writeString(Remark);
        dest.writeString(MasterID);
        dest.writeString(MasterName);
        dest.writeString(ShopID);
        dest.writeString(ShopName);
        dest.writeInt(CompID);
        dest.writeString(ShopTitle);
        dest.writeString(Contact);
        dest.writeString(Footer);
        dest.writeInt(IsResting);
        dest.writeDouble(ZFBPay);
        dest.writeDouble(WXPay);
        dest.writeDouble(TotalNum);
        dest.writeDouble(ExcNum);
        dest.writeDouble(ExcPoint);
    }
}
