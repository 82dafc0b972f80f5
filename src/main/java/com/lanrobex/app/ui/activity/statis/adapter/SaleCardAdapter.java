/*
 * Reuses OperatingIncomePayAwyAdapter rows for card sales; SaleCardDetailBean extends
 * ConsumeDetailBean, so the parent's wildcard list takes it as is.
 */
package com.lanrobex.app.ui.activity.statis.adapter;

import android.content.Context;

import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;

import java.util.List;

/**
 * 会员卡售卡: sale ways with order count and income.
 */
public class SaleCardAdapter extends OperatingIncomePayAwyAdapter {

    public SaleCardAdapter(List<DailyStatementStatisticsBean.SaleCardDetailBean> lists, Context context) {
        super(lists, context);
    }
}
