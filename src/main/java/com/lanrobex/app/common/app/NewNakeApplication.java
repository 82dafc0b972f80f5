/*
 * Acts as a process-wide singleton that a host Application hands its context to and then starts.
 * Start initialises LwsService, crash handling, UI and network helpers, and registers an
 * activity-lifecycle hook. That hook keeps a list of live activities and a started-activity count,
 * flips a foreground flag when the count moves between zero and non-zero, and may launch
 * CutBackActivity on return from background. The activity list feeds the helpers that finish
 * activities down the stack, while static helpers merge goods into a cart list under stock and
 * ticket-package limits and validate decimal input. setApplicationContext must run before Start,
 * or Start does nothing.
 */
package com.lanrobex.app.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.lanrobex.app.push.ws.LwsService;
import com.lanrobex.app.task.ScheduledTask;
import com.lanrobex.app.ui.activity.CutBackActivity;
import com.lanrobex.app.ui.activity.LoginActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.callback.CrashCallback;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.component.HomeWatch;
import com.selsalor.modulebase.component.RCrashHandler;
import com.selsalor.modulebase.intf.INetEvent;
import com.selsalor.modulebase.intf.OnHomePressedListener;
import com.selsalor.modulebase.utils.ACache;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.utils.XUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Implements INetEvent; its onNetChange is the only writer of the static isNewWork flag.
 */
public class NewNakeApplication implements INetEvent {

    public boolean isMobile() {
        return true;
    }

    /**
     * Returns the Application stored by setApplicationContext, which is null until that call.
     */
    public Application getApplicationContext() {
        return ApplicationContext;
    }

    /**
     * Static, so the context is shared by every caller and held for the whole process.
     */
    private static Application ApplicationContext;

    /**
     * Must be called before Start; Start logs and returns early while this is still null.
     */
    public static void setApplicationContext(Application context) {
        ApplicationContext = context;
    }

    /**
     * Private, so getInstance is the only way to create the object.
     */
    private NewNakeApplication() {
        LogUtils.e(" 开始创建应用代理类");
    }

    /**
     * Double-checked locking: the unlocked check avoids locking once the object exists, and the
     * second check inside the lock stops two threads that both saw null from each building one.
     */
    public static NewNakeApplication getInstance() {
        if (instance == null) {
            synchronized (NewNakeApplication.class) {
                if (instance == null) {
                    instance = new NewNakeApplication();
                }
            }
        }
        return instance;
    }

    public static boolean isPosDevice(int checkType) {
        LogUtils.d(" checkType： " + checkType);
        LogUtils.d("  isPosDevice: " + false);
        return false;
    }


    //切到后台时是否提示
    private boolean needAlarm = true;

    public void setAlarm(boolean alaram) {
        needAlarm = alaram;
    }

    /**
     * 设备sn序列号。。
     */
    private String deviceSN = null;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built object.
     */
    private volatile static NewNakeApplication instance = null;

    /**
     * Set only by iniReceiver, which Start calls only when this is not the first start.
     */
    NetStateReceiver netStateReceiver = null;
    /**
     * Watcher for the currently resumed activity; replaced on each resume and released on pause.
     */
    private HomeWatch mHomeWatcher = null;
    private String appKey = "YOUR_APP_KEY";

    /**
     * ACache管理器
     */
    private ACache aCache = null;

    /**
     * Started-minus-stopped activity count, changed only through activchg; the lifecycle hook
     * changes activityAount in step with it.
     */
    private int activeCount = 0;

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public final boolean hasActiveActivities() {
        return activeCount > 0;
    }

    /**
     * Called with true from onActivityStarted and false from onActivityStopped, and pushes the
     * result to LwsService after every change, not only at transitions. Example: 0 → 1 reports
     * true, 1 → 2 reports true again, 1 → 0 reports false.
     */
    public final void activchg(boolean increase) {
        if (increase)
            activeCount++;
        else
            activeCount--;
        boolean activityInForeground = hasActiveActivities();
        if (activityInForeground) {
            LwsService.setAppForeground(true);
        } else {
            LwsService.setAppForeground(false);
        }
    }

    /**
     * Starts with no foreground callback.
     */
    public void Start() {
        Start(null);
    }

