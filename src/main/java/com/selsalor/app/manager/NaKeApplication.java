/*
 * Holds app-wide state in one eagerly built instance: the Application context, login state and
 * operator info, member levels, a static shopping cart, device-type flags and a static list of
 * open activities. Call setApplicationContext before Start, because Start, initOkHttp and
 * isConnected all read that static context. Start then stores first-run defaults, sets up screen
 * density, flags large screens, classifies SUNMI models, creates a fresh cart and configures the
 * OkGo HTTP client. The cart methods edit the shared selectedList and match goods by id.
 * setCurrentDensity, finishAll and finshcurrent all work on mActivities.
 */
package com.selsalor.app.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.constant.IConfig;
import com.selsalor.app.common.util.DensityUtils;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.okgo.cache.CacheMode;
import com.selsalor.app.okgo.cookie.store.PersistentCookieStore;
import com.selsalor.app.ui.LoginActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.device.SwipeCardFactory;
import com.selsalor.shell.net.http.PicEventListenerFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

/**
 * Implements IConfig but has a private constructor, so the only instance is the one returned by
 * getInstance.
 */
public class NaKeApplication implements IConfig {


    public String appKey = "YOUR_APP_KEY";
    /**
     * Static and null until setApplicationContext runs; Start returns early while it is null.
     */
    private static Application ApplicationContext = null;
    /**
     * Built when the class loads, so getInstance never returns null, even though that method is
     * synchronized.
     */
    private static NaKeApplication instance = new NaKeApplication();
    // 登录状态
    private boolean isLogin = false;
    private boolean appLog;
    public OperatorMessage loginInfo;
    ArrayList<MemLevelInfo> levelInfos;
    /**
     * 购物车集合
     */
    public static ArrayList<GoodBean> selectedList;
    boolean isSunMi = false;

    /**
     * Codes set in Start: 10, 11, 12, 20 and 30 for recognised SUNMI model families, 0 for an
     * unknown SUNMI model.
     */
    private int SunMi_Type = 0;

    private String customAddr = "";
    public String getCustomAddr() {
        return customAddr;
    }

    public void setCustomAddr(String customAddr) {
        this.customAddr = customAddr;
    }

    public int getSunMi_Type() {
        return SunMi_Type;
    }

    public void setSunMi_Type(int sunMi_Type) {
        SunMi_Type = sunMi_Type;
    }

    public boolean isSunMi() {
        return isSunMi;
    }

    public void setSunMi(boolean sunMi) {
        isSunMi = sunMi;
    }

    /**
     * Shared by every caller. finishAll and finshcurrent copy it while holding its lock before
     * they iterate.
     */
    public static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();

    private boolean isLandScapeDevice = false;

    private String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private NaKeApplication() {
    }

    public synchronized static NaKeApplication getInstance() {
        return instance;
    }

    public boolean isLandScapeDevice() {
        return isLandScapeDevice;
    }

    public Application getApplicationContext() {
        return ApplicationContext;
    }

    public static void setApplicationContext(Application applicationcontext) {
        ApplicationContext = applicationcontext;
    }

    /**
     * 设置 当前的密度
     */
    public static void setCurrentDensity(boolean isOld, int mode, Context context) {
        if (isOld) {
            DensityUtils.setup(ApplicationContext);
            DensityUtils.register(ApplicationContext, 360.0F, 0, 0);
        } else {
            switch (mode) {
                default:
                    if (context != null) {
                        DensityUtils.match(context, 360.0F, 0, 0);
                    }
                    break;
                case 1:
                    if (context != null) {
                        DensityUtils.match(context, 600.0F, 0, 0);
                    }
                    break;
                case -1:
                    // Compares references, so the passed context is skipped only if it is the same
                    // object as a tracked activity.
                    for (Activity apk : mActivities) {
                        if (apk != context) {
                            DensityUtils.match(apk, 360.0F, 0, 0);
                        }
                    }
                    break;
                case -2:
                    if (context != null) {
                        DensityUtils.cancelMatch(context, 0);
                    }
                    break;
            }
        }
    }


