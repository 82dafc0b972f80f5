/*
 * A CommonListBean of ListConponBean entries, plus one Total amount returned alongside them.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.CommonListBean;

public class ConponListBean extends CommonListBean<ListConponBean> {
    private double Total;

    public double getTotal() {
        return Total;
    }
}