    /**
     * The lifecycle hook is registered at most once per process because of the null check on
     * lifecycleCallbacks, so only the appforeground callback from the call that registers it is
     * ever used. That callback receives true on every activity start and false when the app goes
     * to background.
     */
    public void Start(final Function1 appforeground) {
        if (ApplicationContext == null) {
            LogUtils.e(" !!!!!!!!!  先初始 全局Application ");
            return;
        }

        // LwsService gets the context first, then brand, model and a fixed number, then its native
        // binding.
        LwsService.getInstance().initService(ApplicationContext);
        LwsService.setMachineInfo(Build.BRAND, Build.MODEL, 2012);
        LwsService.getInstance().native_setJava();
        // 初始化 崩溃管理器
        RCrashHandler.getInstance().init(ApplicationContext);
        UIUtils.setGlobalContent(ApplicationContext);
        XUtil.init(ApplicationContext);
        XUtil.debug(false);
        // Reads the persisted first-start flag, defaulting to true when nothing is stored; nothing
        // in this class writes it back.
        isFirstStart = MMKVCacheUtil.getBoolean("isFirst", true);
        LogUtils.d(" result:  " + isFirstStart);
        ToastUtil.getInstance().setContent(ApplicationContext);
        // Guards against a second registration, which would double every count kept by the hook.
        if (lifecycleCallbacks == null) {
            // The hook shares the instance fields activities (creation order), totalPage (created
            // minus destroyed), activityAount and activeCount (started minus stopped),
            // isAppForeground, needAlarm and showNakeSplashState.
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStopped(Activity activity) {
                    if (null != activity) {
                        LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                    }
                    // Both counters drop before the transition check, so the last stop brings
                    // activityAount to zero.
                    activchg(false);
                    activityAount--;
                    LogUtils.f(" activityAount: " + activityAount);
                    LogUtils.f(" isAppForeground: " + isAppForeground);
                    // Moving from one activity to another starts the new one before stopping the
                    // old, so the count goes 1 → 2 → 1 and this block is not reached; only the
                    // stop that leaves no started activity is.
                    if (activityAount == 0 && isAppForeground) {
                        //由前台切换到后台
                        isAppForeground = false;
                        if (appforeground != null) {
                            appforeground.invoke(false);
                        }
                        LogUtils.f(" 从前台切到后台    在后台运行   needAlarm: " + needAlarm);

                        LogUtils.f("  machine  model :  " + Build.MODEL);
                        // These brand and model checks turn the background toast off for certain
                        // devices, overriding a setAlarm value for this transition.
                        if (Build.BRAND.equalsIgnoreCase("sunmi")) {
                            if (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P")) {
                                needAlarm = false;
                            }
                        }
                        if (Build.BRAND.equalsIgnoreCase("LANDI")) {
                            needAlarm = false;
                        }

                        // The toast shows only when needAlarm survived (no Home press, no device
                        // override) and showNakeSplashState is 0; on API 29 and above it is only
                        // logged.
                        if (needAlarm && showNakeSplashState == 0) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                LogUtils.e(" 高版本禁止后台 提示 ");
                            } else {
                                ToastUtil.show(ApplicationContext.getString(R.string.background_run));
                            }
                        }


                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if (null != activity) {
                        LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                    }
                    // needAlarm is reset on every start, so a Home press or device override
                    // affects only a single trip to background.
                    activchg(true);
                    needAlarm = true;
                    activityAount++;
                    // Invoked with true on every activity start, not only when coming back from
                    // background.
                    if (appforeground != null) {
                        appforeground.invoke(true);
                    }
                    //统计页面数量 从后台切到前台
                    if (activityAount > 0 && !isAppForeground) {
                        //由后台切换到前台
                        isAppForeground = true;
                        // isAppForeground starts true, so activities opened after launch never
                        // reach this block; only a start after onActivityStopped flipped it to
                        // false does.
                        LogUtils.f(" 从后台切到前台  在前台运行 " + Build.BRAND + "    " + Build.MODEL);
                        // On certain brands and models the state is forced to 1, so
                        // CutBackActivity is never shown on return there.
                        if (Build.BRAND.equalsIgnoreCase("sunmi")) {
                            if (Build.MODEL.startsWith("V") || Build.MODEL.startsWith("P")) {
                                showNakeSplashState = 1;
                            }
                        }
                        if (Build.MODEL.equals("N910") || Build.BRAND.equalsIgnoreCase("LANDI")) {
                            showNakeSplashState = 1;
                        }
                        LogUtils.f("  showNakeSplashState : " + showNakeSplashState);
                        // State 1 shows nothing and stays 1; state 2 skips this return and resets
                        // to 0; 0 or any other value launches CutBackActivity. Example: after
                        // setShowNakeSplashState(2) the first return shows nothing and the second
                        // launches it.
                        switch (showNakeSplashState) {
                            default:
                                LogUtils.d("  showNakeSplashState : " + showNakeSplashState);
                                Intent intent = new Intent();
                                intent.setClass(NewNakeApplication.this.getApplicationContext(), CutBackActivity.class);
                                // NEW_TASK is required because the start comes from the
                                // Application context rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(intent);
                                break;
                            case 1:
                                break;
                            case 2:
                                showNakeSplashState = 0;
                                break;
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    if (null != activity) {
                        LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (null != activity) {
                        LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                    }
                    // A new HomeWatch is bound to each resumed activity and released in
                    // onActivityPaused, so normally only one is registered at a time.
                    mHomeWatcher = new HomeWatch(activity);
                    mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                        @Override
                        public void onHomePressed() {
                            LogUtils.i("用户按了Home 键");
                            // Clearing the flag here keeps the stop that follows the Home press
                            // from showing the background toast; the next onActivityStarted sets
                            // it back.
                            needAlarm = false;
                        }

                        @Override
                        public void onHomeLongPressed() {

                        }
                    });
                    mHomeWatcher.register();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Unregistering and dropping the reference keeps the watcher from outliving
                    // the activity it was bound to.
                    if (mHomeWatcher != null) {
                        mHomeWatcher.setOnHomePressedListener(null);
                        mHomeWatcher.unregister();
                        mHomeWatcher = null;
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (null != activity) {
                        LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                        // Removes by identity, matching the add in onActivityCreated so the list
                        // holds only live activities.
                        activities.remove(activity);
                    }
                    // Decremented even for a null activity, mirroring the unconditional increment
                    // in onActivityCreated; the value is only logged.
                    totalPage--;
                    LogUtils.v(" totalPage = " + totalPage);
                    if (totalPage == 0) {

                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (null != activity) {
                        LogUtils.f(" Activity 名字: " + activity.getClass().getName());
                        // Appending keeps the list in creation order, so the last element is the
                        // newest live activity.
                        activities.add(activity);
                    }
                    totalPage++;
                }
            };
            ApplicationContext.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        LogUtils.i("  获取本程序的缓存  ");
        // Stays null for getaCache callers until Start reaches this point.
        aCache = ACache.get(ApplicationContext);
        UIUtils.setGlobalContent(ApplicationContext);
        // NetClient is initialised on every Start; its debug call below runs only when this is not
        // the first start.
        NetClient.init(ApplicationContext);
        // On first start the broadcast receiver is not registered, so the connectivity and payment
        // actions it listens for are not received in that session.
        if (!isFirstStart) {
            // 启动接受器
            iniReceiver();
            NetClient.getInstance().debug("km");
        }

        // Called only for its side effects; the returned instance is not kept.
        ActivityShareData.getmInstance();

        SwipeCardFactory.getInstance().setOldNake(false);
        Log.i("debug", " Current Flavor: qt");

        ScheduledTask.getInstance();
        // 启动极光推送
        if (!isMobile()) {
            if (!isFirstStart) {
                JPushInterface.setDebugMode(false);
                JPushInterface.init(ApplicationContext);
                LogUtils.v(" 极光初始化 ");
            }
        }
        // On a crash the log appender is flushed before it is closed so buffered lines are
        // written, and then every tracked activity is finished.
        RCrashHandler.getInstance().setCrashCallback(new CrashCallback() {
            @Override
            public void cleanActivity() {
                com.tencent.mars.xlog.Log.appenderFlush(false);
                com.tencent.mars.xlog.Log.appenderClose();
                closeAllActivity();
            }
        });
    }

    /**
     * Registers the NetStateReceiver singleton on the Application context for connectivity changes
     * and several payment-result actions; ApplicationContext must already be set.
     */
    public void iniReceiver() {
        netStateReceiver = NetStateReceiver.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("sunmi.payment.action.result");
        filter.addAction("sunmi.payment.L3.RESULT");
        filter.addAction(NetStateReceiver.LANDIL3_ACTION);

        ApplicationContext.registerReceiver(netStateReceiver, filter);
    }


    /**
     * Member custom-field definitions kept only in memory; null until setMemFieldsList is called.
     */
    private List<CustomFieldBean> memFieldsList;

    public void setMemFieldsList(List<CustomFieldBean> list) {
        memFieldsList = list;
    }

    public List<CustomFieldBean> getMemFieldsList() {
        return memFieldsList;
    }


    /**
     * Goods custom-field definitions kept only in memory; null until setGoodFieldsList is called.
     */
    private List<CustomFieldBean> goodFieldsList;

    public void setGoodFieldsList(List<CustomFieldBean> list) {
        goodFieldsList = list;
    }

    public List<CustomFieldBean> getGoodFieldsList() {
        return goodFieldsList;
    }


    public ACache getaCache() {
        return aCache;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String key) {
        appKey = key;
    }


    public static final boolean supportMultiSpecs = true;

    // 回到前台时：1 不显示 CutBackActivity；2 本次不显示并复位为 0；其他值显示
    private int showNakeSplashState = 0;

    /**
     * Read the next time the app returns from background; see the switch in onActivityStarted for
     * what each value does.
     */
    public void setShowNakeSplashState(int state) {
        showNakeSplashState = state;
    }

    /**
     * Started-minus-stopped count that drives the foreground and background transitions;
     * isAppForeground records which side of zero was last acted on.
     */
    private int activityAount = 0;
    private boolean isAppForeground = true;  //是否在在前台
    /**
     * Replaced in Start by the persisted flag; while true, the receiver and NetClient debug setup
     * are skipped.
     */
    private boolean isFirstStart = true;
    /**
     * Static image server base, replaced by saveLoginInfo when a login carries a non-empty image
     * server path.
     */
    public static String ImageAddr = "https://skin.example";
    /**
     * Created minus destroyed activities; only logged.
     */
    private int totalPage = 0;
    /**
     * Written by onNetChange: true for states 0 and 1, false for -1, and false until the first
     * such call.
     */
    public static boolean isNewWork;
    /**
     * Live activities in creation order, kept by the lifecycle hook and walked from the end by the
     * navigation helpers.
     */
    private List<Activity> activities = new ArrayList<>();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    /**
     * Shared static formatters: an 8-digit day stamp, a readable date-time, and two compact
     * timestamps, where SSSS pads milliseconds to four digits.
     */
    public static final SimpleDateFormat dateFormatter1 = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormatter3 = new SimpleDateFormat("yyyyMMddHHmmssSSSS"); //时间戳
    public static final SimpleDateFormat dateFormatter4 = new SimpleDateFormat("yyyyMMddHHmmss"); //时间戳


    /**
     * Activities collected through setQuitActivity so they can be finished together in one call.
     */
    private List<Activity> quitActivityList = new ArrayList<>();


    /**
     * 判断登录用户可否对相关店铺进行入账操作
     *
     * @param objShopId 操作对象店铺Id
     */
    public boolean canDoAction(String objShopId) {
        // getLoginInfo reloads from storage on every call, so this reflects the latest saved
        // login.
        LoginBean loginInfo = getLoginInfo();
        if (loginInfo != null) {
            String userShopId = loginInfo.getShopID();
            String userMainShopId = loginInfo.getMShopID();
            // A user whose shop is the main shop may act on any shop. Example: user shop "A", main
            // "A", target "B" → true; user "B", main "A", target "B" → true by the next check;
            // target "C" → false.
            if (!TextUtils.isEmpty(userShopId) && !TextUtils.isEmpty(userMainShopId) && userShopId.equals(userMainShopId)) {
                return true;
            }

            if (!TextUtils.isEmpty(userShopId) && !TextUtils.isEmpty(objShopId) && userShopId.equals(objShopId)) {
                return true;
            }

            return false;

        }

        return false;
    }


    /**
     * A non-null activity is added when isRemove is false and not yet listed, or removed when
     * isRemove is true and listed. A null activity flushes the list: with isAllFinish false every
     * entry is finished from last to first, the first entry getting setResult(-1) before it
     * finishes; with isAllFinish true the list is only cleared.
     */
    public void setQuitActivity(Activity activity, boolean isAllFinish, boolean isRemove) {
        int aCount = quitActivityList.size();
        if (activity != null) {
            if (aCount > 0) {
                for (Activity a : quitActivityList) {
                    // Identity comparison; the remove inside the for-each works only because
                    // return follows at once, since continuing the loop would throw
                    // ConcurrentModificationException.
                    if (a == activity) {
                        if (isRemove) {
                            quitActivityList.remove(activity);
                        }
                        return;
                    }
                }
            }
            if (!isRemove) {
                quitActivityList.add(activity);
            }
        } else {
            if (aCount > 0) {
                if (!isAllFinish) {
                    // aCount becomes the last index and the loop runs down to and including index
                    // 0.
                    aCount--;
                    while (aCount >= 0) {
                        Activity act = quitActivityList.get(aCount);
                        if (aCount == 0) {
                            // -1 is Activity.RESULT_OK, delivered to whatever started the first
                            // listed activity.
                            act.setResult(-1);
                        }
                        act.finish();
                        aCount--;
                    }
                }
                quitActivityList.clear();
            }
        }

    }

    /**
     * 跳转到登陆的Activity
     */
    public void jumpToLoginActivity() {
        // Finishes every tracked activity from newest to oldest except instances of either
        // LoginActivity class; the list is not changed here, and entries drop out later through
        // onActivityDestroyed.
        if (activities.size() > 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (a instanceof LoginActivity || a instanceof com.lanrobex.app.shsyb.ui.LoginActivity) {

                } else {
                    a.finish();
                }
            }
        }
    }

    /**
     * Walks from the newest activity down to index 1, finishing each whose class is not exactly cl
     * and returning the first that is; the activity at index 0 is never checked or finished.
     * Returns null when nothing above index 0 matches, after finishing everything it passed.
     */
    public Activity jumpToActivity(Class cl) {
        if (activities.size() > 0) {
            for (int i = activities.size() - 1; i > 0; i--) {
                Activity a = activities.get(i);
                if (a != null && a.getClass() == cl) {
                    return a;
                } else {
                    a.finish();
                }
            }
        }
        return null;
    }

    /**
     * step 1 starts the walk two below the top, leaving the newest activity untouched; any other
     * step starts at the top. Example: five activities, step 1 checks indices 3, 2, 1; step 2
     * checks 4, 3, 2, 1. It stops before index 0 and returns the first exact class match,
     * finishing the others it passes.
     */
    public Activity closeActivity(Class cl, int step) {
        int count = activities.size();
        if (count > 0) {
            if (step == 1) {
                count--;
                count--;
                //close two page
            } else {
                count--;
                //close only one page
            }
            while (count > 0) {
                Activity a = activities.get(count);
                if (a != null && a.getClass() == cl) {
                    return a;
                } else {
                    a.finish();
                }
                count--;
            }
        }
        return null;
    }

    /**
     * Returns the newest activity by creation, or null when none is tracked; that is not
     * necessarily the one currently in front.
     */
    public Activity getCurrentActivity() {
        Activity activity = null;
        int count = activities.size();
        if (count > 0) {
            activity = activities.get(count - 1);
        }
        return activity;
    }

    /**
     * 关闭所有activity
     */

    private void closeAllActivity() {
        LogUtils.v(" 统计一下页个数 " + activities.size());
        // Finishes from newest to oldest and then clears the list at once, so the destroy
        // callbacks that follow find nothing left to remove.
        if (activities.size() > 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (a != null) {
                    a.finish();
                }
            }
            activities.clear();
        }
    }


