/*
 * Keeps one shared instance that forwards payment requests and device actions to whichever
 * LuckPayInterface was last given to setPayInterface. While none is set, every method here does
 * nothing. The callback is not stored here but passed straight to the current implementation, so
 * call setPayInterfaceCallBack after setPayInterface, or the callback never reaches it. Outcomes
 * come back through LuckPayInterfaceCallBack, and setPayResult hands an activity result on to the
 * implementation.
 */
package com.lanrobex.app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrobex.app.intf.LuckPayInterface;

public class LuckPayFactory {

    private static LuckPayFactory instance;

    private static boolean isInit = false;

    private LuckPayInterface payInterface;

    //单例模式获取对象
    public synchronized static LuckPayFactory getInstance() {
        // The instance is created lazily on first call; the method is synchronized on the class,
        // so concurrent first calls still get one object.
        if (null == instance) {
            instance = new LuckPayFactory();
        }
        return instance;
    }


    public void setPayInterface(LuckPayInterface payInterface) {
        this.payInterface = payInterface;
    }


    public void setPayInterfaceCallBack(LuckPayInterfaceCallBack callback) {
        if (this.payInterface != null) {
            this.payInterface.setCallBack(callback);
        }
    }

    /**
     * The argument order is data, resultCode, then requestCode, which differs from
     * onActivityResult, so pass the codes in this order.
     */
    public void setPayResult(Context context, Intent data, int resultCode, int requestCode) {
        if (this.payInterface != null) {
            this.payInterface.setPayResult(context,data,resultCode,requestCode);
        }
    }

    /**
     * 支付的对外开口
     *
     * @param payId          支付类型ID
     * @param orderAmount    支付的钱数
     * @param orderId        系统订单ID
     * @param orderNo        支付的原始订单号
     * @param currentContext 支付的上下文
     * @param payRequestCode 支付的请求码
     */
    public void doPay(int payId, double orderAmount, String orderId, String orderNo, Activity currentContext, int payRequestCode) {
        if (this.payInterface != null) {
            this.payInterface.doPay(payId, orderAmount, orderId, orderNo, currentContext, payRequestCode);
        }
    }
    /**
     * 想实现的功能的对外开口
     * @param actionType        需要执行的事件ID（扫码，语音播报……）
     * @param currentContext    当前的引用上下文
     * @param requestCode       请求Code
     * @param param1            参数1
     * @param param2            参数2
     * @param param3            参数3
     * @param param4            参数4
     */
    public void doAction(
            int actionType,
            Activity currentContext,
            int requestCode,
            Object param1,
            Object param2,
            Object param3,
            Object param4
    ) {
        if (this.payInterface != null) {
            this.payInterface.doAction(actionType, currentContext, requestCode, param1, param2, param3, param4);
        }
    }

    /**
     * Implemented by the caller: setPayResult reports a payment with its amount and ids, and
     * setActionResult echoes the action type and four untyped parameters with a success flag and
     * error text.
     */
    public interface LuckPayInterfaceCallBack {
        void setPayResult(boolean isSuccess, double orderAmount, String orderId, String orderNo, String errMessage) ;
        void setActionResult(int actionType, boolean isSuccess, Object param1,Object param2,Object param3,Object param4,String errMessage);
    }
}
