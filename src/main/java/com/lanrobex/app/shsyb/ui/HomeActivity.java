/*
 * Hosts the main screen after login: four fragments sit in a pager that the bottom tab bar
 * switches through changeTab, and card numbers read on this screen lead to a member lookup.
 * onCreate runs a fixed startup order. It binds the views, reloads the shared permission map from
 * the login, and starts background requests for notices, custom field definitions and goods
 * classes. It then sets up the card readers and the push alias, and chains the account-security,
 * reminder and first-run guide screens through startActivityForResult and onActivityResult. Card
 * numbers arrive from NFC intents in onNewIntent or from the swipe-reader listener set in
 * onResume, and currentTabIndex decides who searches them. onPause removes both readers, so cards
 * are handled only while this screen is in front.
 */
package com.lanrobex.app.shsyb.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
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
import com.lanrobex.app.ui.activity.AccountManageActivity;
import com.lanrobex.app.ui.activity.FunctionGuidanceDialog;
import com.lanrobex.app.ui.activity.LoginOnTrialUseDialog;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.SearchVipActivity;
import com.lanrobex.app.ui.activity.notices.NoticesCommonDialog;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeBean;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeEntity;
import com.lanrobex.app.ui.adapter.FragmentPagerAdapter;
import com.lanrobex.app.ui.fragment.MemberListFragement;
import com.lanrobex.app.ui.fragment.PersonalCenterFragment;
import com.lanrobex.app.ui.fragment.StatisticalReport;
import com.lanrobex.app.ui.widget.MyViewPager;
import com.selsalor.app.R;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.android.OpenCVLoader;

public class HomeActivity extends BaseActivity {

    String[]permissions={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Icon and label pairs of the bottom tab bar; changeTab turns the pair of the old tab gray and
     * the pair of the new tab to the theme color.
     */
    @BindView(R.id.IvWorkbench)
    ImageView IvWorkbench;
    @BindView(R.id.TvWorkbench)
    TextView TvWorkbench;
    @BindView(R.id.IvMember)
    ImageView IvMember;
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
    /**
     * Filled by ButterKnife.bind in onCreate, so none of the bound views may be touched before
     * that call.
     */
    @BindView(R.id.viewpaegr)
    MyViewPager viewPaegr;

    /**
     * Created in onCreate and dereferenced by onResume, onPause and onNewIntent, so those
     * callbacks assume onCreate has run; onDestroy sets it to null.
     */
    NfcManager nfcManager_ = null;
    SwipeCardFactory swipeCardFactory = null;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab chosen yet, which lets the first changeTab skip the gray-out step. Values 0
     * to 3 follow the order of fragments built in iniview, and card reads act only on 0 and 1.
     */
    int currentTabIndex = -1;
    /**
     * Kept apart from the list so card numbers read on tab 1 can be handed to this fragment.
     */
    private MemberListFragement memberListFragement = null;
    private LoginBean loginBean;

    /**
     * Read once when the activity object is constructed, not on each resume.
     */
    private String mUpdateUrl = InternalProcess.getInstance().getUpgradeAddr();
    public static long handle;

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shsyb_home);


        //初始化butterknife
        ButterKnife.bind(this);
        // The printer singleton gets this activity as its context before any print setup below.
        XGDPrinter.getInstance().initContext(this);
        //清空权限信息
        ActivityShareData.getmInstance().clearPermission();
        //解析权限信息
        splitPermission();

