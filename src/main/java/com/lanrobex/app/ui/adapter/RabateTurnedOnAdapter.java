/*
 * Binds rows of a list of configured activities. Each row shows the activity name, modify and
 * delete buttons reported as child clicks, an optional minimum-spend condition, and a validity
 * text chosen by the activity's validity type.
 */
package com.lanrobex.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class RabateTurnedOnAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public RabateTurnedOnAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        String actName = item.getActName();
        helper.setText(R.id.name_text, actName);
        helper.addOnClickListener(R.id.tv_activity_modify);
        helper.addOnClickListener(R.id.tv_activity_del);
        double limitUsedAmount = item.getLimitUsedAmount();
        int isGiveMoney = item.getIsGiveMoney();
        int isGivePoint = item.getIsGivePoint();
        int couponCount = 0;
        if (item.getGiveConpon() != null) {
            couponCount = item.getGiveConpon().size();
        }
        String formatAmount = CommonUtils.formatAmount(limitUsedAmount);
        // A limit above 0 shows a minimum-spend sentence with the formatted amount; 0 or below
        // blanks the view, so a recycled row drops its old condition.
        helper.setText(R.id.tv_requirement, limitUsedAmount > 0 ? "满" + formatAmount + "元可用;" : "");

        switch (item.getValidType()) {
            case 1: //1日期 2天数 3月数 4会员生日特殊处理
                helper.setText(R.id.tv_prescription, TimeUtil.getTime(item.getValidStartTime()) + "- " + TimeUtil.getTime(item.getValidEndTime()));
                break;
            case 2:
                // Types 2 and 3 both read getValidDays; the boolean passed to TimeUtil.timeToShow
                // picks days (false) or months (true).
                helper.setText(R.id.tv_prescription, TimeUtil.timeToShow(false, item.getValidDays()));
                break;
            case 3:
                helper.setText(R.id.tv_prescription, TimeUtil.timeToShow(true, item.getValidDays()));
                break;
            case 4:
                helper.setText(R.id.tv_prescription, "会员生日当天");
                break;
            default:
                // Unknown types clear the text, so a recycled row does not show another activity's
                // validity.
                helper.setText(R.id.tv_prescription, "");

        }

    }

}
