/*
 * Shares one SwipeCardInterface card reader driver across the app and forwards start, stop,
 * device-version and listener settings to it. The private constructor sets isInit, so the check in
 * setOnCallBackListener passes once getInstance has run. Every call is ignored while no driver is
 * set, so setSwipeCardInterface should come first; the version flag and listener reach the driver
 * only at the moment they are set.
 */
package com.selsalor.shell.device;

import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.intf.SwipeCardInterface;

/**
 * 刷卡器工厂类
 */
public class SwipeCardFactory {

    private SwipeCardInterface swipeCardInterface;

    private static boolean isInit = false;

    private boolean isOldNake = false;

    private static SwipeCardFactory instance;

    public static synchronized SwipeCardFactory getInstance() {
        if (instance == null) {
            instance = new SwipeCardFactory();
        }
        return instance;
    }

    private SwipeCardFactory() {
        LogUtils.v(" ******************  创建刷卡工厂模块   ****************** ");
        isInit = true;
    }

    public void setSwipeCardInterface(SwipeCardInterface swipeCardInterface) {
        this.swipeCardInterface = swipeCardInterface;
    }

    /**
     * Both branches call setNakeVer with the new value, so the driver always receives the flag
     * whether it is true or false.
     */
    public void setOldNake(boolean oldNake) {
        isOldNake = oldNake;
        if (isOldNake && swipeCardInterface != null) {
            swipeCardInterface.setNakeVer(true);
        } else if (!isOldNake && swipeCardInterface != null) {
            swipeCardInterface.setNakeVer(false);
        }
    }

    public void setOnCallBackListener(OnEventListener onCallBackListener) {
        if (isInit) {
            this.onCallBackListener = onCallBackListener;
            setChildCallBack();
        }
    }

    private OnEventListener onCallBackListener;

    private void setChildCallBack() {
        if (swipeCardInterface != null) {
            swipeCardInterface.setCallBack(onCallBackListener);
        }
    }

    public void startCheck() {
        if (swipeCardInterface != null) {
            swipeCardInterface.startCardCheck();
        }
    }

    public void stopCheck() {
        if (swipeCardInterface != null) {
            swipeCardInterface.stopCardCheck();
        }
    }
}
