/*
 * Builds the home screen's menu grid from the logged-in account's permission list and sends taps
 * to the matching screens. initView runs from onCreateView once ButterKnife has bound the views.
 * It walks each permission name, recording menu tiles under integer slot keys in two parallel maps
 * (label and icon), and sets flags for permissions used by the fixed header buttons. Both maps are
 * sorted by key so the label and icon lists line up, then handed to MainMenuAdapter in a
 * three-column grid. Grid taps reach Click and header taps reach onViewClicked; both ignore rapid
 * repeat taps via CommonUtils.isFastClick.
 */
package com.selsalor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsalor.app.R;
import com.selsalor.app.adapter.MainMenuAdapter;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.util.CommonUtils;
import com.lanrobex.app.shsyb.dialog.AccountMessageTipsDialog;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.AddNewMemberActivity;
import com.selsalor.app.ui.AdvancedParametersActivity;
import com.lanrobex.app.ui.activity.BusinessEntryActivity;
import com.selsalor.app.ui.ComboSaleActivity;
import com.selsalor.app.ui.CouponTemplateActivity;
import com.selsalor.app.ui.CouponWriteOffActivity;
import com.selsalor.app.ui.FavourableActivity;
import com.selsalor.app.ui.GoodsManagerActivity;
import com.selsalor.app.ui.JiFenBianDongActivity;
import com.selsalor.app.ui.JiFenExchangeActivity;
import com.selsalor.app.ui.MemLevelActivity;
import com.selsalor.app.ui.MemberRechargeActivity;
import com.selsalor.app.ui.PackageActivity;
import com.selsalor.app.ui.QuickConsumeActivity;
import com.selsalor.app.ui.RechargeTimesActivity;
import com.selsalor.app.ui.RecommendActivity;
import com.selsalor.app.ui.SmsSendActivity;
import com.selsalor.app.ui.WechatBiliActivity;
import com.selsalor.app.ui.XiaoFieShouYinActivity;
import com.selsalor.app.widget.DividerGridItemDecoration;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * description:首页
 */
public class HomeFragment extends BasePageFragment {

