/*
 * Types the shared paged list as a page of ComboListBean entries.
 */
package com.lanrobex.app.data.bean;

public class ComboListPageBean extends CommonListBean<ComboListBean> {
}
