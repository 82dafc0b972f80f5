/*
 * Declares a payment contract whose implementations receive a callback, start actions or payments
 * from an Activity, and take results delivered as an Intent.
 */
package com.lanrobex.app.intf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrobex.app.device.LuckPayFactory;

public interface LuckPayInterface {
    public void setCallBack(LuckPayFactory.LuckPayInterfaceCallBack callBack);
    /**
     * The four untyped Object arguments leave their meaning to each implementation.
     */
    public void doAction(int model, Activity activity, int payMoney, Object obj, Object obj2, Object obj3, Object obj4);
    public void doPay(int payType, double money, String transNo,String printOrderNo,Activity activity ,int model);
    public void setPayResult(Context activity, Intent data, int payType,int model);
}
