/*
 * Keeps one shared instance that forwards card-reading control to the SwipeCardInterface it is
 * given. The old-version flag and the event listener are pushed to the implementation current at
 * the time they are set. They are not sent again when setSwipeCardInterface is called later, so
 * the implementation must be set first. startCheck and stopCheck do nothing while no
 * implementation is set.
 */
package com.lanrobex.app.device;

import com.lanrobex.app.intf.SwipeCardInterface;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;

/**
 * 刷卡工厂
 */
public class SwipeCardFactory {

    private SwipeCardInterface swipeCardInterface;

    private boolean isOldNake = false;

    private SwipeCardFactory() {
        LogUtils.v(" ******************  创建刷卡工厂模块   ****************** ");
        // Setting isInit here means it is true once any instance exists.
        isInit = true;
    }

    //单例
    private static SwipeCardFactory instance;

    //用于标识是否已经初始化
    private static boolean isInit = false;

    public synchronized static SwipeCardFactory getInstance() {
        if (null == instance) {
            instance = new SwipeCardFactory();
        }
        return instance;
    }

    //设置刷卡的具体实现类
    public void setSwipeCardInterface(SwipeCardInterface swipeCardInterface) {
        this.swipeCardInterface = swipeCardInterface;
    }

    public void setOldNake(boolean oldNake) {
        // The flag is kept even without an implementation, but it is not sent to one set later.
        isOldNake = oldNake;
        //只要在这里进行业务处理就可以了
        if (isOldNake && swipeCardInterface != null) {
            swipeCardInterface.setNakeVer(true);
        }
        if (!isOldNake && swipeCardInterface != null) {
            swipeCardInterface.setNakeVer(false);
        }
    }

    private OnEventListener onCallBackListener;

    public void setOnCallBackListener(OnEventListener onCallBackListener) {
        //必须先初始化，再使用
        if (isInit) {
            this.onCallBackListener = onCallBackListener;
            setChildCallBack();
        }
    }

    private void setChildCallBack() {
        if (swipeCardInterface != null) {
            swipeCardInterface.setCallBack(this.onCallBackListener);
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
