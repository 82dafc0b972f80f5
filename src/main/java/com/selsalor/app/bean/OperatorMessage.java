/*
 * Carries an operator's session settings between Android components: integer switches and
 * precisions, shop, company and payment identifiers as strings, and a list of Permission objects.
 * Setters store values as given and getters hand them back unchanged, with no checks. Across a
 * Parcel, writeToParcel writes 20 ints, then 19 strings, then the typed list. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so adding,
 * removing or reordering a field means changing both methods together.
 */
package com.selsalor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 操作员信息
 */
public class OperatorMessage implements Parcelable {
    private int VersionType;//版本类型
    /**
     * Plain int, separate from the PermissionJson list; because it shares its name with the
     * Permission class, any expression in this class that uses Permission refers to this field,
     * not the type.
     */
    private int Permission;
    private int MoneyPrecision;//金额精度
    private int PointPrecision;//积分精度
    private int PrintNumber;//最小打印联数
    private int isModifyProTotalCons;//是否允许修改    商品金额参与积分的消费总额
    private int M1Type;
    private int isModifyProPriceCons;//是否允许修改    商品金额参与优惠的消费金额
    private int isPrintCountMerge;
    private int IsManual;
    private int HaveMicroMall;//是否允许使用微商城
    private int IsEnableECRules;
    private int EWSCodeType;
    private int EWSCodeFormat;
    private int isRegMemPwd;//是否允许刷卡输入密码
    private int SmsState;//短信续费
    /**
     * The defaults of 0, 0 and 1 for these three fields apply only to objects made by the no-arg
     * constructor; the Parcel constructor replaces them with whatever the sender wrote.
     */
    private int IsQuickPayBookkeeping = 0;//是否显示收款记账按钮
    private int IsAnonymousConsumption = 0;//是否显示不记名消费记账按钮
    private int IsQuickPay = 1;//是否允许快速收款
    private int IsAllowGiveWayMoney;//累计消费是否包含减免金额
    /**
     * Any of the string fields may be null; writeString and readString carry null through a round
     * trip, so callers of these getters must expect null.
     */
    private String CompID;
    private String CompCode;
    private String ShopID;
    private String ShopName;
    private String MasterID;
    private String AccountName;
    private String MShopID;
    private String MasterName;
    private String RoleId;
    private String DbSvId;
    private String ConStr;
    private String MerchantCode;
    private String TerminalID;
    private String PaymentToken;
    private String SignKey;
    private String IsEnablelakalaPayment;
    private String IsStarPWdPay;
    private String SmsSign;
    /**
     * Starts as empty rather than null only on the no-arg path; a null set later, or a null
     * written by a sender, is read back as null.
     */
    private String SoftModuleJson = "";
    /**
     * Here Permission sits in a type position, so it names the class; the int field takes
     * precedence only inside an expression such as Permission.CREATOR.
     */
    private ArrayList<Permission> PermissionJson;

    /**
     * Leaves every field at its declared default, so callers fill the object through the setters;
     * until then, the strings other than SoftModuleJson and the list are null.
     */
    public OperatorMessage() {
    }

    /**
     * Parcel keeps no field names, so each read takes the next value in the stream. Each read must
     * mirror writeToParcel one for one, or every later field gets the wrong value.
     */
    protected OperatorMessage(Parcel in) {
        VersionType = in.readInt();
        Permission = in.readInt();
        MoneyPrecision = in.readInt();
        PointPrecision = in.readInt();
        PrintNumber = in.readInt();
        isModifyProTotalCons = in.readInt();
        M1Type = in.readInt();
        isModifyProPriceCons = in.readInt();
        isPrintCountMerge = in.readInt();
        IsManual = in.readInt();
        HaveMicroMall = in.readInt();
        IsEnableECRules = in.readInt();
        EWSCodeType = in.readInt();
        EWSCodeFormat = in.readInt();
        isRegMemPwd = in.readInt();
        SmsState = in.readInt();
        IsQuickPayBookkeeping = in.readInt();
        IsAnonymousConsumption = in.readInt();
        IsQuickPay = in.readInt();
        IsAllowGiveWayMoney = in.readInt();
        // First of the 19 strings; it can be read correctly only after all 20 ints before it have
        // been consumed.
        CompID = in.readString();
        CompCode = in.readString();
        ShopID = in.readString();
        ShopName = in.readString();
        MasterID = in.readString();
        AccountName = in.readString();
        MShopID = in.readString();
        MasterName = in.readString();
        RoleId = in.readString();
        DbSvId = in.readString();
        ConStr = in.readString();
        MerchantCode = in.readString();
        TerminalID = in.readString();
        PaymentToken = in.readString();
        SignKey = in.readString();
        IsEnablelakalaPayment = in.readString();
        IsStarPWdPay = in.readString();
        SmsSign = in.readString();
        // Last string in the stream; the list read after it uses the element CREATOR, so each item
        // is rebuilt by its own class.
        SoftModuleJson = in.readString();
        // qualified because the int field "Permission" obscures the type name here
        PermissionJson = in.createTypedArrayList(com.selsalor.app.bean.Permission.CREATOR);
    }