    /**
     * Keeps the binding returned by ButterKnife.bind so onDestroyView can release the bound views
     * and their click listeners.
     */
    private Unbinder unbinder;
    @BindView(R.id.title_lin)
    LinearLayout titleLin;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.gv_main_menu)
    RecyclerView gvMainMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewInflate = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before initView, which reads gvMainMenu.
        unbinder = ButterKnife.bind(this, viewInflate);
        initView();
        return viewInflate;
    }

    /**
     * ImgList and NameList are parallel: index n in each describes the same tile, because both are
     * filled from maps sorted on the same keys.
     */
    ArrayList<Integer> ImgList;
    ArrayList<String> NameList;
    MainMenuAdapter mainMenuAdapter;
    /**
     * Set when the quick-consume permission is present; it gates the quick_lin header button
     * rather than adding a grid tile.
     */
    boolean isFastConsume;


    private void initView() {
        ImgList = new ArrayList<>();
        NameList = new ArrayList<>();
        // Keys are slot numbers that fix tile order. Each permission writes the same key into both
        // maps, so labels and icons stay paired, and a repeated permission overwrites its key
        // instead of adding a second tile.
        HashMap<Integer, String> nameCountMap = new HashMap<>();
        HashMap<Integer, Integer> imgIdCountMap = new HashMap<>();

        // Without login info no permissions can be read, so the method returns before any adapter
        // is set and the grid stays empty.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            ToastUtil.show("数据异常，请重新登录");
            return;
        }

        ArrayList<Permission> permissionJson = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
        if (permissionJson == null) {
            ToastUtil.showShortToast(getActivity(), "未获取到权限");
            return;
        }

        // Each check compares the entry's getConName with a fixed string; some names add a tile,
        // others only set a flag field read by the header buttons.
        for (int i = 0; i < permissionJson.size(); i++) {
            //权限
            if (permissionJson.get(i).getConName().equals("Member.MemLevel.Index")) {
                nameCountMap.put(8, "会员等级");
                imgIdCountMap.put(8, R.mipmap.icon_menu8);
            }
            if (permissionJson.get(i).getConName().equals("Setup.Activity.Index")) {
                nameCountMap.put(7, "优惠活动");
                imgIdCountMap.put(7, R.mipmap.icon_menu7);
            }
            if (permissionJson.get(i).getConName().equals("Setup.RefererSetup.Index")) {
                nameCountMap.put(9, "推荐设置");
                imgIdCountMap.put(9, R.mipmap.icon_menu9);
            }
            if (permissionJson.get(i).getConName().equals("Goods.Combo.Index")) {
                nameCountMap.put(10, "套餐设置");
                imgIdCountMap.put(10, R.mipmap.icon_menu10);
            }
            if (permissionJson.get(i).getConName().equals("Goods.GoodsList.Index")) {
                nameCountMap.put(6, "商品管理");
                imgIdCountMap.put(6, R.mipmap.icon_menu6);
            }
            if (permissionJson.get(i).getConName().equals("Member.Member.MemRegister")) {
                nameCountMap.put(1, "会员登记");
                imgIdCountMap.put(1, R.mipmap.icon_menu1);
            }
            if (permissionJson.get(i).getConName().equals("Business.QuickConsume.Index")) {
                isFastConsume = true;
            }
            if (permissionJson.get(i).getConName().equals("Business.RechargeMoney.Index")) {
                nameCountMap.put(2, "会员充值");
                imgIdCountMap.put(2, R.mipmap.icon_menu2);
            }
            if (permissionJson.get(i).getConName().equals("Business.RechargeCount.Index")) {
                nameCountMap.put(3, "充次续次");
                imgIdCountMap.put(3, R.mipmap.icon_menu3);
            }
            if (permissionJson.get(i).getConName().equals("Business.ConsumeCount.Index")) {
                //消费次数
                cixiao = 1;
            }
            if (permissionJson.get(i).getConName().equals("Gift.Exchange.Index")) {
                nameCountMap.put(4, "积分兑换");
                imgIdCountMap.put(4, R.mipmap.icon_menu4);
            }
            if (permissionJson.get(i).getConName().equals("Member.Point.BatchUpdatePoint")) {
                nameCountMap.put(5, "积分变动");
                imgIdCountMap.put(5, R.mipmap.icon_menu5);
            }
            if (permissionJson.get(i).getConName().equals("Report.Consumption.Index")) {
                //消费统计
                tongji = 1;
            }
            if (permissionJson.get(i).getConName().equals("Business.GoodsConsume.Index")) {
                //商品消费
                goodcon = 1;
            }
            if (permissionJson.get(i).getConName().equals("Report.Member.Index")) {
                memtongji = 1;
            }
            //combo 套餐消费
            if (permissionJson.get(i).getConName().equals("Business.ComboConsume.Index")) {
                nameCountMap.put(11, "套餐消费");
                imgIdCountMap.put(11, R.mipmap.icon_menu11);
            }
            if (permissionJson.get(i).getConName().equals("Sms.SmsSend.Index")) {
                nameCountMap.put(14, "客户关怀");
                imgIdCountMap.put(14, R.mipmap.icon_menu14);
            }
            if (permissionJson.get(i).getConName().equals("Setup.Volume.Index")) {
                nameCountMap.put(15, "优惠券管理");
                imgIdCountMap.put(15, R.mipmap.icon_menu15);
            }
            if (permissionJson.get(i).getConName().equals("Business.CardVerification.Index")) {
                nameCountMap.put(16, "优惠券核销");
                imgIdCountMap.put(16, R.mipmap.icon_menu16);
            }
            //移动支付
            nameCountMap.put(17, "移动支付");
            imgIdCountMap.put(17, R.mipmap.ic_online_pay);

            //高级参数
            String accountName = NaKeApplication.getInstance().getLoginInfo().getAccountName();
            if(!TextUtils.isEmpty(accountName) && accountName.toLowerCase().equals("admin")){
                nameCountMap.put(13, "高级参数");
                imgIdCountMap.put(13, R.mipmap.icon_menu13);
            }
        }

        // The mall-orders tile depends on an account flag rather than a permission entry, so it is
        // added even when the permission list is empty.
        if (NaKeApplication.getInstance().getLoginInfo().getHaveMicroMall() == 1) {
            //商城订单
            nameCountMap.put(12, "商城订单");
            imgIdCountMap.put(12, R.mipmap.icon_menu12);
        }
        // TreeMap iterates keys in ascending order, e.g. keys {8, 1, 17} yield tiles 1, 8, 17;
        // both maps share one key set, so their values() line up index by index.
        Map<Integer, String> getMenu = sortMapByKey(nameCountMap);
        Map<Integer, Integer> getImg = sortMapByKey2(imgIdCountMap);
        // The sort helpers return null for an empty map, hence the null checks; the lists then
        // stay empty and the grid shows no tiles.
        if (getMenu != null && getMenu.size() > 0) {
            Collection<String> values = getMenu.values();
            for (String c : values) {
                NameList.add(c);
            }
        }
        if (getImg != null && getImg.size() > 0) {
            Collection<Integer> values2 = getImg.values();
            for (Integer c : values2) {
                ImgList.add(c);
            }
        }

        mainMenuAdapter=new MainMenuAdapter(getActivity(), NameList, ImgList);
        // Three tiles per row, e.g. 10 tiles fill four rows with one tile in the last.
        gvMainMenu.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gvMainMenu.addItemDecoration(new DividerGridItemDecoration(2, 1));
        gvMainMenu.setAdapter(mainMenuAdapter);

        // The adapter callback forwards the tapped value to Click, which does the debounce and
        // routing.
        mainMenuAdapter.setCallBack((itemView, position) -> {
            Click(position);
        });

    }

    /**
     * Copies the map into a TreeMap ordered by MapKeyComparator; null or empty input gives null
     * rather than an empty map.
     */
    public Map<Integer, String> sortMapByKey(Map<Integer, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<Integer, String> sortMap = new TreeMap<Integer, String>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Same as sortMapByKey but for the icon map, whose values are Integer resource ids.
     */
    public Map<Integer, Integer> sortMapByKey2(Map<Integer, Integer> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<Integer, Integer> sortMap = new TreeMap<Integer, Integer>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Handles the three fixed header views; these ids must match the ones wired to onViewClicked
     * in HomeFragment_ViewBinding.
     */
    @OnClick({R.id.ll_tips, R.id.quick_lin, R.id.good_lin})
    public void onViewClicked(View v) {
        // Drops a tap that CommonUtils.isFastClick reports as too close to the previous one.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_tips:
                AccountMessageTipsDialog.newInstance().show(getFragmentManager(), "AccountMessageTipsDialog");
                break;
            case R.id.quick_lin:
                if (isFastConsume) {
                    // Request code 200 marks results returning from the quick-consume screen, as
                    // 300, 100 and 400 do for the other screens started for a result.
                    startActivityForResult(new Intent(getActivity(), QuickConsumeActivity.class), 200);
                } else {
                    ToastUtil.showShortToast(getActivity(), "未获取快速消费权限");
                }
                break;
            case R.id.good_lin:
                // Either permission is enough; both flags go along as permit1 and permit2 (1
                // granted, 0 not).
                if (goodcon == 1 || cixiao == 1) {
                    startActivityForResult(new Intent(getActivity(), XiaoFieShouYinActivity.class)
                            .putExtra("permit1", goodcon).putExtra("permit2", cixiao), 300);
                } else {
                    ToastUtil.showShortToast(getActivity(), "未获取商品消费权限");
                }
                break;
        }
    }

    /**
     * Compares i with the icon resource ids stored in imgIdCountMap and opens the screen for the
     * matching tile; an unmatched value does nothing.
     */
    private void Click(int i) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (i) {
            //添加新会员
            case R.mipmap.icon_menu1:
                startActivity(new Intent(getActivity(), AddNewMemberActivity.class));
                break;
            //商品管理
            case R.mipmap.icon_menu6:
                startActivity(new Intent(getActivity(), GoodsManagerActivity.class));
                break;
            //优惠活动
            case R.mipmap.icon_menu7:
                startActivity(new Intent(getActivity(), FavourableActivity.class));
                break;
            //会员等级
            case R.mipmap.icon_menu8:
                startActivity(new Intent(getActivity(), MemLevelActivity.class));
                break;
            //推荐设置
            case R.mipmap.icon_menu9:
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            //套餐设置
            case R.mipmap.icon_menu10:
                startActivity(new Intent(getActivity(), PackageActivity.class));
                break;
            //套餐销售
            case R.mipmap.icon_menu11:
                startActivityForResult(new Intent(getActivity(), ComboSaleActivity.class), 100);
                break;
            //商城订单
            case R.mipmap.icon_menu12:
                startActivity(new Intent(getActivity(), WechatBiliActivity.class));
                break;
            //高级参数
            case R.mipmap.icon_menu13:
                startActivity(new Intent(getActivity(), AdvancedParametersActivity.class));
                break;
            case R.mipmap.icon_menu14://客户关怀
                // An SMS state of 0 stops the send screen from opening and shows a prompt to
                // enable the SMS account first.
                if (NaKeApplication.getInstance().getLoginInfo().getSmsState() == 0) {
                    ToastUtil.show("短信账户未开启，请先开启后再发送");
                    return;
                }
                startActivity(new Intent(getActivity(), SmsSendActivity.class));
                break;
            case R.mipmap.icon_menu15://优惠券管理
                Intent intent = new Intent(getActivity(), CouponTemplateActivity.class);
                intent.putExtra("management", "management");
                startActivity(intent);
                break;

            case R.mipmap.icon_menu16://优惠券核销
                startActivity(new Intent(getActivity(), CouponWriteOffActivity.class));
                break;
            case R.mipmap.ic_online_pay://移动支付
                // Login info is read again at tap time, and a null shows an error toast instead of
                // dereferencing it.
                if (NaKeApplication.getInstance().getLoginInfo() == null) {
                    ToastUtil.show("获取参数错误");
                    return;
                }
                // An IsQuickPay value of 0 means mobile payment is not enabled, so the user is
                // told to contact the software provider.
                if (NaKeApplication.getInstance().getLoginInfo().getIsQuickPay() == 0) {
                    ToastUtil.show("请联系软件服务商");
                    return;
                }
                // The payment page address embeds the company code and is opened in
                // BusinessEntryActivity under the tile's title.
                String url = "http://pay.example/mch/" + NaKeApplication.getInstance().getLoginInfo().getCompCode() + "/1";
                BusinessEntryActivity.runActivity(getContext(), "移动支付", url);
                break;
            //充值
            case R.mipmap.icon_menu2:
                startActivityForResult(new Intent(getActivity(), MemberRechargeActivity.class), 400);
                break;
            //充次续次
            case R.mipmap.icon_menu3:
                startActivity(new Intent(getActivity(), RechargeTimesActivity.class));
                break;
            //积分兑换
            case R.mipmap.icon_menu4:
                startActivity(new Intent(getActivity(), JiFenExchangeActivity.class));
                break;
            //积分变动
            case R.mipmap.icon_menu5:
                startActivity(new Intent(getActivity(), JiFenBianDongActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Permission flags that initView sets to 1 when granted; 0 means not granted.
     */
    int goodcon = 0;
    int cixiao = 0;
    int tongji = 0;
    int memtongji = 0;

    @Override
    public void fetchData() {

    }


    /**
     * Orders Integer keys ascending, e.g. compare(3, 12) is negative, so slot 3 comes before slot
     * 12.
     */
    class MapKeyComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    }
}
