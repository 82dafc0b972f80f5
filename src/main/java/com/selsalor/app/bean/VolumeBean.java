/*
 * Holds eighteen values (string codes and IDs, a start and end time, money amounts and use
 * counters) and passes them between Android components as a Parcelable. writeToParcel writes every
 * field in one fixed order, the Parcel constructor reads them back in that order, and CREATOR
 * calls that constructor. Every field has a getter and setter, so a received instance can be
 * changed freely.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VolumeBean implements Parcelable {
	private String ID;
	private String VolumeCode;
	private String VolumeID;
	private String MemID;
	private String CardID;
	private String CardName;
	/**
	 * StartTime and EndTime are longs; nothing here keeps StartTime at or below EndTime.
	 */
	private long StartTime;
	private long EndTime;
	private String Title;
	private int Type;
	private int TimeType;
	/**
	 * Money, MinOrder and Day are doubles, so Day can hold fractions such as 0.5, and amounts
	 * carry binary floating-point rounding.
	 */
	private double Money;
	private double MinOrder;
	private double Day;
	private int LimitUse;
	private String ShopID;
	private int IsUse;
	private int UseCount;

	/**
	 * Protected and the only constructor, so outside the package and subclasses, new instances
	 * come from CREATOR. Each read must match the type and position of its write. For example, the
	 * three doubles sit between TimeType and LimitUse, and reading one of them with readInt would
	 * shift every later field.
	 */
	protected VolumeBean(Parcel in) {
		ID = in.readString();
		VolumeCode = in.readString();
		VolumeID = in.readString();
		MemID = in.readString();
		CardID = in.readString();
		CardName = in.readString();
		StartTime = in.readLong();
		EndTime = in.readLong();
		Title = in.readString();
		Type = in.readInt();
		TimeType = in.readInt();
		Money = in.readDouble();
		MinOrder = in.readDouble();
		Day = in.readDouble();
		LimitUse = in.readInt();
		ShopID = in.readString();
		IsUse = in.readInt();
		UseCount = in.readInt();
	}

	/**
	 * Required by the Parcelable contract. newArray only allocates an empty array of the requested
	 * size for the framework to fill.
	 */
	public static final Creator<VolumeBean> CREATOR = new Creator<VolumeBean>() {
		@Override
		public VolumeBean createFromParcel(Parcel in) {
			return new VolumeBean(in);
		}

		@Override
		public VolumeBean[] newArray(int size) {
			return new VolumeBean[size];
		}
	};

	public int getUseCount() {
		return UseCount;
	}

	public void setUseCount(int useCount) {
		UseCount = useCount;
	}

	public int getIsUse() {
		return IsUse;
	}

	public void setIsUse(int isUse) {
		IsUse = isUse;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getVolumeCode() {
		return VolumeCode;
	}

	public void setVolumeCode(String volumeCode) {
		VolumeCode = volumeCode;
	}

	public String getVolumeID() {
		return VolumeID;
	}

	public void setVolumeID(String volumeID) {
		VolumeID = volumeID;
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

	public long getStartTime() {
		return StartTime;
	}

	public void setStartTime(long startTime) {
		StartTime = startTime;
	}

	public long getEndTime() {
		return EndTime;
	}

	public void setEndTime(long endTime) {
		EndTime = endTime;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getTimeType() {
		return TimeType;
	}

	public void setTimeType(int timeType) {
		TimeType = timeType;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public double getMinOrder() {
		return MinOrder;
	}

	public void setMinOrder(double minOrder) {
		MinOrder = minOrder;
	}

	public double getDay() {
		return Day;
	}

	public void setDay(double day) {
		Day = day;
	}

	public int getLimitUse() {
		return LimitUse;
	}

	public void setLimitUse(int limitUse) {
		LimitUse = limitUse;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	/**
	 * Writes in the constructor's order, ending with IsUse and UseCount. A new field must be added
	 * at the same position on both sides.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(ID);
		parcel.writeString(VolumeCode);
		parcel.writeString(VolumeID);
		parcel.writeString(MemID);
		parcel.writeString(CardID);
		parcel.writeString(CardName);
		parcel.writeLong(StartTime);
		parcel.writeLong(EndTime);
		parcel.writeString(Title);
		parcel.writeInt(Type);
		parcel.writeInt(TimeType);
		parcel.writeDouble(Money);
		parcel.writeDouble(MinOrder);
		parcel.writeDouble(Day);
		parcel.writeInt(LimitUse);
		parcel.writeString(ShopID);
		parcel.writeInt(IsUse);
		parcel.writeInt(UseCount);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
