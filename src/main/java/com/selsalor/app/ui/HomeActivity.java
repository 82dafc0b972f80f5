/*
 * Hosts the main screen: a four-tab pager of home, member, statistics and "mine" fragments. Tabs
 * change only by tapping the bottom bar, and the member and statistics tabs are gated by
 * permission names read from the login info. onCreate turns the permission list into three flags,
 * builds the pager, creates an NFC manager and, when the application reports isMobile, starts a
 * background update check. NFC foreground dispatch is enabled on resume and when the member tab is
 * selected, and disabled on pause or when another tab is selected. Card reads arrive in
 * onNewIntent and reach the member fragment only while that tab is current.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.PropertyConfig;
import com.selsalor.app.R;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.fragment.HomeFragment;
import com.selsalor.app.fragment.MemberFragment;
import com.selsalor.app.fragment.MyFragment;
import com.selsalor.app.fragment.TongJiFragment;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.app.widget.NoScrollViewPager;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.SwipeCardFactory;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.first_page)
    RelativeLayout firstPage;
    @BindView(R.id.second_page)
    RelativeLayout secondPage;
    @BindView(R.id.third_page)
    RelativeLayout thirdPage;
    @BindView(R.id.fourth_page)
    RelativeLayout fourthPage;
    @BindView(R.id.tv_first_page)
    TextView tvFirstPage;
    @BindView(R.id.tv_second_page)
    TextView tvSecondPage;
    @BindView(R.id.tv_third_page)
    TextView tvThirdPage;
    @BindView(R.id.tv_fourth_page)
    TextView tvFourthPage;

    /**
     * The fragments at pager indexes 0 to 3. instantiateItem replaces fragment2 and fragment3 with
     * the instances the FragmentManager actually attaches, so calls from onClick and onNewIntent
     * reach the live fragments.
     */
    HomeFragment fragment1;
    MemberFragment fragment2;
    TongJiFragment fragment3;
    MyFragment fragment4;
    /**
     * Backs the pager adapter; a fragment's position in this list is the tab index used by
     * setCurrentPager, onClick and onPageSelected.
     */
    private ArrayList<Fragment> fargments;
    String phone, pass;
    /**
     * Set true in onCreate when a matching permission name is found. They start false and are
     * never cleared, so missing login info or a null permission list leaves the member and
     * statistics tabs locked.
     */
    boolean isMember, isTongji, isMemTongji;
    OperatorMessage operatorMessage;
    SwipeCardFactory swipeCardFactory;
    /**
     * Mirrors the pager's selected page and is updated in onPageSelected; onNewIntent reads it to
     * decide whether a card number goes to the member fragment.
     */
    int currentPager = 0;
    /**
     * Visit counters for the statistics and member tabs. Each stays 0 until its tab's first
     * successful click and is then 1 for good; from then on every switch to that tab calls
     * prepareFetchData(true) on its fragment.
     */
    int thirdposition = 0;
    int secondposition = 0;

    MaterialDialog mMaterialDialog;

    private NfcAdapter mNfcAdapter = null;
    private boolean isEnabled = false;

    private boolean canSee = true;

    private boolean nfcState = false;

    private static final int REQUEST_CODE_WRITE_STORAGE = 1002;
    private static final int REQUEST_CODE_UNKNOWN_APP = 2001;
    private static final int REQUEST_CODE_UNKNOWN_APP2 = 2002;
    private String mSavePath = null;
    private String mSaveSimplePath = null;
    private String mDownloadUrl = "";

    /**
     * Created in initNFC during onCreate, before onResume first calls resumeNfc. This lets
     * stopNfc, resumeNfc and onNewIntent use it without a null check.
     */
    NfcManager nfcManager_ = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shsyb_activity_home);
        ButterKnife.bind(this);
        canSee = true;
        // Login info is checked for null before each use; when it is absent the activity still
        // starts, with all permission flags false.
        if (NaKeApplication.getInstance().getLoginInfo() != null) {
            LogUtils.d(" HaveMicroMall: " + NaKeApplication.getInstance().getLoginInfo().getHaveMicroMall());
        } else {
            LogUtils.e(" ！！！！");
        }
        if (NaKeApplication.getInstance().getLoginInfo() != null) {
            ArrayList<Permission> permissionList = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
            if (NaKeApplication.getInstance().getLoginInfo().getPermissionJson() != null) {
                // Each entry's getConName is compared with three fixed names, and a duplicate just
                // sets the same flag again. Example: a list holding only Report.Member.Index sets
                // isMemTongji alone, which is enough to open the statistics tab in onClick.
                for (int i = 0; i < permissionList.size(); i++) {
                    if ("Member.Member.MemList".equals(permissionList.get(i).getConName())) {
                        isMember = true;
                    }
                    if ("Report.Consumption.Index".equals(permissionList.get(i).getConName())) {
                        isTongji = true;
                    }
                    if ("Report.Member.Index".equals(permissionList.get(i).getConName())) {
                        isMemTongji = true;
                    }
                }
            }
        }
        swipeCardFactory = SwipeCardFactory.getInstance();
        fargments = new ArrayList<>();
        // Needs the bound views from ButterKnife.bind and the empty fargments list created just
        // above, which it fills.
        initViewPager();
        phone = getIntent().getStringExtra("phone");
        pass = getIntent().getStringExtra("pass");

        initNFC();
        // The update check runs only when isMobile is true; otherwise no update request is made
        // from this screen.
        if (NaKeApplication.getInstance().isMobile()) {
            supportBack();
        }
    }

    /**
     * A field initializer runs when the activity object is constructed, before onCreate, so the
     * upgrade address is read once per activity instance.
     */
    private String mUpdateUrl = InternalProcess.getInstance().getUpgradeAddr();

    private void supportBack() {
        // XUpdate checks mUpdateUrl, and supportBackgroundUpdate(true) allows the update to
        // continue in the background.
        XUpdate.newBuild(this)
                .updateUrl(mUpdateUrl)
                .supportBackgroundUpdate(true)
                .update();
    }

    private void initNFC() {
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
    }

    private void stopNfc() {
        // Foreground dispatch sends NFC tag intents to this activity's onNewIntent; Android
        // requires it to be turned off before the activity leaves the foreground, hence the call
        // from onPause.
        nfcManager_.disableForegroundDispatch(this);
    }

    private void resumeNfc() {
        // enableForegroundDispatch may only be called while the activity is resumed, so this runs
        // from onResume and from page selection.
        nfcManager_.enableForegroundDispatch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("onResume()→LifecycleActivity准备好和用户进行交互的，android系统调用了onResume方法，LifecycleActivity此时处于【运行状态】");
        // canSee is true from onCreate and onResume and false after onPause.
        canSee = true;
        // Dispatch is re-enabled on every resume whatever tab is current; reads on other tabs are
        // still dropped by the currentPager check in onNewIntent.
        resumeNfc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("onPause()→LifecycleActivity准备去启动另一个Activity，android系统调用了onPause方法，LifecycleActivity此时处于【暂停状态】");
        canSee = false;
        stopNfc();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type;
        // The read mode comes from PropertyConfig; if reading it throws, type 1 is used.
        try {
            type = PropertyConfig.getInstance(NewNakeApplication.getInstance().getApplicationContext()).getInt("NFC_READ_CARD_TYPE");
        } catch (Exception e) {
            e.printStackTrace();
            type = 1;
        }
        LogUtils.f("NFC读卡模式 ： type : " + type);
        // A callback with state false is ignored, so a failed read shows nothing.
        nfcManager_.readData(intent, type, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean state, String cardNo, int type, String msg) {
                if (state) {
                    String memCard = cardNo;
                    LogUtils.f("  memCard: " + cardNo);
                    if (!TextUtils.isEmpty(memCard)) {
                        // Only the member tab consumes card numbers. On any other tab a successful
                        // read is silently dropped.
                        if (currentPager == 1) {
                            fragment2.setCardNoByNfc(memCard);
                        }
                    } else {
                        ToastUtil.show("未获取到卡号");
                    }

                }
            }
        });
    }

    private void initViewPager() {
        // selectPager is declared further down but is created here, its first use.
        selectPager = new ArrayList<>();
        // Swiping is disabled, so the page changes only through setCurrentItem calls in onClick.
        viewpager.setPagingEnabled(false);
        fragment1 = new HomeFragment();
        fragment2 = new MemberFragment();
        fragment3 = new TongJiFragment();
        fragment4 = new MyFragment();
        fargments.add(fragment1);
        fargments.add(fragment2);
        fargments.add(fragment3);
        fargments.add(fragment4);
        // A limit of 4 keeps the other three pages alive, so switching tabs does not destroy
        // fragment views.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPager = position;
                // The member tab is the only page that takes card reads, so dispatch follows it.
                if (position == 1) {
                    resumeNfc();

                } else {
                    stopNfc();

                }
                setCurrentPager(position);
                // Example: visiting tabs 0, 2, 0, 1 leaves selectPager as [0, 2, 1].
                if (!selectPager.contains(position)) {
                    selectPager.add(position);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the adapter does not call onPageSelected for the first page, so page 0 is
        // highlighted and recorded by hand.
        setCurrentPager(0);
        selectPager.add(0);
    }

    /**
     * Serves fragments from fargments by position; getCount is the list size, 4.
     */
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fargments.get(pos);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the FragmentManager already holds for
            // this position when one exists, for example after recreation, and calls getItem only
            // otherwise. Capturing the result keeps fragment2 and fragment3 on the attached
            // instances.
            Object item = super.instantiateItem(container, position);
            if (item instanceof MemberFragment) {
                fragment2 = (MemberFragment) item;
            } else if (item instanceof TongJiFragment) {
                fragment3 = (TongJiFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fargments.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }

    }

    /**
     * Marks only the tab container at index current as selected and colours its label #35CD94,
     * with the other labels #3e3e3e. A value outside 0 to 3 deselects all containers and leaves
     * the colours unchanged.
     */
    private void setCurrentPager(int current) {
        firstPage.setSelected(current == 0);
        secondPage.setSelected(current == 1);
        thirdPage.setSelected(current == 2);
        fourthPage.setSelected(current == 3);
        switch (current) {
            case 0:
                tvFirstPage.setTextColor(Color.parseColor("#35CD94"));
                tvSecondPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvThirdPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvFourthPage.setTextColor(Color.parseColor("#3e3e3e"));
                break;
            case 1:
                tvFirstPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvSecondPage.setTextColor(Color.parseColor("#35CD94"));
                tvThirdPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvFourthPage.setTextColor(Color.parseColor("#3e3e3e"));
                break;
            case 2:
                tvFirstPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvSecondPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvThirdPage.setTextColor(Color.parseColor("#35CD94"));
                tvFourthPage.setTextColor(Color.parseColor("#3e3e3e"));
                break;
            case 3:
                tvFirstPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvSecondPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvThirdPage.setTextColor(Color.parseColor("#3e3e3e"));
                tvFourthPage.setTextColor(Color.parseColor("#35CD94"));
                break;
        }
    }

    @OnClick({R.id.first_page, R.id.second_page, R.id.third_page, R.id.fourth_page})
    void onClick(View view) {
        // Taps on the same view that isFastClick rejects are ignored.
        if (CommonUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.first_page:
                // The first and fourth tabs need no permission, and tapping the tab already shown
                // does nothing.
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.second_page:
                if (isMember) {
                    if (viewpager.getCurrentItem() != 1) {
                        viewpager.setCurrentItem(1);
                        // The first switch only bumps secondposition from 0 to 1. Every later
                        // switch, for example leaving for tab 0 and coming back, calls
                        // fragment2.prepareFetchData(true).
                        if (secondposition != 0) {
                            fragment2.prepareFetchData(true);
                        } else {
                            secondposition++;
                        }
                    }
                } else {
                    ToastUtil.show(HomeActivity.this, "未获取会员列表权限");
                }
                break;
            case R.id.third_page:
                // Either statistics permission opens the tab; its refetch counter works like the
                // member tab's.
                if (isMemTongji || isTongji) {
                    if (viewpager.getCurrentItem() != 2) {
                        viewpager.setCurrentItem(2);
                        if (thirdposition != 0) {
                            fragment3.prepareFetchData(true);
                        } else {
                            thirdposition++;
                        }
                    }
                } else {
                    ToastUtil.show(HomeActivity.this, "未获取统计报表权限");
                }
                break;
            case R.id.fourth_page:
                if (viewpager.getCurrentItem() != 3) {
                    viewpager.setCurrentItem(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回键退出系统
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the default handling does not finish the
            // activity; exitSystem asks first.
            exitSystem();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void exitSystem() {
        // A new dialog replaces mMaterialDialog on each back press. Confirm calls exitApp, Cancel
        // dismisses it, and a tap outside also cancels it.
        mMaterialDialog = new MaterialDialog(this).setMessage("您确定要退出收银宝吗？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true);
        mMaterialDialog.show();

    }

    /**
     * Pages visited at least once, in first-visit order and without duplicates.
     */
    ArrayList<Integer> selectPager;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e(" requestCode: " + requestCode);
        // Only the storage request is handled, and only the first grant result is read; a denial
        // shows a toast.
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShortToast(HomeActivity.this, "请到设置-应用管理中打开应用的读写权限");
            }
        }
    }
}
