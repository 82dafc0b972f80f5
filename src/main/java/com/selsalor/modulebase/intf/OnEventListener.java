/*
 * Callback delivering a boolean flag, a card id string, an int type and a result string.
 */
package com.selsalor.modulebase.intf;

public interface OnEventListener {
    /**
     * 系列读卡返回数据
     */
    void onCardResultListener(boolean isNetCard, String cardId , int carType, String stkResult);
}
