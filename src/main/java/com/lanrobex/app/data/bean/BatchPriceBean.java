/*
 * CommonListBean specialized to BatchPriceModifyBean items, with nothing added.
 */
package com.lanrobex.app.data.bean;

public class BatchPriceBean extends CommonListBean<BatchPriceModifyBean> {
}
