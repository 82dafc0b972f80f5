/*
 * Boots the app process. attachBaseContext installs multidex and, on API 28 and above, gives
 * secondary processes their own WebView data directory. onCreate then stops early in the
 * LeakCanary analyzer process and in any process whose name differs from the package name. In the
 * main process it runs the InternalProcess signature check and kills the process if it fails or if
 * a debugger is attached. It then initialises MMKV with this object as its error handler, log sink
 * and change listener, starts NewNakeApplication, configures OkHttpUtils and XUpdate, and
 * registers a memory-trim logger.
 */
package com.selsalor.shell;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.net.http.OKHttpUpdateHttpService;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVContentChangeNotification;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.ToastUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Implements the MMKV handler and content-change interfaces so that onCreate can pass this
 * instance to MMKV.registerHandler and registerContentChangeNotify.
 */
public class GlobalApplication extends Application implements MMKVHandler, MMKVContentChangeNotification {

    /**
     * Set to this in onCreate; it is an instance field, not static, so it gives no access from
     * outside an instance.
     */
    private GlobalApplication singleton;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that it comes before any class from a
        // secondary dex file is loaded.
        MultiDex.install(this);
        // Done here as well as in onCreate so the suffix is set before anything in the process can
        // create a WebView. On API 28 and above, two processes of one app cannot share a WebView
        // data directory, and the suffix must be set before the first WebView use.
        if (Build.VERSION.SDK_INT >= 28)
            initWebViewDataDirectory(this);
    }

    /**
     * On API 28 and above, any process whose name differs from the package name gets its process
     * name as the WebView data directory suffix; a null name also counts as different.
     */
    public static void initWebViewDataDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = GlobalApplication.getProcessName(context);

            // 非主进程使用单独的 WebView 数据目录
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Scans ActivityManager's running processes for the entry whose pid equals Process.myPid().
     * Returns null for a null context or when no entry matches. Any exception is caught, printed
     * and also gives null; for example, a null process list throws inside the loop.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * Same pid scan as getProcessName, but returns an empty string instead of null when nothing
     * matches, and lets exceptions propagate.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * True only when the name read from /proc is exactly com.selsalor.app; because a failed read
     * also returns that name, a read error counts as the main process.
     */
    public boolean isMainProcess() {
        return "com.selsalor.app".equals(getCurrentProcessNameByFile());
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, whose first argument is the process name.
     * trim() strips the trailing NUL bytes, since it treats every char up to space as whitespace.
     * Any exception, including the one a null line from an empty file causes at trim(), is
     * printed, and com.selsalor.app is returned instead.
     */
    private String getCurrentProcessNameByFile() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "com.selsalor.app";
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // The /proc read is used here rather than the ActivityManager scan. On failure it yields
        // com.selsalor.app, which passes the check below only if that is this app's package name.
        String  mProcessName = getCurrentProcessNameByFile();

        LogUtils.d("  mProcessName:" + mProcessName);
        // Secondary processes only get a WebView data directory suffix and then skip every init
        // below, so MMKV, the HTTP client and the update checker are set up only in the main
        // process.
        if (!TextUtils.equals(mProcessName, getPackageName())){
            LogUtils.e("  非主进程运行 退回");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(mProcessName);
            }
            return;
        }

        // Init receives the application context before checkRunSign and checkDebug are called on
        // the same singleton.
        InternalProcess.getInstance();
        InternalProcess.getInstance().Init(this.getApplicationContext());
        // If the run-signature check fails, the process kills itself. System.exit runs only if
        // killProcess has not already ended it, and return stops the rest of onCreate in either
        // case.
        if (!InternalProcess.getInstance().checkRunSign()) {
            LogUtils.d(" 签名验证没有通过，退出 ");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(-1);
            return;
        }
        // Unlike the signature branch, no return follows this kill call.
        if (Debug.isDebuggerConnected()) {
            Log.d("debug", "  调试状态结束  Debug APP 不能用  ");
            android.os.Process.killProcess(android.os.Process.myPid());

        }

        // Both lines only log. A nonzero checkDebug result prints true, and isApkInDebug reports
        // the debuggable flag; neither one stops startup.
        Log.v("info", " 检查调试状态： " + ((InternalProcess.getInstance().checkDebug(this.getApplicationContext()) != 0) ? "true" : "false"));
        Log.v("info", "开始启动界面 ,调试状态检查 " + isApkInDebug(this));

        // MMKV is initialised before the handler and the change listener are registered on it.
        MMKV.initialize(this);
        MMKV.registerHandler(this);
        MMKV.registerContentChangeNotify(this);

        // The context is set before Start(), the same order MainActivity uses for these calls.
        NewNakeApplication.setApplicationContext(this);
        NewNakeApplication.getInstance().Start();

        // The global OkHttpUtils client is configured before XUpdate is initialised, and the trim
        // callback is registered last.
        initOKHttpUtils();
        initUpdate();
        registerComponentCallbacks(mTrimMemoryCallback);

        // Repeats the WebView suffix logic, this time with the ActivityManager scan. Execution
        // only gets here when the /proc name already equals the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);

            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Tests FLAG_DEBUGGABLE in the ApplicationInfo flags, which mirrors android:debuggable in the
     * manifest; any exception gives false.
     */
    public boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Configures the XUpdate singleton. Checks are sent as GET requests on any network and carry
     * the installed versionCode and the package name as appKey. The HTTP work goes through
     * OKHttpUpdateHttpService, and silent install is allowed.
     */
    private void initUpdate() {
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)                                                 //不限制只在wifi下检查版本更新
                .isGet(true)                                                       //默认设置使用get请求检查版本
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {

                        Log.d("debuG", " 失败调用到这里 Call here   146 line .error code  " + error.getCode() + "   detailmsg: "
                                + error.getDetailMsg() + " local message  " + error.getLocalizedMessage() + "  message: " + error.getMessage());
                        // A failure with code 2004 appears only in the log; every other failure
                        // also shows a toast with the error's text.
                        if (error.getCode() != 2004) {          //对不同错误进行处理
                            ToastUtils.toast(error.toString());
                        }
                    }
                })
                .supportSilentInstall(true)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())// 实现网络请求功能。
                .init(this);

    }

    /**
     * Timeouts are 30 s to connect, 50 s to read and 20 s to write; OkHttpUtils.initClient
     * installs this client for the library's requests.
     */
    private void initOKHttpUtils() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }


    /**
     * Logs a marker and returns OnErrorRecover, so MMKV tries to recover a file whose CRC check
     * failed instead of discarding it.
     */
    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        LogUtils.v("   --------------->Trace " );
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    /**
     * Makes the same recover choice when the stored file length is inconsistent.
     */
    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        LogUtils.v("   --------------->Trace " );
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    /**
     * Returning true makes MMKV route its native log lines to mmkvLog below instead of its own
     * output.
     */
    @Override
    public boolean wantLogRedirecting() {
        LogUtils.v("   --------------->Trace " );
        return true;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        StringBuilder b = new StringBuilder();
        String rawLog = b.append("<").append(file).append(":").append(line).append("::").
                append(function).append("> ").append(message).toString();
        switch (level) {
            case LevelDebug:
                Log.d("redirect logging MMKV", rawLog);
                break;
            case LevelInfo:
            case LevelNone:
                Log.i("redirect logging MMKV", rawLog);
                break;
            case LevelWarning:
                Log.w("redirect logging MMKV", rawLog);
                break;
            case LevelError:
                Log.e("redirect logging MMKV", rawLog);
                break;
        }
    }

    /**
     * MMKV calls this when another process changes a multi-process store; here it only logs the
     * store id.
     */
    @Override
    public void onContentChangedByOuterProcess(String mmapID) {
        LogUtils.v("   --------------->Trace " );
        Log.i("MMKV", "other process has changed content of : " + mmapID);
    }

    /**
     * MMKV.onExit releases MMKV before the superclass callback; Android calls onTerminate only in
     * emulated process environments, not on real devices.
     */
    @Override
    public void onTerminate() {
        LogUtils.i("  是否是结束了 ");
        MMKV.onExit();

        super.onTerminate();
    }


    /**
     * Application-level trim callback that only logs levels of 60 and above; the registered
     * mTrimMemoryCallback also receives each level.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level >= 60) {
            LogUtils.e("  application :   " + level);
        }
    }

    /**
     * Registered in onCreate and only logs. Levels below 60 return before the switch; each
     * remaining known level gets its own message, and other levels reach the default case.
     */
    public ComponentCallbacks2 mTrimMemoryCallback = new ComponentCallbacks2() {

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            LogUtils.e("   ===onConfigurationChanged  =   ");

        }

        // Only logs; no memory is released here.
        @Override
        public void onLowMemory() {
            LogUtils.e("   ===onLowMemory  =   ");
        }

        @Override
        public void onTrimMemory(int level) {
            LogUtils.e("   ===onTrimMemory  =   " + level);
            // 只处理 TRIM_MEMORY_MODERATE 及以上的级别
            if (level < 60) {
                return;
            }
            switch (level) {
                case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                    LogUtils.e("    =======================>   UI_HIDDEN  内存不足，并且该进程的UI已经不可见了。 ");
                    break;

                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                    LogUtils.e("    =======================>  RUNNING_LOW ");
                    break;

                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                    LogUtils.e("    =======================>   RUNNING_CRITICAL");
                    break;

                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                    LogUtils.e("    =======================>  RUNNING_MODERATE ");
                    break;

                case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:

                    LogUtils.e("    =======================>  BACKGROUND 内存不足，并且该进程是后台进程。");


                    break;

                case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                    LogUtils.e("    =======================> MODERATE  内存不足，并且该进程在后台进程列表的中部。");
                    break;

                case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:

                    LogUtils.e("    =======================>  COMPLETE 内存不足，并且该进程在后台进程列表最后一个，马上就要被清理 ");

                    break;

                default:

                    LogUtils.e("    =======================>   ");
                    break;
            }
        }
    };
}