    public int getVersionType() {
        return VersionType;
    }

    public void setVersionType(int versionType) {
        VersionType = versionType;
    }

    /**
     * Returns the int field, not the permission list; use getPermissionJson for the list.
     */
    public int getPermission() {
        return Permission;
    }

    public void setPermission(int permission) {
        Permission = permission;
    }

    public int getMoneyPrecision() {
        return MoneyPrecision;
    }

    public void setMoneyPrecision(int moneyPrecision) {
        MoneyPrecision = moneyPrecision;
    }

    public int getPointPrecision() {
        return PointPrecision;
    }

    public void setPointPrecision(int pointPrecision) {
        PointPrecision = pointPrecision;
    }

    public int getPrintNumber() {
        return PrintNumber;
    }

    public void setPrintNumber(int printNumber) {
        PrintNumber = printNumber;
    }

    public int getIsModifyProTotalCons() {
        return isModifyProTotalCons;
    }

    public void setIsModifyProTotalCons(int isModifyProTotalCons) {
        this.isModifyProTotalCons = isModifyProTotalCons;
    }

    public int getM1Type() {
        return M1Type;
    }

    public void setM1Type(int m1Type) {
        M1Type = m1Type;
    }

    public int getIsModifyProPriceCons() {
        return isModifyProPriceCons;
    }

    public void setIsModifyProPriceCons(int isModifyProPriceCons) {
        this.isModifyProPriceCons = isModifyProPriceCons;
    }

    public int getIsPrintCountMerge() {
        return isPrintCountMerge;
    }

    public void setIsPrintCountMerge(int isPrintCountMerge) {
        this.isPrintCountMerge = isPrintCountMerge;
    }

    public int getIsManual() {
        return IsManual;
    }

    public void setIsManual(int isManual) {
        IsManual = isManual;
    }

    public int getHaveMicroMall() {
        return HaveMicroMall;
    }

    public void setHaveMicroMall(int haveMicroMall) {
        HaveMicroMall = haveMicroMall;
    }

    public int getIsEnableECRules() {
        return IsEnableECRules;
    }

    public void setIsEnableECRules(int isEnableECRules) {
        IsEnableECRules = isEnableECRules;
    }

    public int getEWSCodeType() {
        return EWSCodeType;
    }

    public void setEWSCodeType(int EWSCodeType) {
        this.EWSCodeType = EWSCodeType;
    }

    public int getEWSCodeFormat() {
        return EWSCodeFormat;
    }

    public void setEWSCodeFormat(int EWSCodeFormat) {
        this.EWSCodeFormat = EWSCodeFormat;
    }

    public int getIsRegMemPwd() {
        return isRegMemPwd;
    }

    public void setIsRegMemPwd(int isRegMemPwd) {
        this.isRegMemPwd = isRegMemPwd;
    }

    public int getSmsState() {
        return SmsState;
    }

    public void setSmsState(int smsState) {
        SmsState = smsState;
    }

    public int getIsQuickPayBookkeeping() {
        return IsQuickPayBookkeeping;
    }

    public void setIsQuickPayBookkeeping(int isQuickPayBookkeeping) {
        IsQuickPayBookkeeping = isQuickPayBookkeeping;
    }

    public int getIsAnonymousConsumption() {
        return IsAnonymousConsumption;
    }

    public void setIsAnonymousConsumption(int isAnonymousConsumption) {
        IsAnonymousConsumption = isAnonymousConsumption;
    }

    public int getIsQuickPay() {
        return IsQuickPay;
    }

    public void setIsQuickPay(int isQuickPay) {
        IsQuickPay = isQuickPay;
    }

    public int getIsAllowGiveWayMoney() {
        return IsAllowGiveWayMoney;
    }

    public void setIsAllowGiveWayMoney(int isAllowGiveWayMoney) {
        IsAllowGiveWayMoney = isAllowGiveWayMoney;
    }

    public String getCompID() {
        return CompID;
    }

    public void setCompID(String compID) {
        CompID = compID;
    }

