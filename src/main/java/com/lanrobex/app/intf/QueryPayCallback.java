/*
 * Declares a one-method callback, start, with no arguments or result.
 */
package com.lanrobex.app.intf;

public interface QueryPayCallback {
    /**
     * 刷卡成功开始检查订单
     */
    void start();
}
