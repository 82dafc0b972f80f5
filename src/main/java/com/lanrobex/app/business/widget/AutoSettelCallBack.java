/*
 * Callback interface that passes a price and a goods name.
 */
package com.lanrobex.app.business.widget;

public interface AutoSettelCallBack {
    void callBack(double price, String GoodsName);
}
