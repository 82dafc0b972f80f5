/*
 * Every field except three is exposed only through a getter. AccountType, IsShangMiCashier and
 * SysArguments have setters and can be overwritten on the held bean. Strings carry identifiers,
 * names, contact details, URLs and keys, while ints carry the company id, several type codes and
 * on/off switches. SysArguments nests one more bean.
 */
package com.lanrobex.app.net.http.response;

/**
 * The Login reply: company, operator, shop, session token, settings and service contacts.
 * Saved as JSON (CacheManager/MMKV) and held by NewNakeApplication while logged in.
 */
public class LoginBean {
    /**
     * The string identifiers come first. A key missing from the reply leaves its field null, so
     * code that builds requests from these values must check for null.
     */
    private String CompCode;
    private String CompName;
    private String MasterID;
    private String MasterAccount;
    private String ShopID;
    private String MShopID;
    private String ShopName;
    private String BindStaffId;
    private String HeadImage;
    /**
     * The session token from login. It has no setter, so a new token arrives only as a new
     * LoginBean.
     */
    private String Token;
    private String AgentTag;
    /**
     * Both are kept as plain strings and are never parsed here, so any structure inside them must
     * be decoded by the reader.
     */
    private String PermissionJson;
    private String SoftModuleJson;
    /**
     * PassDate is a String here, unlike the long PassDate of MemCardBean, so date handling differs
     * between the two beans.
     */
    private String VersionName;
    private String PassDate;
    private String LinkName;
    private String LinkMobile;
    private String CustomerNickName;
    private String WechatNumber;
    private String WechatQRCode;
    private String CustomerQQ;
    private String HotLine;
    private String RemindMsg;
    private String MerchantCode;
    private String TerminalID;
    private String SignKey;
    private String SmsSign;
    private String OnlineRechargeSmsUrl;
    private String ShowApp;
    private String SysTemUrl;
    private String ImageServerPath;
    private String RoomDesc;
    private String StaffDesc;
    private String FenQiNum;
    /**
     * The int fields default to 0 when absent, so a switch missing from the reply reads the same
     * as an explicit 0.
     */
    private int CompID;
    private int Type;
    private int CompSysType;
    private int AccountType;
    private int M1Type;
    private int IsOpenCustomerRemind;
    private int IsOpenAccountSecurity;
    private int IsShowNextTimeBtn;
    private int HavePwd;
    private int IsShangMiCashier;
    private int IsQuickPay;
    private int IsEnableQuickPayment;
    private int PayChannelType;
    private int IsEnableOnlineRechargeSms;
    private int BillSearchMonthLimit;
    /**
     * The nested settings object is null when the reply omits it and can be replaced through
     * setSysArguments.
     */
    private SysArgumentsBean SysArguments;

    public int getCompID() {
        return CompID;
    }

    public String getCompCode() {
        return CompCode;
    }

    public String getCompName() {
        return CompName;
    }

    public String getMasterID() {
        return MasterID;
    }

    public String getMasterAccount() {
        return MasterAccount;
    }

    public String getShopID() {
        return ShopID;
    }

    public String getMShopID() {
        return MShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getBindStaffId() {
        return BindStaffId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getToken() {
        return Token;
    }

    public String getAgentTag() {
        return AgentTag;
    }

    public String getPermissionJson() {
        return PermissionJson;
    }

    public String getSoftModuleJson() {
        return SoftModuleJson;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getPassDate() {
        return PassDate;
    }

    public String getLinkName() {
        return LinkName;
    }

    public String getLinkMobile() {
        return LinkMobile;
    }

    public String getCustomerNickName() {
        return CustomerNickName;
    }

    public String getWechatNumber() {
        return WechatNumber;
    }

    public String getWechatQRCode() {
        return WechatQRCode;
    }

    public String getCustomerQQ() {
        return CustomerQQ;
    }

    public String getHotLine() {
        return HotLine;
    }

    public String getRemindMsg() {
        return RemindMsg;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public String getSignKey() {
        return SignKey;
    }

    public String getSmsSign() {
        return SmsSign;
    }

    public String getOnlineRechargeSmsUrl() {
        return OnlineRechargeSmsUrl;
    }

    public String getShowApp() {
        return ShowApp;
    }

    public String getSysTemUrl() {
        return SysTemUrl;
    }

    public String getImageServerPath() {
        return ImageServerPath;
    }

    public String getRoomDesc() {
        return RoomDesc;
    }

    public String getStaffDesc() {
        return StaffDesc;
    }

    public String getFenQiNum() {
        return FenQiNum;
    }

    public int getType() {
        return Type;
    }

    public int getCompSysType() {
        return CompSysType;
    }

    public int getAccountType() {
        return AccountType;
    }

    /**
     * One of three setters on this bean. It lets code change the account type on the held bean
     * without a new login reply.
     */
    public void setAccountType(int accountType) {
        this.AccountType = accountType;
    }

    public int getM1Type() {
        return M1Type;
    }

    public int getIsOpenCustomerRemind() {
        return IsOpenCustomerRemind;
    }

    public int getIsOpenAccountSecurity() {
        return IsOpenAccountSecurity;
    }

    public int getIsShowNextTimeBtn() {
        return IsShowNextTimeBtn;
    }

    public int getHavePwd() {
        return HavePwd;
    }

    public int getIsShangMiCashier() {
        return IsShangMiCashier;
    }

    /**
     * Overwrites the flag in place, and later getter calls return the new value.
     */
    public void setIsShangMiCashier(int isShangMiCashier) {
        this.IsShangMiCashier = isShangMiCashier;
    }

    public int getIsQuickPay() {
        return IsQuickPay;
    }

    public int getIsEnableQuickPayment() {
        return IsEnableQuickPayment;
    }

    public int getPayChannelType() {
        return PayChannelType;
    }

    public int getIsEnableOnlineRechargeSms() {
        return IsEnableOnlineRechargeSms;
    }

    public int getBillSearchMonthLimit() {
        return BillSearchMonthLimit;
    }

    public SysArgumentsBean getSysArguments() {
        return SysArguments;
    }

    /**
     * Replaces the nested settings as a whole. Passing null clears them, and later getSysArguments
     * calls then return null.
     */
    public void setSysArguments(SysArgumentsBean sysArguments) {
        this.SysArguments = sysArguments;
    }
}
