/*
 * Forwards payment calls to one registered LuckPayInterface held by a lazily created shared
 * instance. Each forwarding method silently does nothing until setPayInterface has supplied an
 * implementation, and results come back through the nested LuckPayInterfaceCallBack handed to that
 * implementation.
 */
package com.selsalor.shell.device;

import android.content.Context;
import android.content.Intent;

import com.selsalor.shell.intf.LuckPayInterface;

/**
 * 幸运付工厂类
 */
public class LuckPayFactory {

    private LuckPayInterface payInterface;

    private static boolean isInit = false;

    private static LuckPayFactory instance;

    public static synchronized LuckPayFactory getInstance() {
        if (instance == null) {
            instance = new LuckPayFactory();
        }
        return instance;
    }


    public void setPayInterface(LuckPayInterface payInterface) {
        this.payInterface = payInterface;
    }

    /**
     * The callback is stored only in the current implementation, so it must be set again after
     * setPayInterface replaces that implementation.
     */
    public void setPayInterfaceCallBack(LuckPayInterfaceCallBack callBack) {
        if (payInterface != null) {
            payInterface.setCallBack(callBack);
        }
    }

    public void doPay(int payway, double money, String opCode, String openID) {
        if (payInterface != null) {
            payInterface.doPay(payway, money, opCode, openID);
        }
    }

    public void setPayResult(Context ct, Intent re) {
        if (payInterface != null) {
            payInterface.setPayResult(ct, re);
        }
    }

    /**
     * 回调
     */
    public interface LuckPayInterfaceCallBack {

        void setPayResult(boolean isSuccess, double money, String codeUrl, String outTradeNO, String orderNO);
    }


}
