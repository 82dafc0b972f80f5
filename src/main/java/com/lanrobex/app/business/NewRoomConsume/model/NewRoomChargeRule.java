/*
 * Holds one room charge rule as a plain bean with a getter and setter per field, and moves it
 * between Android components as a Parcelable. writeToParcel writes every field in one fixed
 * sequence of strings, ints, doubles, a long and a byte. The protected Parcel constructor, reached
 * through CREATOR, reads that same sequence back into a new object, and the public readFromParcel
 * reads it into an instance that already exists. The three methods are tied only by that order, so
 * adding, removing, retyping or moving a field means making the same change in all three, or every
 * later value is read from the wrong bytes.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no logic of its own: no field is validated, defaulted or derived, so any value a setter
 * or a Parcel delivers is kept exactly as given.
 */
public class NewRoomChargeRule implements Parcelable {

    /**
     * Kept beside ruleId as a separate string; both are parcelled with writeString, so either may
     * be null on both sides of the Parcel.
     */
    private String id;

    private String ruleId;
    private String ruleName;
    //修订次数
    private int revision;
    //是否积分
    private int isMemberPoint;
    //是否优惠活动
    private int isActivity;
    //是否会员价格
    private int isMemberPrice;

    private int startMinute;//0

    private double startMoney;//0

    private double memberMoney;//0

    /**
     * The level amounts are kept as one raw String, not a parsed list; this class never parses it
     * and parcels the text unchanged.
     */
    @SuppressWarnings("all")
    private String levelMoney;//[]  //会员等级金额
    //是否开启提醒
    private int openReminder;
    //提醒分钟数
    private int reminderMinute;

    private int chargeType;//0

    private int multiTimeType;//0

    /**
     * Like levelMoney, held and parcelled as an unparsed String even though the charge settings
     * around it are ints.
     */
    @SuppressWarnings("all")
    private String chargeRule; //0

    private int chargeExceedType; //0

    private int chargeExceedIntervalStart;//0 //起始小时

    /**
     * The three chargeExceedInterval values are ints in the field and in the Parcel, while
     * serviceFeeIntervalTo and serviceFeeIntervalEnd are doubles; each write call must match its
     * read call in type, since writeInt takes 4 bytes and writeDouble takes 8.
     */
    private int chargeExceedIntervalTo;//0  //不足部分

    private int chargeExceedIntervalEnd;//0  //结束小时

    private int chargeCrossType;//0

    private int chargeMinute;//0
    private double chargeMoney;//0
    private double chargeMemberMoney;//0
    /**
     * Same unparsed String form as levelMoney, parcelled right after chargeMemberMoney.
     */
    private String chargeLevelMoney;//[]

    /**
     * serviceFee and serviceFeeType are separate ints; nothing here keeps them consistent, so each
     * is stored and parcelled on its own.
     */
    private int serviceFee;//0
    //开始小时
    private int serviceFeeStart;
    //结束小时
    private int serviceFeeEnd;
    //0, //开启类型，0-不开启；1-按时段；2-按分钟
    private int serviceFeeType;
    //服务分钟
    private int serviceFeeMinute;//0
    //开启类型为按分钟时，服务费用
    private double serviceFeeMinuteMoney;//0
    //开启类型为按时段
    private double serviceFeeHourMoney;//0
    //按时间段 开始小时
    private int serviceFeeIntervalStart;//0
    //按时间段 不足部分
    private double serviceFeeIntervalTo;//0
    //按时间段 结束小时
    private double serviceFeeIntervalEnd;//0

    private String shopId;//"",
    private String compId;//"",
    /**
     * Parcelled with writeLong and readLong, so the full 64-bit value survives the trip.
     */
    private long createTime;
    //适用房间
    private String roomAreaIds;
    //适用门店名称
    private String shopName;

    //--------------------------以下为前端自定义属性--------------------------
    private boolean primary;//默认计时规则

