package com.selsalor.shell.intf;

import android.content.Context;
import android.content.Intent;

import com.selsalor.shell.device.LuckPayFactory;

/**
 * 幸运付
 */
public interface LuckPayInterface {

    /**
     * 设置回调
     *
     * @param callBack 回调
     */
    void setCallBack(LuckPayFactory.LuckPayInterfaceCallBack callBack);

    /**
     * 支付
     *
     * @param payway  支付方式
     * @param money   交易金额
     * @param opCode  订单号
     * @param openID  openID
     */
    void doPay(int payway, double money, String opCode, String openID);

    /**
     * 支付结果
     * @param ct 上下文
     * @param re 参数
     */
    void setPayResult(Context ct, Intent re);

}