    /**
     * One static list for the whole process; getSelectshoplist returns this same object, so every
     * caller shares and mutates it.
     */
    private static ArrayList<ShowGoodsBean> selectshoplist = new ArrayList<>();

    public static ArrayList<ShowGoodsBean> getSelectshoplist() {
        return selectshoplist;
    }


    /**
     * Checks editStr against decimal rules, trims editText when they are broken, and returns
     * whether the text was acceptable. dotAfterCount below 0 forbids a decimal point, 0 allows any
     * number of decimals, and a positive value caps them; dotBeforeCount caps integer digits only
     * when positive. A null editStr returns true; a null editText still gets the verdict and
     * toast, but no trimming.
     */
    public static boolean canInputDecimal(EditText editText, String editStr,
                                          int dotBeforeCount, int dotAfterCount, boolean clear, String eMsg1, String eMsg2, String eMsg3) {
        boolean isCanInput = true;
        if (editStr != null) {
            String dotBeforeStr = null;
            String dotAfterStr = null;
            int dotIndex = -1;
            int msgFlag = 0;
            int selectIndex = 0;
            dotIndex = editStr.indexOf(".");
            // Decimal-part checks run first, and when one fails the integer-part check below is
            // skipped, so at most one problem is reported per call.
            if (dotIndex != -1) {
                if (dotAfterCount < 0) {
                    if (editText != null) {
                        selectIndex = dotIndex;
                        editText.setText(editStr.substring(0, selectIndex));
                    }
                    isCanInput = false;
                    msgFlag = 4;
                } else {

                    int startIndex = dotIndex + 1;
                    dotAfterStr = editStr.substring(startIndex);
                    if (dotAfterStr != null) {
                        int secondDotIndex = dotAfterStr.indexOf(".");
                        // secondDotIndex is relative to the fraction, so startIndex is added back.
                        // Example: "1.2.3" has its first dot at 1, the fraction "2.3" has a dot at
                        // 1, and the cut at 3 leaves "1.2".
                        if (secondDotIndex != -1) {
                            isCanInput = false;
                            msgFlag = 3;
                            if (editText != null) {
                                selectIndex = secondDotIndex + startIndex;
                                editText.setText(editStr.substring(0, selectIndex));
                                editText.setSelection(editText.length());
                            }
                        } else {
                            if (dotAfterCount > 0) {
                                // Example: "3.14159" with dotAfterCount 2 has a fraction of length
                                // 5, so it is cut at dotIndex + 1 + 2 = 4, leaving "3.14".
                                if (dotAfterStr.length() > dotAfterCount) {
                                    if (editText != null) {
                                        selectIndex = startIndex + dotAfterCount;
                                        editText.setText(editStr.substring(0, selectIndex));
                                        editText.setSelection(editText.length());
                                    }
                                    isCanInput = false;
                                    msgFlag = 2;
                                }
                            }
                        }
                    }

                }
            }
            if (isCanInput) {
                // dotAfterStr is recomputed here to include the dot itself, so a trimmed text can
                // be rebuilt as the shortened integer part plus the original fraction.
                if (dotIndex != -1) {
                    dotBeforeStr = editStr.substring(0, dotIndex);
                    dotAfterStr = editStr.substring(dotIndex);
                } else {
                    dotBeforeStr = editStr;
                    dotAfterStr = "";
                }
                if (dotBeforeStr != null) {
                    // Example: "12345.6" with dotBeforeCount 4 has an integer part of length 5, so
                    // the text becomes "1234.6" with the cursor after "1234".
                    if (dotBeforeCount > 0 && dotBeforeStr.length() > dotBeforeCount) {
                        if (editText != null) {
                            selectIndex = dotBeforeCount;
                            editText.setText(editStr.substring(0, selectIndex) + dotAfterStr);
                            editText.setSelection(selectIndex);
                        }
                        isCanInput = false;
                        msgFlag = 1;
                    }
                }
            }
            if (!isCanInput) {
                // The toast shows only when clear is true; the trimming above happens either way.
                if (clear) {
                    String str = eMsg1;
                    // Flags 1 and 2 use eMsg1 when given, else a default naming the limit; flag 3
                    // uses eMsg2 when given; flag 4 always uses its fixed text.
                    switch (msgFlag) {
                        case 1:
                            if (str == null) {
                                str = String.format("输入不正确，整数长度不能超过%d位", dotBeforeCount);
                            }
                            break;
                        case 2:
                            if (str == null) {
                                str = String.format("输入不正确，小数长度不能超过%d位", dotAfterCount);
                            }
                            break;
                        case 3:
                            if (eMsg2 == null) {
                                str = "输入不正确，小数点只能输入一个";
                            } else {
                                str = eMsg2;
                            }
                            break;
                        case 4:
                            str = "不能输入小数点";
                            break;
                    }
                    ToastUtil.show(str);
                }
            }
        }
        return isCanInput;
    }