    /**
     * Every accessor here stores or returns the field directly with no checks, so setters accept
     * null strings and any int or double, negative amounts included.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getIsMemberPoint() {
        return isMemberPoint;
    }

    public void setIsMemberPoint(int isMemberPoint) {
        this.isMemberPoint = isMemberPoint;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsMemberPrice() {
        return isMemberPrice;
    }

    public void setIsMemberPrice(int isMemberPrice) {
        this.isMemberPrice = isMemberPrice;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public double getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(double startMoney) {
        this.startMoney = startMoney;
    }

    public double getMemberMoney() {
        return memberMoney;
    }

    public void setMemberMoney(double memberMoney) {
        this.memberMoney = memberMoney;
    }

    public String getLevelMoney() {
        return levelMoney;
    }

    public void setLevelMoney(String levelMoney) {
        this.levelMoney = levelMoney;
    }

    public int getOpenReminder() {
        return openReminder;
    }

    public void setOpenReminder(int openReminder) {
        this.openReminder = openReminder;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getMultiTimeType() {
        return multiTimeType;
    }

    public void setMultiTimeType(int multiTimeType) {
        this.multiTimeType = multiTimeType;
    }

    public String getChargeRule() {
        return chargeRule;
    }

    public void setChargeRule(String chargeRule) {
        this.chargeRule = chargeRule;
    }

    public int getChargeExceedType() {
        return chargeExceedType;
    }

    public void setChargeExceedType(int chargeExceedType) {
        this.chargeExceedType = chargeExceedType;
    }

    public int getChargeExceedIntervalStart() {
        return chargeExceedIntervalStart;
    }

    public void setChargeExceedIntervalStart(int chargeExceedIntervalStart) {
        this.chargeExceedIntervalStart = chargeExceedIntervalStart;
    }

    public int getChargeExceedIntervalTo() {
        return chargeExceedIntervalTo;
    }

    public void setChargeExceedIntervalTo(int chargeExceedIntervalTo) {
        this.chargeExceedIntervalTo = chargeExceedIntervalTo;
    }

    public int getChargeExceedIntervalEnd() {
        return chargeExceedIntervalEnd;
    }

    public void setChargeExceedIntervalEnd(int chargeExceedIntervalEnd) {
        this.chargeExceedIntervalEnd = chargeExceedIntervalEnd;
    }

    public int getChargeCrossType() {
        return chargeCrossType;
    }

    public void setChargeCrossType(int chargeCrossType) {
        this.chargeCrossType = chargeCrossType;
    }

    public int getChargeMinute() {
        return chargeMinute;
    }

    public void setChargeMinute(int chargeMinute) {
        this.chargeMinute = chargeMinute;
    }

    public double getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(double chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public double getChargeMemberMoney() {
        return chargeMemberMoney;
    }

    public void setChargeMemberMoney(double chargeMemberMoney) {
        this.chargeMemberMoney = chargeMemberMoney;
    }

    public String getChargeLevelMoney() {
        return chargeLevelMoney;
    }

    public void setChargeLevelMoney(String chargeLevelMoney) {
        this.chargeLevelMoney = chargeLevelMoney;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getServiceFeeStart() {
        return serviceFeeStart;
    }

    public void setServiceFeeStart(int serviceFeeStart) {
        this.serviceFeeStart = serviceFeeStart;
    }

    public int getServiceFeeEnd() {
        return serviceFeeEnd;
    }

    public void setServiceFeeEnd(int serviceFeeEnd) {
        this.serviceFeeEnd = serviceFeeEnd;
    }

    public int getServiceFeeType() {
        return serviceFeeType;
    }

    public void setServiceFeeType(int serviceFeeType) {
        this.serviceFeeType = serviceFeeType;
    }

    public int getServiceFeeMinute() {
        return serviceFeeMinute;
    }

    public void setServiceFeeMinute(int serviceFeeMinute) {
        this.serviceFeeMinute = serviceFeeMinute;
    }

    public double getServiceFeeMinuteMoney() {
        return serviceFeeMinuteMoney;
    }

    public void setServiceFeeMinuteMoney(double serviceFeeMinuteMoney) {
        this.serviceFeeMinuteMoney = serviceFeeMinuteMoney;
    }

    public double getServiceFeeHourMoney() {
        return serviceFeeHourMoney;
    }

    public void setServiceFeeHourMoney(double serviceFeeHourMoney) {
        this.serviceFeeHourMoney = serviceFeeHourMoney;
    }

    public int getServiceFeeIntervalStart() {
        return serviceFeeIntervalStart;
    }

    public void setServiceFeeIntervalStart(int serviceFeeIntervalStart) {
        this.serviceFeeIntervalStart = serviceFeeIntervalStart;
    }

    public double getServiceFeeIntervalTo() {
        return serviceFeeIntervalTo;
    }

    public void setServiceFeeIntervalTo(double serviceFeeIntervalTo) {
        this.serviceFeeIntervalTo = serviceFeeIntervalTo;
    }

    public double getServiceFeeIntervalEnd() {
        return serviceFeeIntervalEnd;
    }

    public void setServiceFeeIntervalEnd(double serviceFeeIntervalEnd) {
        this.serviceFeeIntervalEnd = serviceFeeIntervalEnd;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRoomAreaIds() {
        return roomAreaIds;
    }

    public void setRoomAreaIds(String roomAreaIds) {
        this.roomAreaIds = roomAreaIds;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Although marked as a client-side property, primary is parcelled like the other fields, as
     * the final byte, so the flag travels with the rule to another component.
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * Returning 0 states that the parcelled form holds no file descriptors, which fits because
     * every field is a string or a primitive.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so the output is the same whether or not the write is for a return value.
     * Writes follow field declaration order, and readFromParcel and the Parcel constructor depend
     * on exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and marks it in the stream, so unset ids and names come back as
        // null instead of making the write fail.
        dest.writeString(this.id);
        dest.writeString(this.ruleId);
        dest.writeString(this.ruleName);
        // For example, if an extra int were written after revision but not read back,
        // isMemberPoint would receive that value, and every later read would start at the wrong
        // place, so startMoney's readDouble would join two unrelated int slots.
        dest.writeInt(this.revision);
        dest.writeInt(this.isMemberPoint);
        dest.writeInt(this.isActivity);
        dest.writeInt(this.isMemberPrice);
        dest.writeInt(this.startMinute);
        dest.writeDouble(this.startMoney);
        dest.writeDouble(this.memberMoney);
        // levelMoney is written as a string between the money doubles and openReminder; its read
        // must sit at the same point.
        dest.writeString(this.levelMoney);
        dest.writeInt(this.openReminder);
        dest.writeInt(this.reminderMinute);
        dest.writeInt(this.chargeType);
        dest.writeInt(this.multiTimeType);
        dest.writeString(this.chargeRule);
        dest.writeInt(this.chargeExceedType);
        dest.writeInt(this.chargeExceedIntervalStart);
        dest.writeInt(this.chargeExceedIntervalTo);
        dest.writeInt(this.chargeExceedIntervalEnd);
        dest.writeInt(this.chargeCrossType);
        dest.writeInt(this.chargeMinute);
        dest.writeDouble(this.chargeMoney);
        dest.writeDouble(this.chargeMemberMoney);
        dest.writeString(this.chargeLevelMoney);
        dest.writeInt(this.serviceFee);
        dest.writeInt(this.serviceFeeStart);
        dest.writeInt(this.serviceFeeEnd);
        dest.writeInt(this.serviceFeeType);
        dest.writeInt(this.serviceFeeMinute);
        dest.writeDouble(this.serviceFeeMinuteMoney);
        dest.writeDouble(this.serviceFeeHourMoney);
        dest.writeInt(this.serviceFeeIntervalStart);
        // These two are written as doubles, unlike the int chargeExceedInterval values, and must
        // be read back with readDouble.
        dest.writeDouble(this.serviceFeeIntervalTo);
        dest.writeDouble(this.serviceFeeIntervalEnd);
        dest.writeString(this.shopId);
        dest.writeString(this.compId);
        dest.writeLong(this.createTime);
        dest.writeString(this.roomAreaIds);
        dest.writeString(this.shopName);
        // The boolean is stored as one byte, 1 for true and 0 for false, and it must stay the last
        // value written.
        dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing instance instead of creating one, and is not part of the Parcelable
     * interface. The Parcel must be positioned at the start of data written by writeToParcel, for
     * example after setDataPosition(0). Every field is then overwritten in the same order, which
     * leaves the position just after the last byte.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.ruleId = source.readString();
        this.ruleName = source.readString();
        this.revision = source.readInt();
        this.isMemberPoint = source.readInt();
        this.isActivity = source.readInt();
        this.isMemberPrice = source.readInt();
        this.startMinute = source.readInt();
        this.startMoney = source.readDouble();
        this.memberMoney = source.readDouble();
        // Read back as the same raw String; no parsing happens on the way in.
        this.levelMoney = source.readString();
        this.openReminder = source.readInt();
        this.reminderMinute = source.readInt();
        this.chargeType = source.readInt();
        this.multiTimeType = source.readInt();
        this.chargeRule = source.readString();
        this.chargeExceedType = source.readInt();
        this.chargeExceedIntervalStart = source.readInt();
        this.chargeExceedIntervalTo = source.readInt();
        this.chargeExceedIntervalEnd = source.readInt();
        this.chargeCrossType = source.readInt();
        this.chargeMinute = source.readInt();
        this.chargeMoney = source.readDouble();
        this.chargeMemberMoney = source.readDouble();
        this.chargeLevelMoney = source.readString();
        this.serviceFee = source.readInt();
        this.serviceFeeStart = source.readInt();
        this.serviceFeeEnd = source.readInt();
        this.serviceFeeType = source.readInt();
        this.serviceFeeMinute = source.readInt();
        this.serviceFeeMinuteMoney = source.readDouble();
        this.serviceFeeHourMoney = source.readDouble();
        this.serviceFeeIntervalStart = source.readInt();
        this.serviceFeeIntervalTo = source.readDouble();
        this.serviceFeeIntervalEnd = source.readDouble();
        this.shopId = source.readString();
        this.compId = source.readString();
        this.createTime = source.readLong();
        this.roomAreaIds = source.readString();
        this.shopName = source.readString();
        // Any non-zero byte reads as true, so the 1 written for true comes back true and 0 comes
        // back false.
        this.primary = source.readByte() != 0;
    }

    /**
     * Leaves strings null, numbers 0 and primary false; callers fill the rule through the setters.
     */
    public NewRoomChargeRule() {
    }

