/*
 * Types the shared paged list as a page of RestingOrderBean entries.
 */
package com.lanrobex.app.data.bean;

public class RestingOrderListBean extends CommonListBean<RestingOrderBean> {
}