        // The permission map has just been cleared and refilled from the login, so later checks
        // against it, such as the member-tab check in onViewClicked, see only the current login's
        // permissions.
        GeneralUtils.dealSoftPermission();
        // 初始化数据
        iniview();
        // Only starts an asynchronous request; the notice dialog appears later, if the response
        // holds caution notices.
        notice();
        // The OpenCV native library is loaded only when plate scanning is allowed.
        if (GeneralUtils.canUsePlateScan()) {
            loadLibrary();
        }


        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.oliconsume"))
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.restaurant.restaurantorder")) {
            }
        // Two independent requests, "1" for member fields and "2" for goods fields; their
        // responses may arrive in either order.
        getCustomFieldList("1");
        getCustomFieldList("2");
        //获取打印缓存参数
        GeneralUtils.getExistPrintParams();
        //进入获取图片缓存
        GeneralUtils.getPrintLogoAndQRCode();
        //刷卡器
        nfcManager_ = new NfcManager();
        // initAdapter gets the activity, which enableForegroundDispatch in onResume later relies
        // on.
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        //获取登陆信息
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        //设置别名
        if (loginBean != null) {
            // Push alias is company ID and master ID joined by an underscore, e.g. CompID 12 and
            // MasterID 7 give "12_7".
            String alias = loginBean.getCompID() + "_" + loginBean.getMasterID();

            LogUtils.i(" 设置别名: " + alias);
            // On mobile the alias is set only while the cached push_switch_close flag is false,
            // which is also its default. On other devices it is always set.
            if(NewNakeApplication.getInstance().isMobile()){
                if(!MMKVCacheUtil.getBoolean("push_switch_close",false)){
                    JPushInterface.setAlias(this, 1, alias);
                }else{
                    LogUtils.i(" 设置别名 推送已关闭");
                }
            }else{
                JPushInterface.setAlias(this, 1, alias);
            }
        }
        LogUtils.v("verbose", " 设置别名完成  ");
        //初始化第三方车牌识别
        PlateRecognitionManage.getInstance().initPlate(this);


        if (NewNakeApplication.getInstance().isMobile()) {
            supportBack();
        }

        // Start of the screen chain: with account security on (value 1) the security screen opens
        // under request 1000, and its RESULT_OK calls enterUse. Otherwise enterUse runs now.
        // Without a login, none of these screens open.
        if (loginBean != null) {
            if (loginBean.getIsOpenAccountSecurity() == 1) {
                startActivityForResult(new Intent(this, AccountManageActivity.class), 1000);
            } else {
                enterUse();
            }
        }
        //缓存商品分类信息
        getGoodsClass();
    }

    private void getGoodsClass() {
        // The cache is emptied before the request, so after a failure or an empty list it holds ""
        // rather than the classes from an earlier session.
        MMKVCacheUtil.putStringMulti("GOODCLASS_CACHE", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassListByApp", map, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> tBaseResult) {
                // Only a non-empty list is written, as a JSON array of the class beans.
                if (tBaseResult != null && tBaseResult.getData() != null
                        && tBaseResult.getData().size() > 0) {
                    //缓存数据
                    MMKVCacheUtil.putStringMulti("GOODCLASS_CACHE", new Gson().toJson(tBaseResult.getData()));
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    private void enterUse() {
        // With no login or the reminder off (0), it goes straight to the guide. Otherwise the
        // reminder screen opens under request 2000, and only its RESULT_OK leads on to the guide.
        if (loginBean == null || loginBean.getIsOpenCustomerRemind() == 0) {
            gotoGuideActivity();
        } else {
            startActivityForResult(new Intent(this, LoginOnTrialUseDialog.class), 2000);
        }
    }

    private void gotoGuideActivity() {
        try {
            // The guide shows at most once: isFirstHome defaults to true and is set to false right
            // after the start. It also needs permission for module 1 or 2. Any exception is
            // swallowed so the guide can never break the home screen.
            if (MMKVCacheUtil.getBoolean("isFirstHome", true)
                    && (GeneralUtils.moduleHasPermmission(1, false)
                    || GeneralUtils.moduleHasPermmission(2, false))) {
                startActivity(new Intent(this, FunctionGuidanceDialog.class));
                MMKVCacheUtil.putBoolean("isFirstHome", false);
            }
        } catch (Exception e) {

        }
    }

    private void supportBack() {
        if (TextUtils.isEmpty(mUpdateUrl)) {
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 如果当前Activity以SingTask语义启动，则接收到NFC事件时，会回调onNewIntent，
        // 因此需要从intent里面读取Tag信息，并解析之后，回调前端
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // Without a login there is no M1 type to read with, so the NFC intent is ignored.
        if (loginInfo == null) {
            return;
        }
        int type = loginInfo.getM1Type();

        nfcManager_.readData(intent, type, new NfcManager.M1ReadCallback() {
            @Override
            public void onReadM1Data(boolean ok, String cardnum_, int code, String error) {
                if (ok && !TextUtils.isEmpty(cardnum_)) {
                    LogUtils.i(" 卡号: " + cardnum_ + " currentTabIndex : " + currentTabIndex);
                    // Tab 0 searches here, and tab 1 hands the number to the member list fragment.
                    // On tabs 2 and 3 the read is dropped.
                    switch (currentTabIndex) {
                        case 0:
                            searchMemCard(cardnum_);
                            break;
                        case 1:
                            if (memberListFragement != null) {
                                memberListFragement.searchMemCard(cardnum_);
                            }
                            break;
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While resumed, NFC tags are dispatched to this activity and arrive through onNewIntent.
        nfcManager_.enableForegroundDispatch(this);
        isShowNotices = false;
        // Registered again on every resume because onPause clears the listener.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean ok, String cardNo, int error, String message) {
                // The card is routed by the current tab, the same way as in onNewIntent.
                if (ok) {
                    LogUtils.v("  从实例回调到页面 的  " + cardNo);
                    switch (currentTabIndex) {
                        case 0:
                            searchMemCard(cardNo);
                            break;
                        case 1:
                            if (memberListFragement != null) {
                                memberListFragement.searchMemCard(cardNo);
                            }
                            break;
                    }
                } else {//再开启检测
                    // A failed read calls startCheck again so the reader keeps waiting for the
                    // next card.
                    swipeCardFactory.startCheck();
                }
            }
        });
        // Started only after the listener is set, so the first result already has a receiver.
        swipeCardFactory.startCheck();

    }


    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        isShowNotices = true;
        // The listener is cleared and checking stopped together, so swipe results never reach a
        // paused screen.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    boolean isShowNotices = false;
    List<BeforeLoginNoticeEntity> noticeEntities = new ArrayList<>();


    /**
     * 调用接口获取公告列表
     */
    private void notice() {
        if (NewNakeApplication.getInstance().getLoginInfo() != null) {

            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            Map<String,Object> param = new HashMap<>();
            // CompID is sent as a string, ShopId as returned by the login, and Port as the number
            // 2.
            param.put("CompID",loginInfo.getCompID() + "");
            param.put("ShopId",loginInfo.getShopID());
            param.put("Port", 2);
            NetClient.postJsonStrAsyn("https://api.vendor.example/api/Account/GetCompNoticeList", new Gson().toJson(param), new NetClient.ResultCallback<BaseResult<BeforeLoginNoticeBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<BeforeLoginNoticeBean, String, String> tBaseResult) {
                    LogUtils.f("result:" + new Gson().toJson(tBaseResult));

                    if (tBaseResult != null) {
                        // The dialog appears only for a non-empty caution list. The shared list is
                        // cleared before refilling, so a repeated response does not duplicate
                        // entries.
                        if (tBaseResult.getData() != null && tBaseResult.getData().getCautionNotices() != null && tBaseResult.getData().getCautionNotices().size() > 0) {
                            //显示公告信息
                            noticeEntities.clear();

                            noticeEntities.addAll(tBaseResult.getData().getCautionNotices());

                            showNoticesDialog();
                        }
                    }
                }

                @Override

                public void onFailure(int code, String errorMsg) {
                }
            });
        }
    }


    private void showNoticesDialog() {
        NoticesCommonDialog noticesBottomDialog = NoticesCommonDialog.newInstance();
        noticesBottomDialog.onDataResult(noticeEntities, true, false);
        noticesBottomDialog.show(this.getSupportFragmentManager(), "BeforeLoginNoticeEntity");
    }


    private void iniview() {

        // The order of adds fixes the tab indexes: 0 workbench, 1 member list, 2 report, 3
        // personal center. changeTab, onViewClicked and the card routing all rely on it.
        fragments.add(new WorkbenchFragment());
        memberListFragement = new MemberListFragement();
        fragments.add(memberListFragement);
        fragments.add(new StatisticalReport());
        fragments.add(new PersonalCenterFragment());


        // Swiping is off, so pages change only through the tab bar. An offscreen limit of 4 keeps
        // all four fragments alive, never recreated, when switching.
        viewPaegr.setNoScroll(true);
        viewPaegr.setOffscreenPageLimit(4);
        viewPaegr.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // currentTabIndex is still -1 here, so this call only highlights tab 0 and shows the first
        // page.
        changeTab(0);

    }

    /**
     * 获取自定义 字段配置，不管是会员的，还是商品的
     *
     * @param type 类型 1 的时候是 会员类型的， ；2 的时候是商品类型的；
     */
    public void getCustomFieldList(final String type) {
        final Map<String, String> param = new HashMap<>();
        param.put("CustomType", type);
        NetClient.postJsonAsyn("GetCustomFieldList", param, new NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<CustomFieldBean>, String, String> tBaseResult) {
                LogUtils.d("  成功了 " + type);
                if (tBaseResult != null && tBaseResult.getData() != null) {
                    // The type string given at call time picks where the list is stored; "3"
                    // stores nothing.
                    if (type.equals("1")) {
                        NewNakeApplication.getInstance().setMemFieldsList(tBaseResult.getData());
                    } else if (type.equals("2")) {
                        NewNakeApplication.getInstance().setGoodFieldsList(tBaseResult.getData());
                    } else if (type.equals("3")) {
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Each of the two calls made in onCreate fails on its own, so one network problem
                // can show two toasts.
                ToastUtil.show(errorMsg);
            }
        });

    }


    /**
     * 权限信息解析
     */
    private void splitPermission() {
        // With no login, getPermissionJson throws a NullPointerException that is caught here, and
        // the permission map stays empty after the earlier clear.
        try {
            LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
            String perJson = loginBean.getPermissionJson();
            ActivityShareData.getmInstance().setPermission(perJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this returns false without calling super, so the base class never
        // handles the back press here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.v("    按下了back键   onKeyDown()   ");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        LogUtils.e(" 退出了  ,要检查 内存的释放 ，多个fragment 的释放 ");
        LogUtils.f("  android app will exit and release space  ");
        // Marks the shared client for re-login as the home screen is destroyed.
        NetClient.getInstance().setReLoginFlag();
        nfcManager_ = null;
        //刷新日志到磁盘
        com.tencent.mars.xlog.Log.appenderFlush(false);
        super.onDestroy();
    }


    @OnClick({R.id.LlWorkbench, R.id.LlMember, R.id.LlReport, R.id.LlCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LlWorkbench:
                changeTab(0);
                break;
            case R.id.LlMember:
                // Only the member tab checks a permission key; without it a toast shows and the
                // current tab stays.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist")) {
                    changeTab(1);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.LlReport:
                changeTab(2);
                break;
            case R.id.LlCenter:
                changeTab(3);
                break;
        }
    }

    private void changeTab(int index) {
        // Choosing the tab already shown does nothing, so repeated taps cause no redraw or page
        // change.
        if (index != currentTabIndex) {
            // The old tab is grayed out first, skipped on the first call when the index is -1, and
            // then the new one is highlighted.
            if (currentTabIndex != -1) {
                int tabgrayColor = Color.parseColor("#A6A5A5");
                switch (currentTabIndex) {
                    case 0:
                        TvWorkbench.setTextColor(tabgrayColor);
                        IvWorkbench.setImageResource(R.mipmap.home_workbench_unfocus);
                        break;
                    case 1:
                        TvMember.setTextColor(tabgrayColor);
                        IvMember.setImageResource(R.mipmap.home_member_unfocus);
                        break;
                    case 2:
                        TvReport.setTextColor(tabgrayColor);
                        IvReport.setImageResource(R.mipmap.home_report_unfocus);
                        break;
                    case 3:
                        TvCenter.setTextColor(tabgrayColor);
                        IvCenter.setImageResource(R.mipmap.home_center_unfocus);
                        break;
                }
            }

            currentTabIndex = index;
            int tabthemeColor = ContextCompat.getColor(this, R.color.themecolor);
            switch (currentTabIndex) {
                case 0:
                    TvWorkbench.setTextColor(tabthemeColor);
                    IvWorkbench.setImageResource(R.mipmap.home_workbench_focus);
                    break;
                case 1:
                    TvMember.setTextColor(tabthemeColor);
                    IvMember.setImageResource(R.mipmap.home_member_focus);
                    break;
                case 2:
                    TvReport.setTextColor(tabthemeColor);
                    IvReport.setImageResource(R.mipmap.home_report_focus);
                    break;
                case 3:
                    TvCenter.setTextColor(tabthemeColor);
                    IvCenter.setImageResource(R.mipmap.home_center_focus);
                    break;
            }
            // Jumps straight to the page without a scroll animation, matching the disabled swipe.
            viewPaegr.setCurrentItem(currentTabIndex, false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK moves the chain on: 1000 goes to enterUse and 2000 goes to the guide. A
        // cancel at either step ends the chain without a guide.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    enterUse();
                    break;
                case 2000:
                    gotoGuideActivity();
                    break;
            }
        }

        // Request 1012 is only logged, whatever its result code.
        if (requestCode == 1012) {
            LogUtils.f("新国都打印 resultCode：" + resultCode);
        }
    }

    /**
     * 通过刷卡卡号调用查询方法，查询到一个会员就跳转到详情，未查到则提示，否则跳搜索页面
     * 这个是首页会的刷卡回调操作
     */
    private void searchMemCard(String cardNo) {
        // Each path through the callbacks below hides this loading view again.
        showLoading();

        Map<String, String> param = new HashMap<String, String>();
        param.put("SearchCriteria", cardNo);
        // Type "0" with page 1 and 20 rows, so at most 20 matching cards come back.
        param.put("Type", "0");
        param.put("Page", "1");
        param.put("Row", "20");
        NetClient.postJsonAsyn("SearchMemCardList", param, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> tBaseResult) {
                hideLoading();
                LogUtils.d("  成功了 ");

                // Exactly one card opens its details, and zero shows a toast. Any other count, 2
                // to 20 or null data, opens the search page with the same card number.
                if (tBaseResult.getData() != null && tBaseResult.getData().size() == 1) {   //找到会员的详细资料收集
                    MemCardBean memCardBean = tBaseResult.getData().get(0);
                    startActivity(new Intent(HomeActivity.this, MemberDetailsActivity.class).putExtra("name", memCardBean.getCardName())
                            .putExtra("path", memCardBean.getAvatar()).putExtra("memcardinfo", memCardBean)
                            .putExtra("memberId", memCardBean.getId()));
                } else if (tBaseResult.getData() != null && tBaseResult.getData().size() == 0) {
                    ToastUtil.show("未查询到会员信息");
                } else {    //列表
                    jump2List(cardNo);

                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });

    }

    /**
     * 跳转到会员搜索页面，用卡号执行一次查询动作
     */
    private void jump2List(String cardNo) {
        Intent memlist = new Intent(this, SearchVipActivity.class);
        // SearchType 0 with the card number makes the search page run the same query again and
        // show the whole list.
        memlist.putExtra("SearchType", 0);
        memlist.putExtra("memcardno", cardNo);
        startActivity(memlist);
    }

    private void loadLibrary() {
        LogUtils.f("  load opencv library .... ");
        // The result is only logged; a failed load does not stop startup.
        boolean executes = OpenCVLoader.initDebug();
        if (executes) {
            //加载成功
            LogUtils.d("Opencv", "opencv load_success");
        } else {
            LogUtils.d("Opencv", "opencv can\'t load opencv .");
        }
    }

}
