/*
 * Holds SharedPreferences file names and keys, request and action codes, and numeric IDs for app,
 * device and terminal variants. Its non-final statics act as process-wide settings that restart
 * from their initial values with each process and can be changed by any code without
 * synchronization.
 */
package com.selsalor.modulebase.common;

public class Constant {
    //sp
    public static final String SP_NAME = "nake_sp";
    /**
     * A separate preferences file name from SP_NAME; values stored under one file are not visible
     * through the other.
     */
    public static final String SP_NEW_NAME = "newnake_sp";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String USERID = "userId";
    public static final String COMP_NAME="comp_name";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String MY_CHANNEL = "my_channel";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String REMEMBER_PASSWORD = "remember_password";
    public static final String LOGIN_INFO = "login_info";
    public static final String NEW_ROOMREGION_LIST = "new_roomregion_list";
    public static final String SUBSCRIBE_MONEY_PAYLIST = "subscribe_money_paylist";
    public static final String CheckAccount = "isChangeAccount";
    /**
     * Mutable counter, reset to 0 on each process start since it is not persisted.
     */
    public static int ALIAS_RESET_TIMES = 0;

    public static boolean PRE_CLOSING_ADVANCE_STOPING=false;//交班、关班是否检查是否停油、缓存中的流水是否全部上传，控制参数

    /**
     * These flags default to false until assigned at runtime.
     */
    public static boolean bankDebugOpen;
    public static boolean hasAdvancepaymentSoft;
    public static boolean hasLicensePlateNumberIdentify;
    public static boolean hasGivenAccountSoft;
    public static boolean hasOilMultyAccountSoft;//是否由油枪分多账
    public static boolean hasRoomDinnerConsume;//是否带包房就餐下单功能
    public static boolean hasFlavorGoodConsume;//是否支持商品下单做法、配料等多口味下单功能
    public static boolean isAallowNegativeInventory;//是否允许负库存

    public static final String SIGNINTIME="SigninTime";//是否签到

    public static final String BLUETOOTH_DATA = "bluetooth_data";
    public static final String APP_MARKET_FUNCATION_SWITCH = "APP_MARKET_FUNCATION_SWITCH";
    /**
     * A compile-time constant, so its value is inlined into callers and changing it requires
     * rebuilding them.
     */
    public static final boolean APP_MARKET_FUNCATION_SWITCH_CONST = false;

    public static final String APPKEY="appkey";
    public static final String LoginInfo="v8frontcashclientlogin";

    public static final String PushCloseSwitch="push_switch_close";

    public static final String MASTER_ID="MASTER_ID";

    public static final String COMP_ID="COMP_ID";

    public static final String SHOP_ID="SHOP_ID";

    public static final String PrintParam="localprint";

    public static final String CAR_NUMBER_LAN="CAR_NUMBER_LAN";

    public static final int PayAction_BankCheck = 8822;
    public static final int PayAction_BankRevoke = 8833;
    public static final int PayAction_BankRefund = 8844;

    /**
     * Project IDs 1 to 3 overlap the Ver_ values 1 to 3, so an int alone cannot tell which group
     * it came from.
     */
    public static final int Project_Shsyb = 1;
    public static final int Project_SyPos = 2;
    public static final int Project_ZyxOil = 3;


    /**
     * Each neutral variant is its base version plus 3: mobile 1 to 4, pad 2 to 5, POS 3 to 6.
     */
    public static final int Ver_Mobile = 1;
    public static final int Ver_Pad = 2;
    public static final int Ver_Pos = 3;
    public static final int Ver_M_Neutral = 4;       //手机中立版
    public static final int Ver_Pad_Neutral = 5;       //平板中立版
    public static final int Ver_Pos_Neutral = 6;       //POS中立版

    /**
     * M_ IDs sit in the 100s, Pad_ in the 10s and Pos_ in the 1000s, so a value such as 1004 falls
     * only in the Pos_ range.
     */
    public static final int M_Normal = 100;
    public static final int M_Baibu = 102;
    public static final int M_Xiaomi = 103;
    public static final int M_Huawei = 104;
    public static final int M_NakeSite = 105;
    public static final int M_Tencent = 106;
    public static final int M_JjkSite = 107;
    public static final int M_Qihoo = 108;
    public static final int M_XXL = 109;


    public static final int Pad_Normal = 10;
    public static final int Pad_SunmiT1 = 11;

    /**
     * Pos_ IDs run from 1000 to 1015 with no 1001.
     */
    public static final int Pos_Normal = 1000;
    public static final int Pos_SaoBei = 1002;
    public static final int Pos_Lakala = 1003;
    public static final int Pos_SunmiV1 = 1004;
    public static final int Pos_Star = 1005;
    public static final int Pos_Smit = 1006;
    public static final int Pos_SunmiV2 = 1007;
    public static final int Pos_SunmiP1 = 1008;
    public static final int Pos_ESum = 1009;
    public static final int Pos_Landi = 1010;
    public static final int Pos_Yimin = 1011;
    public static final int Pos_LeShua = 1012;
    public static final int Pos_XGD = 1013;
    public static final int Pos_Centerm = 1014;
    public static final int Pos_LKL = 1015;



    // 权限申请码
    public static final int REQUEST_PERMISSIONS = 10010;
    /**
     * Differs from REQUEST_PERMISSIONS so the two requests can be told apart in the result
     * callback.
     */
    public static final int REQUEST_M_PERMISSIONS = 10011;


    /**
     * Non-final, so this string default of 300 can be replaced at runtime.
     */
    public static String APIVersionNumber="300";


    public static final String LOCAL_PRINTER = "local_printer";
    public static final String SCAN_DOCK_SWEEPING = "SCAN_DOCK_SWEEPING";

}
