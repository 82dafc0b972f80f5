package com.lanrobex.app.ui.activity.statis.adapter;

import android.content.Context;

import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;

import java.util.List;

/**
 * 充值情况: pay ways of member top-ups with order count and income.
 */
public class RechargeInfoAdapter extends OperatingIncomePayAwyAdapter {

    public RechargeInfoAdapter(List<DailyStatementStatisticsBean.TopUpDetailBean> lists, Context context) {
        super(lists, context);
    }
}
