/*
 * Builds the home screen's feature tiles for five groups (cashier, member, goods, marketing and
 * store management), filters them by the signed-in account's rights, and opens the screen behind a
 * tapped tile. One shared instance holds five master lists, which initHomeFuncation clears and
 * refills. The get*Funcation methods filter those lists through funcationHasPermmission, and the
 * Home and Edit variants merge the result with layouts saved as JSON through saveFuncation and
 * read back through getFuncation. Saved layouts are scoped to the current COMP_ID and MASTER_ID
 * values. The numeric tile id links the list builders, the permission switch and the click switch,
 * so a new id needs a matching case in all three places.
 */
package com.lanrobex.app.ui.activity.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.NewRoomConsume.NewRoomActivity;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.group.voucher.ui.CouponVoucherActivity;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.BatchPriceModifyActivity;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.lanrobex.app.ui.activity.BuffetDeviceActivity;
import com.lanrobex.app.ui.activity.BuffetOrderActivity;
import com.lanrobex.app.ui.activity.BuffetQueueCallNumberActivity;
import com.lanrobex.app.ui.activity.BuffetQueueSettingActivity;
import com.lanrobex.app.ui.activity.BuffetSettingActivity;
import com.lanrobex.app.ui.activity.BusinessEntryActivity;
import com.lanrobex.app.ui.activity.ChargePackageActivity;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.activity.CommodityManageActivity;
import com.lanrobex.app.ui.activity.CouponWriteOffActivity;
import com.lanrobex.app.ui.activity.FastCashActivity;
import com.lanrobex.app.ui.activity.FixedAmountActivity;
import com.lanrobex.app.ui.activity.GoodsSpecificationSettingActivity;
import com.lanrobex.app.ui.activity.KitchenSettingActivity;
import com.lanrobex.app.ui.activity.MemberRechargeActivity;
import com.lanrobex.app.ui.activity.MemberRegistrationActivity;
import com.lanrobex.app.ui.activity.MerchandisePurchaseActivity;
import com.lanrobex.app.ui.activity.PackageSettingActivity;
import com.lanrobex.app.ui.activity.ParameterSettingsActivity;
import com.lanrobex.app.ui.activity.PayoutManageActivity;
import com.lanrobex.app.ui.activity.PendingOrdersActivity;
import com.lanrobex.app.ui.activity.PointChangeActivity;
import com.lanrobex.app.ui.activity.ProductInVentoryActivity;
import com.lanrobex.app.ui.activity.QuickDeductionActivity;
import com.lanrobex.app.ui.activity.RedeemActivity;
import com.lanrobex.app.ui.activity.RoomActivity;
import com.lanrobex.app.ui.activity.RoomManageActivity;
import com.lanrobex.app.ui.activity.SecurityPointActivity;
import com.lanrobex.app.ui.activity.ShopOrderActivity;
import com.lanrobex.app.ui.activity.SmsSendActivity;
import com.lanrobex.app.ui.activity.SubscribeDillActivity;
import com.lanrobex.app.ui.activity.SubscribeDillJavaAct;
import com.lanrobex.app.ui.activity.SubscribeRoomJavaAct;
import com.lanrobex.app.ui.activity.SuccessionActivity;
import com.lanrobex.app.ui.activity.TimesConsumeActivity;
import com.lanrobex.app.ui.activity.TopUpActivity;
import com.lanrobex.app.ui.activity.VipLevelActivity;
import com.lanrobex.app.ui.activity.consume.NewCustomerGiftActivity;
import com.lanrobex.app.ui.activity.consume.NewTopUpActivity;
import com.lanrobex.app.ui.activity.consume.NewTopUpMaxOutActivity;
import com.lanrobex.app.ui.activity.h5view.H5Activity;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.ticket.TicketVerificationActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps its tile lists as instance state behind getManager, but the cache, click, URL and
 * list-merge helpers are static and need no instance.
 */
public class MainHomeFuncationManager {


    /**
     * 编辑首页保存的功能模块
     */
    public static String HOME_CASHUI_FUNCATION = "HOME_CASHUI_FUNCATION";
    /**
     * Each HOME_* constant names the cache slot for one group's home preview and is read by the
     * matching getHome*Funcation. The constant is only a suffix: saveFuncation and getFuncation
     * put the company and operator ids in front of it, so the stored key is never the bare
     * constant.
     */
    public static String HOME_MEMBER_FUNCATION = "HOME_MEMBER_FUNCATION";
    public static String HOME_GOODS_FUNCATION = "HOME_GOODS_FUNCATION";
    public static String HOME_MARKING_FUNCATION = "HOME_MARKING_FUNCATION";//营销活动
    /**
     * The list read under this key is returned as saved, with no preview-flag filter; the other
     * four home keys pass their saved list through getPreviewList.
     */
    public static String HOME_STORE_FUNCATION = "HOME_STORE_FUNCATION";


    /**
     * 收银模块保存状态
     */
    public static String CASHUI_FUNCATION = "CASHUI_FUNCATION";
    /**
     * The edit-screen keys below (CASHUI_FUNCATION, MEMBER_FUNCATION, GOODS_FUNCATION,
     * MARKING_FUNCATION) are separate slots from the HOME_* keys, so the edit layout and the home
     * preview are cached independently and can differ.
     */
    public static String CASHUI_FUNCATION_HIDE = "CASHUI_FUNCATION_HIDE";
    public static boolean CASHUI_FUNCATION_HIDE_VALUE = false;

    /**
     * 会员模块保存状态
     */
    public static String MEMBER_FUNCATION = "MEMBER_FUNCATION";
    public static String MEMBER_FUNCATION_HIDE = "MEMBER_FUNCATION_HIDE";
    public static String SCORE_FUNCATION = "SCORE_FUNCATION";
    public static boolean MEMBER_FUNCATION_HIDE_VALUE = false;

    /**
     * 商品模块保存状态
     */
    public static String GOODS_FUNCATION = "GOODS_FUNCATION";
    public static String GOODS_FUNCATION_HIDE = "GOODS_FUNCATION_HIDE";
    public static boolean GOODS_FUNCATION_HIDE_VALUE = false;
    /**
     * 营销活动保存状态
     */
    public static String MARKING_FUNCATION = "MARKING_FUNCATION";
    public static String MARKING_FUNCATION_HIDE = "MARKING_FUNCATION_HIDE";
    public static boolean MARKING_FUNCATION_HIDE_VALUE = false;

    /**
     * Created on the first getManager call. Its five lists then last as long as the process does,
     * and every caller shares them.
     */
    private static MainHomeFuncationManager manager;

    /**
     * Master list of cashier tiles, filled by initHomeCashuiList with ids 1 to 16 in that order.
     * Getters hand out these same MainItemEntity objects rather than copies, so a flag set on a
     * returned item also changes the entry held here.
     */
    List<MainItemEntity> mainCashuiItemEntities = new ArrayList<>();
    List<MainItemEntity> mainMemberItemEntities = new ArrayList<>();
    List<MainItemEntity> mainGoodsItemEntities = new ArrayList<>();
    List<MainItemEntity> mainMarketingItemEntities = new ArrayList<>();
    /**
     * Master list of store-management tiles. Unlike the other four groups, these entries carry a
     * background resource and some also carry badge text set after construction.
     */
    List<MainItemEntity> mainStoreManagementItemEntities = new ArrayList<>();


    /**
     * Private, so the only instance is the one getManager creates.
     */
    private MainHomeFuncationManager() {
    }

    public static MainHomeFuncationManager getManager() {
        // The first null test skips locking on every call after the instance exists; the second
        // test, inside the class lock, stops two threads that both saw null from each building an
        // instance.
        if (manager == null){
            synchronized (MainHomeFuncationManager.class){
                if (manager == null){
                    manager = new MainHomeFuncationManager();
                }
            }
        }
        return manager;
    }