    /**
     * Reads the same sequence as readFromParcel but for a new object; CREATOR calls it, so any
     * change to readFromParcel must be mirrored here.
     */
    protected NewRoomChargeRule(Parcel in) {
        this.id = in.readString();
        this.ruleId = in.readString();
        this.ruleName = in.readString();
        this.revision = in.readInt();
        this.isMemberPoint = in.readInt();
        this.isActivity = in.readInt();
        this.isMemberPrice = in.readInt();
        this.startMinute = in.readInt();
        this.startMoney = in.readDouble();
        this.memberMoney = in.readDouble();
        this.levelMoney = in.readString();
        this.openReminder = in.readInt();
        this.reminderMinute = in.readInt();
        this.chargeType = in.readInt();
        this.multiTimeType = in.readInt();
        this.chargeRule = in.readString();
        this.chargeExceedType = in.readInt();
        this.chargeExceedIntervalStart = in.readInt();
        this.chargeExceedIntervalTo = in.readInt();
        this.chargeExceedIntervalEnd = in.readInt();
        this.chargeCrossType = in.readInt();
        this.chargeMinute = in.readInt();
        this.chargeMoney = in.readDouble();
        this.chargeMemberMoney = in.readDouble();
        this.chargeLevelMoney = in.readString();
        this.serviceFee = in.readInt();
        this.serviceFeeStart = in.readInt();
        this.serviceFeeEnd = in.readInt();
        this.serviceFeeType = in.readInt();
        this.serviceFeeMinute = in.readInt();
        this.serviceFeeMinuteMoney = in.readDouble();
        this.serviceFeeHourMoney = in.readDouble();
        this.serviceFeeIntervalStart = in.readInt();
        this.serviceFeeIntervalTo = in.readDouble();
        this.serviceFeeIntervalEnd = in.readDouble();
        this.shopId = in.readString();
        this.compId = in.readString();
        this.createTime = in.readLong();
        this.roomAreaIds = in.readString();
        this.shopName = in.readString();
        this.primary = in.readByte() != 0;
    }

    /**
     * Android's Parcel looks up this public static field named CREATOR to rebuild the class, for
     * example from an Intent extra or a Bundle, so it must keep this name and these modifiers.
     */
    public static final Creator<NewRoomChargeRule> CREATOR = new Creator<NewRoomChargeRule>() {
        @Override
        public NewRoomChargeRule createFromParcel(Parcel source) {
            return new NewRoomChargeRule(source);
        }

        @Override
        public NewRoomChargeRule[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel uses it when
            // reading typed arrays of rules.
            return new NewRoomChargeRule[size];
        }
    };
}
