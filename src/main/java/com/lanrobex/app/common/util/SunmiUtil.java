/*
 * Reports whether the device build's BRAND equals the one brand string below and its MODEL equals
 * either of the two model strings.
 */
package com.lanrobex.app.common.util;

import android.os.Build;

/**
 * 商米设备判定工具类
 */

public class SunmiUtil {

    /**
     * 判定是否为商米Q2
     */
    public static boolean isSunmiQ2() {
        String BRAND = Build.BRAND;
        String MODEL = Build.MODEL;
        if ("SUNMI".equals(BRAND) && ("Qbao_h2".equals(MODEL) || "V2s_STCN".equals(MODEL))) {
            return true;
        } else {
            return false;
        }
    }
}