    /**
     * 收银列表功能
     * @param roomName 房间名称
     */
    public void initHomeCashuiList(String roomName){
        // Cashier ids run 1 to 16, and each id must match a case in funcationHasPermmission and in
        // funcationClick. The permission string passed here is not what decides access:
        // funcationHasPermmission looks only at the numeric id.
        MainItemEntity mainItemEntity1 = new MainItemEntity(1, Arrays.asList("app.workbench.quickconsume"), "快速收银", "", R.mipmap.icon_quick_consume_preview, R.mipmap.icon_quick_consume_normal, false, -1, 0);
        // Appends without clearing. Calling this method twice without clearFuncation first lists
        // every cashier tile twice, so the method is meant to be reached through
        // initHomeFuncation.
        mainCashuiItemEntities.add(mainItemEntity1);
        MainItemEntity mainItemEntity2 = new MainItemEntity(2, Arrays.asList("app.workbench.goodsconsume"), "商品收银", "", R.mipmap.icon_goods_consume_preview, R.mipmap.icon_goods_consume_normal, false, -1, 1);
        mainCashuiItemEntities.add(mainItemEntity2);
        // The title is roomName followed by a fixed suffix. A null roomName gives a title that
        // begins with the text null, because Java string concatenation turns a null reference into
        // that word.
        MainItemEntity mainItemEntity = new MainItemEntity(3, Arrays.asList("app.cashier.roomopenorder"), roomName+"开单", "", R.mipmap.icon_room_dillopen_preview, R.mipmap.icon_room_dillopen_normal, false, -1, 2);
        mainCashuiItemEntities.add(mainItemEntity);
        MainItemEntity mainItemEntity4 = new MainItemEntity(4, Arrays.asList("app.cashier.ticketcheck"), "门票核验", "", R.mipmap.icon_ticket_check_preview, R.mipmap.icon_ticket_check_normal, false, -1, 3);
        mainCashuiItemEntities.add(mainItemEntity4);
        MainItemEntity mainItemEntity5 = new MainItemEntity(5, Arrays.asList("app.cashier.groupbuyingcouponwriteoff"), "团购验券", "", R.mipmap.icon_group_buying_coupon_writeoff_preview, R.mipmap.icon_group_buying_coupon_writeoff_normal, false, -1, 4);
        mainCashuiItemEntities.add(mainItemEntity5);
        MainItemEntity mainItemEntity6 = new MainItemEntity(6, Arrays.asList("app.cashier.countconsume"), "计次消费", "", R.mipmap.icon_count_consume_preview, R.mipmap.icon_count_consume_normal, false, -1, 5);
        mainCashuiItemEntities.add(mainItemEntity6);
        MainItemEntity mainItemEntity7 = new MainItemEntity(7, Arrays.asList("app.cashier.order.reservation"), "预约订单", "", R.mipmap.icon_reservation_preview, R.mipmap.icon_reservation_normal, false, -1, 6);
        mainCashuiItemEntities.add(mainItemEntity7);
        MainItemEntity mainItemEntity8 = new MainItemEntity(8, Arrays.asList("app.workbench.order.mall.view"), "商城订单", "", R.mipmap.icon_shopping_order_preview, R.mipmap.icon_shopping_order_normal, false, -1, 7);
        mainCashuiItemEntities.add(mainItemEntity8);
        MainItemEntity mainItemEntity9 = new MainItemEntity(9, Arrays.asList("app.cashier.order.cunsume.restaurant"), "点餐订单", "", R.mipmap.icon_restaurant_preview, R.mipmap.icon_restaurant_normal, false, -1, 8);
        mainCashuiItemEntities.add(mainItemEntity9);
        // Variable names do not track ids: mainItemEntity14 holds id 10, and mainItemEntity10
        // holds id 11. Edit these entries by id, not by variable name.
        MainItemEntity mainItemEntity14 = new MainItemEntity(10, Arrays.asList("app.consume.restaurant.lineupcallno"), "排队叫号", "", R.mipmap.icon_lineupcallno_preview, R.mipmap.icon_lineupcallno_normal, false, -1, 9);
        mainCashuiItemEntities.add(mainItemEntity14);
        MainItemEntity mainItemEntity10 = new MainItemEntity(11, Arrays.asList("app.workbench.conpon.writeoff"), "优惠券核销", "", R.mipmap.icon_home_writeoff_preview, R.mipmap.icon_home_writeoff_normal, false, -1, 10);
        mainCashuiItemEntities.add(mainItemEntity10);
        MainItemEntity mainItemEntity11 = new MainItemEntity(12, Arrays.asList("app.workbench.order.cunsume.view"), "单据管理", "", R.mipmap.icon_cunsume_order_preview, R.mipmap.icon_cunsume_order_normal, false, -1, 11);
        mainCashuiItemEntities.add(mainItemEntity11);
        MainItemEntity mainItemEntity12 = new MainItemEntity(13, Arrays.asList("app.workbench.restinglist"), "挂单列表", "", R.mipmap.icon_home_restinglist_preview, R.mipmap.icon_home_restinglist_normal, false, -1, 12);
        mainCashuiItemEntities.add(mainItemEntity12);
        MainItemEntity mainItemEntity13 = new MainItemEntity(14, Arrays.asList("app.outlay.manager"), "支出管理", "", R.mipmap.icon_control_expenditure_preview, R.mipmap.icon_control_expenditure_normal, false, -1, 13);
        mainCashuiItemEntities.add(mainItemEntity13);
        // Ids 15 and 16 are built here, but their permission cases leave the result false, so
        // getCashuiFuncation drops them from every permission-filtered list.
        MainItemEntity mainItemEntity15 = new MainItemEntity(15, Arrays.asList("app.cashier.fixedconsume"), "固额消费", "", R.mipmap.icon_fixed_consume_preview, R.mipmap.icon_fixed_consume_normal, false, -1, 14);
        mainCashuiItemEntities.add(mainItemEntity15);
        MainItemEntity mainItemEntity16 = new MainItemEntity(16, Arrays.asList("app.cashier.quickcountconsume"), "快速扣次", "", R.mipmap.icon_quick_count_consume_preview, R.mipmap.icon_quick_count_consume_normal, false, -1, 15);
        mainCashuiItemEntities.add(mainItemEntity16);
    }

    /**
     * 会员列表功能
     */
    public void initMemberList(){
        // Member ids run 110 to 115 in list order. The string given for 115 names only the
        // deduction right, while the permission case for 115 also accepts the add right.
        MainItemEntity mainItemEntity4 = new MainItemEntity(110, Arrays.asList("app.workbench.memregister"), "会员登记", "", R.mipmap.icon_member_register_preview, R.mipmap.icon_member_register_normal, false, -1, 0);
        mainMemberItemEntities.add(mainItemEntity4);
        MainItemEntity mainItemEntity1 = new MainItemEntity(111, Arrays.asList("app.workbench.topup"), "会员充值", "", R.mipmap.icon_member_topup_preview, R.mipmap.icon_member_topup_normal, false, -1, 1);
        mainMemberItemEntities.add(mainItemEntity1);
        MainItemEntity mainItemEntity2 = new MainItemEntity(112, Arrays.asList("app.workbench.rechargecount"), "充次续次", "", R.mipmap.icon_recharge_count_preview, R.mipmap.icon_recharge_count_normal, false, -1, 2);
        mainMemberItemEntities.add(mainItemEntity2);
        MainItemEntity mainItemEntity3 = new MainItemEntity(113, Arrays.asList("app.workbench.member.level"), "会员等级", "", R.mipmap.icon_member_level_preview, R.mipmap.icon_member_level_normal, false, -1, 3);
        mainMemberItemEntities.add(mainItemEntity3);
        MainItemEntity mainItemEntity6 = new MainItemEntity(114, Arrays.asList("app.workbench.redeemgift"), "积分兑换", "", R.mipmap.icon_member_redeemgift_preview, R.mipmap.icon_member_redeemgift_normal, false, -1, 4);
        mainMemberItemEntities.add(mainItemEntity6);
        MainItemEntity mainItemEntity7 = new MainItemEntity(115, Arrays.asList("app.workbench.pointadjust.deduction"), "积分变动", "", R.mipmap.icon_score_deduction_preview, R.mipmap.icon_score_deduction_normal, false, -1, 5);
        mainMemberItemEntities.add(mainItemEntity7);
    }

