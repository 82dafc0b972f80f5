/*
 * Holds one member-level record as plain fields with a getter and setter for each, and implements
 * Parcelable so an instance can be flattened into an Android Parcel and rebuilt. writeToParcel
 * writes every field in declaration order. The protected Parcel constructor reads them back in
 * that same order, and CREATOR is the hook Android uses to call that constructor. No method checks
 * or derives anything: each value, including the many percentages and thresholds held as strings,
 * comes back exactly as it was set.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemLevelInfo implements Parcelable {
    /**
     * Fields are package-private with no initializers, so a fresh instance holds null for every
     * String, 0 for every number and false for isSel until setters or code in the same package
     * fill them.
     */
    String CardID;
    String CompID;
    /**
     * DiscountPercent, NeedPoint, PointPercent, StartValue, UpLevelNum and StartCount are stored
     * as String even where the name suggests a number, so any arithmetic needs parsing by the
     * caller; SaleMoney and FixedAmount are the only double fields.
     */
    String DiscountPercent;
    String ID;
    int IsCountCard;
    int IsDelete;
    int IsDiscountCard;
    int IsPointCard;
    int IsTimeCard;
    int IsValueCard;
    String LevelName;
    int Months;
    String NeedPoint;
    String PointInfo;
    String PointPercent;
    int ShopID;
    String StartValue;
    int TimeCardQty;
    int TimeCardType;
    int UpLevelDown;
    /**
     * UpLevelID is the only long field, and it is paired with writeLong and readLong; changing its
     * type means changing both calls, otherwise the reader consumes the wrong number of bytes and
     * every later field is misread.
     */
    long UpLevelID;
    String UpLevelNum;
    int UpLevelType;
    String LevelID;
    String StartCount;
    String Remark;
    /**
     * SaleMoney and FixedAmount travel through writeDouble and readDouble, so their exact double
     * bits survive parcelling.
     */
    double SaleMoney;
    int IsFixedAmount;
    double FixedAmount;
    String TopUpRules;
    int IsDefault;
    /**
     * isSel is the only boolean; writeToParcel encodes it as a single byte, 1 for true and 0 for
     * false.
     */
    boolean isSel;

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String compID) {
        CompID = compID;
    }

    public String getDiscountPercent() {
        return DiscountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getIsCountCard() {
        return IsCountCard;
    }

    public void setIsCountCard(int isCountCard) {
        IsCountCard = isCountCard;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getIsDiscountCard() {
        return IsDiscountCard;
    }

    public void setIsDiscountCard(int isDiscountCard) {
        IsDiscountCard = isDiscountCard;
    }

    public int getIsPointCard() {
        return IsPointCard;
    }

    public void setIsPointCard(int isPointCard) {
        IsPointCard = isPointCard;
    }

    public int getIsTimeCard() {
        return IsTimeCard;
    }

    public void setIsTimeCard(int isTimeCard) {
        IsTimeCard = isTimeCard;
    }

    public int getIsValueCard() {
        return IsValueCard;
    }

    public void setIsValueCard(int isValueCard) {
        IsValueCard = isValueCard;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public int getMonths() {
        return Months;
    }

    public void setMonths(int months) {
        Months = months;
    }

    public String getNeedPoint() {
        return NeedPoint;
    }

    public void setNeedPoint(String needPoint) {
        NeedPoint = needPoint;
    }

    public String getPointInfo() {
        return PointInfo;
    }

    public void setPointInfo(String pointInfo) {
        PointInfo = pointInfo;
    }

    public String getPointPercent() {
        return PointPercent;
    }

    public void setPointPercent(String pointPercent) {
        PointPercent = pointPercent;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public String getStartValue() {
        return StartValue;
    }

    public void setStartValue(String startValue) {
        StartValue = startValue;
    }

    public int getTimeCardQty() {
        return TimeCardQty;
    }

    public void setTimeCardQty(int timeCardQty) {
        TimeCardQty = timeCardQty;
    }

    public int getTimeCardType() {
        return TimeCardType;
    }

    public void setTimeCardType(int timeCardType) {
        TimeCardType = timeCardType;
    }

    public int getUpLevelDown() {
        return UpLevelDown;
    }

    public void setUpLevelDown(int upLevelDown) {
        UpLevelDown = upLevelDown;
    }

    public long getUpLevelID() {
        return UpLevelID;
    }

    public void setUpLevelID(long upLevelID) {
        UpLevelID = upLevelID;
    }

    public String getUpLevelNum() {
        return UpLevelNum;
    }

    public void setUpLevelNum(String upLevelNum) {
        UpLevelNum = upLevelNum;
    }

    public int getUpLevelType() {
        return UpLevelType;
    }

    public void setUpLevelType(int upLevelType) {
        UpLevelType = upLevelType;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }

    public String getStartCount() {
        return StartCount;
    }

    public void setStartCount(String startCount) {
        StartCount = startCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public double getSaleMoney() {
        return SaleMoney;
    }

    public void setSaleMoney(double saleMoney) {
        SaleMoney = saleMoney;
    }

    public int getIsFixedAmount() {
        return IsFixedAmount;
    }

    public void setIsFixedAmount(int isFixedAmount) {
        IsFixedAmount = isFixedAmount;
    }

    public double getFixedAmount() {
        return FixedAmount;
    }

    public void setFixedAmount(double fixedAmount) {
        FixedAmount = fixedAmount;
    }

    public String getTopUpRules() {
        return TopUpRules;
    }

    public void setTopUpRules(String topUpRules) {
        TopUpRules = topUpRules;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position and type only, with no field names, so this sequence
        // must match the constructor's reads one for one. For example, UpLevelID is the 21st value
        // written and the 21st read, both as a long. The flags argument is not used.
        dest.writeString(this.CardID);
        dest.writeString(this.CompID);
        dest.writeString(this.DiscountPercent);
        dest.writeString(this.ID);
        dest.writeInt(this.IsCountCard);
        dest.writeInt(this.IsDelete);
        dest.writeInt(this.IsDiscountCard);
        dest.writeInt(this.IsPointCard);
        dest.writeInt(this.IsTimeCard);
        dest.writeInt(this.IsValueCard);
        dest.writeString(this.LevelName);
        dest.writeInt(this.Months);
        dest.writeString(this.NeedPoint);
        dest.writeString(this.PointInfo);
        dest.writeString(this.PointPercent);
        dest.writeInt(this.ShopID);
        dest.writeString(this.StartValue);
        dest.writeInt(this.TimeCardQty);
        dest.writeInt(this.TimeCardType);
        dest.writeInt(this.UpLevelDown);
        dest.writeLong(this.UpLevelID);
        dest.writeString(this.UpLevelNum);
        dest.writeInt(this.UpLevelType);
        dest.writeString(this.LevelID);
        dest.writeString(this.StartCount);
        dest.writeString(this.Remark);
        dest.writeDouble(this.SaleMoney);
        dest.writeInt(this.IsFixedAmount);
        dest.writeDouble(this.FixedAmount);
        dest.writeString(this.TopUpRules);
        dest.writeInt(this.IsDefault);
        // true is written as byte 1 and false as byte 0; the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.isSel ? (byte) 1 : (byte) 0);
    }

    /**
     * Public no-argument constructor for building an instance field by field through the setters;
     * the Parcel constructor is protected, so code outside the package obtains parcelled copies
     * through CREATOR.
     */
    public MemLevelInfo() {
    }

    /**
     * Reads values in the same order and with the same types that writeToParcel wrote them. A
     * field added to one method but not the other shifts every read after it and can leave the
     * whole object garbled.
     */
    protected MemLevelInfo(Parcel in) {
        this.CardID = in.readString();
        this.CompID = in.readString();
        this.DiscountPercent = in.readString();
        this.ID = in.readString();
        this.IsCountCard = in.readInt();
        this.IsDelete = in.readInt();
        this.IsDiscountCard = in.readInt();
        this.IsPointCard = in.readInt();
        this.IsTimeCard = in.readInt();
        this.IsValueCard = in.readInt();
        this.LevelName = in.readString();
        this.Months = in.readInt();
        this.NeedPoint = in.readString();
        this.PointInfo = in.readString();
        this.PointPercent = in.readString();
        this.ShopID = in.readInt();
        this.StartValue = in.readString();
        this.TimeCardQty = in.readInt();
        this.TimeCardType = in.readInt();
        this.UpLevelDown = in.readInt();
        this.UpLevelID = in.readLong();
        this.UpLevelNum = in.readString();
        this.UpLevelType = in.readInt();
        this.LevelID = in.readString();
        this.StartCount = in.readString();
        this.Remark = in.readString();
        this.SaleMoney = in.readDouble();
        this.IsFixedAmount = in.readInt();
        this.FixedAmount = in.readDouble();
        this.TopUpRules = in.readString();
        this.IsDefault = in.readInt();
        // Reads the single byte written for isSel; any nonzero value becomes true.
        this.isSel = in.readByte() != 0;
    }

    /**
     * Android looks up this public static final field by name when unparcelling; createFromParcel
     * delegates to the protected constructor, which must see the Parcel positioned at the first
     * written field.
     */
    public static final Creator<MemLevelInfo> CREATOR = new Creator<MemLevelInfo>() {
        @Override
        public MemLevelInfo createFromParcel(Parcel source) {
            return new MemLevelInfo(source);
        }

        @Override
        public MemLevelInfo[] newArray(int size) {
            // Only allocates the array; every slot starts as null and is filled by the caller.
            return new MemLevelInfo[size];
        }
    };
}
