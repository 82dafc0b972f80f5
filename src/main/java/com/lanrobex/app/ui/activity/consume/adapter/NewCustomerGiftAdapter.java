/*
 * Binds activity records into BaseQuickAdapter rows showing the activity name, a one-line summary
 * of the rewards it gives, and a validity line chosen by its valid type. The modify and delete
 * buttons are only registered as child clicks here, so the screen that owns the adapter handles
 * them through the adapter's child-click listener.
 */
package com.lanrobex.app.ui.activity.consume.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class NewCustomerGiftAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public NewCustomerGiftAdapter(int layoutResId, List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityBean item) {
        helper.setText(R.id.name_text, item.getActName());

        helper.addOnClickListener(R.id.tv_activity_modify);
        helper.addOnClickListener(R.id.tv_activity_del);

        item.getLimitUsedAmount();

        int certainMoney = item.getIsGiveMoney();
        int certainPoint = item.getIsGivePoint();
        if (item.getGiveConpon() != null) {
            int size = item.getGiveConpon().size();
        }


        // Each enabled reward appends a segment ending in ';' and a flag value of 1 means enabled;
        // the coupon and count-item segments also need a non-null, non-empty list. For example,
        // money and points both on gives '送<amount>元;送<points>积分;'.
        StringBuilder builder = new StringBuilder();
        if (item.getIsGiveMoney() == 1) {
            builder.append("送");
            builder.append(CommonUtils.formatAmount(item.getGiveMoney()));
            builder.append("元");
            builder.append(";");
        }

        if (item.getIsGivePoint() == 1) {
            builder.append("送");
            builder.append(CommonUtils.formatAmount(item.getGivePoint()));
            builder.append("积分");
            builder.append(";");
        }

        if (item.getIsGiveConpon() == 1 && item.getGiveConpon() != null && item.getGiveConpon().size() > 0) {
            builder.append("送优惠券");
            builder.append(";");
        }

        if (item.getIsGiveCountCombo() == 1 && item.getGiveCountCombo() != null && item.getGiveCountCombo().size() > 0) {
            builder.append("送计次项目");
            builder.append(";");
        }


        String require = "";
        // Drops the last separator, so '送<amount>元;送<points>积分;' becomes '送<amount>元;送<points>积分';
        // with no rewards the builder stays empty and the row shows an empty string.
        if (builder.length() > 0 && (builder.lastIndexOf(";") != -1)) {
            require = builder.toString().substring(0, builder.lastIndexOf(";"));
        } else {
            require = builder.toString();
        }
        helper.setText(R.id.tv_requirement, require);


        // Type 1 shows the start and end times joined by '- '; types 2 and 3 pass the day count to
        // timeToShow with false and true respectively; type 4 shows fixed birthday text. Any other
        // value clears the field, so a recycled row never keeps an old value.
        switch (item.getValidType()) {
            case 1:
                helper.setText(R.id.tv_prescription, TimeUtil.getTime(item.getValidStartTime()) + "- " + TimeUtil.getTime(item.getValidEndTime()));
                break;
            case 2:
                helper.setText(R.id.tv_prescription, TimeUtil.timeToShow(false, item.getValidDays()));
                break;
            case 3:
                helper.setText(R.id.tv_prescription, TimeUtil.timeToShow(true, item.getValidDays()));
                break;
            case 4:
                helper.setText(R.id.tv_prescription, "会员生日当天");
                break;
            default:
                helper.setText(R.id.tv_prescription, "");
                break;
        }
    }
}
