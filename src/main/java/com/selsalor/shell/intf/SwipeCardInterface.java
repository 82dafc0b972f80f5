package com.selsalor.shell.intf;

import com.selsalor.modulebase.intf.OnEventListener;

/**
 * 刷卡器接口
 */
public interface SwipeCardInterface {

    /**
     * 打开刷卡
     */
     void startCardCheck();

    /**
     * 停止刷卡
     */
     void stopCardCheck();

    /**
     * 设备类型
     */
     void setNakeVer(boolean isOldNake);

    /**
     * 添加回调以及回调参数
     */
     void setCallBack(OnEventListener onCallBackListener);

}
