/*
 * Single-method interface through which a caller is handed a list of GoodsClassBean entries.
 */
package com.lanrobex.app.common.callback;

import com.lanrobex.app.net.http.response.GoodsClassBean;

import java.util.List;

/** 商品分类列表加载完成 */
public interface GetGoodClassCallback {
    void refreshData(List<GoodsClassBean> list);
}
