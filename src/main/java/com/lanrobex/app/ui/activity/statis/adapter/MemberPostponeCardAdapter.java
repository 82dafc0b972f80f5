/*
 * Reuses OperatingIncomePayAwyAdapter rows for postpone entries; MemberDelayDetailBean extends
 * ConsumeDetailBean, so the parent's wildcard list takes it unchanged.
 */
package com.lanrobex.app.ui.activity.statis.adapter;

import android.content.Context;

import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;

import java.util.List;

/**
 * 会员卡延期: postpone ways with order count and income.
 */
public class MemberPostponeCardAdapter extends OperatingIncomePayAwyAdapter {

    public MemberPostponeCardAdapter(List<DailyStatementStatisticsBean.MemberDelayDetailBean> lists, Context context) {
        super(lists, context);
    }
}
