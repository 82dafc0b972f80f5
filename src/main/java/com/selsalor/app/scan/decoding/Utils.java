package com.selsalor.app.scan.decoding;

/**
 * 防止连续点击：距上次被接受的点击不足 1 秒时视为重复点击。
 */
public class Utils {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
