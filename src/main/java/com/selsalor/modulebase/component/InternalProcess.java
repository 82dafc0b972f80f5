/*
 * Loads a native library once, in a static initializer that runs when the class is first used, and
 * exposes its functions as native methods returning configuration such as server addresses, keys
 * and IDs, along with checks on the running environment. The lazily built singleton carries no
 * fields of its own, so every call goes straight to native code. If loading failed, any native
 * method throws UnsatisfiedLinkError when called.
 */
package com.selsalor.modulebase.component;

import android.util.Log;

/**
 * @Description JNI 配置获取
 */
public class InternalProcess {

    private static volatile InternalProcess instance;

    private static boolean isLoad = false ;

    private InternalProcess() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads, and the second null check inside the lock stops two threads from each
     * creating one.
     */
    public static InternalProcess getInstance() {
        if (instance == null) {
            synchronized (InternalProcess.class) {
                if (instance == null) {
                    instance = new InternalProcess();
                }
            }
        }
        return instance;
    }

    static {
        System.out.println("  Java Layer 系统开始 Loding...");
        // Catching Throwable keeps a load failure such as UnsatisfiedLinkError from failing class
        // initialization; the class stays usable, isLoad records false, and the error surfaces
        // only when a native method is called.
        try {
            System.loadLibrary("nakeguard");
            isLoad = true ;
        } catch (Throwable e) {
            Log.d("debug", "加载nakeguard库异常 ：" + e.toString());
            isLoad = false ;
        }
    }

    public native int checkDebug(Object context);

    public native void Init(Object context);

    public native String stringFromJNI();

    /** api 加密秘钥 */
    public native String getEncryKey();

    /* 用来保存存储key */
    public native void setEncyrKey(String key);

    public native String getApiAddr();

    public native String getAuthAddr();

    public native String getExperienceAddr();

    public native String getLogSerAddr();

    /**
     * The only address getter not backed by native code, so it works even when the library failed
     * to load.
     */
    public String getUpgradeAddr() {
        return "http://app-upgrade.example/app/mobile/update.json";
    }

    public native String getTestAddr();

    public native String getJingJianAddr();

    public native String getPayAddr();

    public native String getDomainAddr(int sdkType);

    public native String getUploadAddr();

    public native String getMdfive();

    public native void setTest(String api, String auth, int intExtra);

    public native boolean checkRunSign() ;

    public native boolean checkSecure(Object context);

    public native String getBuglyId(int sdkType);

    public native String getSerAddr();
}
