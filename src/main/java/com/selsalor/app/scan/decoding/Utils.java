package com.selsalor.app.scan.decoding;

/**
 * 防止连续点击：距上次被接受的点击满 1 秒时返回 true（接受这次点击），否则返回 false。
 */
public class Utils {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