    /**
     * Does nothing except log unless setApplicationContext has already supplied a non-null
     * Application.
     */
    public void Start() {
        LogUtils.i("==================老版本的 启动初始化==================");
        if (ApplicationContext == null) {
            LogUtils.e(" !!!!!!!!!  先初始 全局Application ");
            return;
        }

        checkFirstRun();

        // Uses the isOld path, so the mode and null context arguments are not used.
        setCurrentDensity(true, 0, null);
        // Masks out the screen-size bits of screenLayout. LARGE or XLARGE both meet the >= test
        // and set isLandScapeDevice.
        if ((ApplicationContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            isLandScapeDevice = true;
        }


        String brand_type = SystemProperties.get("ro.product.brand");
        String Model_name = SystemProperties.get("ro.product.model");
        LogUtils.d("  brand:  " + brand_type + "   model: " + Model_name);
        // Model checks run only when the brand is exactly "SUNMI". The first matching branch wins,
        // so order matters: "P1N" matches its exact test and gets 20, while "P2A" falls through to
        // the P1/P2 prefix test and also gets 20.
        if (brand_type != null && Model_name != null && brand_type.equals("SUNMI")) {
            isSunMi = true;
            if (Model_name.equals("V1-B18")) {
                LogUtils.d("商米V1 低配 机型");
                SunMi_Type = 10;

            } else if (Model_name.equals("V1-M-S")) {
                LogUtils.d("商米V1 高配 机型");
                SunMi_Type = 11;

            } else if (Model_name.startsWith("V1s")) {
                LogUtils.d("商米V1s机型");
                SunMi_Type = 12;
            } else if (Model_name.startsWith("V2s")) {
                LogUtils.d("商米V1s机型");
                SunMi_Type = 12;
            } else if (Model_name.equals("P1N")) {
                LogUtils.d("商米P1N 机型");
                SunMi_Type = 20;
            } else if (Model_name.equals("V2_PRO")) {
                LogUtils.d("商米V2_PRO 机型");
                SunMi_Type = 30;
            } else if (Model_name.startsWith("V1s-")) {
                SunMi_Type = 12;
            } else if (Model_name.startsWith("V1-")) {
                LogUtils.d("商米V1 低配 机型");
                SunMi_Type = 11;
            }
            //特殊处理  商米 新机型   包含 P1  
            else if (Model_name.startsWith("P1") || Model_name.startsWith("P2")) {
                SunMi_Type = 20;
            } else if (Model_name.startsWith("Qbao_h2")) {
                SunMi_Type = 12;
            } else {
                LogUtils.e("商米未知机型: " + Model_name);
                SunMi_Type = 0;

            }
        }

        LogUtils.f(" Ver_TYPE :1   APP_Type : 100  渠道名:  qt");

        BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

        SunMi_Type = 30;
        LogUtils.d(" 机型检测类型  SunMi_Type:  " + SunMi_Type);


        // Creates a new empty list on every Start, dropping any cart built before.
        selectedList = new ArrayList<>();
        // Must be set before initOkHttp, which calls http_lev.getName(); while the field is unset
        // that call would throw.
        http_lev = Level.OFF;
        appLog = false;

        LogUtils.d(" ==========我运行到这儿了 ======");
        SwipeCardFactory.getInstance().setOldNake(true);
        initOkHttp();
    }

    private void initial(Context mainContext) {
        init_smartrecord();
    }

    public void init_smartrecord() {

        TextUtils.isEmpty(MMKVCacheUtil.getString("username", ""));
    }


    /**
     * OkGo.init must run before getInstance is configured. The client gets a 30 s connect timeout,
     * 60 s read and write timeouts, no cache, no retries and persistent cookies. An exception from
     * the chain is printed and not rethrown, so Start continues.
     */
    private void initOkHttp() {
        OkGo.init(ApplicationContext);
        LogUtils.v(" http_lev: " + http_lev.getName());
        try {
            OkGo.getInstance().debug("SHSYB", http_lev, true)       //是否打开调试
                    .setConnectTimeout(30000L)  //全局的连接超时时间
                    .setReadTimeOut(60000L)     //全局的读取超时时间
                    .setWriteTimeOut(60000L)    //全局的写入超时时间
                    .setEventListener(new PicEventListenerFactory())
                    .setCacheMode(CacheMode.NO_CACHE)        //设置缓存模式
                    .setCacheTime(-1L)
                    .setRetryCount(0)           //设置超时重连次数
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public boolean isAppLog() {
        return appLog;
    }

    Level http_lev;  //日志

    /**
     * 获取 app 的key
     */
    public String getAppKey() {
        // Reads the stored key from MMKV, not the appKey field. An empty value is only logged and
        // is still returned.
        String app_key = MMKVCacheUtil.getString("app_key");
        if (TextUtils.isEmpty(app_key)) {
            LogUtils.e(" 为空了 ");

        }
        return app_key;

    }

    /**
     * 设置 app 的key
     */
    public void setAppKey(String appKey) {
        LogUtils.f("-----> 设置了 密钥 ");
        if (TextUtils.isEmpty(appKey)) {
            LogUtils.e("  不准设置 ");
            return;
        }


        MMKVCacheUtil.putString("app_key", appKey);
        this.appKey = appKey;
    }

    /**
     * 检测网络是否可以
     *
     * @return
     */
    public boolean isConnected() {
        // Returns true only when an active network reports CONNECTED. A null manager, no active
        // network or any exception, such as a null ApplicationContext, gives false.
        boolean result;
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo netinfo = cm.getActiveNetworkInfo();
                if (netinfo != null && netinfo.isConnected()) {

                    result = netinfo.getState() == NetworkInfo.State.CONNECTED;
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMobile() {
        return true;
    }

    /**
     * Takes the snapshot under the lock and calls finish outside it, so activity callbacks that
     * touch mActivities do not disturb the loop.
     */
    public static void finishAll() {
        LogUtils.v(" 清理 ：" + mActivities.size());
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        mActivities.clear();

        for (BaseActivity activity : copy) {
            activity.finish();
        }

    }


    /**
     * Closes the progress dialog of every tracked activity and finishes all of them except
     * LoginActivity instances. The list is cleared for all, so a surviving LoginActivity is no
     * longer tracked.
     */
    public static void finshcurrent() {
        String currentname = LoginActivity.class.getName();
        LogUtils.v(" 清理 ：" + mActivities.size());
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        mActivities.clear();

        for (BaseActivity activity : copy) {
            if (currentname != null) {
                activity.errorCloseProgress();//关闭提示框
                if (!currentname.equals(activity.getClass().getName())) {
                    activity.finish();
                }
            }
        }

    }


    /**
     * Keeps the object in memory and in MMKV, so getLoginInfo can restore it after the process
     * restarts.
     */
    public void setLoginInfo(OperatorMessage loginInfo) {

        this.loginInfo = loginInfo;
        MMKVCacheUtil.put("login_info", loginInfo);
    }

    /**
     * Loads from MMKV lazily when the in-memory copy is null. Returns null if nothing was ever
     * stored.
     */
    public OperatorMessage getLoginInfo() {
        if (loginInfo == null) {
            LogUtils.f("debug", " loginfo is null ");

            loginInfo = MMKVCacheUtil.getObject("login_info", OperatorMessage.class);

        }
        return loginInfo;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setLevelInfos(ArrayList<MemLevelInfo> infos) {
        this.levelInfos = infos;
    }

    public ArrayList<MemLevelInfo> getLevelInfos() {
        return levelInfos;
    }

    public static ArrayList<GoodBean> getSelectedList() {
        return selectedList;
    }


    /**
     * Matches by id, and when ids repeat the last match is used. An existing entry is incremented
     * by one unless its goods type is "3". For example, an entry holding 2 becomes 3. A new good
     * is added as the passed object itself with a count of 1.
     */
    public void addShopCart(GoodBean goodBean) {
        if (selectedList == null) {
            LogUtils.e("   selectedList is null !!!! ");
            return;
        }
        boolean issame = false;
        GoodBean mcanCel;
        mcanCel = null;
        for (int i = 0; i < selectedList.size(); i++) {
            if (goodBean.getId().equals(selectedList.get(i).getId())) {
                issame = true;
                mcanCel = selectedList.get(i);
            }
        }
        if (issame) {
            if (mcanCel != null) {
                if (mcanCel.getGoodsType().equals("0") || !mcanCel.getGoodsType().equals("3"))
                    mcanCel.setSelectNumber(1 + mcanCel.getSelectNumber());
            }
        } else {
            goodBean.setSelectNumber(1);
            selectedList.add(goodBean);
        }
    }

    /**
     * Works like addShopCart(GoodBean) but adds number instead of 1, for example 1.5 added to 2
     * gives 3.5. This overload has no null check on selectedList.
     */
    public void addShopCart(GoodBean goodBean, double number) {
        boolean issame = false;
        GoodBean mcanCel;
        mcanCel = null;
        for (int i = 0; i < selectedList.size(); i++) {
            if (goodBean.getId().equals(selectedList.get(i).getId())) {
                issame = true;
                mcanCel = selectedList.get(i);
            }
        }
        if (issame) {
            if (mcanCel != null) {
                if (mcanCel.getGoodsType().equals("0") || !mcanCel.getGoodsType().equals("3"))
                    mcanCel.setSelectNumber(number + mcanCel.getSelectNumber());
            }
        } else {
            goodBean.setSelectNumber(number);
            selectedList.add(goodBean);
        }

    }


    /**
     * Sets an absolute count rather than adding to it. A number of 0 removes the first matching
     * entry and zeroes the passed bean. If no entry matches, the good is added only when number is
     * non-zero. For example, 5 on an entry holding 2 gives 5.
     */
    public void changeShopCart(GoodBean goodBean, double number) {

        if (selectedList == null) {
            return;
        }
        boolean issame = false;
        GoodBean mcanCel;
        mcanCel = null;
        for (int i = 0; i < selectedList.size(); i++) {
            if (goodBean.getId().equals(selectedList.get(i).getId())) {
                if (number == 0) {
                    selectedList.remove(i);
                    goodBean.setSelectNumber(0);
                    return;
                }
                issame = true;
                mcanCel = selectedList.get(i);

                break;
            }
        }
        if (issame) {
            if (mcanCel != null) {
                //商品类型为 3 时不改变数量
                if (mcanCel.getGoodsType().equals("0") || !mcanCel.getGoodsType().equals("3"))
                    mcanCel.setSelectNumber(number);
            }
        } else {
            if (number != 0) {
                goodBean.setSelectNumber(number);
                selectedList.add(goodBean);

            }
        }

    }

    /**
     * Decrements by id. When the stored count minus one is below 1, for example 1 or 0.5, the
     * entry is removed and the passed bean is zeroed. Otherwise the stored count minus one is
     * written onto the passed bean. There is no null check on selectedList.
     */
    public void delShopCart(GoodBean goodBean) {

        GoodBean mcanCel;
        for (int i = 0; i < selectedList.size(); i++) {
            mcanCel = selectedList.get(i);
            if (goodBean.getId().equals(mcanCel.getId())) {
                if (mcanCel.getSelectNumber() - 1 < 1) {
                    selectedList.remove(i);
                    goodBean.setSelectNumber(0);

                } else {
                    goodBean.setSelectNumber(mcanCel.getSelectNumber() - 1);
                }

            }
        }

    }

    public void clearShopCart() {
        if (selectedList != null) {
            selectedList.clear();
        }
    }

    /**
     * 判断软件 是不是第一次启动，用于 初始化默认数据
     */
    private boolean checkFirstRun() {
        // The key defaults to true when absent. The first call stores false and turns on
        // local_printer, so later runs skip the defaults. Start ignores the returned value.
        boolean isFirstRun = MMKVCacheUtil.getBoolean("isFirstRun", true);

        LogUtils.v(" 检测APP 是否是第一次运行 " + isFirstRun);
        if (isFirstRun) {
            MMKVCacheUtil.putBoolean("isFirstRun", false);
            MMKVCacheUtil.putBoolean("local_printer", true);
            return true;

        }


        return false;

    }
}
