/*
 * Types the shared paged list as a page of GiftInfoBean entries.
 */
package com.lanrobex.app.data.bean;

public class GiftInfoPageBean extends CommonListBean<GiftInfoBean> {
}
