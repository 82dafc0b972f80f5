package com.lanrobex.app.ui.activity.statis.adapter;

import android.content.Context;

import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;
import com.lanrobex.app.ui.adapter.OpenCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增会员: new members per card level (name and head count), as OpenCardAdapter shows them.
 */
public class NewAddMemberAdapter extends OpenCardAdapter {

    public NewAddMemberAdapter(List<DailyStatementStatisticsBean.OpenCardDetailBean> list, Context context) {
        super(new ArrayList<>(list), context);
    }
}
