/*
 * A CommonListBean typed to ListMemLeveBean items. It adds no fields or methods of its own.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.CommonListBean;

public class MemLevelManageBean extends CommonListBean<ListMemLeveBean> {
}
