/*
 * Builds the workbench home screen: a grid of menu tiles filtered by the shared permission map,
 * plus a custom toolbar with the store name, member search, code scanning, quick and goods
 * cashier, and room-opening shortcuts. onCreateView binds the views and then runs initToolbar,
 * setFuncIcon and iniview in that order. setFuncIcon fills an ordered label-to-icon map, and
 * iniview turns that map into adapter items and routes each tile tap by its displayed label. A
 * scan goes through the camera permission, the scan screen, onActivityResult and searchMemCard,
 * which opens member details, shows a message, or falls back to the member search list.
 */
package com.lanrobex.app.shsyb.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.business.NewRoomConsume.NewRoomActivity;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.HomeMenuBean;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.shsyb.adapter.HomeMenuAdapter;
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
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.activity.GoodsSpecificationSettingActivity;
import com.lanrobex.app.ui.activity.KitchenSettingActivity;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.MemberRechargeActivity;
import com.lanrobex.app.ui.activity.MemberRegistrationActivity;
import com.lanrobex.app.ui.activity.MerchandisePurchaseActivity;
import com.lanrobex.app.ui.activity.OilPayActivity;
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
import com.lanrobex.app.ui.activity.SearchVipActivity;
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
import com.lanrobex.app.ui.activity.ticket.TicketVerificationActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tiles and shortcuts are gated by keys in the permission map from ActivityShareData, and some
 * choices also depend on the cached boolean JAVA_COMMON_HIDE_KEY, read from MMKV with a default of
 * false.
 */
