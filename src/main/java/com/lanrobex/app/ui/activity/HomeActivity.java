/*
 * Main screen shown after login. It builds a bottom tab bar over a pager of five fragments and
 * loads shared data for the session, such as permissions, custom fields, goods classes, print
 * settings and company notices, most of it stored in the application object or the MMKV cache. It
 * also sets the push alias. onCreate runs the setup in a fixed order, then may start a chain of
 * result-driven dialogs: account security (1000), then trial reminder (2000), then the first-run
 * guide. onResume and onPause attach and detach the NFC and swipe-card readers. Card numbers read
 * by either reader go to a member lookup chosen by the current tab.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lanrobex.app.business.NewRoomConsume.NewOpenRoomActivity;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.device.XGDPrinter;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.scan.car.PlateRecognitionManage;
import com.lanrobex.app.ui.activity.main.MainWorkbenchFragment;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.activity.notices.NoticesCommonDialog;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeBean;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeEntity;
import com.lanrobex.app.ui.adapter.FragmentPagerAdapter;
import com.lanrobex.app.ui.fragment.EmployeeCenterFragment;
import com.lanrobex.app.ui.fragment.MemberListFragement;
import com.lanrobex.app.ui.fragment.PersonalCenterFragment;
import com.lanrobex.app.ui.fragment.StatisticalReport;
import com.lanrobex.app.ui.widget.MyViewPager;
import com.selsalor.app.R;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.android.OpenCVLoader;

public class HomeActivity extends BaseActivity {
    public static long handle=0;

    @BindView(R.id.IvWorkbench)
    ImageView IvWorkbench;
    @BindView(R.id.TvWorkbench)
    TextView TvWorkbench;
    @BindView(R.id.IvMember)
    ImageView IvMember;
    @BindView(R.id.IvMarketing)
    ImageView IvMarketing;
    @BindView(R.id.TvMarketing)
    TextView TvMarketing;
    @BindView(R.id.LlMarkerting)
    LinearLayout LlMarkerting;
    @BindView(R.id.TvMember)
    TextView TvMember;
    @BindView(R.id.IvReport)
    ImageView IvReport;
    @BindView(R.id.TvReport)
    TextView TvReport;
    @BindView(R.id.IvCenter)
    ImageView IvCenter;
    @BindView(R.id.TvCenter)
    TextView TvCenter;
    @BindView(R.id.viewpaegr)
    MyViewPager viewPaegr;

    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Taken once in onCreate from the application's login info and read later by enterUse; when
     * null, the push alias and the security and trial dialogs are all skipped.
     */
    private LoginBean loginBean;

    /**
     * Created in onCreate and given the adapter there, because onResume enables foreground
     * dispatch on it and onPause disables it again.
     */
    NfcManager nfcManager_ = null;
    /**
     * Shared reader instance; it gets a listener and is polled only between onResume and onPause,
     * so reads while another screen is in front never reach this activity.
     */
    SwipeCardFactory swipeCardFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the bound views would not
        // exist yet.
        setContentView(R.layout.activity_home);

        MainHomeFuncationManager.getManager().initHomeFuncation();

        ButterKnife.bind(this);
        XGDPrinter.getInstance().initContext(this);
        // The permission map is emptied before splitPermission refills it, so it holds only the
        // current login's permissions; if refilling fails, it stays empty.
        ActivityShareData.getmInstance().clearPermission();
        splitPermission();
        GeneralUtils.dealSoftPermission();

        // iniview ends by selecting tab 0, so currentTabIndex is already 0 before any card read
        // can be routed by it.
        iniview();
        notice();

        // The OpenCV native libraries are loaded only when plate scanning can be used.
        if (GeneralUtils.canUsePlateScan()) {
            loadLibrary();
        }

        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.oliconsume")) {
            if (!ActivityShareData.getmInstance().getMapPermission().containsKey
                    ("app.consume.restaurant.restaurantorder")) {
            }
        }

        // Two independent async requests: type "1" fills the member field list and type "2" the
        // goods field list in the application object.
        getCustomFieldList("1");
        getCustomFieldList("2");
        GeneralUtils.getExistPrintParams();
        ///获取打印 标准信息 及logo
        GeneralUtils.getPrintLogoAndQRCode();
        ///NFC 刷卡相关
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            // The alias is company id and master id joined by an underscore, e.g. CompID 12 and
            // MasterID 34 give "12_34".
            String mediaID = loginBean.getCompID() + "_" +
                    loginBean.getMasterID();
            LogUtils.f(" 设置别名: " + mediaID);
            // On mobile the alias is set only while the cached push_switch_close flag is false
            // (the default); on other devices it is always set.
            if (NewNakeApplication.getInstance().isMobile()) {
                boolean isSWitchClose = MMKVCacheUtil.getBoolean("push_switch_close", false);
                if (isSWitchClose == false) {
                    JPushInterface.setAlias(this, 1, mediaID);
                } else {
                    LogUtils.i(" 设置别名 推送已关闭");
                }
            } else {
                JPushInterface.setAlias(this, 1, mediaID);
            }
        }
        LogUtils.v("verbose", " 设置别名完成  ");
        PlateRecognitionManage.getInstance().initPlate(this);
        if (NewNakeApplication.getInstance().isMobile()) {
            supportBack();
        }

        if (loginBean != null) {
            LogUtils.f("loginBean.getIsOpenAccountSecurity():"+loginBean.getIsOpenAccountSecurity());
            LogUtils.f("loginBean.getIsOpenCustomerRemind():"+loginBean.getIsOpenCustomerRemind());
            LogUtils.f("loginBean.getRemindMsg():"+loginBean.getRemindMsg());
        }
        // With account security on (1), AccountManageActivity must return RESULT_OK to request
        // 1000 before enterUse runs; any other value goes straight to enterUse.
        if (loginBean != null) {
            if (loginBean.getIsOpenAccountSecurity() == 1) {
                Intent intent = new Intent(this, AccountManageActivity.class);
                startActivityForResult(intent, 1000);
            } else {
                enterUse();
            }
        }
        getGoodsClass();
    }


    /**
     * 获取公告
     */
    private void notice() {
        // The request body looks like {"CompID":"12","ShopId":…,"Port":2}; CompID is concatenated
        // onto an empty string, so it is sent as text.
        if (NewNakeApplication.getInstance().getLoginInfo()!=null) {
            LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
            Map<String,Object> map=new HashMap<>();
            map.put("CompID",""+loginBean.getCompID());
            map.put("ShopId",loginBean.getShopID());
            map.put("Port",2);
            NetClient.postJsonStrAsyn("https://notice-api.example/api/Account/GetCompNoticeList",
                    new Gson().toJson(map),
                    new
                            NetClient.ResultCallback<BaseResult<BeforeLoginNoticeBean,
                                    String, String>>() {
                                @Override
                                public void onSuccess(int resultCode, BaseResult<BeforeLoginNoticeBean,
                                        String, String> result) {
                                    LogUtils.f("result:"+new Gson().toJson(result));
                                    // Only a non-empty caution list replaces the stored notices;
                                    // an empty list, null data or a failed request leaves them as
                                    // they were and shows nothing.
                                    if(result!=null && result.getData()!=null && result.getData().getCautionNotices()!=null && result.getData().getCautionNotices().size()>0) {
                                        noticeEntities.clear();
                                        noticeEntities.addAll(result.getData().getCautionNotices());
                                        // isShowNotices is true while the activity is paused, so
                                        // the dialog is deferred through isNoticesPending and
                                        // shown by onResume instead of opening over another
                                        // screen.
                                        if (isShowNotices) {
                                            isNoticesPending = true;
                                        } else {
                                            showNoticesDialog();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {

                                }
                            });
        }
    }

    private void showNoticesDialog(){
        // The dialog receives the shared noticeEntities list filled by notice.
        NoticesCommonDialog dialog=NoticesCommonDialog.newInstance();
        dialog.onDataResult(noticeEntities,true);
        dialog.show(getSupportFragmentManager(),"BeforeLoginNoticeEntity");
    }

    private void printPermiss() {
        Map<?, ?> mapPermission = ActivityShareData.getmInstance().getMapPermission();
        for (Map.Entry<?, ?> entry : mapPermission.entrySet()) {
            LogUtils.f("entry:" + entry.getKey());
            LogUtils.f("entry:" + entry.getValue());
        }
    }

    /**
     * 获取商品分类
     */
    private void getGoodsClass() {
        // The cache is emptied before the request, so a failed or empty response leaves no stale
        // classes; only a non-empty list is written back as JSON.
        MMKVCacheUtil.putStringMulti("GOODCLASS_CACHE", "");
        Map<String, String> map = new HashMap<>();
        map.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassListByApp",
                map,
                new
                        NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
                            @Override
                            public void onSuccess(int resultCode, BaseResult<List<GoodsClassBean>, String,
                                    String> result) {
                                if (result != null && result.getData() != null && result.getData().size() > 0) {
                                    MMKVCacheUtil.putStringMulti("GOODCLASS_CACHE", new Gson().toJson(result.getData()));
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {

                            }
                        });
    }

    /**
     * With no login info or the customer reminder off (0), the guide check runs at once; otherwise
     * the trial dialog opens and must return RESULT_OK to request 2000 before the guide check
     * runs.
     */
    private void enterUse() {
        if (loginBean == null || loginBean.getIsOpenCustomerRemind() == 0) {
            gotoGuideActivity();
        }else {
            Intent intent = new Intent(this, LoginOnTrialUseDialog.class);
            startActivityForResult(intent, 2000);
        }
    }

    private void gotoGuideActivity(){
        try {
            // The guide shows only while the isFirstHome flag is still true (its default) and the
            // user has permission for module 1 or 2; the flag is then cleared, so later starts
            // skip it.
            if (MMKVCacheUtil.getBoolean("isFirstHome", true)
                    && (GeneralUtils.moduleHasPermmission(1, false) || GeneralUtils.moduleHasPermmission(2, false))) {
                Intent intent = new Intent(this, FunctionGuidanceDialog.class);
                startActivity(intent);
                MMKVCacheUtil.putBoolean("isFirstHome", false);
            }
        } catch (Exception e) {

        }
    }

    private void supportBack() {
        String updateUrl = mUpdateUrl;
        if (TextUtils.isEmpty(updateUrl)) {
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // NFC tags reach this activity here through the foreground dispatch enabled in onResume;
        // the card type comes from the login info.
        final int memCardType = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, memCardType, (isSuccess, result, tag, errorMsg) -> {
            if (isSuccess && !TextUtils.isEmpty(result)) {
                LogUtils.i(" 卡号: " + result + " currentTabIndex : " + currentTabIndex);
                // Routing by tab: on tab 0 the lookup runs in this activity, on tab 1 the member
                // list fragment does its own search, and reads on other tabs are ignored.
                switch (currentTabIndex) {
                    case 0:
                        searchMemCard(result);
                        break;
                    case 1:
                        if (memberListFragement != null) {
                            memberListFragement.searchMemCard(result);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first means notices arriving from now on are shown at once; any
        // notices that came in while paused are shown here.
        isShowNotices=false;
        if (isNoticesPending) {
            isNoticesPending = false;
            showNoticesDialog();
        }
        nfcManager_.enableForegroundDispatch(this);
        LogUtils.f("home");
        LogUtils.f("home");
        LogUtils.f("home");
        LogUtils.f("home");
        // Both static limited-activity lists are emptied each time this screen returns to the
        // front.
        CommodityCashRegisterActivity.SHOP_LIMTED_ACTIVITY_LIST.clear();
        NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        // Same routing as in onNewIntent, but for the swipe-card device.
        swipeCardFactory.setOnCallBackListener((isSuccess, result, tag, errorMsg) -> {
            if (isSuccess) {
                LogUtils.v("  从实例回调到页面 的  " + result);
                switch (currentTabIndex) {
                    case 0:
                        searchMemCard(result);
                        break;
                    case 1:
                        if (memberListFragement != null) {
                            memberListFragement.searchMemCard(result);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A failed read starts the check again, so the device keeps polling while this
                // screen is in front.
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, notices that arrive are only marked pending, not shown.
        isShowNotices=true;
        nfcManager_.disableForegroundDispatch(this);
        LogUtils.f("Home___onPause");
        LogUtils.f("Home___onPause");
        LogUtils.f("Home___onPause");
        LogUtils.f("Home___onPause");
        LogUtils.f("Home___onPause");
        // The listener is removed before polling stops, so a late callback cannot reach a paused
        // activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    private void iniview() {
        GeneralUtils.findAppUserUrlCallback(url ->{
            LogUtils.f("获取App内URL地址 ："+url);
        });
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // The marketing tab is shown only when the login has a bound staff id; onViewClicked
        // repeats the same check before switching.
        if (loginInfo!=null&& !TextUtils.isEmpty(loginInfo.getBindStaffId())) {
            LlMarkerting.setVisibility(View.VISIBLE);
        }else {
            LlMarkerting.setVisibility(View.GONE);
        }
        // The list order sets the tab indices used by changeTab, onNewIntent and onResume: 0
        // workbench, 1 member list, 2 employee centre, 3 report, 4 personal centre.
        fragments.add(new MainWorkbenchFragment());//首页
        // The member list fragment is kept in a field so card reads on tab 1 can be passed to it.
        fragments.add(memberListFragement=new MemberListFragement());
        fragments.add(new EmployeeCenterFragment());
        fragments.add(new StatisticalReport());
        fragments.add(new PersonalCenterFragment());
        viewPaegr.setNoScroll(true);
        viewPaegr.setOffscreenPageLimit(0);
        viewPaegr.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The field is reassigned to the instance that super.instantiateItem returns,
                // which need not be the one built above, so card reads go to the fragment actually
                // in the pager.
                Object item = super.instantiateItem(container, position);
                if (item instanceof MemberListFragement) {
                    memberListFragement = (MemberListFragement) item;
                }
                return item;
            }
        });
        // Since currentTabIndex starts at -1, this first call does not return early and skips
        // resetting a previous tab.
        changeTab(0);
    }

    /**
     * 获取自定义字段
     */
    public void getCustomFieldList(String type) {
        Map<String, String> map = new HashMap<>();
        // Any type other than "1" or "2" is still requested, but its result is not stored; a
        // failure shows the server message as a toast.
        map.put("CustomType", type);     //1：会员自定义字段，2：商品自定义字段
        NetClient.postJsonAsyn("GetCustomFieldList", map, new
                NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {
                    @Override
                    public void onSuccess(int resultCode, BaseResult<List<CustomFieldBean>, String, String> result) {
                        LogUtils.d("  成功了 " + type);
                        if (result != null && result.getData() != null) {
                            if (type.equals("1")) {
                                NewNakeApplication.getInstance().setMemFieldsList(result.getData());
                            } else if (type.equals("2")) {
                                NewNakeApplication.getInstance().setGoodFieldsList(result.getData());
                            } else if (type.equals("3")) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    private void splitPermission() {
        try {
            // With no login info the call throws, the exception is caught and the permission map
            // stays empty, so the permission-gated member tab is refused.
            String permission = NewNakeApplication.getInstance().getLoginInfo().getPermissionJson();
            ActivityShareData.getmInstance().setPermission(permission);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key returns false without reaching super.onKeyDown; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.v("    按下了back键   onKeyDown()   ");
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    public void onDestroy() {
        LogUtils.e(" 退出了  ,要检查 内存的释放 ，多个fragment 的释放 ");
        LogUtils.f("  android app will exit and release space  ");
        // The network client's re-login flag is set and the log appender flushed before the
        // activity is torn down.
        NetClient.getInstance().setReLoginFlag();
        nfcManager_ = null;
        Log.appenderFlush(false);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled security or trial dialog ends the chain, so the
        // guide check is never reached.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1000://账户管理
                    enterUse();
                    break;
                case 2000://登录试用弹框
                    gotoGuideActivity();
                    break;
                default:
                    break;
            }

        }
        // Request 1012 is only logged, whatever its result code.
        if (requestCode == 1012) {
            LogUtils.f("新国都打印 resultCode："+resultCode);
        }
    }


    List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab selected yet; changeTab uses it to skip resetting a previous tab.
     */
    int currentTabIndex = -1;
    private MemberListFragement memberListFragement = null;
    /**
     * Reused across notice requests: cleared and refilled by notice, read by showNoticesDialog.
     */
    List<BeforeLoginNoticeEntity> noticeEntities=new ArrayList<>();
    /**
     * Read once when the activity is constructed; supportBack returns at once when it is empty.
     */
    private String mUpdateUrl = InternalProcess.getInstance().getUpgradeAddr();
    /**
     * True between onPause and onResume; notice checks it to decide whether to show the dialog now
     * or defer it.
     */
    boolean isShowNotices = false;
    private boolean isNoticesPending = false;

    private void searchMemCard(final String content) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("SearchCriteria", content);
        // The first page of up to 20 matches is requested for the card number.
        map.put("Type", "0");
        map.put("Page", "1");
        map.put("Row", "20");
        NetClient.postJsonAsyn("SearchMemCardList", map, new
                NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
                    @Override
                    public void onSuccess(int resultCode, BaseResult<List<MemCardBean>, String, String> result) {
                        // hideLoading runs on both success and failure, matching the showLoading
                        // call above.
                        hideLoading();
                        LogUtils.d("  成功了 ");
                        // Exactly one match opens its details directly, zero matches shows a
                        // toast, and anything else, including null data or 2 to 20 matches, opens
                        // the search list with the same text.
                        if (result.getData() != null && result.getData().size() == 1) {
                            MemCardBean bean = result.getData().get(0);
                            startActivity(new Intent(HomeActivity.this, MemberDetailsActivity.class)
                                    .putExtra("name", bean.getCardName())
                                    .putExtra("path", bean.getAvatar())
                                    .putExtra("memcardinfo", bean)
                                    .putExtra("memberId",bean.getId()));

                        } else if (result.getData() != null && result.getData().size() == 0) {
                            ToastUtil.show("未查询到会员信息");
                        } else {
                            jump2List(content);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    private void jump2List(String contentToSearch) {
        Intent intent = new Intent(HomeActivity.this, SearchVipActivity.class);
        // SearchType 0 is passed with the raw card text under "memcardno", so the list screen
        // repeats the search.
        intent.putExtra("SearchType", 0);
        intent.putExtra("memcardno", contentToSearch);
        startActivity(intent);

    }

    /***
     * 加载 OpenCV 库
     */
    private void loadLibrary() {
        LogUtils.f("  load opencv library .... ");
        // The result is only logged; a failed load does not stop startup.
        if(OpenCVLoader.initDebug()){
            LogUtils.d("Opencv", "opencv load_success");
        }else{
            LogUtils.d("Opencv", "opencv can't load opencv .");
        }
    }

    /***
     * 切换底部标签
     */
    private void changeTab(int indexOfTap) {

        // Choosing the current tab again does nothing, so the pager is not reset.
        if (indexOfTap == currentTabIndex) {
            return;
        }
        // The previous tab goes back to grey #A6A5A5 and its default icon; e.g. switching from 1
        // to 3 greys the member tab, colours the report tab and moves the pager to page 3.
        if (currentTabIndex != -1) {
            int color = Color.parseColor("#A6A5A5");
            switch (currentTabIndex) {
                case 0:
                    TvWorkbench.setTextColor(color);
                    IvWorkbench.setImageResource(R.mipmap.icon_home_workbench_default);
                    break;
                case 1:
                    TvMember.setTextColor(color);
                    IvMember.setImageResource(R.mipmap.icon_home_member_default);
                    break;
                case 2:
                    TvMarketing.setTextColor(color);
                    IvMarketing.setImageResource(R.mipmap.icon_commission_employees_default);
                    break;
                case 3:
                    TvReport.setTextColor(color);
                    IvReport.setImageResource(R.mipmap.icon_home_report_default);
                    break;
                case 4:
                    TvCenter.setTextColor(color);
                    IvCenter.setImageResource(R.mipmap.icon_home_center_default);
                    break;
                default:
                    break;
            }
        }
        currentTabIndex = indexOfTap;
        int selectColor = ContextCompat.getColor(this, R.color.themecolor);
        switch (currentTabIndex) {
            case 0:
                TvWorkbench.setTextColor(selectColor);
                IvWorkbench.setImageResource(R.mipmap.icon_home_workbench_select);
                break;
            case 1:
                TvMember.setTextColor(selectColor);
                IvMember.setImageResource(R.mipmap.icon_home_member_select);
                break;
            case 2:
                TvMarketing.setTextColor(selectColor);
                IvMarketing.setImageResource(R.mipmap.icon_commission_employees_select);
                break;
            case 3:
                TvReport.setTextColor(selectColor);
                IvReport.setImageResource(R.mipmap.icon_home_report_select);
                break;
            case 4:
                TvCenter.setTextColor(selectColor);
                IvCenter.setImageResource(R.mipmap.icon_home_center_select);
                break;
            default:
                break;
        }
        // The page changes without a scroll animation; an index outside 0–4 changes no tab styling
        // but is still passed to the pager.
        viewPaegr.setCurrentItem(currentTabIndex, false);
    }

    @OnClick({R.id.LlWorkbench, R.id.LlMember, R.id.LlMarkerting, R.id.LlReport, R.id.LlCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LlWorkbench:
                changeTab(0);
                break;
            case R.id.LlMember:
                // The member tab needs the "app.member.memberlist" key in the permission map
                // loaded by splitPermission; without it a toast is shown and the tab stays as it
                // was.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist"))
                    changeTab(1);
                else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.LlMarkerting:
                LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                // This is the same bound-staff check that decides in iniview whether the marketing
                // tab is visible at all.
                if (loginInfo!=null&& !TextUtils.isEmpty(loginInfo.getBindStaffId())) {
                    changeTab(2);
                }else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.LlReport:
                changeTab(3);
                break;
            case R.id.LlCenter:
                changeTab(4);
                break;
            default:
                break;
        }
    }

}
