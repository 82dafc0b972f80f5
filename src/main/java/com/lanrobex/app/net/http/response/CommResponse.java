/*
 * Generic subclass of CommonListBean that adds no fields; each use chooses its own element type.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.CommonListBean;

public class CommResponse<T> extends CommonListBean<T> {
}