    /**
     * 商品列表功能
     */
    public void initGoodsList(){
        // Goods ids run 1111 to 1118. In funcationClick, id 1114 reuses the purchase screen of
        // 1112 and only adds an ActivityType extra of 3.
        MainItemEntity mainItemEntity = new MainItemEntity(1111, Arrays.asList("app.workbench.goods.list"), "商品管理", "", R.mipmap.icon_goods_manager_preview, R.mipmap.icon_goods_manager_normal, false, -1, 0);
        mainGoodsItemEntities.add(mainItemEntity);
        MainItemEntity mainItemEntity1 = new MainItemEntity(1112, Arrays.asList("app.inventory.manager.stock.stockin"), "商品进货", "", R.mipmap.icon_goods_stockin_preview, R.mipmap.icon_goods_stockin_normal, false, -1, 1);
        mainGoodsItemEntities.add(mainItemEntity1);
        MainItemEntity mainItemEntity2 = new MainItemEntity(1113, Arrays.asList("app.inventory.manager.stock.stocktaking"), "商品盘点", "", R.mipmap.icon_goods_stocktaking_preview, R.mipmap.icon_goods_stocktaking_mormal, false, -1, 2);
        mainGoodsItemEntities.add(mainItemEntity2);
        MainItemEntity mainItemEntity3 = new MainItemEntity(1114, Arrays.asList("app.inventory.manager.stock.allocation"), "商品调拨", "", R.mipmap.icon_goods_allocation_preview, R.mipmap.icon_goods_allocation_normal, false, -1, 3);
        mainGoodsItemEntities.add(mainItemEntity3);
        MainItemEntity mainItemEntity4 = new MainItemEntity(1115, Arrays.asList("app.batchmodifyprice.modular"), "批量改价", "", R.mipmap.icon_goods_modular_preview, R.mipmap.icon_goods_modular_normal, false, -1, 4);
        mainGoodsItemEntities.add(mainItemEntity4);
        MainItemEntity mainItemEntity5 = new MainItemEntity(1116, Arrays.asList("app.goodspecs.manager.goodspecslist.view"), "规格设置", "", R.mipmap.icon_goods_goodspecslist_preview, R.mipmap.icon_goods_goodspecslist_normal, false, -1, 5);
        mainGoodsItemEntities.add(mainItemEntity5);
        MainItemEntity mainItemEntity6 = new MainItemEntity(1117, Arrays.asList("app.workbench.combo"), "套餐设置", "", R.mipmap.icon_goods_combo_preview, R.mipmap.icon_goods_combo_normal, false, -1, 6);
        mainGoodsItemEntities.add(mainItemEntity6);
        MainItemEntity mainItemEntity7 = new MainItemEntity(1118, Arrays.asList("app.goods.manager.countcombo.view"), "充次套餐", "", R.mipmap.icon_count_combo_preview, R.mipmap.icon_count_combo_normal, false, -1, 7);
        mainGoodsItemEntities.add(mainItemEntity7);
    }

    /**
     * 营销活动功能列表
     */
    public void initMarketingList(){
        // Marketing ids run 2111 to 2115. Ids 2113 and 2114 are given the same permission string
        // and are checked against the same key, so they are always granted or denied together.
        MainItemEntity mainItemEntity = new MainItemEntity(2111, Arrays.asList("app.workbench.sms.send"), "客户关怀", "", R.mipmap.icon_marketing_sms_send_preview, R.mipmap.icon_marketing_sms_send_normal, false, -1, 0);
        mainMarketingItemEntities.add(mainItemEntity);
        MainItemEntity mainItemEntity1 = new MainItemEntity(2112, Arrays.asList("app.workbench.acitvity.topup"), "充值有礼", "", R.mipmap.icon_recharge_courtesy_preview, R.mipmap.icon_recharge_courtesy_normal, false, -1, 1);
        mainMarketingItemEntities.add(mainItemEntity1);
        MainItemEntity mainItemEntity2 = new MainItemEntity(2113, Arrays.asList("app.workbench.acitvity.consume"), "消费返利", "", R.mipmap.icon_consumption_rebate_preview, R.mipmap.icon_consumption_rebate_normal, false, -1, 2);
        mainMarketingItemEntities.add(mainItemEntity2);
        MainItemEntity mainItemEntity3 = new MainItemEntity(2114, Arrays.asList("app.workbench.acitvity.consume"), "消费满减", "", R.mipmap.icon_consume_discounts_preview, R.mipmap.icon_consume_discounts_normal, false, -1, 3);
        mainMarketingItemEntities.add(mainItemEntity3);
        // A granted 2115 tile opens a screen only while JAVA_COMMON_HIDE_KEY is true. Otherwise
        // tapping it does nothing and shows no message.
        MainItemEntity mainItemEntity4 = new MainItemEntity(2115, Arrays.asList("app.workbench.activity.register"), "新人有礼", "", R.mipmap.icon_new_person_gift_preview, R.mipmap.icon_new_person_gift_normal, false, -1, 4);
        mainMarketingItemEntities.add(mainItemEntity4);
    }

    /**
     * 门店管理功能列表
     * @param roomName 房间名称
     */
    public void initStoreManagementList(String roomName){
        // Store ids run 3111 to 3123. Every store entry passes 0 as the last argument and a
        // background resource where the other groups pass -1. Entries with an empty permission
        // string are granted through login-info checks in funcationHasPermmission, or not at all.
        MainItemEntity mainItemEntity = new MainItemEntity(3111, Arrays.asList(""), "商户保险", "全面保障，极速赔付", R.mipmap.icon_store_merchant_insurance_preview, R.mipmap.icon_store_merchant_insurance_preview, false, R.mipmap.icon_home_merchant_insurance_backgroud, 0);
        // Only entries followed by these two setters carry a badge: 3111, 3112, 3114 and 3119. The
        // badge text is fixed here and does not reflect any live account state.
        mainItemEntity.setItemBag("极速赔付");
        mainItemEntity.setItemBagDrawable(R.drawable.item_home_yellow_bag_backgroud);
        mainStoreManagementItemEntities.add(mainItemEntity);
        MainItemEntity mainItemEntity1 = new MainItemEntity(3112, Arrays.asList(""), "备用金", "最高可申请30万", R.mipmap.icon_petty_cash_preview, R.mipmap.icon_petty_cash_normal, false, R.mipmap.icon_home_petty_cash_backgroud, 0);
        mainItemEntity1.setItemBag("随取随用");
        mainItemEntity1.setItemBagDrawable(R.drawable.item_home_blue_bag_backgroud);
        mainStoreManagementItemEntities.add(mainItemEntity1);
        MainItemEntity mainItemEntity2 = new MainItemEntity(3113, Arrays.asList(""), "电子发票", "秒级全自动开票", R.mipmap.icon_electronic_invoice_preview, R.mipmap.icon_electronic_invoice_normal, false, R.mipmap.icon_home_electronic_invoice_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity2);
        MainItemEntity mainItemEntity3 = new MainItemEntity(3114, Arrays.asList(""), "移动支付", "开通微信支付宝收款", R.mipmap.icon_mobile_payment_preview, R.mipmap.icon_mobile_payment_normal, false, R.mipmap.icon_home_mobile_payment_backgroud, 0);
        mainItemEntity3.setItemBag("未开通");
        mainItemEntity3.setItemBagDrawable(R.drawable.item_home_orange_bag_backgroud);
        mainStoreManagementItemEntities.add(mainItemEntity3);
        MainItemEntity mainItemEntity4 = new MainItemEntity(3115, Arrays.asList("app.shop.equipment"), "设备管理", "云打印机，云喇叭等", R.mipmap.icon_shopping_equipment_preview, R.mipmap.icon_shopping_equipment_normal, false, R.mipmap.icon_home_equipment_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity4);
        MainItemEntity mainItemEntity5 = new MainItemEntity(3116, Arrays.asList(""), "支付管理", "安全支付小能手", R.mipmap.icon_payment_management_preview, R.mipmap.icon_payment_management_normal, false, R.mipmap.icon_home_payment_management_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity5);
        MainItemEntity mainItemEntity6 = new MainItemEntity(3117, Arrays.asList(""), "用户管理", "系统操作员管理", R.mipmap.icon_system_user_management_preview, R.mipmap.icon_system_user_management_normal, false, R.mipmap.icon_home_system_user_management, 0);
        mainStoreManagementItemEntities.add(mainItemEntity6);
        MainItemEntity mainItemEntity7 = new MainItemEntity(3118, Arrays.asList(""), "系统参数", "门店经营参数设置", R.mipmap.icon_system_argments_preview, R.mipmap.icon_system_argments_preview, false, R.mipmap.icon_home_system_argments_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity7);
        MainItemEntity mainItemEntity8 = new MainItemEntity(3119, Arrays.asList(""), "企业资料", "完善信息提升数据安全", R.mipmap.icon_enterprise_information_preview, R.mipmap.icon_enterprise_information_normal, false, R.mipmap.icon_home_enterprise_information_backgroud, 0);
        mainItemEntity8.setItemBag("待完善");
        mainItemEntity8.setItemBagDrawable(R.drawable.item_home_yellow_bag_backgroud);
        mainStoreManagementItemEntities.add(mainItemEntity8);
        // Built from the same roomName as cashier id 3, so both tiles share whatever label
        // LoginCacheManager returned when initHomeFuncation ran.
        MainItemEntity mainItemEntity9 = new MainItemEntity(3120, Arrays.asList("room.app.manager.room.item"), roomName+"管理", "高效管控，一房一账", R.mipmap.icon_room_management_preview, R.mipmap.icon_room_management_normal, false, R.mipmap.icon_home_room_management_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity9);
        MainItemEntity mainItemEntity10 = new MainItemEntity(3121, Arrays.asList("shop.app.backkitchen.seting"), "后厨设置", "高效后厨智能管家", R.mipmap.icon_backkitchen_seting_preview, R.mipmap.icon_backkitchen_seting_normal, false, R.mipmap.icon_home_backkitchen_seting_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity10);
        MainItemEntity mainItemEntity14 = new MainItemEntity(3122, Arrays.asList("app.consume.shop.restaurant.scan"), "点餐设置", "智能点餐，快捷省心", R.mipmap.icon_restaurant_scan_settings_preview, R.mipmap.icon_restaurant_scan_settings_normal, false, R.mipmap.icon_home_restaurant_scan_settings_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity14);
        MainItemEntity mainItemEntity15 = new MainItemEntity(3123, Arrays.asList("app.consume.restaurant.lineupseting"), "排队设置", "让排队管理轻松有序", R.mipmap.icon_lineupseting_preview, R.mipmap.icon_lineupseting_normal, false, R.mipmap.icon_home_lineupseting_backgroud, 0);
        mainStoreManagementItemEntities.add(mainItemEntity15);
    }

