/*
 * Types the shared paged list as a page of QuickDeductionRecordBean entries.
 */
package com.lanrobex.app.data.bean;

public class QuickDeductionRecordListBean extends CommonListBean<QuickDeductionRecordBean> {
}
