package com.lanrobex.app.ui.activity.statis.adapter;

import android.content.Context;

import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;

import java.util.List;

/**
 * 充次情况: pay ways of count recharges with order count and income.
 */
public class TopUpTimesAdapter extends OperatingIncomePayAwyAdapter {

    public TopUpTimesAdapter(List<DailyStatementStatisticsBean.RechargeCountDetailBean> lists, Context context) {
        super(lists, context);
    }
}