    private String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Resolves a channel name, preferring the value stored in MMKV under "my_channel" and falling
     * back to a manifest meta-data entry, then starts crash reporting with that channel, a fixed
     * device ID, a fixed user ID and an appType of 100.
     */
    private void initBugly(Context context) {
        LogUtils.d(" Ver_TYPE :1   APP_Type : 100  渠道名:  qt");
        BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
        String appChannel = "";
        String memoryString = MMKVCacheUtil.getString("my_channel", "");
        if (StringUtils.isEmpty(memoryString)) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = ApplicationContext.getPackageManager()
                        .getApplicationInfo(ApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appInfo != null) {
                String msg = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
                appChannel = msg;
            }
            LogUtils.v(" BaiduAd msg " + appChannel);
        } else {
            appChannel = memoryString;
        }

        com.tencent.bugly.crashreport.CrashReport.initCrashReport(context.getApplicationContext());
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context.getApplicationContext());
        userStrategy.setAppChannel(appChannel);
        userStrategy.setDeviceID("39548964155");
        Bugly.init(context.getApplicationContext(), BUGLY_APP_ID, false, userStrategy);
        CrashReport.setUserId("Mobile");
        com.tencent.bugly.crashreport.CrashReport.putUserData(ApplicationContext, "appType", String.valueOf(100));
    }

    /**
     * Keeps the login in memory and persists it to MMKV under the key getLoginInfo reads;
     * loginInfo must be non-null because its image path is read straight away. A non-empty image
     * server path replaces the static ImageAddr for all callers.
     */
    public void saveLoginInfo(LoginBean loginInfo) {
        loginsave = loginInfo;
        MMKVCacheUtil.put("v8frontcashclientlogin", loginsave);
        String imageServerPath = loginsave.getImageServerPath();
        if (!TextUtils.isEmpty(imageServerPath))
            ImageAddr = imageServerPath;
    }

    /**
     * Looks the key up in CacheManager first and falls back to MMKV only when that gives null;
     * loginsave is overwritten on each call, so the result always comes from a fresh lookup.
     */
    public LoginBean getLoginInfo() {
        if ((loginsave = CacheManager.getInstance().getLoginData("v8frontcashclientlogin")) == null) {
            loginsave = MMKVCacheUtil.getObject("v8frontcashclientlogin", LoginBean.class);
        }

        return loginsave;
    }

    private LoginBean loginsave;


    /**
     * Merges one goods line into selectGoodsList. A positive quantity updates the first line
     * isSameGoods matches, after type-specific stock or ticket checks, or else prices goodInfo
     * through CalcProductPrice and appends that same object. A zero or negative quantity resets
     * and removes the matching line. A failed check shows a toast and returns before the line is
     * changed; every path returns true.
     */
    public static boolean updateSelectedGoods(ShowGoodsBean goodInfo, List<ShowGoodsBean> selectGoodsList, MemCardBean cardDetail, boolean isSearch,
                                              List<GoodsClassBean> mGoodsClassBeenlist, boolean doCalcTotal) {
        boolean needDoChange = true;
        LogUtils.f("goodsInfo.getCurrentQuantity() : " + goodInfo.getCurrentQuantity());
        if (goodInfo.getCurrentQuantity() > 0) {
            // 查找有没有相同 商品
            boolean isNeedAddItem = true;
            for (int i = 0; i < selectGoodsList.size(); i++) {
                ShowGoodsBean goodsBean = selectGoodsList.get(i);
                boolean isSame = isSameGoods(goodInfo, goodsBean);
                LogUtils.f("goodsInfo.isSame() : " + isSame);
                LogUtils.f("isScanResult: " + isSearch);
                LogUtils.f("goodsInfo.getCurrentQuantity() : " + goodInfo.getCurrentQuantity());
                LogUtils.f("goodsBean.getGoodsType() : " + goodsBean.getGoodsType());


                if (isSame) {
                    // With isSearch the incoming amount is added to the stored one, otherwise it
                    // replaces it. Example: stored 2, incoming 1 gives 3 when scanning and 1
                    // otherwise.
                    double quantity = goodInfo.getCurrentQuantity();
                    if (isSearch) //扫码枪和搜索的话，需要在原有的数量上面累加
                        quantity += goodsBean.getCurrentQuantity();
                    switch (goodsBean.getGoodsType()) {
                        case 1://普通商品
                            String specsDetail = goodsBean.getSpecsDetail();
                            List<SpecsGoodsBean> specsGoodses = null;



                            // Spec details are parsed only when the line has a non-empty spec ID
                            // and detail text; otherwise specsGoodses stays null and the
                            // plain-goods branch runs.
                            if (goodsBean.getSpecsID() != null && goodsBean.getSpecsID().length() > 0 && specsDetail != null) {
                                specsGoodses = JSON.parseArray(specsDetail, SpecsGoodsBean.class);      //普通商品获取规格名称显示
                            }
                            //新规格商品库存限制
                            if (specsGoodses != null) {
                                //没有商品库存
                                if (goodsBean.getStockNum() > 0 || Constant.isAallowNegativeInventory) {
                                    String specsName = "";  //商品规格名称
                                    String soft1s = "";
                                    String soft2s = "";
                                    String soft3s = "";
                                    // Up to three spec values are picked by SoftNum 1 to 3 (a
                                    // later entry with the same SoftNum wins) and joined in that
                                    // order with commas, skipping empty ones. Example: SoftNum 1
                                    // "Red" and 3 "L" give "Red,L".
                                    for (SpecsGoodsBean item : specsGoodses) {
                                        switch (item.getSoftNum()) {
                                            case 1:
                                                soft1s = item.getSpecsValueName();
                                                break;
                                            case 2:
                                                soft2s = item.getSpecsValueName();
                                                break;
                                            case 3:
                                                soft3s = item.getSpecsValueName();
                                                break;
                                        }
                                    }
                                    if (soft1s != null) {
                                        specsName = soft1s;
                                    }
                                    if (!TextUtils.isEmpty(soft2s)) {
                                        if (specsName.length() > 0) {
                                            specsName += ",";
                                        }
                                        specsName += soft2s;
                                    }
                                    if (!TextUtils.isEmpty(soft3s)) {
                                        if (specsName.length() > 0) {
                                            specsName += ",";
                                        }
                                        specsName += soft3s;
                                    }
                                    goodsBean.setSpecsName(specsName);
                                } else {
                                    ToastUtil.show("库存数量不足");
                                    return true;
                                }
                            } else { // 普通商品
                                // For flavor-enabled goods, stock is compared with the sum of
                                // every line isSameForQuantity counts as the same, using their
                                // stored quantities, which do not yet include this update.
                                if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {
                                    double stockQty = goodsBean.getStockNum();
                                    double quantity2 = 0;
                                    //扫描商品 库存限制
                                    for (ShowGoodsBean item : selectGoodsList) {
                                        //判断商品不同属性
                                        if (isSameForQuantity(item, goodsBean)) {
                                            quantity2 += item.getCurrentQuantity();
                                        }
                                    }
                                    if (quantity2 > stockQty) {
                                        ToastUtil.show("库存数量不足");
                                        return true;
                                    }
                                } else {
                                    LogUtils.f("没有商品库存   goodsInfo.getStockNum()" + goodInfo.getStockNum());
                                    // Plain goods compare the new quantity with the incoming
                                    // item's stock unless negative inventory is allowed. Example:
                                    // stock 5, stored 4, scan of 2 → 6 > 5, refused.
                                    if (!Constant.isAallowNegativeInventory && quantity > goodInfo.getStockNum()) {
                                        ToastUtil.show("库存数量不足");
                                        return true;
                                    }
                                }
                            }

                            break;
                        case 4://时间消费
                            // Time-consumption goods may go over stock unless isLimit is 1.
                            if (quantity > goodInfo.getStockNum()) {

                                if (goodInfo.getIsLimit() == 1) {
                                    ToastUtil.show("可用数量不足");
                                    return true;
                                }
                            }
                            break;
                        case 5://组套
                            if (!Constant.isAallowNegativeInventory) {
                                if (!(goodsBean.getGoodsType() == 5) || goodsBean.isComboHasStock()) {
                                    if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {
                                        double stockQty = goodsBean.getStockNum();
                                        double quantity2 = 0;
                                        for (ShowGoodsBean item : selectGoodsList) {
                                            if (isSameForQuantity(item, goodsBean)) {
                                                quantity2 += item.getCurrentQuantity();
                                            }
                                        }
                                        if (quantity2 > stockQty) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    } else {
                                        if (quantity > goodInfo.getStockNum()) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    }
                                }
                            }
                            break;

                        case 8:
                            // For ticket packages, the package item for this goods is the last one
                            // with a matching ID. The request fits when the other items'
                            // OrderUseCount plus the new quantity stays within the package total;
                            // a limited item must also stay within its own number. A failed check
                            // only shows a toast.
                            GoodsTicketPackgeBean goodsTicketPackge = goodInfo.getPackageConsumeInfo();
                            if (goodsTicketPackge != null) {
                                int totalNum = goodsTicketPackge.getNumber();
                                LogUtils.f("totalNum:" + totalNum);
                                if (goodsTicketPackge.getGoodsList() != null) {
                                    GoodsTicketPackgeListBean goodsTicketPackgeListBeenItem = null;
                                    List<GoodsTicketPackgeListBean> goodsList = goodsTicketPackge.getGoodsList();
                                    for (GoodsTicketPackgeListBean item3 : goodsList) {
                                        if (goodInfo.getGoodsID().equals(item3.getGoodsId())) {
                                            goodsTicketPackgeListBeenItem = item3;
                                        }
                                    }
                                    if (goodsTicketPackgeListBeenItem.getIsLimit() == 0) {  // 不限制使用次数
                                        int allSelectNum = getAllCount(goodsTicketPackge.getGoodsList(), goodsTicketPackgeListBeenItem.getGoodsId());
                                        int buyNum = (int) quantity;
                                        if (allSelectNum + quantity > totalNum) {
                                            ToastUtil.show("套票卡剩余次数不足！");
                                        } else {
                                            goodsTicketPackgeListBeenItem.setSelectNum(buyNum);
                                            goodsTicketPackgeListBeenItem.setOrderUseCount(buyNum);
                                        }
                                    } else {  //限制使用次数
                                        if (quantity > goodsTicketPackgeListBeenItem.getNumber()) {
                                            ToastUtil.show("使用次数已达上限！");
                                        } else {
                                            int allSelectNum = getAllCount(goodsTicketPackge.getGoodsList(), goodsTicketPackgeListBeenItem.getGoodsId());
                                            int buyNum = (int) quantity;
                                            if (allSelectNum + quantity > totalNum) {
                                                ToastUtil.show("套票卡剩余次数不足！");
                                            } else {
                                                goodsTicketPackgeListBeenItem.setSelectNum(buyNum);
                                                goodsTicketPackgeListBeenItem.setOrderUseCount(buyNum);
                                            }
                                        }
                                    }
                                    // quantity is reset to the item's SelectNum, so a refused
                                    // request keeps the last accepted count. Example: total 10,
                                    // other items using 7, request 4 → 11 > 10, toast, and the
                                    // line keeps its previous SelectNum.
                                    quantity = goodsTicketPackgeListBeenItem.getSelectNum();
                                }
                            }
                            break;
                    }

                    // The line's existing pay price is used for the total; only new lines go
                    // through price calculation.
                    goodsBean.setCurrentQuantity(quantity);
                    if (doCalcTotal) {
                        // Rounded half-up to two places. Example: quantity 3 at pay price 0.333
                        // gives 0.999, which becomes 1.0.
                        double totalPrice = BigDecimal.valueOf(quantity * goodsBean.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        goodsBean.setTotalPrice(totalPrice);//设置总价
                    }

                    isNeedAddItem = false;
                    break;
                }
            }
            LogUtils.f("processed" + !isNeedAddItem);
            if (isNeedAddItem) {
                // Only new lines are priced here, and the appended object is goodInfo itself, so
                // later changes the caller makes to it show up in the list.
                CalcProductPrice.calcProductPrice(goodInfo, cardDetail, mGoodsClassBeenlist);
                if (doCalcTotal) {
                    goodInfo.setTotalPrice(BigDecimal.valueOf(goodInfo.getCurrentQuantity() * goodInfo.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                selectGoodsList.add(goodInfo);
            }
        } else {//删除商品
            // Removal resets quantity, amounts, price, spec and staff fields, sets the limit and
            // effective fields to fixed values, and zeroes this goods' package item counts so
            // package totals stop counting it.
            for (int i = 0; i < selectGoodsList.size(); i++) {
                ShowGoodsBean goodsBean = selectGoodsList.get(i);
                boolean isSame = isSameGoods(goodInfo, goodsBean);
                if (isSame) {
                    goodsBean.setCurrentQuantity(0);
                    goodsBean.setSelectAmount(0);
                    goodsBean.setTotalPrice(0);
                    goodsBean.setPayPrice(0);
                    goodsBean.setIsModify(0);
                    goodsBean.setPassDate(0);
                    goodsBean.setSpecsID("");
                    goodsBean.setSelectedStaff(null);
                    goodsBean.setSpecsGoods(null);
                    goodsBean.setIsLimit(1);
                    goodsBean.setEffectiveType(4);
                    goodsBean.setEffectiveValue(1);
                    if (goodsBean.getPackageConsumeInfo() != null) {
                        if (goodsBean.getPackageConsumeInfo().getGoodsList() != null) {
                            List<GoodsTicketPackgeListBean> goodsList = goodsBean.getPackageConsumeInfo().getGoodsList();
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (goodsBean.getGoodsID().equals(goodsList.get(j).getGoodsId())) {
                                    goodsList.get(j).setSelectNum(0);
                                    goodsList.get(j).setOrderUseCount(0);
                                }
                            }
                        }
                    }
                    // Only the first matching line is removed; break ends the scan, so the index
                    // shift from remove does not matter.
                    selectGoodsList.remove(goodsBean);
                    break;
                }
            }
        }

        return needDoChange;
    }

    /**
     * Sums OrderUseCount over every item in the package.
     */
    public static int getAllCount(List<GoodsTicketPackgeListBean> mlist) {
        int total = 0;
        for (GoodsTicketPackgeListBean o : mlist) {
            total += o.getOrderUseCount();
        }
        return total;
    }

    /**
     * Sums OrderUseCount of every item whose goods ID differs from goodsId, giving what the other
     * items already use. Example: A=3, B=2, C=4 with goodsId B gives 7.
     */
    public static int getAllCount(List<GoodsTicketPackgeListBean> mlist, String goodsId) {
        int total = 0;
        for (GoodsTicketPackgeListBean o : mlist) {
            if (!o.getGoodsId().equals(goodsId))
                total += o.getOrderUseCount();
        }
        return total;
    }

    /**
     * Same merge and removal as updateSelectedGoods, but the switch has no case for type 1, so
     * ordinary goods get no stock or spec-name check and take the new quantity directly; types 4,
     * 5 and 8 are checked the same way.
     */
    public static boolean updateCountsSelectedGoods(ShowGoodsBean goodInfo, List<ShowGoodsBean> selectGoodsList, MemCardBean cardDetail, boolean isSearch,
                                                    List<GoodsClassBean> mGoodsClassBeenlist, boolean doCalcTotal) {
        boolean needDoChange = true;
        LogUtils.f("goodsInfo.getCurrentQuantity() : " + goodInfo.getCurrentQuantity());
        if (goodInfo.getCurrentQuantity() > 0) {
            // 查找有没有相同 商品
            boolean isNeedAddItem = true;

            for (int i = 0; i < selectGoodsList.size(); i++) {
                ShowGoodsBean goodsBean = selectGoodsList.get(i);
                boolean isSame = isSameGoods(goodInfo, goodsBean);
                LogUtils.f("goodsInfo.isSame() : " + isSame);
                LogUtils.f("isScanResult: " + isSearch);
                LogUtils.f("goodsInfo.getCurrentQuantity() : " + goodInfo.getCurrentQuantity());
                LogUtils.f("goodsBean.getGoodsType() : " + goodsBean.getGoodsType());
                if (isSame) {
                    double quantity = goodInfo.getCurrentQuantity();
                    if (isSearch) //扫码枪和搜索的话，需要在原有的数量上面累加
                        quantity += goodsBean.getCurrentQuantity();
                    switch (goodsBean.getGoodsType()) {
                        case 4://时间消费
                            if (quantity > goodInfo.getStockNum()) {

                                if (goodInfo.getIsLimit() == 1) {
                                    ToastUtil.show("可用数量不足");
                                    return true;
                                }
                            }
                            break;
                        case 5://组套
                            if (!Constant.isAallowNegativeInventory) {
                                if (!(goodsBean.getGoodsType() == 5) || goodsBean.isComboHasStock()) {
                                    if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {
                                        double stockQty = goodsBean.getStockNum();
                                        double quantity2 = 0;
                                        for (ShowGoodsBean item : selectGoodsList) {
                                            if (isSameForQuantity(item, goodsBean)) {
                                                quantity2 += item.getCurrentQuantity();
                                            }
                                        }
                                        if (quantity2 > stockQty) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    } else {
                                        if (quantity > goodInfo.getStockNum()) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    }
                                }
                            }
                            break;

                        case 8:
                            GoodsTicketPackgeBean goodsTicketPackge = goodInfo.getPackageConsumeInfo();
                            if (goodsTicketPackge != null) {
                                int totalNum = goodsTicketPackge.getNumber();
                                LogUtils.f("totalNum:" + totalNum);
                                if (goodsTicketPackge.getGoodsList() != null) {
                                    GoodsTicketPackgeListBean goodsTicketPackgeListBeenItem = null;
                                    List<GoodsTicketPackgeListBean> goodsList = goodsTicketPackge.getGoodsList();
                                    for (GoodsTicketPackgeListBean item3 : goodsList) {
                                        if (goodInfo.getGoodsID().equals(item3.getGoodsId())) {
                                            goodsTicketPackgeListBeenItem = item3;
                                        }
                                    }
                                    if (goodsTicketPackgeListBeenItem.getIsLimit() == 0) {  // 不限制使用次数
                                        int allSelectNum = getAllCount(goodsTicketPackge.getGoodsList(), goodsTicketPackgeListBeenItem.getGoodsId());
                                        int buyNum = (int) quantity;
                                        if (allSelectNum + quantity > totalNum) {
                                            ToastUtil.show("套票卡剩余次数不足！");
                                        } else {
                                            goodsTicketPackgeListBeenItem.setSelectNum(buyNum);
                                            goodsTicketPackgeListBeenItem.setOrderUseCount(buyNum);
                                        }
                                    } else {  //限制使用次数
                                        if (quantity > goodsTicketPackgeListBeenItem.getNumber()) {
                                            ToastUtil.show("使用次数已达上限！");
                                        } else {
                                            int allSelectNum = getAllCount(goodsTicketPackge.getGoodsList(), goodsTicketPackgeListBeenItem.getGoodsId());
                                            int buyNum = (int) quantity;
                                            if (allSelectNum + quantity > totalNum) {
                                                ToastUtil.show("套票卡剩余次数不足！");
                                            } else {
                                                goodsTicketPackgeListBeenItem.setSelectNum(buyNum);
                                                goodsTicketPackgeListBeenItem.setOrderUseCount(buyNum);
                                            }
                                        }
                                    }
                                    quantity = goodsTicketPackgeListBeenItem.getSelectNum();
                                }
                            }
                            break;
                    }

                    goodsBean.setCurrentQuantity(quantity);
                    if (doCalcTotal) {
                        double totalPrice = BigDecimal.valueOf(quantity * goodsBean.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        goodsBean.setTotalPrice(totalPrice);//设置总价
                    }

                    isNeedAddItem = false;
                    break;
                }
            }
            LogUtils.f("processed" + !isNeedAddItem);
            if (isNeedAddItem) {
                CalcProductPrice.calcProductPrice(goodInfo, cardDetail, mGoodsClassBeenlist);
                if (doCalcTotal) {
                    goodInfo.setTotalPrice(BigDecimal.valueOf(goodInfo.getCurrentQuantity() * goodInfo.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                selectGoodsList.add(goodInfo);
            }
        } else {//删除商品
            for (int i = 0; i < selectGoodsList.size(); i++) {
                ShowGoodsBean goodsBean = selectGoodsList.get(i);
                boolean isSame = isSameGoods(goodInfo, goodsBean);
                if (isSame) {
                    goodsBean.setCurrentQuantity(0);
                    goodsBean.setSelectAmount(0);
                    goodsBean.setTotalPrice(0);
                    goodsBean.setPayPrice(0);
                    goodsBean.setIsModify(0);
                    goodsBean.setPassDate(0);
                    goodsBean.setSpecsID("");
                    goodsBean.setSelectedStaff(null);
                    goodsBean.setSpecsGoods(null);
                    goodsBean.setIsLimit(1);
                    goodsBean.setEffectiveType(4);
                    goodsBean.setEffectiveValue(1);
                    if (goodsBean.getPackageConsumeInfo() != null) {
                        if (goodsBean.getPackageConsumeInfo().getGoodsList() != null) {
                            List<GoodsTicketPackgeListBean> goodsList = goodsBean.getPackageConsumeInfo().getGoodsList();
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (goodsBean.getGoodsID().equals(goodsList.get(j).getGoodsId())) {
                                    goodsList.get(j).setSelectNum(0);
                                    goodsList.get(j).setOrderUseCount(0);
                                }
                            }
                        }
                    }
                    selectGoodsList.remove(goodsBean);
                    break;
                }
            }
        }

        return needDoChange;
    }

    /**
     * Always-add variant: the stored quantity is the base and the incoming amount is added once a
     * type's check passes, regardless of isSearch, which is only logged. Types without a case
     * simply add.
     */
    public static boolean updateHttpSelectedGoods(ShowGoodsBean goodInfo, List<ShowGoodsBean> selectGoodsList, MemCardBean cardDetail, boolean isSearch, List<GoodsClassBean> mGoodsClassBeenlist, boolean doCalcTotal) {
        boolean needDoChange = true;
        LogUtils.f("goodsInfo.getCurrentQuantity() : " + goodInfo.getCurrentQuantity());
        if (goodInfo.getCurrentQuantity() > 0) {
            // 查找有没有相同 商品
            boolean isNeedAddItem = true;
            for (int i = 0; i < selectGoodsList.size(); i++) {
                ShowGoodsBean goodsBean = selectGoodsList.get(i);
                boolean isSame = isSameGoods(goodInfo, goodsBean);
                LogUtils.f("goodsInfo.isSame() : " + isSame);
                LogUtils.f("isScanResult: " + isSearch);
                LogUtils.f("goodsInfo.getCurrentQuantity() : " + goodInfo.getCurrentQuantity());
                LogUtils.f("goodsBean.getCurrentQuantity() : " + goodsBean.getCurrentQuantity());
                LogUtils.f("goodsBean.getGoodsType() : " + goodsBean.getGoodsType());

                if (isSame) {
                    // Starts from the stored amount; each case decides whether the incoming amount
                    // is added.
                    double quantity = goodsBean.getCurrentQuantity();
                    switch (goodsBean.getGoodsType()) {
                        case 4://时间消费
                            // Type 4 adds while stock is zero or more; with negative stock a
                            // limited item is refused and an unlimited one keeps its stored
                            // amount.
                            if (goodInfo.getStockNum() >= 0) {
                                quantity += goodInfo.getCurrentQuantity();
                            } else {
                                if (goodInfo.getIsLimit() == 1) {
                                    ToastUtil.show("可用数量不足");
                                    return true;
                                }
                            }
                            break;
                        case 5://组套
                            // 判断是否允许开负库存
                            if (!Constant.isAallowNegativeInventory) {
                                if (!(goodsBean.getGoodsType() == 5) || goodsBean.isComboHasStock()) {
                                    // Flavor goods compare the sum of matching stored lines with
                                    // stock before adding the incoming amount.
                                    if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {
                                        double stockQty = goodsBean.getStockNum();
                                        double quantity2 = 0;
                                        for (ShowGoodsBean item : selectGoodsList) {
                                            if (isSameForQuantity(item, goodsBean)) {
                                                quantity2 += item.getCurrentQuantity();
                                            }
                                        }
                                        if (quantity2 > stockQty) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        } else {
                                            quantity += goodInfo.getCurrentQuantity();
                                        }
                                    } else {
                                        if (goodInfo.getStockNum() >= 0) {
                                            quantity += goodInfo.getCurrentQuantity();
                                        } else {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    }
                                }
                            }
                            break;
                        // Unlike the other branches, the ticket package path checks the stored
                        // line quantity, not stored plus incoming. The limited branch also checks
                        // the package total.
                        case 8:
                            GoodsTicketPackgeBean goodsTicketPackge = goodInfo.getPackageConsumeInfo();
                            if (goodsTicketPackge != null) {
                                int totalNum = goodsTicketPackge.getNumber();
                                LogUtils.f("totalNum:" + totalNum);
                                if (goodsTicketPackge.getGoodsList() != null) {
                                    GoodsTicketPackgeListBean goodsTicketPackgeListBeenItem = null;
                                    List<GoodsTicketPackgeListBean> goodsList = goodsTicketPackge.getGoodsList();
                                    for (GoodsTicketPackgeListBean item3 : goodsList) {
                                        if (goodInfo.getGoodsID().equals(item3.getGoodsId())) {
                                            goodsTicketPackgeListBeenItem = item3;
                                        }
                                    }
                                    if (goodsTicketPackgeListBeenItem.getIsLimit() == 0) {  // 不限制使用次数
                                        int allSelectNum = getAllCount(goodsTicketPackge.getGoodsList(), goodsTicketPackgeListBeenItem.getGoodsId());
                                        int buyNum = (int) quantity;
                                        if (allSelectNum + quantity > totalNum) {
                                            ToastUtil.show("套票卡剩余次数不足！");
                                        } else {
                                            goodsTicketPackgeListBeenItem.setSelectNum(buyNum);
                                            goodsTicketPackgeListBeenItem.setOrderUseCount(buyNum);
                                        }
                                    } else {  //限制使用次数
                                        if (quantity > goodsTicketPackgeListBeenItem.getNumber()) {
                                            ToastUtil.show("使用次数已达上限！");
                                        } else {
                                            int allSelectNum = getAllCount(goodsTicketPackge.getGoodsList(), goodsTicketPackgeListBeenItem.getGoodsId());
                                            int buyNum = (int) quantity;
                                            if (allSelectNum + quantity > totalNum) {
                                                ToastUtil.show("套票卡剩余次数不足！");
                                            } else {
                                                goodsTicketPackgeListBeenItem.setSelectNum(buyNum);
                                                goodsTicketPackgeListBeenItem.setOrderUseCount(buyNum);
                                            }
                                        }
                                    }
                                    // As in the other cart methods, quantity becomes the package
                                    // item's SelectNum, here checked against the stored amount.
                                    quantity = goodsTicketPackgeListBeenItem.getSelectNum();
                                }
                            }
                            break;
                        case 1://普通商品
                            String specsDetail = goodsBean.getSpecsDetail();
                            List<SpecsGoodsBean> specsGoodses = null;
                            if (goodsBean.getSpecsID() != null && goodsBean.getSpecsID().length() > 0 && specsDetail != null) {
                                specsGoodses = JSON.parseArray(specsDetail, SpecsGoodsBean.class);      //普通商品获取规格名称显示
                            }
                            if (specsGoodses != null) {
                                //没有商品库存
                                if (goodsBean.getStockNum() > 0 || Constant.isAallowNegativeInventory) {
                                    String specsName = "";  //商品规格名称
                                    String soft1s = "";
                                    String soft2s = "";
                                    String soft3s = "";
                                    for (SpecsGoodsBean item : specsGoodses) {
                                        switch (item.getSoftNum()) {
                                            case 1:
                                                soft1s = item.getSpecsValueName();
                                                break;
                                            case 2:
                                                soft2s = item.getSpecsValueName();
                                                break;
                                            case 3:
                                                soft3s = item.getSpecsValueName();
                                                break;
                                        }
                                    }
                                    if (soft1s != null) {
                                        specsName = soft1s;
                                    }
                                    if (!TextUtils.isEmpty(soft2s)) {
                                        if (specsName.length() > 0) {
                                            specsName += ",";
                                        }
                                        specsName += soft2s;
                                    }
                                    if (!TextUtils.isEmpty(soft3s)) {
                                        if (specsName.length() > 0) {
                                            specsName += ",";
                                        }
                                        specsName += soft3s;
                                    }
                                    // The incoming amount is added after the spec name is built;
                                    // when stock is missing and negative inventory is off, a toast
                                    // is shown and the stored amount is kept.
                                    quantity += goodInfo.getCurrentQuantity();
                                    goodsBean.setSpecsName(specsName);
                                } else {
                                    ToastUtil.show("库存数量不足");
                                }
                            } else { // 普通商品
                                //扫描商品最新打印数量
                                double quantity2 = 0;
                                if (Constant.hasFlavorGoodConsume && goodsBean.getIsEnableGoodsFlavor() == 1) {

                                    double stockQty = goodsBean.getStockNum(); //当前商品库存

                                    //扫描商品 库存限制
                                    for (ShowGoodsBean item : selectGoodsList) {
                                        //判断商品不同属性
                                        if (isSameForQuantity(item, goodsBean)) {
                                            quantity2 += item.getCurrentQuantity();
                                        }
                                    }
                                    if (quantity2 > stockQty) {
                                        ToastUtil.show("库存数量不足");
                                        return true;
                                    } else {
                                        quantity += goodInfo.getCurrentQuantity();
                                    }
                                } else {
                                    // The stored quantity plus the new amount is compared with
                                    // stock. For example, with stock 5 and 5 stored plus 1
                                    // scanned, the scan is refused.
                                    if (quantity + goodInfo.getCurrentQuantity() > goodInfo.getStockNum()) {
                                        ToastUtil.show("库存数量不足");
                                        return true;
                                    } else {
                                        quantity += goodInfo.getCurrentQuantity();
                                    }
                                }
                            }
                            break;
                        default:
                            // Any other goods type adds the incoming amount with no check.
                            quantity += goodInfo.getCurrentQuantity();
                            break;
                    }
                    LogUtils.f("count:" + quantity);
                    goodsBean.setCurrentQuantity(quantity);
                    if (doCalcTotal) {
                        double totalPrice = BigDecimal.valueOf(quantity * goodsBean.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        goodsBean.setTotalPrice(totalPrice);//设置总价
                    }
                    isNeedAddItem = false;
                    break;
                }
            }
            LogUtils.f("processed" + !isNeedAddItem);
            if (isNeedAddItem) {
                CalcProductPrice.calcProductPrice(goodInfo, cardDetail, mGoodsClassBeenlist);
                if (doCalcTotal) {
                    goodInfo.setTotalPrice(BigDecimal.valueOf(goodInfo.getCurrentQuantity() * goodInfo.getPayPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                // The list receives the object returned by cloneSelf rather than goodInfo.
                selectGoodsList.add(goodInfo.cloneSelf(goodInfo));

            }
        } else {
            //删除商品
            for (int i = 0; i < selectGoodsList.size(); i++) {
                ShowGoodsBean goodsBean = selectGoodsList.get(i);
                boolean isSame = isSameGoods(goodInfo, goodsBean);
                if (isSame) {
                    goodsBean.setCurrentQuantity(0);
                    goodsBean.setSelectAmount(0);
                    goodsBean.setTotalPrice(0);
                    goodsBean.setPayPrice(0);
                    goodsBean.setIsModify(0);
                    goodsBean.setPassDate(0);
                    goodsBean.setSpecsID("");
                    goodsBean.setSelectedStaff(null);
                    goodsBean.setSpecsGoods(null);
                    goodsBean.setIsLimit(1);
                    goodsBean.setEffectiveType(4);
                    goodsBean.setEffectiveValue(1);
                    if (goodsBean.getPackageConsumeInfo() != null) {
                        if (goodsBean.getPackageConsumeInfo().getGoodsList() != null) {
                            List<GoodsTicketPackgeListBean> goodsList = goodsBean.getPackageConsumeInfo().getGoodsList();
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (goodsBean.getGoodsID().equals(goodsList.get(j).getGoodsId())) {
                                    goodsList.get(j).setSelectNum(0);
                                    goodsList.get(j).setOrderUseCount(0);
                                }
                            }
                        }
                    }
                    selectGoodsList.remove(goodsBean);
                    break;
                }
            }
        }

        return needDoChange;
    }


    /**
     * 时间消费集合
     */
    public static boolean addTimeConsume(ShowGoodsBean goodsBean, List<ShowGoodsBean> chooseTimeGoodsList) {
        boolean needDoChange = true;

        // A positive quantity replaces the matching line's quantity and is refused only for time
        // goods over stock with isLimit 1; a new goods is appended as the same object. A zero or
        // negative quantity resets and removes the match, clearing fewer fields than the cart
        // methods and leaving package counts alone. Every path returns true.
        if (goodsBean.getCurrentQuantity() > 0) {
            // 查找有没有相同 商品
            boolean isNeedAddItem = true;
            for (int i = 0; i < chooseTimeGoodsList.size(); i++) {
                ShowGoodsBean goodsBeanItem = chooseTimeGoodsList.get(i);
                boolean isSame = isSameGoods(goodsBean, goodsBeanItem);
                if (isSame) {
                    double quantity = goodsBean.getCurrentQuantity();
                    switch (goodsBeanItem.getGoodsType()) {
                        case 4://时间服务
                            // Within stock nothing happens; over stock only limited items are
                            // refused. Example: stock 3, request 4, isLimit 0 → accepted as 4.
                            if (quantity <= goodsBean.getStockNum()) {
                            } else {
                                if (goodsBean.getIsLimit() == 1) {
                                    ToastUtil.show("可用数量不足");
                                    return true;
                                }
                            }
                            break;
                        case 5://组套
                            break;

                    }
                    goodsBeanItem.setCurrentQuantity(quantity);
                    isNeedAddItem = false;
                    break;
                }
            }
            if (isNeedAddItem) {
                chooseTimeGoodsList.add(goodsBean);
            }
        } else {
            for (int i = 0; i < chooseTimeGoodsList.size(); i++) {
                ShowGoodsBean goodsBeanItem = chooseTimeGoodsList.get(i);
                boolean isSame = isSameGoods(goodsBean, goodsBeanItem);
                if (isSame) {
                    goodsBeanItem.setCurrentQuantity(0);
                    goodsBeanItem.setSelectAmount(0);
                    goodsBeanItem.setTotalPrice(0);
                    goodsBeanItem.setPayPrice(0);
                    goodsBeanItem.setIsModify(0);
                    goodsBeanItem.setSpecsID("");
                    goodsBeanItem.setPassDate(0);
                    goodsBeanItem.setSelectedStaff(null);
                    goodsBeanItem.setSpecsGoods(null);
                    chooseTimeGoodsList.remove(goodsBeanItem);
                    break;
                }
            }
        }

        return needDoChange;
    }


    /**
     * Same goods means equal type and goods ID, then: for type 4 or when goodInfo has a count card
     * ID, the card IDs must match if goodInfo has one, else the batch codes must; for other goods
     * the spec IDs must be equal or both null, so null and empty differ. Only goodInfo's card ID
     * and flavor flag are read, so swapping the arguments can change the result.
     */
    public static boolean isSameGoods(ShowGoodsBean goodInfo, ShowGoodsBean showGoodsBean1) {
        boolean isSame = false;
        if (goodInfo == null || showGoodsBean1 == null) return false;
        if (goodInfo != null && showGoodsBean1 != null) {
            if (goodInfo.getGoodsType() == showGoodsBean1.getGoodsType()) {
                if (goodInfo.getGoodsID() != null && showGoodsBean1.getGoodsID() != null) {
                    if (goodInfo.getGoodsID().equals(showGoodsBean1.getGoodsID())) {
                        if (goodInfo.getGoodsType() == 4 || (goodInfo.getMemberCountCardID() != null && goodInfo.getMemberCountCardID().length() > 0)) {//如果商品是次卡，用卡ID来判断是否是相同商品
                            if (goodInfo.getMemberCountCardID() != null) {
                                if (showGoodsBean1.getMemberCountCardID() != null) {
                                    if (goodInfo.getMemberCountCardID().equals(showGoodsBean1.getMemberCountCardID())) {
                                        isSame = true;
                                    }
                                }
                            } else {//卡ID没有的话用提货券批次码
                                if (goodInfo.getBatchCode() != null && showGoodsBean1.getBatchCode() != null) {
                                    if (goodInfo.getBatchCode().equals(showGoodsBean1.getBatchCode())) {
                                        isSame = true;
                                    }
                                }
                            }
                        } else {
                            if (goodInfo.getSpecsID() != null && showGoodsBean1.getSpecsID() != null) {
                                if (goodInfo.getSpecsID().equals(showGoodsBean1.getSpecsID())) {
                                    isSame = true;
                                }

                            } else if (goodInfo.getSpecsID() == null && showGoodsBean1.getSpecsID() == null) {
                                isSame = true;
                            }
                        }

                    }

                }
            }

            // The flavor comparison can only turn an existing match into a non-match.
            if (Constant.hasFlavorGoodConsume && goodInfo.getIsEnableGoodsFlavor() == 1) {
                if (isSame) {
                    isSame = GeneralUtils.isListSame(goodInfo.getGoodsFlavorList(), showGoodsBean1.getGoodsFlavorList());
                }
            }
        }

        return isSame;
    }


    /**
     * 判断房间商品是否相同商品
     */
    public static boolean isRoomSameGoods(ShowGoodsBean goodsBean, ShowGoodsBean roomGoodsBean) {
        boolean isSame = false;
        // Same when both GIDs are non-empty and equal, or both are empty or null. Example: "g1"
        // and "g1" → true, "" and null → true, "g1" and "" → false.
        if (goodsBean != null && roomGoodsBean != null) {
            if (!TextUtils.isEmpty(goodsBean.getGID()) && !TextUtils.isEmpty(roomGoodsBean.getGID())) {
                if (goodsBean.getGID().equals(roomGoodsBean.getGID())) {
                    isSame = true;
                }
            }
            if (TextUtils.isEmpty(goodsBean.getGID()) && TextUtils.isEmpty(roomGoodsBean.getGID())) {
                isSame = true;
            }
        }
        return isSame;
    }

    /**
     * 判断商品是否一样，以便于对商品数量进行累计
     */
    public static boolean isSameForQuantity(ShowGoodsBean goodsBean, ShowGoodsBean roomGoodsBean) {
        boolean isSame = false;
        // Like isSameGoods, but null and empty strings are treated alike and flavors are ignored.
        // For non-card goods, equal non-empty spec IDs match; if either spec ID is empty the pair
        // matches only when both batch codes are empty, so a line with a spec and one without can
        // still match.
        if (goodsBean != null && roomGoodsBean != null && goodsBean.getGoodsType() == roomGoodsBean.getGoodsType()) {
            if (!TextUtils.isEmpty(goodsBean.getGoodsID()) && !TextUtils.isEmpty(roomGoodsBean.getGoodsID())) {
                if (goodsBean.getGoodsID().equals(roomGoodsBean.getGoodsID())) {
                    if (goodsBean.getGoodsType() == 4 || (!TextUtils.isEmpty(goodsBean.getMemberCountCardID()) && goodsBean.getMemberCountCardID().length() > 0)) {//如果商品是次卡，用卡ID来判断是否是相同商品
                        if (!TextUtils.isEmpty(goodsBean.getMemberCountCardID())) {
                            if (!TextUtils.isEmpty(roomGoodsBean.getMemberCountCardID())) {
                                if (goodsBean.getMemberCountCardID().equals(roomGoodsBean.getMemberCountCardID())) {
                                    isSame = true;
                                }
                            }
                        } else {//卡ID没有的话用提货券批次码
                            if (!TextUtils.isEmpty(goodsBean.getBatchCode()) && !TextUtils.isEmpty(roomGoodsBean.getBatchCode())) {
                                if (goodsBean.getBatchCode().equals(roomGoodsBean.getBatchCode())) {
                                    isSame = true;
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(goodsBean.getSpecsID()) && !TextUtils.isEmpty(roomGoodsBean.getSpecsID())) {
                            if (goodsBean.getSpecsID().equals(roomGoodsBean.getSpecsID())) {
                                isSame = true;
                            }
                        } else {
                            if (TextUtils.isEmpty(goodsBean.getBatchCode()) && TextUtils.isEmpty(roomGoodsBean.getBatchCode())) {
                                isSame = true;
                            }
                        }
                    }
                }
            }
        }
        return isSame;
    }


    /**
     * States 0 and 1 mark the network as available and -1 as unavailable; any other value leaves
     * isNewWork unchanged.
     */
    @Override
    public void onNetChange(int netWorkState) {
        switch (netWorkState) {
            case 0:
            case 1:
                isNewWork = true;
                break;

            case -1:
                isNewWork = false;
                break;
        }
    }
}
