/*
 * Shows the merchant account page: a four-column grid of function shortcuts, shop and validity
 * details, today's operator figures and a banner for subscriptions nearing expiry, and routes taps
 * to other screens. onCreateView binds the views, registers an observer and builds the fixed parts
 * from the cached login info. Each time the page becomes visible, GetMasterInfo refreshes the
 * operator fields, and each onResume refetches the subscription list. Operator values from the
 * server are kept in fields so that later taps can pass them to the personal info, password,
 * handover and performance screens. Handover and personal info results come back through
 * onActivityResult, which can log the user out or reload the data.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.DateUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MySubscribeBean;
import com.lanrobex.app.data.bean.PersonalCenterFuncationBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterInfoBean;
import com.lanrobex.app.ui.activity.ChangePasswordActivity;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.activity.FeedbackActivity;
import com.lanrobex.app.ui.activity.HandOverActivity;
import com.lanrobex.app.ui.activity.LogUpActivity;
import com.lanrobex.app.ui.activity.LoginOnTrialUseDialog;
import com.lanrobex.app.ui.activity.PerformanceDetailsActivity;
import com.lanrobex.app.ui.activity.PersonalActivity;
import com.lanrobex.app.ui.activity.PrintingSettingsNewActivity;
import com.lanrobex.app.ui.activity.PushSettingActivity;
import com.lanrobex.app.ui.activity.SecurityPointActivity;
import com.lanrobex.app.ui.activity.accountunregister.AccountUnregisterAct;
import com.lanrobex.app.ui.activity.accountunregister.AccountUnregisterStatusAct;
import com.lanrobex.app.ui.activity.handover.ui.NewHandOverActivity;
import com.lanrobex.app.ui.activity.handover.ui.NewPerformanceDetailsActivity;
import com.lanrobex.app.ui.activity.mine.MySubscribeActivity;
import com.lanrobex.app.ui.adapter.CenterRvAdapter;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.FloatLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.net.netlog.Logan;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.net.netlog.WebsocketLog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragment {

    /**
     * Counts subscriptions that are not permanent (isPermanent 1 or 2) and for which
     * DateUtils.isFutureOver15Days returns false. It is reset to 0 when the view is built and
     * before each recount, and its value appears in the notice banner. Because it is static, every
     * instance of this fragment shares it.
     */
    public static int SUBSCRIBE_BAG_NUM = 0;

    @BindView(R.id.TvShopName)
    TextView TvShopName;
    @BindView(R.id.TvOperator)
    TextView TvOperator;
    @BindView(R.id.TvJurisdiction)
    TextView TvJurisdiction;
    @BindView(R.id.TvAddMemberNumbers)
    TextView TvAddMemberNumbers;
    @BindView(R.id.TvTodaySalesVolume)
    TextView TvTodaySalesVolume;
    @BindView(R.id.TvTodatSprintAmount)
    TextView TvTodatSprintAmount;
    @BindView(R.id.TvPrivacyPolicy)
    TextView TvPrivacyPolicy;
    @BindView(R.id.TvTermsOfService)
    TextView TvTermsOfService;
    @BindView(R.id.RvIcon)
    RecyclerView RvIcon;
    @BindView(R.id.notice_content)
    TextView notice_content;
    @BindView(R.id.CivDefaultAvatar)
    CircleTextImageView CivDefaultAvatar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_customer_head)
    CircleTextImageView ivCustomerHead;

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_passdate)
    TextView tvPassdate;
    @BindView(R.id.tv_unregister)
    TextView tv_unregister;
    @BindView(R.id.tv_sep)
    TextView tv_sep;

    @BindView(R.id.TvTodaySalesVolume_text)
    TextView TvTodaySalesVolume_text;
    //订阅
    @BindView(R.id.ll_subscribe)
    RelativeLayout ll_subscribe;

    @BindView(R.id.ll_customer)
    FloatLinearLayout ll_customer;

    /**
     * These fields are filled by setMasterInfo from the GetMasterInfo reply and stay empty strings
     * until the first reply arrives. A tap before then passes empty extras to the next screen.
     */
    private String masteraccount = "";
    private String shopName = "";
    private String masterName = "";//操作员
    private String userName = "";//个人中心---姓名
    private String phoneNum = "";
    private String personalAddr = "";//个人中心---地址
    /**
     * Becomes non-null once a GetMasterInfo reply with data has arrived. The contact-us shortcut
     * refuses to open while it is null.
     */
    private MasterInfoBean masterinfo = null;


    private LoginBean loginBean;
    /**
     * Holds one map per grid cell, keyed name, photoId and num, built in the same order as names
     * so that a clicked position indexes names directly.
     */
    private ArrayList<HashMap> rvData;//数据--adpter
    private CenterRvAdapter adapter;

    /**
     * These are parallel arrays: index i of each describes grid cell i. The loop in iniview reads
     * both by the same index and the click handler switches on names[position], so both must keep
     * the same length and order.
     */
    private String[] names;
    private int[] photoIds;


    Unbinder unbinder;

    /**
     * A logo tap within this many milliseconds of the previous tap counts as fast; times counts
     * fast taps toward the debug-mode toggle.
     */
    private final int MIN_CLICK_DELAY_TIME = 400;
    private long lastClickTime = 0;
    private int times = 0;
    private List<PersonalCenterFuncationBean> personalCenterFuncationBeans = new ArrayList<>();

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次 可见  ");
    }

    /**
     * The operator data is reloaded each time the page becomes visible, so figures such as today's
     * sales refresh when the user comes back to this page.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isVisible);
        if (isVisible) {
            getMasterInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v("  个人中心的 布局  ");
        View view = inflater.inflate(R.layout.fragment_personalcenter, container, false);
        // Binding has to happen before iniview, which writes to the bound views. The observer
        // registered here is removed again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ObserverManager.getManager().registerObserver(observer);
        iniview();
        return view;
    }

    private void iniview() {
        // Resetting here on every view build keeps a count from an earlier view from showing
        // before initScribe recounts.
        SUBSCRIBE_BAG_NUM = 0;
        // This cached flag picks the label for today's sales figure. The same flag later picks
        // between the newer and older handover and performance screens.
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
            TvTodaySalesVolume_text.setText("今日营业收入");
        } else {
            TvTodaySalesVolume_text.setText("今日销售额");
        }
        //用户信息
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        boolean isMobile = NewNakeApplication.getInstance().isMobile();
        if (isMobile) {
            tv_unregister.setVisibility(View.VISIBLE);
        } else {
            tv_unregister.setVisibility(View.INVISIBLE);
        }
        ll_customer.setVisibility(View.GONE);
        // Account type 0 with havePwd 1 gets a change-password entry. The other branches shift the
        // remaining entries up and pad the gaps with empty names and icon 0.
        if (loginBean.getAccountType() == 0) {
            boolean isNeddChangeStyle = loginBean.getHavePwd() == 1;
            if (isNeddChangeStyle) {//需要操作修改密码的权限
                if (isMobile){
                    names = new String[]{"个人信息", "修改密码", "打印设置", "我的订阅","联系我们","意见反馈","给我评分","更新版本"};
                } else {
                    if (GeneralUtils.isAppMarketHide()) {
                        names = new String[]{"个人信息", "修改密码", "打印设置", "","联系我们","意见反馈","给我评分",""};
                    } else {
                        names = new String[]{"个人信息", "修改密码", "打印设置", "我的订阅","联系我们","意见反馈","给我评分",""};
                    }
                }
                photoIds = new int[]{R.mipmap.icon_personal_information, R.mipmap.icon_change_password,
                        R.mipmap.icon_print_settings, R.mipmap.icon_user_center_subscriber,
                        R.mipmap.icon_call_us, R.mipmap.icon_feedback,  R.mipmap.icon_score, R.mipmap.icon_updata};
            } else {//不需要修改密码的权限
                if (isMobile){
                    names = new String[]{"个人信息",  "打印设置", "我的订阅", "", "联系我们","意见反馈","给我评分","更新版本"};
                } else {
                    if (GeneralUtils.isAppMarketHide()) {
                        names = new String[]{"个人信息", "打印设置", "", "", "联系我们","意见反馈","给我评分",""};
                    } else {
                        names = new String[]{"个人信息", "打印设置", "移动支付", "","联系我们","意见反馈","给我评分",""};
                    }
                }
                photoIds = new int[]{R.mipmap.icon_personal_information,  R.mipmap.icon_print_settings,
                        R.mipmap.icon_user_center_subscriber,0,
                        R.mipmap.icon_call_us, R.mipmap.icon_feedback,  R.mipmap.icon_score, R.mipmap.icon_updata};
            }
        } else {
            if (isMobile){
                names = new String[]{"个人信息",  "打印设置", "", "","联系我们","意见反馈","给我评分","更新版本"};
            } else {
                names = new String[]{"个人信息",  "打印设置", "", "","联系我们","意见反馈","给我评分",""};
            }
            photoIds = new int[]{R.mipmap.icon_personal_information,  R.mipmap.icon_print_settings, 0, 0,
                    R.mipmap.icon_call_us, R.mipmap.icon_feedback,  R.mipmap.icon_score, R.mipmap.icon_updata};
        }
        // The eight cells fill two rows of the four-column grid. The three trailing cells have an
        // empty name and icon 0, and a tap on them matches no case in the click switch.
        names = new String[]{"个人信息",  "修改密码","打印设置",  "我的订阅","更新版本","","",""};
        photoIds = new int[]{R.mipmap.icon_personal_information,  R.mipmap.icon_change_password,
                R.mipmap.icon_print_settings, R.mipmap.icon_user_center_subscriber, R.mipmap.icon_updata, 0, 0, 0};
        tv_unregister.setVisibility(View.INVISIBLE);
        rvData = new ArrayList<>();
        // For example, at i = 1 the map holds the name 修改密码 and the icon
        // R.mipmap.icon_change_password, and num gets the same icon id.
        for (int i = 0; i < names.length; i++) {
            HashMap hashMap = new HashMap();
            hashMap.put("name", names[i]);
            hashMap.put("photoId", photoIds[i]);
            hashMap.put("num", photoIds[i]);
            rvData.add(hashMap);
        }
        adapter = new CenterRvAdapter(rvData);
        showRv(adapter, RvIcon);
        // The handler finds the tapped entry by its label rather than its position, so reordering
        // names needs no change here as long as photoIds is reordered with it.
        adapter.setOnItemClickListener(position -> {
                    switch (names[position]) {
                        case "个人信息":
                            Intent intent = new Intent(getActivity(), PersonalActivity.class);
                            intent.putExtra("personalname", userName);
                            intent.putExtra("personalphone", phoneNum);
                            intent.putExtra("personaladdr", personalAddr);
                            // Request code 390 lets onActivityResult reload the operator data when
                            // PersonalActivity returns RESULT_OK.
                            startActivityForResult(intent, 390);
                            break;
                        case "意见反馈":
                            startActivity(FeedbackActivity.class);
                            break;
                        case "打印设置": {
                            startActivity(PrintingSettingsNewActivity.class);
                            break;
                        }
                        case "激活签到": {
                            LuckPayFactory.getInstance().doAction(0, getActivity(), 0, null, null, null, null);
                            break;
                        }
                        case "修改密码": {
                            startActivity(new Intent(getActivity(), ChangePasswordActivity.class)
                                    .putExtra("masteraccount", masteraccount));
                            break;
                        }
                        case "联系我们":
                            // The return leaves only the lambda, so just this tap is dropped, with
                            // a toast.
                            if (masterinfo == null) {
                                ToastUtil.show("未获取到展示信息");
                                return;
                            }
                            startActivity(new Intent(getContext(), LoginOnTrialUseDialog.class));
                            break;
                        case "给我评分":
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                            } catch (Exception e) {
                                ToastUtil.show("您的手机没有安装Android应用市场");
                                e.printStackTrace();
                            }
                            break;
                        case "更新版本":
                            LogUtils.v("  检查更新 ");
                            ToastUtil.show("正在检查更新...");
                            supportBack();
                            break;
                        case "我的订阅":
                            startActivity(new Intent(getActivity(), MySubscribeActivity.class));
                            break;
                    }
                }
        );

        // 商户名
        shopName = loginBean.getShopName();
        TvShopName.setText(shopName);
        //版本号
        tvVersion.setText("版本：" + loginBean.getVersionName());
        //商户有效期
        String passDate = "";
        // Type 2 accounts show a fixed permanent label. Otherwise the date string is cut at its
        // first space, so yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd, and a null date shows an empty
        // value.
        if (loginBean.getType() == 2) {
            passDate = "永久有效";
        } else {
            passDate = loginBean.getPassDate();
            if (passDate != null) {
                int index = passDate.indexOf(" ");
                if (index != -1) {
                    passDate = passDate.substring(0, index);
                }
            } else {
                passDate = "";
            }
        }
        tvPassdate.setText("有效期：" + passDate);

        // 顾问头像
        String headImage = loginBean.getHeadImage();
        // Glide is asked to load only when a non-empty URL exists; otherwise the image set in the
        // layout stays.
        if (headImage != null && headImage.length() > 0) {
            Glide.with(this).load(headImage).into(ivCustomerHead);
        }

        LogUtils.d("客服头像：" + headImage);
        String headerName = loginBean.getCustomerNickName();
        String headerHint = "咨询顾问";
        // A name longer than three characters is cut to its first three, so ABCDE gives 咨询顾问 ABC.
        // A null name leaves just 咨询顾问.
        if (headerName != null) {
            if (headerName.length() > 3) {
                headerHint += " " + headerName.substring(0, 3);
            } else {
                headerHint += " " + headerName;
            }
        }
        tvCustomerName.setText(headerHint);

        // 长按打开查看日志上传功能
        CivDefaultAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The cached switch is set before the upload screen opens. Returning false leaves
                // the long press unconsumed, so Android can also deliver a click on release, and
                // that click then counts toward the logo's debug tap sequence.
                MMKVCacheUtil.putBoolean("APP_MARKET_FUNCATION_SWITCH", true);
                ToastUtil.show("打开日志上传功能");
                startActivity(new Intent(getActivity(), LogUpActivity.class));
                return false;
            }
        });
    }

    /**
     * Called from every onResume, so the subscription list is refetched each time the page returns
     * to the foreground. The loading indicator is hidden on both success and failure. A reply that
     * comes after the view is destroyed (views unbound) changes nothing else.
     */
    private void initScribe() {
        showLoading();
        NetClient.getAsyn(NetClient.getServerAddr() + "/my_subscribe", new HashMap<String, Object>(), new NetClient.ResultCallback<BaseResult<List<MySubscribeBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MySubscribeBean>, String, String> response) {
                hideLoading();
                if (ll_subscribe == null) return;
                if (response.getData() != null && response.getData().size() > 0) {
                    // The counter is reset before counting so that repeated onResume calls do not
                    // add to the previous total.
                    SUBSCRIBE_BAG_NUM = 0;
                    LogUtils.f("List<MySubscribeBean>:" + new Gson().toJson(response.getData()));
                    calcSubscribeDate(response.getData());
                } else {
                    ll_subscribe.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.f("message:" + msg);
                hideLoading();
                if (ll_subscribe == null) return;
                ll_subscribe.setVisibility(View.GONE);
            }
        });
        // The listener is set again on each call, replacing the earlier one. It is attached before
        // the request replies, so the banner is clickable as soon as it is shown.
        ll_subscribe.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), MySubscribeActivity.class));
            }
        });
    }

    /**
     * This method adds to the shared static counter, which the caller must zero first. For
     * example, with three items, one having isPermanent 1, one whose passDate makes
     * isFutureOver15Days return true and one that does not, the count is 1 and the banner reads
     * 您有1项订阅即将到期.
     */
    private void calcSubscribeDate(List<MySubscribeBean> calcData) {
        LogUtils.f("calcData:" + new Gson().toJson(calcData));
        for (MySubscribeBean item : calcData) {
            if (item.getIsPermanent() == 1
                    || item.getIsPermanent() == 2
                    || DateUtils.isFutureOver15Days(item.getPassDate())) {
            } else {
                SUBSCRIBE_BAG_NUM++;
            }
        }
        LogUtils.f("SUBSCRIBE_BAG_NUM:" + SUBSCRIBE_BAG_NUM);
        // With no counted items the banner is hidden. The adapter refresh only redraws the grid,
        // whose data this method does not change.
        if (SUBSCRIBE_BAG_NUM > 0) {
            ll_subscribe.setVisibility(View.VISIBLE);
            notice_content.setText("尊敬用户您好，您有" + SUBSCRIBE_BAG_NUM + "项订阅即将到期");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            ll_subscribe.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initScribe();
    }

    @Override
    public void onDestroyView() {
        // The observer is unregistered first, so no notification reaches a fragment whose views
        // are being released. After unbind, ButterKnife leaves the bound fields null, which the
        // network callbacks test for.
        ObserverManager.getManager().unRegisterObserver(observer);
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @OnClick({R.id.TvExitAccount,//退出登录
            R.id.BtnShiftOver,//交班
            R.id.TvOpen,//业绩详情

            R.id.TvTermsOfService,//产品服务条款
            R.id.TvPrivacyPolicy,//隐私政策

            R.id.CivDefaultAvatar,//logo
            R.id.tv_push_set,
            //咨询顾问
            R.id.ll_customer,
            //注销
            R.id.tv_unregister,
    })
    public void onViewClicked(View view) {
        // Only the two web-page cases use intent; every other case builds its own Intent inline.
        Intent intent = null;
        switch (view.getId()) {
            //交班
            case R.id.BtnShiftOver:
                // Both handover screens are started with request code 190. A RESULT_OK return
                // makes onActivityResult log the user out.
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                    startActivityForResult(new Intent(getActivity(), NewHandOverActivity.class)
                            .putExtra("shopname", shopName)
                            .putExtra("operator", masterName), 190);
                } else {
                    startActivityForResult(new Intent(getActivity(), HandOverActivity.class)
                            .putExtra("shopname", shopName)
                            .putExtra("operator", masterName), 190);

                }
                break;
            //退出登录
            case R.id.TvExitAccount:
                LogUtils.v(" 退出  ");
                exitApp();
                break;

            //业绩详情
            case R.id.TvOpen:
                // The same cached flag as in the handover case picks which performance screen
                // opens. Both get the shop name and the operator name loaded from the server.
                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                    startActivity(new Intent(getActivity(), NewPerformanceDetailsActivity.class)
                            .putExtra("shopname", shopName)
                            .putExtra("operator", masterName));
                } else {
                    startActivity(new Intent(getActivity(), PerformanceDetailsActivity.class)
                            .putExtra("shopname", shopName)
                            .putExtra("operator", masterName));

                }
                break;


            //产品服务条款
            case R.id.TvTermsOfService://服务条款
                intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TitleName", "服务条款");
                intent.putExtra("LoadUrl", "file:////android_asset/shsyb_service.html");
                startActivity(intent);
                break;
            //隐私政策
            case R.id.TvPrivacyPolicy://隐私政策
                intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TitleName", "隐私政策");
                intent.putExtra("LoadUrl", "https://www.vendor.example/a/privacy.html");
                startActivity(intent);
                break;
            //logo框
            case R.id.CivDefaultAvatar:
                LogUtils.v(" 点击logo  ");
                // isVeryFastClick must run on every tap, because it also records the tap time.
                // Slow taps leave times unchanged, so fast taps add up across separate bursts
                // until the count passes 4.
                if (isVeryFastClick()) {
                    LogUtils.v(" 此次比较快 " + times);
                    times++;
                } else {
                    LogUtils.v(" 此次点击慢了" + times);
                }
                // For example, after one slow tap, five more taps each within 400 ms bring times
                // to 5, which toggles debug mode and resets the count to 0.
                if (times > 4) {
                    times = 0;
                    // Turning debug on starts the network log helpers before the flag is set.
                    // Turning it off only clears the flag.
                    if (NetLog.getDebugState()){
                        ToastUtil.show("关闭了调试模式", 2600);
                        NetLog.setDebug(false);
                    } else {
                        ToastUtil.show("打开了调试模式", 2600);
                        startNetLog();
                        NetLog.setDebug(true);
                        NetLog.v("test FLAVOR: qt");
                    }
                }
                break;


            case R.id.ll_customer:
                //咨询顾问
                startActivity(new Intent(getContext(), LoginOnTrialUseDialog.class));
                break;

            case R.id.tv_push_set:
                startActivity(new Intent(getContext(), PushSettingActivity.class));
                break;

            case R.id.tv_unregister:
                showLoading();
                // A data value of "0" or "1" opens the unregister status page, and any other value
                // opens the unregister request page. A null response or null data, or a reply after
                // the page has left its activity, opens nothing, though the loading indicator is
                // still hidden.
                NetClient.postJsonAsyn("GetCompLogoutState", new HashMap<String, Object>(), new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> response) {
                        hideLoading();
                        // isAdded guards startActivity, which throws IllegalStateException when
                        // the fragment is not attached to an activity.
                        if (response != null && response.getData() != null && isAdded()) {
                            String result = response.getData();
                            if (result.equals("0") || result.equals("1")) {
                                startActivity(new Intent(getContext(), AccountUnregisterStatusAct.class));
                            } else {
                                startActivity(new Intent(getContext(), AccountUnregisterAct.class));
                            }

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
                break;
        }
    }
    /**
     * This method is public. It is called on each visibility change and after PersonalActivity
     * returns RESULT_OK. Failures only show a toast, and the fields from the last successful reply
     * stay in place.
     */
    public void getMasterInfo() {
        NetClient.postJsonAsyn("GetMasterInfo", new HashMap<String, Object>(), new NetClient.ResultCallback<BaseResult<MasterInfoBean, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<MasterInfoBean, String, String> response) {
                LogUtils.d("  成功了 ");
                // A reply with null data leaves the previous operator values untouched.
                if (response.getData() != null) {
                    setMasterInfo(response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }
    private void setMasterInfo(MasterInfoBean masterInfoBean) {
        // The reply goes into fields before the view check. This way, values needed by later taps
        // are kept even if the reply arrives after the views are unbound.
        if (masterInfoBean == null) return;
        masterinfo = masterInfoBean;
        masteraccount = masterInfoBean.getMasterAccount();
        masterName = masterInfoBean.getMasterName();
        userName = masterInfoBean.getMasterName();
        phoneNum = masterInfoBean.getMobile();
        if (TvOperator == null) {
            Log.d("deubg", "  TvOperator is null");
            return;
        }
        if (TextUtils.isEmpty(masterName)) {
            TvOperator.setText("");
        } else {
            TvOperator.setText(masterName);
        }

        TvJurisdiction.setText(masterInfoBean.getRoleName());//操作员权限
        // The count is turned into text first, because setText with a bare int would be read as a
        // string resource id.
        TvAddMemberNumbers.setText(Integer.toString(masterInfoBean.getNewMembersToday()));
        //今日销售额
        TvTodaySalesVolume.setText(CommonUtils.showDouble(masterInfoBean.getSalesToday(), true));
        //今日充值金额
        TvTodatSprintAmount.setText(CommonUtils.showDouble(masterInfoBean.getRechargeCountToday(), true));
        // The address is kept only to be passed on to the personal info screen.
        personalAddr = masterInfoBean.getAddress();
    }
    /**
     * Receives notifications from ObserverManager while registered, from onCreateView until
     * onDestroyView. Only the security second enter action acts: it opens the security score page
     * when GeneralUtils holds a bean. The info action has an empty branch.
     */
    private ItemObserver observer = new ItemObserver("PersonalCenterFragment") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action == null || TextUtils.isEmpty(action)) return;
                if (action.equals("observer.company.security.second.info")) {

                } else if (action.equals("observer.company.security.second.enter")) {
                    if (GeneralUtils.securitySecondBean != null) {
                        SecurityPointActivity.runActivity(getActivity(), "企业安全评分", GeneralUtils.securitySecondBean.getAgentPCUrl());
                    }
                }
            }
        }
    };
    private String mUpdateUrl = InternalProcess.getInstance().getUpgradeAddr();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // A resultCode of -1 is Activity.RESULT_OK. Request 190 is the handover screen, and a
        // confirmed handover logs out. Request 390 is the personal info screen, and a confirmed
        // return reloads the operator data.
        switch (requestCode) {
            case 190:
                if (resultCode == -1) {
                    exitApp();
                }
                break;
            case 390:
                if (resultCode == -1) {
                    getMasterInfo();
                }
                break;
        }
    }
    /**
     * 退出app
     */
    private void exitApp() {
        // This needs an attached activity. Both callers run from click events or activity results,
        // when the fragment is attached.
        LogUtils.f(" ================ exit app now ===============");
        Constant.ALIAS_RESET_TIMES = 3;
        getActivity().finishActivity(-1);
        getActivity().finish();
        // 退出登录
        NewNakeApplication.getInstance().jumpToLoginActivity();
    }
    /**
     * 在400毫秒内连续点击属于快速点击
     *
     * @return
     */
    private boolean isVeryFastClick() {
        boolean isFast = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // For example, taps at 1000 and 1300 ms differ by 300 and count as fast. A third tap at
        // 1800 differs by 500 from the last tap, not the first, so it counts as slow. The very
        // first tap compares against 0 and is slow.
        if (timeD <= MIN_CLICK_DELAY_TIME) {
            isFast = true;
        }
        // The time is recorded whether the tap was fast or slow, so each call compares only
        // against the tap just before it.
        lastClickTime = currentTime;
        return isFast;
    }

    private void startNetLog() {
        // The websocket log instance is created before its request starts, and then Logan is
        // initialised. The caller also sets the debug flag again afterwards.
        WebsocketLog.getInstance();
        WebsocketLog.startRequest();
        Logan.init();
        NetLog.setDebug(true);
    }
    private void showRv(RecyclerView.Adapter adapter, RecyclerView rv) {
        // The activity is used as the context here, so this must run while the fragment is
        // attached, as it does from onCreateView.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(adapter);
    }
    private void supportBack() {
    }

}
