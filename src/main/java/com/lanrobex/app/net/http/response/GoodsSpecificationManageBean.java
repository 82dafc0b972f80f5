/*
 * Fixes the page's element type, so getList yields GoodsSpecificationBean entries read from "list"
 * or "List".
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;

public class GoodsSpecificationManageBean extends CommonListBean<GoodsSpecificationBean> {
}
