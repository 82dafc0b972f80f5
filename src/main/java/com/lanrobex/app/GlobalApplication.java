/*
 * Sets up the whole process at startup. attachBaseContext installs MultiDex. onCreate then runs a
 * run-sign check and a debugger check, each of which can kill the process, and sets up MMKV with
 * this class as its error handler, log sink and change listener. After that it starts
 * NewNakeApplication, configures the shared OkHttp client and registers a memory-callback logger.
 * The static context captured in onCreate backs getContext for code that has no Context of its
 * own. Helpers find the current process name in the running process list, use it to give WebView a
 * per-process data directory, and set up XUpdate with an OkHttp-based HTTP service.
 */
package com.lanrobex.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.OKHttpUpdateHttpService;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.LogUtils;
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

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlobalApplication extends Application implements MMKVHandler, MMKVContentChangeNotification {

    /**
     * Application context stored in onCreate; getContext returns null until onCreate has run.
     */
    private static Context context;
    private GlobalApplication singleton;

    /**
     * Only logs the trim level it receives, giving each known constant its own line and anything
     * else a blank marker; it releases no memory itself. It is registered at the end of onCreate.
     */
    public ComponentCallbacks2 mTrimMemoryCallback = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            LogUtils.e("   ===onTrimMemory  =   " + level);

            if (level == TRIM_MEMORY_RUNNING_MODERATE) {
                LogUtils.e("    =======================>  RUNNING_MODERATE ");
            } else if (level == TRIM_MEMORY_RUNNING_LOW) {
                LogUtils.e("    =======================>  RUNNING_LOW ");
            } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
                LogUtils.e("    =======================>   RUNNING_CRITICAL");
            } else if (level == TRIM_MEMORY_UI_HIDDEN) {
                LogUtils.e("    =======================>   UI_HIDDEN  内存不足，并且该进程的UI已经不可见了。 ");

            } else if (level == TRIM_MEMORY_BACKGROUND) {
                LogUtils.e("    =======================>  BACKGROUND 内存不足，并且该进程是后台进程。");

            } else if (level == TRIM_MEMORY_MODERATE) {
                LogUtils.e("    =======================> MODERATE  内存不足，并且该进程在后台进程列表的中部。");

            } else if (level == TRIM_MEMORY_COMPLETE) {
                LogUtils.e("    =======================>  COMPLETE 内存不足，并且该进程在后台进程列表最后一个，马上就要被清理 ");
            } else {
                LogUtils.e("    =======================>   ");
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            LogUtils.e("   ===onConfigurationChanged  =   ");
        }

        @Override
        public void onLowMemory() {
            LogUtils.e("   ===onLowMemory  =   ");
        }
    };



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so the rest of startup can load classes from secondary dex
        // files.
        MultiDex.install(this);

    }

    /**
     * Scans the running processes for the entry whose pid equals this process's pid; returns an
     * empty string when none matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Same lookup as getCurrentProcessName, but returns null for a null context, a thrown
     * exception or no match.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void initWebViewDataDirectory(Context context) {
        // From Android 9, processes of one app may not share a WebView data directory, so each
        // secondary process gets its process name as a suffix. The main process, whose name equals
        // the package name, keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = getProcessName(context);
            if (!context.getPackageName().equals(process)) {
                WebView.setDataDirectorySuffix(process);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        context = getApplicationContext();

        InternalProcess.getInstance();
        InternalProcess.getInstance().Init(getApplicationContext());
        // When checkRunSign reports false, the process is killed and exits before MMKV or any
        // later step runs.
        if (!InternalProcess.getInstance().checkRunSign()) {
            LogUtils.d(" 签名验证没有通过，退出 ");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(-1);
            return;
        }
        // A connected debugger also ends the process at this point.
        if (Debug.isDebuggerConnected()) {
            Log.d("debug", "  调试状态结束  Debug APP 不能用  ");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        Log.v("info", " 检查调试状态： " + (0 == InternalProcess.getInstance().checkDebug(getApplicationContext()) ? "false" : "true"));

        // MMKV must be initialized before registerHandler and registerContentChangeNotify, and
        // before NewNakeApplication starts, since later code may open MMKV instances.
        String rootDir = MMKV.initialize(this);
        Log.d("info", "mmkv root: " + rootDir);
        MMKV.registerHandler(this);
        MMKV.registerContentChangeNotify(this);


        NewNakeApplication.setApplicationContext(this);
        NewNakeApplication.getInstance().Start();

        initOKHttpUtils();
        registerComponentCallbacks(mTrimMemoryCallback);
    }

    public boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // True when the installed package carries the debuggable flag; any exception while
            // reading it counts as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void initUpdate() {

        // Update checks use GET, never silent install and not auto mode, and send the version code
        // and package name as parameters.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        Log.d("debuG", " 失败调用到这里 Call here   97 line .error code  " + error.getCode()
                                + "   detailmsg: " + error.getDetailMsg()
                                + " local message  " + error.getLocalizedMessage() + "  message: " + error.getMessage());
                        // Every update failure except code 2004 is also shown as a toast; 2004 is
                        // only logged.
                        if (error.getCode() != 2004) {
                            ToastUtils.toast(error.toString());
                        }
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }


    private void initOKHttpUtils() {
        // One shared client for OkHttpUtils, with a 30 s connect, 40 s read and 20 s write
        // timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(40000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }


    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapId) {
        LogUtils.v("   --------------->Trace ");
        // Asks MMKV to try to recover the data on a CRC mismatch rather than discard it.
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapId) {
        LogUtils.v("   --------------->Trace ");
        // Makes the same recover choice when the file length is inconsistent.
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public boolean wantLogRedirecting() {
        LogUtils.v("   --------------->Trace ");
        // Returning true routes MMKV's native logs into mmkvLog instead of its default output.
        return true;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        String log = "<" + file + ":" + line + "::" + function + "> " + message;
        switch (level) {
            case LevelDebug:
                Log.d("redirect logging MMKV", log);
                break;
            case LevelInfo:
                Log.i("redirect logging MMKV", log);
                break;
            case LevelWarning:
                Log.w("redirect logging MMKV", log);
                break;
            case LevelError:
                Log.e("redirect logging MMKV", log);
                break;
            case LevelNone:
                Log.i("redirect logging MMKV", log);
                break;
        }
    }

    @Override
    public void onContentChangedByOuterProcess(String mmapId) {
        LogUtils.v("   --------------->Trace ");
        Log.i("MMKV", "other process has changed content of : " + mmapId);
    }

    @Override
    public void onTerminate() {
        LogUtils.i("  是否是结束了 ");
        // onTerminate runs only in emulated environments, so MMKV.onExit here is not reached on
        // real devices.
        MMKV.onExit();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        // The superclass forwards the level to registered callbacks, including
        // mTrimMemoryCallback, before this line logs it again at application level.
        super.onTrimMemory(level);
        LogUtils.e("  application :   " + level);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

}
