/*
 * Reads the default display's metrics through the window service into static fields, keeping pixel
 * sizes, density and sizes in dp, then logs each value under the tag h_bl. The fields hold zero
 * until getAndroiodScreenProperty runs, and each call overwrites them, so readers see the values
 * from the last read.
 */
package com.lanrobex.app.ui.ScreenInformation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selsalor.modulebase.utils.LogUtils;

public class ScreenInformation {

    public static int width;
    public static int height;
    public static float density;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;

    public static ScreenInformation screenInformation;

    /**
     * Creates the shared instance lazily, checking the field again inside the class lock before
     * constructing it.
     */
    public static ScreenInformation getInstance() {
        if (screenInformation == null) {
            synchronized (ScreenInformation.class) {
                if (screenInformation == null) {
                    screenInformation = new ScreenInformation();
                }
            }
        }
        return screenInformation;
    }


    /**
     * Example: 1080 px wide at density 2.75 gives screenWidth (int)(1080 / 2.75) = 392 dp, since
     * the cast drops the fraction.
     */
    public static void getAndroiodScreenProperty(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;         // 屏幕宽度（像素）
        height = dm.heightPixels;       // 屏幕高度（像素）
        density = dm.density;           // 屏幕密度（0.75 / 1.0 / 1.5）
        densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        screenHeight = (int) (height / density);// 屏幕高度(dp)
        LogUtils.d("h_bl", "屏幕宽度（像素）：" + width);
        LogUtils.d("h_bl", "屏幕高度（像素）：" + height);
        LogUtils.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        LogUtils.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        LogUtils.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        LogUtils.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

}