public class WorkbenchFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_mobile_pay)
    ImageView ivMobilePay;
    @BindView(R.id.tv_sms_send)
    ImageView tvSmsSend;
    private Unbinder unbinder = null;
    /**
     * Created fresh on each iniview call, so it always wraps the current homeMenuBeans list.
     */
    HomeMenuAdapter homeMenuAdapter;
    /**
     * The same list instance is reused across view recreations; iniview clears it before
     * refilling, so tiles are not duplicated.
     */
    List<HomeMenuBean> homeMenuBeans = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, and that order becomes the grid order. A repeated put
     * for an existing label replaces the icon but keeps the label's first position. Nothing in
     * this class removes entries, so labels added on an earlier onCreateView stay in the map.
     */
    Map<String, Integer> iconMap = new LinkedHashMap<>();

    /**
     * Snapshot of the shared permission map taken in setFuncIcon. Most tile-click branches read
     * this cached reference rather than fetching the map again.
     */
    private Map<String, Boolean> permmission;
    @BindView(R.id.ll_hide)
    LinearLayout ll_hide;

    //设置功能菜单与图标
    private void setFuncIcon() {
        // Must run before iniview, which only copies whatever iconMap holds at that moment.
        permmission = ActivityShareData.getmInstance().getMapPermission();

        LogUtils.f("JAVA_COMMON_HIDE_KEY:" + MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false));
        // Logs every permission key and value. This is diagnostic output only and does not change
        // the tiles.
        for(Map.Entry<String, Boolean> entry : permmission.entrySet()){
            LogUtils.f("entry:" + entry.getKey());
            LogUtils.f("entry:" + entry.getValue());
        }
        LogUtils.f("");

        // The order of the puts below fixes the tile order, for example the registration tile
        // always comes before the recharge tile when both are granted. Each label string must
        // match a case in the click switch in iniview exactly, or tapping that tile does nothing.
        if (permmission != null) {
            if (permmission.containsKey("app.workbench.memregister")) {
                iconMap.put("会员登记", R.mipmap.vip_register);
            }
            if (permmission.containsKey("app.cashier.order.cunsume.restaurant")) {
                iconMap.put("点餐订单", R.mipmap.icon_ordering_food);
            }
            if (permmission.containsKey("app.workbench.topup")) {
                iconMap.put("会员充值", R.mipmap.vip_recharge);
            }
            if (permmission.containsKey("app.workbench.rechargecount")) {
                iconMap.put("充次续次", R.mipmap.continued);
            }
            if (permmission.containsKey("app.workbench.restinglist")) {
                iconMap.put("挂单列表", R.mipmap.neworder_gd);
            }
            if (permmission.containsKey("app.workbench.redeemgift")) {
                iconMap.put("积分兑换", R.mipmap.redeem);
            }
            // One tile covers two permissions: it appears if either the add or the deduction
            // adjustment key is present.
            if (permmission.containsKey("app.workbench.pointadjust.add") || permmission.containsKey("app.workbench.pointadjust.deduction")) {
                iconMap.put("积分变动", R.mipmap.jifen);
            }
            if (permmission.containsKey("app.workbench.order.mall.view")) {
                iconMap.put("商城订单", R.mipmap.homeshop);
            }
            if (permmission.containsKey("app.workbench.conpon.writeoff")) {
                iconMap.put("优惠券核销", R.mipmap.couponwrite);
            }
            if (permmission.containsKey("app.workbench.goods.list")) {
                iconMap.put("商品管理", R.mipmap.shopmanagement);
            }
            if (permmission.containsKey("app.workbench.member.level")) {
                iconMap.put("会员等级", R.mipmap.vip_level);
            }
            if (permmission.containsKey("app.workbench.acitvity.topup")) {
                iconMap.put("充值有礼", R.mipmap.chongzhi);
            }
            if (permmission.containsKey("app.workbench.acitvity.consume")) {
                iconMap.put("消费返利", R.mipmap.xiaofei);
            }
            if (permmission.containsKey("app.workbench.combo")) {
                iconMap.put("套餐设置", R.mipmap.packagesetting);
            }
            // Needs both the permission key and the cached flag to be true. Because the flag
            // defaults to false, the tile is hidden when the flag was never stored.
            if (permmission.containsKey("app.cashier.oliconsume") && MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                iconMap.put("油品消费", R.mipmap.icon_home_oill);
            }

            //排队叫号
            if (permmission.containsKey("app.consume.restaurant.lineupcallno")) {
                iconMap.put("排队叫号", R.mipmap.icon_line_up_num);
            }
            //排队设置
            if (permmission.containsKey("app.consume.restaurant.lineupseting")) {
                iconMap.put("排队设置", R.mipmap.icon_line_up_settings);
            }
            //房台管理
            if (permmission.containsKey("room.app.manager.room.item")) {
                iconMap.put("房台管理", R.mipmap.icon_room_manager);
            }
            // 消费满减
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false) && permmission.containsKey("app.workbench.acitvity.consume")) {
                iconMap.put("消费满减", R.mipmap.icon_consume_sub);
            }

        }
        // This tile is not permission-driven. It appears only when the login's master account
        // equals "admin", ignoring case. getLoginInfo() is dereferenced directly here, unlike in
        // the null-checked spots elsewhere in this class.
        if ("admin".equalsIgnoreCase(NewNakeApplication.getInstance().getLoginInfo().getMasterAccount())) {
            iconMap.put("参数设置", R.mipmap.setting);
        }
        // Second permission block. Its tiles follow the admin-only settings tile in the grid
        // because of insertion order.
        if (permmission != null) {
            //商品规格设置
            if (permmission.containsKey("app.goodspecs.manager.goodspecslist.view")) {
                iconMap.put("规格设置", R.mipmap.ic_specs_setting);
            }
            // 商品进货
            if (permmission.containsKey("app.inventory.manager.stock.stockin")) {
                iconMap.put("商品进货", R.mipmap.ic_goodsstockin);
            }
            // 商品盘点
            if (permmission.containsKey("app.inventory.manager.stock.stocktaking")) {
                iconMap.put("商品盘点", R.mipmap.ic_goodsinventory);
            }
            // 单据管理
            if (permmission.containsKey("app.workbench.order.cunsume.view")
                    || permmission.containsKey("app.workbench.order.topup.view")
                    || permmission.containsKey("app.order.center.order.rechargecount.view")
                    || permmission.containsKey("app.order.center.order.redeem.view")
                    || permmission.containsKey("app.cashier.order.memcardorder.view")) {
                iconMap.put("单据管理", R.mipmap.ic_ordermanager);
            }
            // 商品调拨
            if (permmission.containsKey("app.inventory.manager.stock.allocation")) {
                iconMap.put("商品调拨", R.mipmap.icon_shop_allot);
            }
            // 预约订单
            if (permmission.containsKey("app.cashier.order.reservation")) {
                iconMap.put("预约订单", R.mipmap.icon_subscribe_order);
            }

            // 设备管理
            if (permmission.containsKey("app.shop.equipment")) {
                iconMap.put("设备管理", R.mipmap.icon_devices_manager);
            }
            // 后厨设置
            if (permmission.containsKey("shop.app.backkitchen.seting")) {
                iconMap.put("后厨设置", R.mipmap.icon_kitchen_settings);
            }
            // 支出管理
            if (permmission.containsKey("app.outlay.manager")) {
                iconMap.put("支出管理", R.mipmap.icon_payout);
            }
            // 点餐设置
            if (permmission.containsKey("app.consume.shop.restaurant.scan")) {
                iconMap.put("点餐设置", R.mipmap.icon_ordering_food_settings);
            }
            //批量改价
            if (permmission.containsKey("app.batchmodifyprice.modular")) {
                iconMap.put("批量改价", R.mipmap.icon_plgj);
            }
            //计次消费
            if (permmission.containsKey("app.cashier.countconsume")) {
                iconMap.put("计次消费", R.mipmap.ic_count_consume);
            }
            //充次套餐
            if (permmission.containsKey("app.goods.manager.countcombo.view")) {
                iconMap.put("充次套餐", R.mipmap.chongcitaocan);
            }
            //新人有礼
            if (permmission.containsKey("app.workbench.activity.register")) {
                iconMap.put("新人有礼", R.mipmap.ic_newusergift);
            }
            //门票核验 app.cashier.ticketcheck
            if (permmission.containsKey("app.cashier.ticketcheck")) {
                iconMap.put("门票核验", R.mipmap.icon_ticket_shsyb);
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The base class decides when this callback fires; here it is only logged.
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次 ");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only logs the visibility change. Tiles are not rebuilt when the fragment becomes visible
        // again.
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.v("  主界面的 布局  ");
        // Inflates without attaching to the container, which is the usual contract for a fragment
        // view.
        View view = inflater.inflate(R.layout.fragment_shsyb_workbench, container, false);
        // Must come before initToolbar and iniview, because both use the @BindView fields
        // (toolbar, recy, ll_hide). The Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initToolbar();
        // setFuncIcon has to run before iniview; swapping them would leave the grid showing only
        // entries left over from an earlier view.
        setFuncIcon();
        iniview();
        return view;
    }


    /**
     * Copies iconMap into HomeMenuBean items in map order, wires a 4-column grid and its click
     * routing, sets the visibility of the hidden area, and hides the mobile-pay entry for non-zero
     * account types.
     */
    private void iniview() {
        // Clearing first keeps the list equal to the map. Without it, a recreated view would show
        // every tile twice.
        homeMenuBeans.clear();
        for (Map.Entry<String, Integer> entry : iconMap.entrySet()) {
            HomeMenuBean homeMenuBean = new HomeMenuBean();
            homeMenuBean.setIcon(entry.getValue());
            homeMenuBean.setContent(entry.getKey());
            homeMenuBeans.add(homeMenuBean);
        }
        homeMenuAdapter = new HomeMenuAdapter(R.layout.homemenu_shsyb_item, homeMenuBeans);

        // Four columns: for example, 10 tiles lay out as rows of 4, 4 and 2.
        recy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recy.setAdapter(homeMenuAdapter);

        // 判断应用商店
        if (GeneralUtils.isAppMarketHide()) {
            ll_hide.setVisibility(View.GONE);
        } else {
            ll_hide.setVisibility(View.VISIBLE);
        }

        // 主Fragment-菜单的点击事件监听
        homeMenuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by the text shown in the tile's R.id.content TextView, not by the item
                // object. Renaming a label in setFuncIcon without renaming the matching case
                // silently falls through to default. getViewByPosition looks the view up in recy,
                // so it depends on that row being laid out.
                final String name = ((TextView) adapter.getViewByPosition(recy, position, R.id.content)).getText().toString();
                switch (name) {

                    case "会员登记":
                        // The boolean extra opType is passed as true. Its meaning lies in the
                        // receiving activity.
                        startActivity(new Intent(getActivity(), MemberRegistrationActivity.class).putExtra("opType", true));
                        break;

                    case "点餐订单":
                        startActivity(new Intent(getActivity(), BuffetOrderActivity.class));
                        break;

                    case "会员充值":
                        startActivity(MemberRechargeActivity.class);
                        break;
                    case "充次续次":
                        startActivity(SuccessionActivity.class);
                        break;
                    case "充次套餐":
                        startActivity(ChargePackageActivity.class);
                        break;
                    case "单据管理":
                        // Picks the tab index from the first matching order-view permission,
                        // checked in a fixed order. For example, with only the top-up and redeem
                        // views granted, the top-up check matches first and index 1 is sent. The
                        // tile appears only when one of these five keys exists, so one branch
                        // always matches, and 0 is the fallback.
                        int type = 0;//默认消费
                        if (permmission.containsKey("app.workbench.order.cunsume.view")) {
                            type = 0;
                        } else if (permmission.containsKey("app.workbench.order.topup.view")) {
                            type = 1;
                        } else if (permmission.containsKey("app.order.center.order.rechargecount.view")) {
                            type = 2;
                        } else if (permmission.containsKey("app.order.center.order.redeem.view")) {
                            type = 3;
                        } else if (permmission.containsKey("app.cashier.order.memcardorder.view")) {
                            type = 4;
                        }
                        startActivity(new Intent().putExtra("index", type).setClass(getActivity(), BillManageActivity.class));
                        break;
                    case "优惠券核销":
                        Intent intent = new Intent(getActivity(), CouponWriteOffActivity.class);
                        // tagMark 0 is sent to the write-off screen. Its meaning lies in that
                        // activity.
                        intent.putExtra("tagMark", 0);
                        startActivity(intent);
                        break;
                    case "优惠券管理":
                        MToast.message(false, "开发中 ~，敬请期待");
                        break;
                    case "优惠券活动":
                        MToast.message(false, "开发中 ~，敬请期待");
                        break;
                    case "挂单列表":
                        startActivity(PendingOrdersActivity.class);
                        break;
                    case "消费返利":
                        // The same tile opens one of two activities depending on the cached flag.
                        // Both get uitype false, whereas the top-up-gift tile sends true to the
                        // same two activities.
                        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                            Intent intentLeader = new Intent(getActivity(), NewTopUpActivity.class);
                            intentLeader.putExtra("uitype", false);
                            startActivity(intentLeader);
                        } else {
                            Intent intentVip = new Intent(getActivity(), TopUpActivity.class);
                            intentVip.putExtra("uitype", false);
                            startActivity(intentVip);
                        }
                        break;
                    case "消费满减":
                        // Starts the activity through the host activity rather than through the
                        // fragment, so any result would go to the activity and not to this
                        // fragment's onActivityResult.
                        Intent intent1 = new Intent(getActivity(), NewTopUpMaxOutActivity.class);
                        intent1.putExtra("uitype", false);
                        getActivity().startActivity(intent1);
                        break;
                    case "充值有礼":
                        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                            Intent intentLeader = new Intent(getActivity(), NewTopUpActivity.class);
                            intentLeader.putExtra("uitype", true);
                            startActivity(intentLeader);
                        } else {
                            Intent intentVip = new Intent(getActivity(), TopUpActivity.class);
                            intentVip.putExtra("uitype", true);
                            startActivity(intentVip);
                        }
                        break;
                    case "积分兑换":
                        startActivity(RedeemActivity.class);
                        break;
                    case "积分变动":
                        startActivity(PointChangeActivity.class);
                        break;
                    case "商城订单":
                        // The tile itself only needs the view permission. The detail permission is
                        // passed on as a boolean so the order screen can decide whether to allow
                        // drilling into an order.
                        boolean canViewDetails = (permmission.containsKey("app.workbench.order.mall.detail"));
                        startActivity(new Intent().putExtra("canViewDetails", canViewDetails).setClass(getActivity(), ShopOrderActivity.class));
                        break;
                    case "商品管理":
                        startActivity(CommodityManageActivity.class);
                        break;
                    case "会员等级":
                        startActivity(VipLevelActivity.class);
                        break;
                    case "套餐设置":
                        startActivity(PackageSettingActivity.class);
                        break;
                    case "参数设置":
                        // Request code 160 is handled in onActivityResult, where an OK result
                        // finishes the host activity.
                        startActivityForResult(new Intent(getActivity(), ParameterSettingsActivity.class), 160);
                        break;
                    //商品规格 设置
                    case "规格设置":
                        startActivity(GoodsSpecificationSettingActivity.class);
                        break;
                    case "商品进货":
                        startActivity(MerchandisePurchaseActivity.class);
                        break;
                    case "商品盘点":
                        startActivity(new Intent(getActivity(), ProductInVentoryActivity.class));
                        break;
                    case "商品调拨":
                        // Reuses the purchase screen with ActivityType 3 for the transfer tile, so
                        // the purchase screen switches its mode on that extra.
                        startActivity(new Intent(getActivity(), com.lanrobex.app.ui.activity.MerchandisePurchaseActivity.class).putExtra("ActivityType", 3));
                        break;
                    case "预约订单":
                        // With the flag on, the target depends on whether the software-module JSON
                        // string contains the technician reservation module. A null login falls
                        // back to the room-based screen. With the flag off, the older reservation
                        // screen is used regardless.
                        final LoginBean li = NewNakeApplication.getInstance().getLoginInfo();
                        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                            if (li != null && li.getSoftModuleJson().contains("reservation.manager.technician")) {
                                startActivity(new Intent(getActivity(), SubscribeDillJavaAct.class));
                            } else {
                                startActivity(new Intent(getActivity(), SubscribeRoomJavaAct.class));
                            }
                        } else {
                            startActivity(new Intent(getActivity(), SubscribeDillActivity.class));
                        }
                        break;
                    case "设备管理":
                        startActivity(new Intent(getActivity(), BuffetDeviceActivity.class));
                        break;
                    case "后厨设置":
                        startActivity(new Intent(getActivity(), KitchenSettingActivity.class));
                        break;
                    case "点餐设置":
                        startActivity(new Intent(getActivity(), BuffetSettingActivity.class));
                        break;
                    case "支出管理":
                        startActivity(PayoutManageActivity.class);
                        break;
                    case "批量改价":
                        startActivity(BatchPriceModifyActivity.class);
                        break;
                    case "油品消费":
                        // Rechecks the permission from the live shared map instead of the cached
                        // snapshot, so a permission removed after the grid was built is caught
                        // here.
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.oliconsume")) {
                            startActivity(new Intent(getActivity(), OilPayActivity.class));
                        } else {
                            ToastUtil.show("没有该功能权限");
                        }
                        break;
                    case "快速扣次":
                        startActivity(QuickDeductionActivity.class);
                        break;
                    case "计次消费":
                        startActivity(TimesConsumeActivity.class);
                        break;
                    case "固额消费":
                        startActivity(FixedAmountActivity.class);
                        break;
                    case "推荐设置":
                        MToast.message(false, "开发中 ~，敬请期待");
                        break;
                    case "排队叫号":
                        startActivity(new Intent(getActivity(), BuffetQueueCallNumberActivity.class));
                        break;
                    case "排队设置":
                        startActivity(BuffetQueueSettingActivity.class);
                        break;
                    case "房台管理":
                        startActivity(RoomManageActivity.class);
                        break;
                    //新人有礼
                    case "新人有礼":
                        // With the cached flag off, this tap does nothing, although the tile can
                        // be shown by permission alone.
                        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                            Intent intentLeader = new Intent(getActivity(), NewCustomerGiftActivity.class);
                            startActivity(intentLeader);
                        }
                        break;
                    //门票核验
                    case "门票核验":
                        startActivity(TicketVerificationActivity.class);
                        break;
                    // Labels with no matching case, including any tile whose label was renamed,
                    // are ignored.
                    default:
                        break;
                }
            }
        });

        // 按账号类型隐藏移动支付入口
        LoginBean liQueueCallNumberActivity = NewNakeApplication.getInstance().getLoginInfo();
        // Any account type other than 0 hides the whole parent container of the mobile-pay icon.
        // INVISIBLE keeps its space in the layout. A null login leaves the entry visible.
        if (liQueueCallNumberActivity != null && liQueueCallNumberActivity.getAccountType() != 0) {
            ((View) ivMobilePay.getParent()).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置Actionbar
     */
    private void initToolbar() {
        ((AppCompatActivity) (getActivity())).setSupportActionBar(toolbar);
        // If the activity reports no support action bar, only the gradient is applied and the
        // custom toolbar view with all its click handlers is skipped.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() == null) {
            StatusBarUtil.setGradientColor(getActivity(), toolbar);
            return;
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Inflated with a null parent, so the layout parameters come from the MATCH_PARENT params
        // passed to setCustomView, letting the custom view fill the toolbar.
        final View custom = getLayoutInflater().inflate(R.layout.toolbar_lay, null);
        Toolbar.LayoutParams p = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(custom, p);

        //顶部一键开台
        LinearLayout ll_oil = custom.findViewById(R.id.ll_onekey_oil);
        // Hidden by default and shown only if either the legacy or the new room-open permission is
        // present. The click handling for the room entry checks the matching permission again.
        ll_oil.setVisibility(View.GONE);
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.roomopenorder") || ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.newroomopenorder")) {
            ll_oil.setVisibility(View.VISIBLE);
        }
        //门店名称
        TextView store_text = custom.findViewById(R.id.store_text);
        // The null checks let the toolbar layout omit the store name view, and tolerate having no
        // login info yet.
        if (store_text != null) {
            LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
            if (loginBean != null) {
                store_text.setText(loginBean.getShopName());
            }
        }
        // 扫描
        ImageView image = custom.findViewById(R.id.sao_img);
        // 搜索
        LinearLayout search_editTxt = custom.findViewById(R.id.edit);
        // Opens member search only when login info and its system arguments exist and
        // isForbidInputCardID is 0. Any other value makes the tap do nothing. The "title" name
        // links the search box to a shared-element transition in SearchVipActivity.
        search_editTxt.setOnClickListener(v -> {
            LogUtils.v(" 点击开始搜索会员  ");
            LoginBean liTopup = NewNakeApplication.getInstance().getLoginInfo();
            if (liTopup == null) {
                return;
            }
            SysArgumentsBean sysArguments = liTopup.getSysArguments();
            if (sysArguments == null) {
                return;
            }
            if (sysArguments.getIsForbidInputCardID() == 0) {
                Intent intent = new Intent(getActivity(), SearchVipActivity.class);
                intent.putExtra("tag", "homefragment");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), search_editTxt, "title");
                startActivity(intent, options.toBundle());
            }
        });
        // 商品收银
        LinearLayout product_lay = custom.findViewById(R.id.productcashregister);
        // 快速收银
        LinearLayout ksxf_lay = custom.findViewById(R.id.ksxf_lay);
        LinearLayout ll_oil_room = custom.findViewById(R.id.ll_oil);
        ll_oil_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached flag picks between the new and the legacy room-open screen. Each path
                // requires its own permission key, and a missing key shows the no-permission toast
                // instead.
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false)) {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.newroomopenorder")) {
                        startActivity(NewRoomActivity.class);
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                } else {
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.roomopenorder")) {
                        startActivity(RoomActivity.class);
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                }
            }
        });
        ksxf_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the live shared permission map at click time, not the snapshot cached in
                // setFuncIcon.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.quickconsume")) {
                    startActivity(FastCashActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
        });
        product_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goodsconsume")) {
                    startActivity(CommodityCashRegisterActivity.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
        });
        // Requests the CAMERA permission with the explanatory message first. Only a grant launches
        // the scanner, with request code 111, whose result is handled in onActivityResult.
        image.setOnClickListener(v -> PermissionsAssemblyUtils.getInstance().requestPermissions(getActivity()
                , "用于扫描商品条码信息以便于你快速的进行商品查询", granted -> {
                    if (!granted) {
                        Toast.makeText(getActivity(), "权限授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(new Intent(getActivity(), FullScreenScanActivity.class), 111);
                    }
                }, new String[]{Manifest.permission.CAMERA}));
        // Runs on the full path as well as the early-return path, so the toolbar gets the gradient
        // either way.
        StatusBarUtil.setGradientColor(getActivity(), toolbar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes not listed here are ignored after the call to super.
        switch (requestCode) {
            case 111:// 扫描返回
                // For a scan, resultCode is not checked. Any returned intent carrying a non-empty
                // scan_result starts a member lookup.
                if (data != null) {
                    String result = data.getStringExtra("scan_result");
                    LogUtils.v("  扫描结果 : " + result);
                    if (!TextUtils.isEmpty(result)) {
                        searchMemCard(result);
                    }
                }
                break;
            case 160:
                // When the parameter-settings screen returns OK, the host activity is closed.
                // Other result codes leave it open.
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finishActivity(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * 扫描后 搜索  会员信息
     */
    public void searchMemCard(final String memcardno) {
        // Each path in the callbacks calls hideLoading, so the indicator is cleared on success and
        // on failure.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Searches for the scanned text as the criterion, using Type 0 and the first page of up to
        // 20 rows.
        map.put("SearchCriteria", memcardno);
        map.put("Type", "0");
        map.put("Page", "1");
        map.put("Row", "20");
        NetClient.postJsonAsyn("SearchMemCardList", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // Exactly one match goes to details, zero matches shows a message, and everything
                // else falls to the search list. That includes null data as well as 2 or more
                // rows; for example, 3 matching cards open the list prefilled with the scanned
                // code.
                if (response.getData() != null && response.getData().size() == 1) {
                    MemCardBean memCardBean = response.getData().get(0);
                    // 会员已锁定
                    if (memCardBean.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    // 会员未激活
                    if (memCardBean.getState() == 9) {
                        ToastUtil.show("会员未激活!");
                        return;
                    }
                    //判断会员 是否 过期了
                    if (CommonUtils.checkExpired(String.valueOf(memCardBean.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    // The whole card bean is passed as an extra alongside its name, avatar and id,
                    // so MemCardBean must be a type that an Intent extra accepts.
                    startActivity(new Intent(getActivity(), MemberDetailsActivity.class)
                            .putExtra("name", memCardBean.getCardName()).putExtra("path", memCardBean.getAvatar())
                            .putExtra("memcardinfo", memCardBean).putExtra("memberId", memCardBean.getId()));
                } else if (response.getData() != null && response.getData().size() == 0) {
                    ToastUtil.show("未查询到会员信息");
                } else {
                    jump2List(memcardno);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                hideLoading();
                // The failure text is shown as-is in a toast.
                ToastUtil.show(response);
            }
        });
    }

    /**
     * 跳转到 列表数据
     *
     * @param memcardno
     */
    private void jump2List(String memcardno) {
        // SearchType 0 and tag "homefragment" tell the search screen where the call came from;
        // memcardno carries the scanned text to prefill the search.
        Intent intent = new Intent(getActivity(), SearchVipActivity.class);
        intent.putExtra("SearchType", 0);
        intent.putExtra("tag", "homefragment");
        intent.putExtra("memcardno", memcardno);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings for the destroyed view. Setting the field to null
        // means a second onDestroyView without an onCreateView in between would throw.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Looks a member up by id. The success path ignores the response body and opens the details
     * screen without extras. Both callbacks hide the loading indicator.
     */
    public void getMemDataByID(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        NetClient.postJsonAsyn("GetMemDataByID", map, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<MemDetailsBean, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                startActivity(MemberDetailsActivity.class);
            }

            @Override
            public void onFailure(int code, String response) {
                hideLoading();
            }
        });

    }

    @OnClick({R.id.iv_mobile_pay, R.id.tv_sms_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile_pay:// 进行跳转  移动支付页面
                // Mobile pay needs two things: the login's isQuickPay equal to 1, and a master
                // account equal to "admin", ignoring case. Otherwise the user is told which party
                // to contact. The payment address is built from the company code, and the web
                // entry activity opens it under the mobile-pay title.
                if (1 == NewNakeApplication.getInstance().getLoginInfo().getIsQuickPay()) {
                    final String name = NewNakeApplication.getInstance().getLoginInfo().getMasterAccount();
                    LogUtils.v(" accountName: " + name);
                    if ("admin".equalsIgnoreCase(name)) {
                        InternalProcess.getInstance().getJingJianAddr();
                        String mPayUrl = "http://mobilepay.example/mch/" + NewNakeApplication.getInstance().getLoginInfo().getCompCode() + "/3";
                        BusinessEntryActivity.runActivity(getContext(), "移动支付", mPayUrl);
                    } else {
                        ToastUtil.show("请联系超级管理员");
                    }
                } else {
                    ToastUtil.show("请联系软件服务商");
                }
                break;
            case R.id.tv_sms_send:
                // The SMS entry checks the live permission map at click time.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.send")) {
                    startActivity(new Intent(getActivity(), SmsSendActivity.class));
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The try block keeps an exception thrown while checking the market flag or updating
        // ll_hide from escaping onResume; it is printed and then ignored.
        try {
            // 判断应用商店
            if (GeneralUtils.isAppMarketHide()) {
                ll_hide.setVisibility(View.GONE);
            } else {
                ll_hide.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
