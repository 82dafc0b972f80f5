/*
 * Types the shared paged list as a page of RechargeRecordBean entries.
 */
package com.lanrobex.app.data.bean;

public class RechargeRecordList extends CommonListBean<RechargeRecordBean> {
}