    /**
     * 获取所有收银模块有权限的功能
     * @return 所有模块中有权限的功能集合
     */
    public List<MainItemEntity> getCashuiFuncation(){
        // Returns a new list, but it holds the shared master objects in master order. Toasts are
        // off, so a denied tile is dropped silently.
        List<MainItemEntity> mainItemEntities = new ArrayList<>();
        for (MainItemEntity mainItemEntity : mainCashuiItemEntities){
            // Reads the permission map at call time. The result can therefore change when the map
            // changes, even if the master lists are not rebuilt.
            if (funcationHasPermmission(mainItemEntity.getFuncationId(),false)){
                mainItemEntities.add(mainItemEntity);
            }
        }
        return mainItemEntities;
    }

    /**
     *获取收银模块设置界面数据,保存到新集合中，数据仅用于页面初始化，不存入缓存
     *@return 收银编辑界面模块集合
     */
    public List<MainItemEntity> getEditCashuiFuncation(){
        // Builds the permitted cashier list first because both cached branches below use it,
        // either as the reference set for syncCollections or as the fallback result.
        List<MainItemEntity> mainItemEntities = getCashuiFuncation();
        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        // Reads the edit-screen layout saved for the current company and operator under
        // CASHUI_FUNCATION.
        String cacu = getFuncation(CASHUI_FUNCATION);
        // With nothing saved, the edit screen gets every permitted cashier tile in master order,
        // and ids 1, 2 and 3 are pre-marked for the home preview. The mark is set on the shared
        // master objects, so it stays on those entries and later getters see it too.
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            for (MainItemEntity mainItemEntity : getCashuiFuncation()){
                if (mainItemEntity.getFuncationId() == 1){
                    mainItemEntity.setHomePreView(true);
                }
                if (mainItemEntity.getFuncationId() == 2){
                    mainItemEntity.setHomePreView(true);
                }
                if (mainItemEntity.getFuncationId() == 3){
                    mainItemEntity.setHomePreView(true);
                }
                mainItemEntities1.add(mainItemEntity);
            }
        }else {
            // Gson rebuilds MainItemEntity objects from the saved text. Values such as the preview
            // mark on those objects come from the cache, not from the master list.
            Gson gson = new Gson();
            Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
            }.getType();
            // Malformed saved text makes Gson throw JsonSyntaxException, and nothing in this
            // method catches it.
            List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
            // A saved value that parses to null or to an empty array falls back to the permitted
            // list in master order.
            if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
                // Drops saved tiles that are no longer permitted and appends newly permitted ones,
                // keeping the user's saved order for the rest. The changes are made to
                // mainItemEntities2 itself before it is copied into the result.
                syncCollections(mainItemEntities2,mainItemEntities);
                mainItemEntities1.clear();
                mainItemEntities1.addAll(mainItemEntities2);
            }else {
                mainItemEntities1.clear();
                mainItemEntities1.addAll(mainItemEntities);
            }
        }
        return mainItemEntities1;
    }

    /**
     *获取收银模块首页预览界面数据,保存到新集合中，数据仅用于页面初始化，不存入缓存
     *@return 收银首页预览功能模块集合
     */
    public List<MainItemEntity> getHomeCashuiFuncation(){
        // Reads HOME_CASHUI_FUNCATION, not the edit key. What the home screen shows is whatever
        // was saved for the preview, independent of the edit layout.
        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        String cacu = getFuncation(HOME_CASHUI_FUNCATION);
        // With nothing saved, the default preview is ids 1, 2 and 3 where permitted. For example,
        // if only quick cash (1) and room open-order (3) are permitted, the result is those two
        // tiles in that order.
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            for (MainItemEntity mainItemEntity : getCashuiFuncation()){
                if (mainItemEntity.getFuncationId() == 1){
                    mainItemEntities1.add(mainItemEntity);
                }
                if (mainItemEntity.getFuncationId() == 2){
                    mainItemEntities1.add(mainItemEntity);
                }
                if (mainItemEntity.getFuncationId() == 3){
                    mainItemEntities1.add(mainItemEntity);
                }
            }
        }else {
            Gson gson = new Gson();
            Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
            }.getType();
            // Tiles from the saved preview are not checked against current permissions here; they
            // only pass through getPreviewList.
            List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
            // A saved value that parses to null or to an empty array leaves the result empty
            // rather than falling back to the three default tiles.
            if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
                mainItemEntities1.clear();
                mainItemEntities1.addAll(getPreviewList(mainItemEntities2));
            }
        }
        return mainItemEntities1;
    }

    /**
     * Keeps the items whose preview flag is set, in their saved order. For example, saved [A flag
     * on, B flag off, C flag on] gives [A, C]. An empty input gives an empty list.
     */
    private List<MainItemEntity> getPreviewList(List<MainItemEntity> mainItemEntities){
        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        for (MainItemEntity mainItemEntity : mainItemEntities){
            if (mainItemEntity.isHomePreView()){
                mainItemEntities1.add(mainItemEntity);
            }
        }
        return mainItemEntities1;
    }

    /**
     * 获取所有会员模块有效功能列表
     * @return 会员有效功能集合
     */
    public List<MainItemEntity> getMemberFuncation(){
        // Sets the preview flag on every permitted member tile, on the shared objects, each time
        // it runs. This is why the member default preview shows all permitted tiles while the
        // cashier default shows only three.
        List<MainItemEntity> mainItemEntities = new ArrayList<>();
        for (MainItemEntity mainItemEntity : mainMemberItemEntities){
            if (funcationHasPermmission(mainItemEntity.getFuncationId(),false)){
                mainItemEntity.setHomePreView(true);
                mainItemEntities.add(mainItemEntity);
            }
        }
        return mainItemEntities;
    }

    /**
     *获取首页会员模块预览功能集合
     */
    public List<MainItemEntity> getHomeMemberFuncation(){

        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        String cacu = getFuncation(HOME_MEMBER_FUNCATION);

        // With nothing saved, the preview is the full permitted member list in master order, since
        // getMemberFuncation has just flagged each of them.
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getMemberFuncation());
        }else {
            Gson gson = new Gson();
            Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
            }.getType();
            List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
            // As with the cashier preview, a saved value that parses to null or to an empty list
            // yields an empty result, not the default.
            if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
                mainItemEntities1.clear();
                mainItemEntities1.addAll(getPreviewList(mainItemEntities2));
            }
        }
        return mainItemEntities1;
    }

    /**
     * 获取会员管理界面的会员功能模块集合
     */
    public List<MainItemEntity> getEditMemberFuncation(){
        // Calls getMemberFuncation up front so that the reference set for syncCollections and the
        // fallback result both reflect current permissions.
        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        List<MainItemEntity> mainItemEntities = getMemberFuncation();
        String cacu = getFuncation(MEMBER_FUNCATION);
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getMemberFuncation());
        }
        // Unlike the cashier edit getter, this parse runs whether or not the cache was empty. A
        // null or empty string parses to null in Gson, so an empty cache also ends in the else
        // branch.
        Gson gson = new Gson();
        Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
        }.getType();
        List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
        if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
            // Keeps the saved order for member tiles still permitted and appends permitted tiles
            // missing from the saved layout.
            syncCollections(mainItemEntities2,mainItemEntities);
            mainItemEntities1.clear();
            mainItemEntities1.addAll(mainItemEntities2);
        }else {
            // Reached with no saved layout, or with one that parses to an empty array; the edit
            // screen then lists every permitted member tile.
            mainItemEntities1.clear();
            mainItemEntities1.addAll(mainItemEntities);
        }
        return mainItemEntities1;
    }

    /**
     * 获取所有商品模块有效功能列表
     * @return 商品有效功能集合
     */
    public List<MainItemEntity> getGoodsFuncation(){
        // Like getMemberFuncation, it flags every permitted goods tile for preview on the shared
        // objects, so the goods default preview shows all of them.
        List<MainItemEntity> mainItemEntities = new ArrayList<>();
        for (MainItemEntity mainItemEntity : mainGoodsItemEntities){
            if (funcationHasPermmission(mainItemEntity.getFuncationId(),false)){
                mainItemEntity.setHomePreView(true);
                mainItemEntities.add(mainItemEntity);
            }
        }
        return mainItemEntities;
    }

    /**
     *获取商品模块首页预览功能集合
     */
    public List<MainItemEntity> getHomeGoodsFuncation(){

        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        String cacu = getFuncation(HOME_GOODS_FUNCATION);
        // With nothing saved, the full permitted goods list is the preview. With a saved value,
        // only saved tiles whose preview flag is set are shown.
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getGoodsFuncation());
        }else {
            Gson gson = new Gson();
            Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
            }.getType();
            List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
            if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
                mainItemEntities1.clear();
                mainItemEntities1.addAll(getPreviewList(mainItemEntities2));
            }
        }

        return mainItemEntities1;
    }

    /**
     * 获取商品设置界面的商品功能模块集合
     */
    public List<MainItemEntity> getEditGoodsFuncation(){
        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        // The permitted goods list serves as both the sync reference and the fallback below.
        List<MainItemEntity> mainItemEntities = getGoodsFuncation();
        String cacu = getFuncation(GOODS_FUNCATION);
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getMemberFuncation());
        }
        // This parse runs regardless of the branch above. A missing or empty saved value parses to
        // null, and the else branch then sets the result.
        Gson gson = new Gson();
        Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
        }.getType();
        List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
        if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
            // Filters the saved goods layout to the permitted goods tiles and appends any
            // permitted goods tiles it lacked.
            syncCollections(mainItemEntities2,mainItemEntities);
            mainItemEntities1.clear();
            mainItemEntities1.addAll(mainItemEntities2);
        }else {
            mainItemEntities1.clear();
            mainItemEntities1.addAll(mainItemEntities);
        }
        return mainItemEntities1;
    }

    /**
     * 获取所有营销活动模块有效功能列表
     *  @return 营销活动有效功能集合
     */
    public List<MainItemEntity> getMarketingFuncation(){
        // Flags each permitted marketing tile for preview on the shared objects. Because 2113 and
        // 2114 share one check, they enter this list together or not at all.
        List<MainItemEntity> mainItemEntities = new ArrayList<>();
        for (MainItemEntity mainItemEntity : mainMarketingItemEntities){
            if (funcationHasPermmission(mainItemEntity.getFuncationId(),false)){
                mainItemEntity.setHomePreView(true);
                mainItemEntities.add(mainItemEntity);
            }
        }
        return mainItemEntities;
    }

    /**
     * 获取营销活动模块首页预览功能集合
     */
    public List<MainItemEntity> getHomeMarketingFuncation(){

        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        String cacu = getFuncation(HOME_MARKING_FUNCATION);
        // With nothing saved, the preview is every permitted marketing tile. A saved value that
        // parses to nothing leaves the preview empty.
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getMarketingFuncation());
        }else {
            Gson gson = new Gson();
            Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
            }.getType();
            List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
            if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
                mainItemEntities1.clear();
                mainItemEntities1.addAll(getPreviewList(mainItemEntities2));
            }
        }

        return mainItemEntities1;
    }

    /**
     * 获取营销活动设置界面的功能模块集合
     */
    public List<MainItemEntity> getEditMarketingFuncation(){
        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        // The permitted marketing list serves as both the sync reference and the fallback for the
        // merge below.
        List<MainItemEntity> mainItemEntities = getMarketingFuncation();
        String cacu = getFuncation(MARKING_FUNCATION);
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getMemberFuncation());
        }
        // This parse runs even after the empty-cache branch. A missing or empty saved value parses
        // to null and falls through to the else branch.
        Gson gson = new Gson();
        Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
        }.getType();
        List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
        if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
            // Filters the saved marketing layout to the permitted tiles and appends permitted
            // tiles it lacked, keeping the saved order.
            syncCollections(mainItemEntities2,mainItemEntities);
            mainItemEntities1.clear();
            mainItemEntities1.addAll(mainItemEntities2);
        }else {
            mainItemEntities1.clear();
            mainItemEntities1.addAll(mainItemEntities);
        }
        return mainItemEntities1;
    }

    /**
     * 获取门店管理功能列表
     */
    public List<MainItemEntity> getStoreManagenmentFuncation(){
        // Filters by permission only and, unlike the member, goods and marketing getters, does not
        // touch the preview flag of any store tile.
        List<MainItemEntity> mainItemEntities = new ArrayList<>();
        for (MainItemEntity mainItemEntity : mainStoreManagementItemEntities){
            if (funcationHasPermmission(mainItemEntity.getFuncationId(),false)){
                mainItemEntities.add(mainItemEntity);
            }
        }
        return mainItemEntities;
    }

    /**
     * Returns the saved store list as stored, without the preview-flag filter and without a
     * permission re-check. With nothing saved, it returns every permitted store tile; with a saved
     * value that parses to nothing, it returns an empty list.
     */
    public List<MainItemEntity> getHomeStoreManagenmentFuncation(){

        List<MainItemEntity> mainItemEntities1 = new ArrayList<>();
        String cacu = getFuncation(HOME_STORE_FUNCATION);
        if (TextUtils.isEmpty(cacu)){
            mainItemEntities1.clear();
            mainItemEntities1.addAll(getStoreManagenmentFuncation());
        }else {
            Gson gson = new Gson();
            Type dataTypeList = new TypeToken<List<MainItemEntity>>() {
            }.getType();
            List<MainItemEntity> mainItemEntities2 = gson.fromJson(cacu, dataTypeList);
            if (mainItemEntities2 != null && mainItemEntities2.size() > 0){
                mainItemEntities1.clear();
                mainItemEntities1.addAll(mainItemEntities2);
            }
        }

        return mainItemEntities1;
    }

    /**
     * 初始化所有默认功能
     * 初始化前会先调用clearFuncation()清理集合,便于重新初始化数据
     */
    public void initHomeFuncation(){
        // Clearing first lets this method run again without leaving duplicate tiles, because each
        // init method only appends.
        clearFuncation();
        // The room label is read once and used for two tiles: the cashier open-order tile (id 3)
        // and the store room-management tile (id 3120).
        String roomName = LoginCacheManager.getInstance().getRoomNameTag();
        initHomeCashuiList(roomName);
        initMemberList();
        initGoodsList();
        initMarketingList();
        initStoreManagementList(roomName);
    }

    /**
     * The key is COMP_ID, an underscore, MASTER_ID, then the given key, with no separator before
     * the key. For example, COMP_ID 12, MASTER_ID 7 and CASHUI_FUNCATION give the key
     * 12_7CASHUI_FUNCATION.
     */
    public static void saveFuncation(String key ,String value){
        String compid = MMKVCacheUtil.getString("COMP_ID");
        String masterId = MMKVCacheUtil.getString("MASTER_ID");
        String accoundId = compid + "_" + masterId;
        String FUNCATION = accoundId + key;
        LogUtils.f("保存功能模块信息："+FUNCATION);
        // Stores the value exactly as given. The getters here expect a JSON array of
        // MainItemEntity, so any other text breaks their parse.
        MMKVCacheUtil.putString(FUNCATION,value);
    }

    /**
     * Must build the key exactly as saveFuncation does. A layout saved while other COMP_ID or
     * MASTER_ID values were cached is not found, and the callers then fall back to their defaults.
     */
    public static String getFuncation(String key){
        String compid = MMKVCacheUtil.getString("COMP_ID");
        String masterId = MMKVCacheUtil.getString("MASTER_ID");
        String accoundId = compid + "_" + masterId;
        String FUNCATION = accoundId + key;
        LogUtils.f("获取功能模块信息："+FUNCATION);
        return MMKVCacheUtil.getString(FUNCATION);
    }

    /**
     * 判断功能是否有权限
     * @param funcationId 功能ID
     * @param isToast 没有权限时是否显示提示信息
     * @return 是否有权限
     */
    public boolean funcationHasPermmission(int funcationId ,boolean isToast){
        // Access is decided by the numeric id alone, and for most ids only by whether a key is
        // present in the permission map. A key that maps to false still counts as granted, because
        // the Boolean value is never read.
        boolean hasPermission = false;
        // Fetched on every call, so the result reflects the map ActivityShareData holds at that
        // moment.
        Map<String, Boolean> powers = ActivityShareData.getmInstance().getMapPermission();
        switch (funcationId){
            case 1:
                hasPermission = powers.containsKey("app.workbench.quickconsume");
                break;
            case 2:
                hasPermission = powers.containsKey("app.workbench.goodsconsume");
                break;
            case 3:
                // Either of the two open-order rights grants id 3. funcationClick then picks the
                // room screen using a separate cached flag.
                hasPermission = powers.containsKey("app.cashier.roomopenorder") || powers.containsKey("app.cashier.newroomopenorder");
                break;
            case 4:
                hasPermission = powers.containsKey("app.cashier.ticketcheck");
                break;
            case 5:
                hasPermission = powers.containsKey("app.cashier.groupbuyingcouponwriteoff");
                if (hasPermission){
                    LogUtils.f("包含app.cashier.groupbuyingcouponwriteoff权限");
                }
                break;
            case 6:
                hasPermission = powers.containsKey("app.cashier.countconsume");
                break;
            case 7:
                hasPermission = powers.containsKey("app.cashier.order.reservation");
                break;
            case 8:
                hasPermission = powers.containsKey("app.workbench.order.mall.view");
                break;
            case 9:
                hasPermission = powers.containsKey("app.cashier.order.cunsume.restaurant");
                break;
            case 10:
                hasPermission = powers.containsKey("app.consume.restaurant.lineupcallno");
                break;
            case 11:
                hasPermission = powers.containsKey("app.workbench.conpon.writeoff");
                break;
            case 12:
                // Any one of these five order-view rights grants the bill tile. funcationClick
                // checks the same five to choose which index to open with.
                if (powers.containsKey("app.workbench.order.cunsume.view") ||
                        powers.containsKey("app.workbench.order.topup.view") ||
                        powers.containsKey("app.order.center.order.rechargecount.view") ||
                        powers.containsKey("app.order.center.order.redeem.view") ||
                        powers.containsKey("app.cashier.order.memcardorder.view")) {
                    hasPermission = true;
                }

                break;
            case 13:
                hasPermission = powers.containsKey("app.workbench.restinglist");
                break;
            case 14:
                hasPermission = powers.containsKey("app.outlay.manager");
                break;
            case 15:
                // 固额消费暂不开放，始终无权限
                powers.containsKey("app.cashier.fixedconsume");
                break;
            case 16:
                // 快速扣次暂不开放，始终无权限
                powers.containsKey("app.cashier.quickcountconsume");
                break;
            case 110:
                hasPermission = powers.containsKey("app.workbench.memregister");
                break;
            case 111:
                hasPermission = powers.containsKey("app.workbench.topup");
                break;
            case 112:
                hasPermission = powers.containsKey("app.workbench.rechargecount");
                break;
            case 113:
                hasPermission = powers.containsKey("app.workbench.member.level");
                break;
            case 114:
                hasPermission = powers.containsKey("app.workbench.redeemgift");
                break;
            case 115:
                // Either the add right or the deduction right grants the points-change tile.
                hasPermission = powers.containsKey("app.workbench.pointadjust.add") ||
                        powers.containsKey("app.workbench.pointadjust.deduction");
                break;
            case 1111:
                hasPermission = powers.containsKey("app.workbench.goods.list");
                break;
            case 1112:
                hasPermission = powers.containsKey("app.inventory.manager.stock.stockin");
                break;
            case 1113:
                hasPermission = powers.containsKey("app.inventory.manager.stock.stocktaking");
                break;
            case 1114:
                hasPermission = powers.containsKey("app.inventory.manager.stock.allocation");
                break;
            case 1115:
                hasPermission = powers.containsKey("app.batchmodifyprice.modular");
                break;
            case 1116:
                hasPermission = powers.containsKey("app.goodspecs.manager.goodspecslist.view");
                break;
            case 1117:
                hasPermission = powers.containsKey("app.workbench.combo");
                break;
            case 1118:
                hasPermission = powers.containsKey("app.goods.manager.countcombo.view");
                break;
            case 2111:
                // Needs the SMS right, and also requires GeneralUtils.isAppMarketHide() to return
                // false. With both conditions met, the tile is granted.
                hasPermission = powers.containsKey("app.workbench.sms.send") && !GeneralUtils.isAppMarketHide();
                break;
            case 2112:
                hasPermission = powers.containsKey("app.workbench.acitvity.topup");
                break;
            case 2113:
                hasPermission = powers.containsKey("app.workbench.acitvity.consume");
                break;
            // Uses the same key as 2113, so the rebate and spend-discount tiles are always granted
            // together.
            case 2114:
                hasPermission = powers.containsKey("app.workbench.acitvity.consume");
                break;
            case 2115://新人有礼
                hasPermission = powers.containsKey("app.workbench.activity.register");
                break;
            case 3111://商户保险
                // Granted only when login info exists and its show-app value is exactly the
                // lowercase string true. Null login info, a null or empty value, or TRUE in
                // capitals all deny.
                if (NewNakeApplication.getInstance().getLoginInfo() != null) {
                    String isShowApp = NewNakeApplication.getInstance().getLoginInfo().getShowApp();
                    LogUtils.f("NewNakeApplication.getInstance().getLoginInfo().isShowApp():" + isShowApp);
                    if (!TextUtils.isEmpty(isShowApp) && isShowApp.equals("true")) {
                        hasPermission = true;
                    }
                }
                break;
            case 3112://备用金
                // Same rule as the insurance tile: granted only when the login's show-app value is
                // exactly true.
                if (NewNakeApplication.getInstance().getLoginInfo() != null) {
                    String isShowApp = NewNakeApplication.getInstance().getLoginInfo().getShowApp();
                    LogUtils.f("NewNakeApplication.getInstance().getLoginInfo().isShowApp():" + isShowApp);
                    if (!TextUtils.isEmpty(isShowApp) && isShowApp.equals("true")) {
                        hasPermission = true;
                    }
                }
                break;
            // The invoice case assigns nothing, so id 3113 is never granted. The same holds for
            // 3116 and for any id without a case.
            case 3113://电子发票

                break;
            case 3114://移动支付
                // Granted whenever accountType is 0. Tapping the tile then applies further
                // quick-pay and admin checks in funcationClick.
                if (NewNakeApplication.getInstance().getLoginInfo() != null){
                    int accountType = NewNakeApplication.getInstance().getLoginInfo().getAccountType();
                    if (accountType == 0){
                        hasPermission = true;
                    }
                }
                break;
            case 3115:
                if (powers.containsKey("app.shop.equipment")) {
                    hasPermission = true;
                }
                break;
            case 3116:

                break;
            case 3117://用户管理
                if (powers.containsKey("app.manager.userinfo")) {
                    hasPermission = true;
                }
                break;
            case 3118://系统参数
                // This admin match ignores case, so ADMIN passes. The enterprise-profile case
                // below uses equals and needs lowercase admin exactly.
                if (NewNakeApplication.getInstance().getLoginInfo() != null) {
                    String masterAccount = NewNakeApplication.getInstance().getLoginInfo().getMasterAccount();
                    if (!TextUtils.isEmpty(masterAccount)) {
                        if ("admin".equalsIgnoreCase(masterAccount)) {
                            hasPermission = true;
                        }
                    }
                }
                break;
            case 3119://企业资料
                // Case-sensitive check: only a master account of exactly admin is granted, unlike
                // the case-insensitive check for system parameters.
                if (NewNakeApplication.getInstance().getLoginInfo() != null) {
                    String masterAccount = NewNakeApplication.getInstance().getLoginInfo().getMasterAccount();
                    if (!TextUtils.isEmpty(masterAccount)) {
                        if (masterAccount.equals("admin")) {
                            hasPermission = true;
                        }
                    }
                }
                break;
            case 3120:
                // Ids 3120 to 3123 depend only on their own permission keys, with no login-info
                // condition.
                if (powers.containsKey("room.app.manager.room.item")) {
                    hasPermission = true;
                }
                break;
            case 3121:
                if (powers.containsKey("shop.app.backkitchen.seting")) {
                    hasPermission = true;
                }
                break;
            case 3122:
                if (powers.containsKey("app.consume.shop.restaurant.scan")) {
                    hasPermission = true;
                }
                break;

            case 3123:

                if (powers.containsKey("app.consume.restaurant.lineupseting")) {
                    hasPermission = true;
                }

                break;
        }
        // The toast appears only when access is denied and the caller asked for it. Every list
        // getter in this class passes false.
        if (!hasPermission && isToast){
            ToastUtil.show("没有该功能权限");
        }
        return hasPermission;
    }

    /**
     * 点击功能跳转界面
     *
     */
    public static void funcationClick(Activity context ,int funcationId){
        // Opens the screen for an id without calling funcationHasPermmission itself. An id with no
        // case does nothing.
        switch (funcationId){
            case 1://快速收银
                context.startActivity(new Intent(context, FastCashActivity.class));
                break;
            case 2://商品收银
                context.startActivity(new Intent(context, CommodityCashRegisterActivity.class));
                break;
            case 3://房间开单
                // JAVA_COMMON_HIDE_KEY defaults to false. True selects NewRoomActivity here, and
                // the same flag also switches the screens for cases 7, 2112, 2113 and 2115.
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                    context.startActivity(new Intent(context, NewRoomActivity.class));

                }else {
                    context.startActivity(new Intent(context, RoomActivity.class));
                }
                break;
            case 4://门票核验
                context.startActivity(new Intent(context, TicketVerificationActivity.class));
                break;
            case 5://团购验券
                context.startActivity(new Intent(context, CouponVoucherActivity.class));
                break;
            case 6://计次消费
                context.startActivity(new Intent(context, TimesConsumeActivity.class));
                break;
            case 7://预约订单
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                    LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                    // With the flag on, the technician reservation screen opens only when the
                    // login's soft-module JSON text contains that module name as a substring. Null
                    // login info goes to the room reservation screen.
                    if (loginBean != null && loginBean.getSoftModuleJson().contains("reservation.manager.technician")){
                        context.startActivity(new Intent(context, SubscribeDillJavaAct.class));
                    }else {
                        context.startActivity(new Intent(context, SubscribeRoomJavaAct.class));
                    }
                }else {
                    context.startActivity(new Intent(context, SubscribeDillActivity.class));
                }
                break;
            case 8://商城订单
                context.startActivity(new Intent(context, ShopOrderActivity.class));
                break;
            case 9://点餐订单
                context.startActivity(new Intent(context, BuffetOrderActivity.class));
                break;
            case 10://排队叫号
                context.startActivity(new Intent(context, BuffetQueueCallNumberActivity.class));
                break;
            case 11://优惠券核销
                // Always opens the coupon write-off screen with a tagMark extra of 0.
                context.startActivity(new Intent(context, CouponWriteOffActivity.class).putExtra("tagMark",0));
                break;
            case 12://单据管理
                // The checks run from the highest index to the lowest, and each later match
                // overwrites index, so the lowest-numbered granted view wins. For example, with
                // topup.view and redeem.view, index becomes 3 and then 1. With none of the five,
                // index stays 0.
                int index = 0;
                Map<String, Boolean> powers = ActivityShareData.getmInstance().getMapPermission();
                if (powers.containsKey("app.cashier.order.memcardorder.view")) {
                    index = 4;
                }
                if (powers.containsKey("app.order.center.order.redeem.view")) {
                    index = 3;
                }
                if (powers.containsKey("app.order.center.order.rechargecount.view")) {
                    index = 2;
                }
                if (powers.containsKey("app.workbench.order.topup.view")) {
                    index = 1;
                }
                if (powers.containsKey("app.workbench.order.cunsume.view")) {
                    index = 0;
                }
                Intent billIntent = new Intent().putExtra("index",index).setClass(context, BillManageActivity.class);
                context.startActivity(billIntent);
                break;
            case 13://挂单列表
                context.startActivity(new Intent(context, PendingOrdersActivity.class));
                break;
            case 14://支出管理
                context.startActivity(new Intent(context, PayoutManageActivity.class));
                break;
            case 15://固额消费
                context.startActivity(new Intent(context, FixedAmountActivity.class));
                break;
            case 16://快速扣次
                context.startActivity(new Intent(context, QuickDeductionActivity.class));
                break;
            case 110://会员登记
                // Registration opens with opType set to true; the other member screens get no
                // extras.
                context.startActivity(new Intent(context, MemberRegistrationActivity.class).putExtra("opType",true));
                break;
            case 111://会员充值
                context.startActivity(new Intent(context, MemberRechargeActivity.class));
                break;
            case 112://充次续次
                context.startActivity(new Intent(context, SuccessionActivity.class));
                break;
            case 113://会员等级
                context.startActivity(new Intent(context, VipLevelActivity.class));
                break;
            case 114://积分兑换
                context.startActivity(new Intent(context, RedeemActivity.class));
                break;
            case 115://积分变动
                context.startActivity(new Intent(context, PointChangeActivity.class));
                break;
            case 1111://商品管理
                context.startActivity(new Intent(context, CommodityManageActivity.class));
                break;
            case 1112://商品进货
                context.startActivity(new Intent(context, MerchandisePurchaseActivity.class));
                break;
            case 1113://商品盘点
                context.startActivity(new Intent(context, ProductInVentoryActivity.class));
                break;
            case 1114://商品调拨
                // Stock transfer reuses the purchase screen, distinguished only by an ActivityType
                // extra of 3.
                context.startActivity(new Intent(context, MerchandisePurchaseActivity.class).putExtra("ActivityType", 3));
                break;
            case 1115://批量改价
                context.startActivity(new Intent(context, BatchPriceModifyActivity.class));
                break;
            case 1116://规格设置
                context.startActivity(new Intent(context, GoodsSpecificationSettingActivity.class));
                break;
            case 1117://套餐设置
                context.startActivity(new Intent(context, PackageSettingActivity.class));
                break;
            case 1118://充次套餐
                context.startActivity(new Intent(context, ChargePackageActivity.class));
                break;
            case 2111://客户关怀
                context.startActivity(new Intent(context, SmsSendActivity.class));
                break;
            case 2112://充值有礼
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                    // uitype is true for recharge gifts and false for consumption rebates (case
                    // 2113); JAVA_COMMON_HIDE_KEY only chooses which activity class receives it.
                    context.startActivity(new Intent(context, NewTopUpActivity.class).putExtra("uitype",true));
                }else {
                    context.startActivity(new Intent(context, TopUpActivity.class).putExtra("uitype",true));
                }
                break;
            case 2113://消费返利
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                    context.startActivity(new Intent(context, NewTopUpActivity.class).putExtra("uitype",false));
                }else {
                    context.startActivity(new Intent(context, TopUpActivity.class).putExtra("uitype",false));
                }
                break;
            case 2114://消费满减
                // Always opens the max-out screen with uitype false, whatever JAVA_COMMON_HIDE_KEY
                // holds.
                Intent intent1 = new Intent(context, NewTopUpMaxOutActivity.class);
                intent1.putExtra("uitype", false);
                context.startActivity(intent1);
                break;
            case 2115://新人有礼
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                    context.startActivity(new Intent(context, NewCustomerGiftActivity.class));
                }
                break;
            case 3111://商户保险
                // The user-URL bean is fetched lazily. If it is null, the fetch callback passes
                // its success flag on; if it is already cached, success is assumed. The label
                // passed must match a key in that bean's otherUrl JSON.
                if (GeneralUtils.APP_USER_URL_BEAN == null) {
                    GeneralUtils.findAppUserUrlCallback(isSuccess -> {
                        handleUserUrlResult(context, "商户保险", "获取商户保险信息异常，请稍后在试！", isSuccess);
                    });
                } else {
                    handleUserUrlResult(context, "商户保险", "获取商户保险信息异常，请稍后在试！", true);
                }
                break;
            case 3112://备用金
                // Same lazy-fetch path as insurance, looked up with the petty-cash label instead.
                if (GeneralUtils.APP_USER_URL_BEAN == null) {
                    GeneralUtils.findAppUserUrlCallback(isSuccess -> {
                        handleUserUrlResult(context, "备用金", "获取备用金信息异常，请稍后在试！", isSuccess);
                    });
                } else {
                    handleUserUrlResult(context, "备用金", "获取备用金信息异常，请稍后在试！", true);
                }
                break;
            case 3113://电子发票
                // Tapping only shows an in-progress message. Since the permission case never
                // grants 3113, the tile does not reach the permission-filtered lists.
                ToastUtil.show("功能开发中");
                break;
            case 3114://移动支付
                LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                // Two gates: the login must have isQuickPay equal to 1, and then the master
                // account must be admin, ignoring case. Each failure shows its own message and
                // opens nothing.
                if (loginInfo == null || loginInfo.getIsQuickPay() != 1) {
                    ToastUtil.show("请联系软件服务商");
                } else {
                    if (loginInfo.getMasterAccount() != null && "admin".equalsIgnoreCase(loginInfo.getMasterAccount())) {
                        BusinessEntryActivity.openPaysettingPage(context);
                    } else {
                        ToastUtil.show("请联系超级管理员");
                    }
                }
                break;
            case 3115:
                context.startActivity(new Intent(context, BuffetDeviceActivity.class));
                break;
            case 3116:
                ToastUtil.show("功能开发中");
                break;
            case 3117://用户管理
                // User management also uses the shared user-URL bean, but it reads the
                // user-management URL through the two-argument overload rather than the otherUrl
                // map.
                if (GeneralUtils.APP_USER_URL_BEAN == null) {
                    GeneralUtils.findAppUserUrlCallback(isSuccess -> {
                        handleUserUrlResult(context, isSuccess);
                    });
                } else {
                    handleUserUrlResult(context, true);
                }
                break;
            case 3118://系统参数
                // Started for a result with request code 160, so the calling activity receives the
                // settings screen's result under that code in onActivityResult.
                context.startActivityForResult(new Intent(context, ParameterSettingsActivity.class),160);
                break;
            case 3119://企业资料
                // Fetched lazily like the user-URL bean. On success, the callback reads
                // securitySecondBean again and relies on the fetch having filled it.
                if (GeneralUtils.securitySecondBean == null) {
                    GeneralUtils.findCompAccountSecrityCompGradeCallback(isSuccess -> {
                        if (isSuccess) {
                            SecurityPointActivity.runActivity(context, "企业安全评分", GeneralUtils.securitySecondBean.getAgentPCUrl());
                        } else {
                            ToastUtil.show("获取安全评分信息异常，请稍后在试！");
                        }
                    });
                } else {
                    SecurityPointActivity.runActivity(context, "企业安全评分", GeneralUtils.securitySecondBean.getAgentPCUrl());
                }
                break;
            case 3120:
                context.startActivity(new Intent(context, RoomManageActivity.class));
                break;
            case 3121:
                context.startActivity(new Intent(context, KitchenSettingActivity.class));
                break;
            case 3122:
                context.startActivity(new Intent(context, BuffetSettingActivity.class));
                break;
            case 3123:

                context.startActivity(new Intent(context, BuffetQueueSettingActivity.class));
                break;
        }
    }

    /**
     * Every failure path shows the same errorTips: a failed fetch, a missing bean, an empty
     * otherUrl, or no non-empty URL under key. Only a non-empty URL opens a screen.
     */
    private static void handleUserUrlResult(Context context, String key, String errorTips, boolean isSuccess) {
        if (!isSuccess) {
            ToastUtil.show(errorTips);
            return;
        }
        String otherUrl = null;
        if (GeneralUtils.APP_USER_URL_BEAN != null) {
            otherUrl = GeneralUtils.APP_USER_URL_BEAN.getOtherUrl();
        }
        if (!TextUtils.isEmpty(otherUrl)) {
            // otherUrl is parsed as an array of small objects keyed by tile label. For example,
            // [{"备用金":"u1"},{"商户保险":"u2"}] maps the petty-cash label to u1.
            Map<String, String> map = parseToMap(otherUrl);
            String url = map.get(key);
            LogUtils.f("map:" + new Gson().toJson(map));
            LogUtils.f("key:" + key);
            LogUtils.f("url:" + url);
            if (!TextUtils.isEmpty(url)) {
                // Opens the looked-up page in H5Activity, passing hideTitle as false.
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("hideTitle", false);
                context.startActivity(intent);
            } else {
                ToastUtil.show(errorTips);
            }
        } else {
            ToastUtil.show(errorTips);
        }
    }

    /**
     * Flattens every key of every object in the array into one map, so a key found in two objects
     * keeps the later value. For example, [{"a":"x"},{"b":"y"},{"a":"z"}] gives a=z and b=y.
     */
    public static Map<String, String> parseToMap(String jsonArrayString) {

        Map<String, String> resultMap = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws when an element is not an object. That lands in the catch,
                // and any entries already read are discarded.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.optString(key, "");  // 使用 optString 以处理缺失值
                    resultMap.put(key, value);
                }
            }
            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();
            // Collections.emptyMap is immutable, so callers must not add to the map a failed parse
            // returns; here it only ever makes the lookup find nothing.
            return Collections.emptyMap();  // 返回空 Map 表示解析失败
        }
    }


    /**
     * 处理获取系统用户管理链接结果
     * @param isSuccess 是否获取链接成功
     */
    private static void handleUserUrlResult(Context context, boolean isSuccess) {
        // Two different messages keep a failed fetch apart from a fetched bean that has no
        // user-management URL.
        if (!isSuccess) {
            ToastUtil.show("获取用户管理信息异常，请稍后重试！");
            return;
        }
        String userManageUrl = null;
        if (GeneralUtils.APP_USER_URL_BEAN != null) {
            userManageUrl = GeneralUtils.APP_USER_URL_BEAN.getUserManageUrl();
        }
        if (!TextUtils.isEmpty(userManageUrl)) {
            Intent intent = new Intent(context, H5Activity.class);
            intent.putExtra("url", userManageUrl);
            intent.putExtra("hideTitle", false);
            context.startActivity(intent);
        } else {
            ToastUtil.show("用户管理链接无效，请稍后重试！");
        }
    }

    /**
     * 清空所有功能集合
     */
    public void clearFuncation(){
        // Empties only the in-memory master lists; layouts saved in MMKV stay. Until
        // initHomeFuncation refills the lists, the permission-filtered getters return empty lists.
        mainCashuiItemEntities.clear();
        mainMemberItemEntities.clear();
        mainGoodsItemEntities.clear();
        mainMarketingItemEntities.clear();
        mainStoreManagementItemEntities.clear();
    }


    /**
     * 同步两个集合的数据，使listA只包含listB中的元素，并补齐缺失的元素
     * @param listA 要修改的List集合
     * @param listB 内容参考的List集合
     */
    public static void syncCollections(List<MainItemEntity> listA,List<MainItemEntity> listB) {
        // 保持原有顺序过滤掉listB中不存在的元素
        Set<MainItemEntity> setB = new HashSet<>(listB);
        // 反向遍历避免索引问题
        for (int i = listA.size() - 1; i >= 0; i--) {
            // Lookup uses MainItemEntity's equals and hashCode. A saved item survives only if
            // equals treats it as equal to a permitted item, because the entities Gson parses are
            // separate objects and never match by identity alone.
            if (!setB.contains(listA.get(i))) {
                listA.remove(i);
            }
        }

        // 添加缺失元素
        for (MainItemEntity item : listB) {
            // Missing items are appended in listB order after the surviving saved items. For
            // example, listA [3,1,9] and listB [1,2,3] become [3,1] after the removal loop and
            // [3,1,2] after this loop.
            if (!listA.contains(item)) {
                listA.add(item);
            }
        }
    }
}
