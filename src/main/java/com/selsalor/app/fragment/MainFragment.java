/*
 * Builds the home screen for a logged-in shop: a grid of menu entries filtered by the login's
 * permission names, a three-row sales summary for today, this week and this month, and a list of
 * the newest business records. initView fills the menu from the permission list and shows zero
 * placeholders. It then fires two POST requests, and their callbacks refill the adapters' backing
 * lists in place. Pull-to-refresh re-runs both requests, and a RESULT_OK return from a launched
 * screen re-runs only the record request. Menu taps go through Click, which switches on icon
 * resource ids to start the matching screen.
 */
package com.selsalor.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsalor.app.R;
import com.selsalor.app.adapter.MainMenuAdapter;
import com.selsalor.app.adapter.MainNewlyBusinessAdapter;
import com.selsalor.app.adapter.ShopCurrentConsumeAdapter;
import com.selsalor.app.bean.CurrentConsumeBean;
import com.selsalor.app.bean.DealBean;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.CurrentCosumeListResult;
import com.selsalor.app.http.reponse.impl.DealBeanResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.AddNewMemberActivity;
import com.selsalor.app.ui.ComboSaleActivity;
import com.selsalor.app.ui.FavourableActivity;
import com.selsalor.app.ui.GoodsManagerActivity;
import com.selsalor.app.ui.JiFenBianDongActivity;
import com.selsalor.app.ui.JiFenExchangeActivity;
import com.selsalor.app.ui.MainActivity;
import com.selsalor.app.ui.MemLevelActivity;
import com.selsalor.app.ui.MemListActivity;
import com.selsalor.app.ui.MemberRechargeActivity;
import com.selsalor.app.ui.PackageActivity;
import com.selsalor.app.ui.QuickConsumeActivity;
import com.selsalor.app.ui.RechargeTimesActivity;
import com.selsalor.app.ui.RecommendActivity;
import com.selsalor.app.ui.TongJiReportActivity;
import com.selsalor.app.ui.WechatBiliActivity;
import com.selsalor.app.ui.XiaoFieShouYinActivity;
import com.selsalor.app.widget.DividerGridItemDecoration;
import com.selsalor.app.widget.MaterialDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainFragment extends Fragment {

    @BindView(R.id.gv_record)
    GridView gv_record;
    @BindView(R.id.gv_main_menu)
    RecyclerView gv_main_menu;
    @BindView(R.id.lv_newly_business)
    ListView lv_newly_business;
    @BindView(R.id.tv_comp_name)
    TextView tvCompName;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Unbinder unbinder;

    /**
     * 今日、本周、本月的统计
     */
    private ShopCurrentConsumeAdapter shopCurrentConsumeAdapter;
    /**
     * Backing list shared with shopCurrentConsumeAdapter. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    private List<CurrentConsumeBean> list = new ArrayList<>();

    /**
     * 最新营业记录
     */
    private ArrayList<DealBean> dealList;
    /**
     * Shows dealList; getOperatorDeal clears and refills that list, then notifies this adapter.
     */
    MainNewlyBusinessAdapter mainNewlyBusinessAdapter;

    /**
     * 首页菜单
     */
    ArrayList<String> NameList;
    /**
     * Parallel to NameList: index i of each holds the label and icon of the same menu entry,
     * because both are filled from maps that use the same keys.
     */
    ArrayList<Integer> ImgList;
    MainMenuAdapter mainMenuAdapter;
    MaterialDialog mMaterialDialog;

    /**
     * Permission flags, 0 or 1, set in initView. goodcon and cixiao together decide the cashier
     * entry, and tongji and memtongji decide the report entry; each pair is also passed as extras
     * to that screen.
     */
    int goodcon=0;
    int cixiao=0;
    int tongji = 0;
    int memtongji = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must happen before initView, which writes to the bound views. The Unbinder is
        // kept so onDestroyView can null those fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings sets swipeRefreshLayout to null, which is what the late-callback
        // check in getOperatorDeal tests for.
        unbinder.unbind();
    }

    void initView() {
        ImgList = new ArrayList<>();
        NameList = new ArrayList<>();

          // Keys fix the menu position. Entries are later sorted by key, so key 0 comes first and
          // key 16 last, whatever order the permissions arrive in.
          HashMap<Integer, String> map = new HashMap<>();
          HashMap<Integer, Integer> img = new HashMap<>();

        ArrayList<Permission> permission = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();

        // Each permission name is compared against every known name. A match either adds a keyed
        // label and icon, or only sets a flag for a combined entry. A repeated permission just
        // overwrites the same key with the same values.
        for (int i = 0; i < permission.size(); i++) {
            if (permission.get(i).getConName().equals("Member.MemLevel.Index")) {
                map.put(11, "会员等级");
                img.put(11, R.mipmap.home_icon_010);
            }
                if (permission.get(i).getConName().equals("Setup.Activity.Index")) {
                    map.put(10, "优惠活动");
                    img.put(10, R.mipmap.home_icon_011);
                }
                if (permission.get(i).getConName().equals("Setup.RefererSetup.Index")) {
                    map.put(12, "推荐设置");
                    img.put(12, R.mipmap.home_icon_012);
                }
            if (permission.get(i).getConName().equals("Goods.Combo.Index")) {
                map.put(13, "套餐设置");
                img.put(13, R.mipmap.home_icon_013);
            }
                if (permission.get(i).getConName().equals("Goods.GoodsList.Index")) {
                    map.put(8, "商品管理");
                    img.put(8, R.mipmap.home_icon_08);
                }
                if (permission.get(i).getConName().equals("Member.Member.MemRegister")) {
                    map.put(4, "会员登记");
                    img.put(4, R.mipmap.home_icon_04);
                }
              if (permission.get(i).getConName().equals("Business.QuickConsume.Index")) {
                    map.put(1, "快速消费");
                    img.put(1, R.mipmap.home_icon_01);
                }
              if (permission.get(i).getConName().equals("Business.RechargeMoney.Index")) {
                    map.put(2, "会员充值");
                    img.put(2, R.mipmap.home_icon_02);
                }
              if (permission.get(i).getConName().equals("Business.RechargeCount.Index")) {
                    map.put(3, "充次续次");
                    img.put(3, R.mipmap.home_icon_03);
                }
              if (permission.get(i).getConName().equals("Business.ConsumeCount.Index")) {
                    cixiao = 1;
                }
              if (permission.get(i).getConName().equals("Gift.Exchange.Index")) {
                    map.put(6, "积分兑换");
                    img.put(6, R.mipmap.home_icon_06);
                }
              if (permission.get(i).getConName().equals("Member.Member.MemList")) {
                    map.put(5, "会员列表");
                    img.put(5, R.mipmap.home_icon_05);
                }
                if (permission.get(i).getConName().equals("Member.Point.BatchUpdatePoint")) {
                    map.put(7, "积分变动");
                    img.put(7, R.mipmap.home_icon_07);
                }
                if (permission.get(i).getConName().equals("Report.Consumption.Index")) {
                    tongji = 1;
                }
                if (permission.get(i).getConName().equals("Business.GoodsConsume.Index")) {
                    goodcon = 1;
                }
            if (permission.get(i).getConName().equals("Report.Member.Index")) {
                memtongji = 1;
            }

            if (permission.get(i).getConName().equals("Business.ComboConsume.Index")) {
                map.put(14, "套餐消费");
                img.put(14, R.mipmap.package_sale);
            }
            }

            // The exit entry is added unconditionally, so the maps are never empty here and
            // sortMapByKey cannot return null for them.
            map.put(16, "退出系统");
            img.put(16, R.mipmap.home_icon_014);
            // Example: with only Business.ConsumeCount.Index granted, cixiao is 1 and goodcon is
            // 0, and the cashier entry at key 0 still appears.
            if (goodcon ==1 || cixiao==1){
                map.put(0, "消费收银");
                img.put(0, R.mipmap.home_icon_00);
            }
            if (tongji == 1 || memtongji == 1) {
                map.put(9, "统计报表");
                img.put(9, R.mipmap.home_icon_09);
            }

            // Sorting the two maps separately keeps them aligned, because every label put has an
            // icon put with the same key. Example: keys {16, 5, 1} come out as 1, 5, 16 in both,
            // so NameList and ImgList match index by index.
            Map<Integer, String> tm = sortMapByKey(map);    //按Key进行排序
            Map<Integer, Integer> tm1 = sortMapByKey2(img);    //按Key进行排序

            for (String stuEntry : tm.values()) {
                NameList.add(stuEntry);
            }

            for (Integer stuEntry : tm1.values()) {
                ImgList.add(stuEntry);
            }

            // Falls back to the project name resource when the login's shop name is null or empty.
            if (TextUtils.isEmpty(NaKeApplication.getInstance().getLoginInfo().getShopName())) {
                tvCompName.setText(getResources().getString(R.string.project_name));
            } else {
                tvCompName.setText(NaKeApplication.getInstance().getLoginInfo().getShopName());
            }

            mainMenuAdapter = new MainMenuAdapter(getActivity(), NameList, ImgList);
            // Four columns: for example, six entries fill one row of four and a second row of two.
            gv_main_menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            gv_main_menu.addItemDecoration(new DividerGridItemDecoration(2, 1));
            gv_main_menu.setAdapter(mainMenuAdapter);
            // Click switches on icon resource ids, so the id handed to this callback must be the
            // tapped entry's icon resource for any screen to open.
            mainMenuAdapter.setCallBack(new MainMenuAdapter.OnClickCallBack() {
                @Override
                public void onGoClick(int position, int id) {
                    Click(id);
                }
            });

            /**
             * 今日、本周、本月营业记录
             */
            list.clear();
            // Zero placeholders let the summary grid show three rows before the first response
            // arrives.
            CurrentConsumeBean bean_today = new CurrentConsumeBean();
            bean_today.setStatisticsType("今日");
            bean_today.setSales(new BigDecimal(0));
            bean_today.setMember(0);

            CurrentConsumeBean bean_week = new CurrentConsumeBean();
            bean_week.setStatisticsType("本周");
            bean_week.setSales(new BigDecimal(0));
            bean_week.setMember(0);

            CurrentConsumeBean bean_month = new CurrentConsumeBean();
            bean_month.setStatisticsType("本月");
            bean_month.setSales(new BigDecimal(0));
            bean_month.setMember(0);

            list.add(bean_today);
            list.add(bean_week);
            list.add(bean_month);

            shopCurrentConsumeAdapter = new ShopCurrentConsumeAdapter(getActivity(), list);
            gv_record.setAdapter(shopCurrentConsumeAdapter);

            /**
             * 最新营业记录
             */
            dealList = new ArrayList<>();
            mainNewlyBusinessAdapter = new MainNewlyBusinessAdapter(getActivity(), dealList);
            lv_newly_business.setAdapter(mainNewlyBusinessAdapter);

            // The two requests run independently. Only getOperatorDeal's callbacks stop the
            // refresh spinner, so the spinner ends when the record list returns, whatever the
            // sales request does.
            getSalesMemNum();
            getOperatorDeal();

            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getSalesMemNum();
                    getOperatorDeal();
                }
            });

        }

   /**
    * Returns a new TreeMap holding the same entries in ascending key order, or null for a null or
    * empty input. The input map itself is not reordered.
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
    * Same as sortMapByKey but for maps from key to icon resource. Both must use the same ordering
    * so names and icons stay index-aligned.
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
     * Plain ascending Integer order, the same order a TreeMap would use without a comparator.
     */
    class MapKeyComparator implements Comparator<Integer>{

        @Override
        public int compare(Integer str1, Integer str2) {

            return str1.compareTo(str2);
        }
        }

        /**
         * 首页今日、本周、本月等营业情况
         */
        private void getSalesMemNum() {
            // The company code is sent as is, while the account name and the operation name in
            // "do" are DES-encrypted. The "do" value is what distinguishes this call from
            // getOperatorDeal, which posts to the same endpoint.
            HashMap<String, String> map = new HashMap<>();
            map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
            map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
            map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetSalesMemNum));
            SmartClient client = new SmartClient(getActivity());
            client.post(HttpUrlConstant.Interface(), map, new SmartCallback<CurrentCosumeListResult>() {
                @Override
                public void onSuccess(int code, CurrentCosumeListResult result) {
                    // Replacing in place keeps the adapter's reference to list valid. The server
                    // rows replace the three placeholders, whatever their count.
                    list.clear();
                    list.addAll(result.getData());
                    shopCurrentConsumeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // The fragment may be detached by the time the request fails; without an
                    // activity there is nowhere to show the message.
                    if (getActivity() == null) {
                        return;
                    }
                    ((BaseActivity) getActivity()).showMsg(errorMsg);
                }
            }, CurrentCosumeListResult.class);
        }

        /**
         * 最新营业记录
         */
        private void getOperatorDeal() {
            HashMap<String, String> map = new HashMap<>();
            map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
            map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
            map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetOperatorDeal));
            SmartClient client = new SmartClient(getActivity());
            client.post(HttpUrlConstant.Interface(), map, new SmartCallback<DealBeanResult>() {
                @Override
                public void onSuccess(int code, DealBeanResult result) {
                    // After onDestroyView the bound view fields are null, so a response that
                    // arrives late is dropped.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    // Stops the pull-to-refresh spinner for the whole refresh, since
                    // getSalesMemNum never does.
                    swipeRefreshLayout.setRefreshing(false);
                    dealList.clear();
                    // A null or empty data list leaves dealList empty, so the list view clears
                    // instead of keeping old rows.
                    if (result.getData() != null && result.getData().size() > 0) {
                        dealList.addAll(result.getData());
                    }
                    mainNewlyBusinessAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    if (swipeRefreshLayout == null || getActivity() == null) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    ((BaseActivity) getActivity()).showMsg(errorMsg);
                }
            }, DealBeanResult.class);
        }

        @OnClick(R.id.iv_open_drawer)
        void onClick(View view) {
            // Only the drawer button is wired here. The host must be a MainActivity for the cast
            // to succeed.
            switch (view.getId()) {
                case R.id.iv_open_drawer:
                    ((MainActivity) getActivity()).openDrawer();
                    break;
            }
        }

        /**
         * 点击菜单
         */
        private void Click(int img) {
            // Taps in quick succession are dropped, so a double tap cannot open a screen twice.
            if (CommonUtils.isFastClick()) {
                return;
            }
            switch (img) {
                case R.mipmap.home_icon_010://会员等级
                    startActivity(new Intent(getActivity(), MemLevelActivity.class));
                    break;
                case R.mipmap.home_icon_011://优惠活动
                    startActivity(new Intent(getActivity(), FavourableActivity.class));
                    break;
                case R.mipmap.home_icon_012://推荐设置
                    startActivity(new Intent(getActivity(), RecommendActivity.class));
                    break;
                case R.mipmap.home_icon_013://套餐设置
                    startActivity(new Intent(getActivity(), PackageActivity.class));
                    break;
                case R.mipmap.home_icon_014://退出系统
                    exitSystem();
                    break;
                case R.mipmap.home_icon_01://快速消费
                    // Request codes 100 to 400 mark the screens launched for a result.
                    // onActivityResult does not tell them apart.
                    startActivityForResult(new Intent(getActivity(), QuickConsumeActivity.class), 200);
                    break;
                case R.mipmap.home_icon_02://会员充值
                    startActivityForResult(new Intent(getActivity(), MemberRechargeActivity.class), 400);
                    break;
                case R.mipmap.home_icon_03://充次续次
                    startActivity(new Intent(getActivity(), RechargeTimesActivity.class));
                    break;
                case R.mipmap.home_icon_04://会员登记
                    startActivity(new Intent(getActivity(), AddNewMemberActivity.class));
                    break;
                case R.mipmap.home_icon_05://会员列表
                    startActivity(new Intent(getActivity(), MemListActivity.class));
                    break;
                case R.mipmap.home_icon_06://积分兑换
                    startActivity(new Intent(getActivity(), JiFenExchangeActivity.class));
                    break;
                case R.mipmap.home_icon_07://积分变动
                    startActivity(new Intent(getActivity(), JiFenBianDongActivity.class));
                    break;
                case R.mipmap.home_icon_08://商品管理
                    startActivity(new Intent(getActivity(), GoodsManagerActivity.class));
                    break;
                case R.mipmap.home_icon_09://统计报表
                    // Passes both report permission flags as 0 or 1 extras.
                    startActivity(new Intent(getActivity(), TongJiReportActivity.class).putExtra("tongji",tongji).putExtra("memtongji",memtongji));
                    break;
                case R.mipmap.home_icon_00://消费收银
                    startActivityForResult(new Intent(getActivity(), XiaoFieShouYinActivity.class).putExtra("permit1",goodcon).putExtra("permit2",cixiao), 300);
                    break;
                case R.mipmap.home_icon_015:
                    startActivity(new Intent(getActivity(), WechatBiliActivity.class));
                    break;
                case R.mipmap.package_sale://套餐消费
                    startActivityForResult(new Intent(getActivity(), ComboSaleActivity.class), 100);
                    break;
            }
        }

        /**
         * 退出收银宝提示框
         */
        private void exitSystem () {
            // In this confirmation dialog, tapping outside cancels it and the negative button
            // dismisses it; only the positive button exits, through the host BaseActivity.
            mMaterialDialog = new MaterialDialog(getActivity())
                    .setMessage("您确定要退出收银宝吗？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) getActivity()).exitApp();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mMaterialDialog is assigned before show is called, so it is already
                            // set when this listener can run.
                            mMaterialDialog.dismiss();
                        }
                    })
                    .setCanceledOnTouchOutside(true);
            mMaterialDialog.show();
        }

       @Override
       public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any successful return reloads only the record list, not the sales summary. The
            // request code and the result data are ignored.
            if (resultCode == Activity.RESULT_OK) {
                getOperatorDeal();
            }
        }
    }
