/*
 * Answers payment capability questions through one lazily created shared instance; only the
 * signing check reads device state.
 */
package com.lanrobex.app.pay;

import android.text.TextUtils;

import com.lanrobex.app.common.app.NewNakeApplication;

/**
 * 用来区分及管理不同的设备
 */
public class PayTypeUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PayTypeUtils INSTANCE;

    private PayTypeUtils() {
    }

    public static PayTypeUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (PayTypeUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayTypeUtils();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 根据是否有sn号来判断是否需要支付签名
     */
    public boolean isNeedPaySign() {
        // True exactly when the application's device SN is null or empty.
        return TextUtils.isEmpty(NewNakeApplication.getInstance().getDeviceSN()) ? true : false;
    }

    /**
     * 统一不需要
     */
    public boolean isNeedResultCode() {
        return false;
    }

    /**
     * 需要支付激活
     */
    public boolean isNeedPayActive() {
        return true;
    }

    /**
     * 统一不需要
     */
    public boolean isNeedBankPay() {
        return false;
    }

    /**
     * 统一不需要
     */
    public boolean isNeedPayCallBack() {
        return false;
    }

    /**
     * 不需要商户自主录入sn码
     */
    public boolean isNotNeedPaySN(){
        // Always false, so every caller gets the same answer whatever the device.
        return false;
    }
}
