/*
 * Holds one combo record (code, name, quantity, price, points and discount flags, shop and company
 * ids, and its goods list) and carries it between Android components as a Parcelable. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads the fields back in exactly the
 * order writeToParcel wrote them, so the two methods share that order as a contract. The rest is
 * getter and setter access to the private fields, except ShopName, which has only a getter and is
 * given a value in this class only by the Parcel constructor.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:套餐实体bean
 */
public class ComboBean implements Parcelable {
    /**
     * The Parcelable framework looks this factory up by the exact name CREATOR, so it must stay
     * public, static and named as is.
     */
    public static final Parcelable.Creator<ComboBean> CREATOR = new Parcelable.Creator<ComboBean>() {
        @Override
        public ComboBean createFromParcel(Parcel source) {
            // Hands the whole parcel to the protected constructor, so the read-side field order
            // lives in one place.
            return new ComboBean(source);
        }

        @Override
        public ComboBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new ComboBean[size];
        }
    };
    // "ComboCode":"1422005976535",
// "ComboName":"套餐1",
// "Number":2,
// "Price":1000.00,
// "IsPoint":0,//是否累计交易积分。0：不计算，1：计算正常积分，2：计算翻倍积分，3：促销商品不计算
// "PointType":1.00,//赠送积分方式,0扣除积分，1每售出1元消费金额，赠送多少积分，2每售出1件商品，赠送多少积分
// "IsDiscount":0,//该商品是否可以打折。0：可以打折，1：不能打折
// "MinDiscount":0.00,//最小折扣率
// "IsDelete":0,
// "ShopID":"100004",
// "CompID":1000,
// "ComboDetail":"[{"GoodsCode":"90314838","GoodsName":"哈哈哈哈哈哈哈","ID":"90314838","IsPoint":0,"Level1":null,"Level2":null,"Level3":null,"MinDiscount":0,"Number":1,"Number2":2,"OnlineUserKey":"","Price":100,"PriceChange":null,"ShopID":"100003"},{"GoodsCode":"96033171","GoodsName":"嘿嘿","ID":"96033171","IsPoint":0,"Level1":0,"Level2":0,"Level3":0,"MinDiscount":0,"Number":1,"Number2":1,"OnlineUserKey":"","Price":900,"PriceChange":0,"ShopID":"100003"}]",
// "Id":"0A1B228C-C4EF-0A85-21FC-A6DB13000509",
    private String ComboCode;
    private String ComboName;
    /**
     * Quantity is a double even though the sample shows an integer such as 2, so it goes through
     * readDouble and writeDouble.
     */
    private double Number;
    private double Price;
    private int IsPoint;
    private double PointType;
    private int IsDiscount;
    private double MinDiscount;
    private int IsDelete;
    private String ShopID;
    private int CompID;
    /**
     * Holds the combo's goods as one raw JSON-array string, as in the sample above; this class
     * neither parses nor checks it and only copies the text through the parcel.
     */
    private String ComboDetail;
    private String Remark;
    private String Id;
    private String ShopName;

    /**
     * Reads 15 values, each of which must match the type and position of the matching write in
     * writeToParcel. For example, swapping the readDouble for Price with the readInt for IsPoint
     * would shift every later value and corrupt the object.
     */
    protected ComboBean(Parcel in) {
        ComboCode = in.readString();
        ComboName = in.readString();
        Number = in.readDouble();
        Price = in.readDouble();
        IsPoint = in.readInt();
        PointType = in.readDouble();
        IsDiscount = in.readInt();
        MinDiscount = in.readDouble();
        IsDelete = in.readInt();
        ShopID = in.readString();
        CompID = in.readInt();
        ComboDetail = in.readString();
        Remark = in.readString();
        Id = in.readString();
        ShopName = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the constructor's read order; a new field must be added at the same
        // position in both methods.
        dest.writeString(this.ComboCode);
        dest.writeString(this.ComboName);
        dest.writeDouble(this.Number);
        dest.writeDouble(this.Price);
        dest.writeInt(this.IsPoint);
        dest.writeDouble(this.PointType);
        dest.writeInt(this.IsDiscount);
        dest.writeDouble(this.MinDiscount);
        dest.writeInt(this.IsDelete);
        dest.writeString(this.ShopID);
        dest.writeInt(this.CompID);
        dest.writeString(this.ComboDetail);
        dest.writeString(this.Remark);
        dest.writeString(this.Id);
        dest.writeString(this.ShopName);
    }

    public String getComboCode() {
        return ComboCode;
    }

    public void setComboCode(String ComboCode) {
        this.ComboCode = ComboCode;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String ComboName) {
        this.ComboName = ComboName;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double Number) {
        this.Number = Number;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(int IsPoint) {
        this.IsPoint = IsPoint;
    }

    public double getPointType() {
        return PointType;
    }

    public void setPointType(double PointType) {
        this.PointType = PointType;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(int IsDiscount) {
        this.IsDiscount = IsDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public void setMinDiscount(double MinDiscount) {
        this.MinDiscount = MinDiscount;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getComboDetail() {
        return ComboDetail;
    }

    public void setComboDetail(String ComboDetail) {
        this.ComboDetail = ComboDetail;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getShopName() {
        return ShopName;
    }
}
