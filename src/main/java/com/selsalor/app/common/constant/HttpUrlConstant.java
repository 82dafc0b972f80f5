/*
 * Holds the server base address and the request names used in calls to it. Handler URLs are built
 * on each call by appending a fixed handler file name to a base, which comes from SERVER_URL or,
 * while that is empty, from the MMKV cache under "serverrequrl". Two other addresses are read once
 * from the InternalProcess singleton when the class is first initialized. Every other public
 * static field holds a string equal to its own name. The no-argument methods at the end return
 * similar names, and Login() is the one whose result differs from its method name.
 */
package com.selsalor.app.common.constant;

import android.text.TextUtils;

import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

/**
 * None of the fields is final, so any code can reassign them. SERVER_URL is read again on every
 * helper call, so assigning it takes effect on the next URL built.
 */
public class HttpUrlConstant {
    // 服务端地址，为空时从缓存读取
    public static String SERVER_URL = "";
    // APP 升级地址
    public static String APP_UPDATE_URL = InternalProcess.getInstance().getUpgradeAddr();

    /**
     * From here on, each field's value is the same text as its name. Callers read the value, so
     * renaming a field does not change the string they get, but editing the literal does.
     */
    public static String GetUniqueCountGood = "GetUniqueCountGood";

    public static String GetServiceGood = "GetServiceGood";
    // 会员充值 -- 显示套卡对应商品
    public static String RechargeCount = "RechargeCount";

    public static String AdjustPoint = "AdjustPoint";

    public static String GiftList = "GiftList";

    public static String ExchangeGifts = "ExchangeGifts";

    public static String UpdateState = "UpdateState";

    public static String ChangeMemCard = "ChangeMemCard";

    public static String UpdateMemLevel = "UpdateMemLevel";

    public static String UpdatePassword = "UpdatePassword";

    // 订单列表
    public static String OrderHistory = "OrderHistory";
    // 订单详情
    public static String OrderDetail = "OrderDetail";

    public static String RechargeHistory = "RechargeHistory";

    public static String GetStockInLog = "GetStockInLog";

    public static String UpdateGoodsPrice = "UpdateGoodsPrice";

    public static String GetAllSuppliers = "GetAllSuppliers";

    public static String QuickConsume = "QuickConsume";

    public static String GetUniqueGood = "GetUniqueGood";

    public static String GetMultipleGood = "GetMultipleGood";

    public static String GoodsConsumption = "GoodsConsumption";

    public static String GetCardByCount = "GetCardByCount";

    public static String GetUniqueGift = "GetUniqueGift";

    public static String GetSalesMemNum = "GetSalesMemNum";

    public static String GetOperatorDeal = "GetOperatorDeal";

    public static String GetRechargeActivity = "GetRechargeActivity";

    public static String GetMemberList = "GetMemberList";

    public static String CompCodeReg = "CompCodeReg";

    public static String CompVerificationCode = "CompVerificationCode";

    public static String CompForgetCode = "CompForgetCode";

    public static String OperatorEditPwd = "OperatorEditPwd";

    public static String OperatorInfo = "OperatorInfo";

    public static String OperatorEdit = "OperatorEdit";

    public static String ForgetPassword = "ForgetPassword";

    public static String PointHistory = "PointHistory";
    public static String GoodsList = "GoodsList";
    public static String GoodsStockIn = "GoodsStockIn";

    // 微信授权地址
    public static String WEBSERVER_URL = InternalProcess.getInstance().getAuthAddr();

    public static String GetLogisticInfo = "GetLogisticInfo" ;

    //获取活动
    public static String ActivityList = "ActivityList" ;
    //添加活动
    public static String ActivityAdd = "ActivityAdd" ;
    //编辑活动
    public static String ActivityEdit = "ActivityEdit" ;
    //删除活动
    public static String ActivityDelete = "ActivityDelete" ;
    //获取员工分佣设置
    public static String GetRecommendSetup = "GetRecommendSetup";
    //设置员工分佣设置
    public static String RecommendSetup = "RecommendSetup";
    //商品自定义属性
    public static String GetGoodsCustomField = "GetGoodsCustomField";

    public static String GetGoodsClassList = "GetGoodsClassList";
    public static String SaveGoodsInfo = "SaveGoodsInfo";
    public static String GetGoodsComboList = "GetGoodsComboList";
    public static String DeleteGoodsCombo = "DeleteGoodsCombo";
    public static String SaveGoodsCombo = "SaveGoodsCombo";
    public static String SaveMemLevel = "SaveMemLevel";
    public static String MemLevelDelete = "MemLevelDelete";
    public static String AddGoodsClass = "AddGoodsClass";
    public static String EditGoodsClass = "EditGoodsClass";
    public static String DeleteGoodsClass = "DeleteGoodsClass";
    public static String RetrievePasswordSendCode = "RetrievePasswordSendCode";
    public static String RetrievePassword = "RetrievePassword";

    public static String UserWorkData = "UserWorkData";
    public static String UserWorkSave = "UserWorkSave";