    public String getCompCode() {
        return CompCode;
    }

    public void setCompCode(String compCode) {
        CompCode = compCode;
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

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getMShopID() {
        return MShopID;
    }

    public void setMShopID(String MShopID) {
        this.MShopID = MShopID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getDbSvId() {
        return DbSvId;
    }

    public void setDbSvId(String dbSvId) {
        DbSvId = dbSvId;
    }

    public String getConStr() {
        return ConStr;
    }

    public void setConStr(String conStr) {
        ConStr = conStr;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public void setTerminalID(String terminalID) {
        TerminalID = terminalID;
    }

    public String getPaymentToken() {
        return PaymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        PaymentToken = paymentToken;
    }

    public String getSignKey() {
        return SignKey;
    }

    public void setSignKey(String signKey) {
        SignKey = signKey;
    }

    public String getIsEnablelakalaPayment() {
        return IsEnablelakalaPayment;
    }

    public void setIsEnablelakalaPayment(String isEnablelakalaPayment) {
        IsEnablelakalaPayment = isEnablelakalaPayment;
    }

    public String getIsStarPWdPay() {
        return IsStarPWdPay;
    }

    public void setIsStarPWdPay(String isStarPWdPay) {
        IsStarPWdPay = isStarPWdPay;
    }

    public String getSmsSign() {
        return SmsSign;
    }

    public void setSmsSign(String smsSign) {
        SmsSign = smsSign;
    }

    public String getSoftModuleJson() {
        return SoftModuleJson;
    }

    public void setSoftModuleJson(String softModuleJson) {
        SoftModuleJson = softModuleJson;
    }

    /**
     * Hands out the stored list itself, so a caller that adds or removes items changes this
     * object's permissions. It is null until it is set or read from a parcel that carried a list.
     */
    public ArrayList<Permission> getPermissionJson() {
        return PermissionJson;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes to that list show through
     * here and are what writeToParcel sends.
     */
    public void setPermissionJson(ArrayList<Permission> permissionJson) {
        PermissionJson = permissionJson;
    }

    /**
     * The flags argument is not consulted, so the output is the same whether or not it is written
     * as a return value; the sequence below is what the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VersionType);
        dest.writeInt(Permission);
        dest.writeInt(MoneyPrecision);
        dest.writeInt(PointPrecision);
        dest.writeInt(PrintNumber);
        dest.writeInt(isModifyProTotalCons);
        dest.writeInt(M1Type);
        dest.writeInt(isModifyProPriceCons);
        dest.writeInt(isPrintCountMerge);
        dest.writeInt(IsManual);
        dest.writeInt(HaveMicroMall);
        dest.writeInt(IsEnableECRules);
        dest.writeInt(EWSCodeType);
        dest.writeInt(EWSCodeFormat);
        dest.writeInt(isRegMemPwd);
        dest.writeInt(SmsState);
        dest.writeInt(IsQuickPayBookkeeping);
        dest.writeInt(IsAnonymousConsumption);
        dest.writeInt(IsQuickPay);
        dest.writeInt(IsAllowGiveWayMoney);
        // Strings start here; writeString accepts null, so unset fields need no guarding before
        // being written.
        dest.writeString(CompID);
        dest.writeString(CompCode);
        dest.writeString(ShopID);
        dest.writeString(ShopName);
        dest.writeString(MasterID);
        dest.writeString(AccountName);
        dest.writeString(MShopID);
        dest.writeString(MasterName);
        dest.writeString(RoleId);
        dest.writeString(DbSvId);
        dest.writeString(ConStr);
        dest.writeString(MerchantCode);
        dest.writeString(TerminalID);
        dest.writeString(PaymentToken);
        dest.writeString(SignKey);
        dest.writeString(IsEnablelakalaPayment);
        dest.writeString(IsStarPWdPay);
        dest.writeString(SmsSign);
        dest.writeString(SoftModuleJson);
        // writeTypedList stores a count followed by each element's own writeToParcel output; a
        // null list is written as a marker and comes back null from createTypedArrayList.
        dest.writeTypedList(PermissionJson);
    }

    /**
     * Returns 0, declaring to the framework no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances, for example when an
     * Intent extra holding an OperatorMessage is read; createFromParcel simply delegates to the
     * Parcel constructor.
     */
    public static final Creator<OperatorMessage> CREATOR = new Creator<OperatorMessage>() {
        @Override
        public OperatorMessage createFromParcel(Parcel in) {
            return new OperatorMessage(in);
        }

        @Override
        public OperatorMessage[] newArray(int size) {
            return new OperatorMessage[size];
        }
    };
}