    public static String GetGoodsConsumeStaff = "GetGoodsConsumeStaff";
    public static String GetRechargeStaff = "GetRechargeStaff";
    public static String GetQuickConsumeStaff = "GetQuickConsumeStaff";
    public static String GetMemConsumeVolume = "GetMemConsumeVolume";
    public static String GetConsumeActivity = "GetConsumeActivity";

    public static String GetMemInfoByConsume = "GetMemInfoByConsume";
    // 微信订单列表
    public static String GetWeChatOrderList = "GetWeChatOrderList";
    // 外卖订单商家发货
    public static String DeliverGoods = "DeliverGoods";
    // 订单核销
    public static String OrderVerification = "OrderVerification";
    // 获取快递公司
    public static String GetExpressCompany = "GetExpressCompany";
    // 获取外卖订单详情
    public static String GetWeChatOrderDetail = "GetWeChatOrderDetail";
    // 自取订单 - 获取提货详情
    public static String GetOrderDetailByCode = "GetOrderDetailByCode";
    // 自取订单 - 确定提货
    public static String DetailVerification = "DetailVerification";
    // 设置系统参数配置
    public static String SaveSysArgument = "SaveSysArgument";
    // 获取系统参数配置信息
    public static String GetSysArgumentInfo = "GetSysArgumentInfo";
    // 获取短信正文设置列表
    public static String GetSmsTempList = "GetSmsTempList";
    // 短信正文设置
    public static String SaveSmsTempInfo = "SaveSmsTempInfo";
    // 短信正文删除
    public static String DeleteTempInfo = "DeleteTempInfo";
    // 新领取卡券列表
    public static String GetNewVolumList = "GetNewVolumList";
    // 新领取卡券删除
    public static String DelNewVolumInfo = "DelNewVolumInfo";
    // 新领取卡券添加
    public static String SaveNewVolumInfo = "SaveNewVolumInfo";
    // 获取联系人
    public static String GetMasterAccount = "GetMasterAccount";
    // 发送短信
    public static String SmsSend = "SmsSend";

    public static String SendVolumeNew = "SendVolumeNew";


    // 获取查询卡券列表
    public static String GetNewVerificationVolumeList = "GetNewVerificationVolumeList";
    // 核销卡券 详情
    public static String VerificationVolume = "VerificationVolume";


    public static String MemDel = "MemDel";
    // 删除商品
    public static String DeleteGoodsInfo = "DeleteGoodsInfo";
    // 编辑商品
    public static String EditGoodInfo = "EditGoodInfo";
    // 会员编辑
    public static String MemberEdit = "MemberEdit";

    // 赠送优惠券
    public static String ChanceVolume = "ChanceVolume";
    // 输入密码，验证会员
    public static String MemPasswordVerification = "MemPasswordVerification";

    /**
     * Returns SERVER_URL when it is non-empty, treating both null and "" as empty. Otherwise it
     * returns the cached value without copying it into SERVER_URL, so the cache is read again on
     * every call until SERVER_URL is assigned.
     */
    private static String getServerUrl() {
        if (TextUtils.isEmpty(SERVER_URL)) {
            return MMKVCacheUtil.getString("serverrequrl");
        }
        return SERVER_URL;
    }

    /**
     * Handler names are appended with no separator, so the base must already end with a path
     * separator. For a base of "x/Interface/" this gives
     * "x/Interface/GeneralInterfaceHandler.ashx".
     */
    public static String Interface() {
        return getServerUrl() + "GeneralInterfaceHandler.ashx";
    }

    /**
     * Same base as Interface(), with the Aliyun handler file in place of the general one.
     */
    public static String Express() {
        return getServerUrl() + "ALiyunInterfaceHandler.ashx";
    }

    /**
     * Same base as Interface(), with the App handler file.
     */
    public static String register() {
        return getServerUrl() + "AppInterfaceHandler.ashx";
    }

    public static String uploadHeader() {
        // Keeps only the text before the first "Interface" in the base and appends the upload
        // handler path there. For example, base "x/Interface/" splits into "x/" and "/", giving
        // "x/Handlers/UploadIMGHandler.ashx". A base that does not contain "Interface" is kept
        // whole.
        return getServerUrl().split("Interface")[0] + "Handlers/UploadIMGHandler.ashx";
    }

    //key
    public static String GeneralKey() {
        // Same base as Interface(), with the GeneralHandler file instead.
        return getServerUrl() + "GeneralHandler.ashx";
    }

    /**
     * These methods return fixed names like the fields above, but as methods they cannot be
     * reassigned at runtime.
     */
    public static String GetLevelList() {
        return "GetLevelList";
    }

    public static String GetMemCustomField() {
        return "GetMemCustomField";
    }

    public static String GetMemInfo() {
        return "GetMemInfo";
    }

    public static String LevelList() {
        return "LevelList";
    }

    /**
     * The returned name is "OperatorLogin", not "Login", so code matching on the request text must
     * use this value.
     */
    public static String Login() {
        return "OperatorLogin";
    }

    public static String MemRegister() {
        return "MemRegister";
    }

    public static String MemberReg() {
        return "MemberReg";
    }

    public static String RechargeMoney() {
        return "RechargeMoney";
    }

    public static String SelectLevelList() {
        return "SelectLevelList";
    }

    public static String SelectShopList() {
        return "SelectShopList";
    }

}
