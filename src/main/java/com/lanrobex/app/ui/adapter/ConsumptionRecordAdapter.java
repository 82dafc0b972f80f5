/*
 * Fills one consumption-record row from a ConsumeOrderBean with the bill code, amount received,
 * payment type name, creation time, points earned, shop name and operator name. It registers no
 * listeners and keeps no state beyond the list held by the base adapter.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class ConsumptionRecordAdapter extends BaseQuickAdapter<ConsumeOrderBean, BaseViewHolder> {
    public ConsumptionRecordAdapter(int layoutResId, List<ConsumeOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeOrderBean item) {
        helper.setText(R.id.ordernumber_tv, item.getBillCode());
        helper.setText(R.id.amount, "¥" + CommonUtils.showDouble(item.getDiscountMoney(), true)); //实收金额
        helper.setText(R.id.payment, item.getTypeName());
        // Creation time is a long that TimeUtil.getTimeByLong turns into display text.
        helper.setText(R.id.consumption, TimeUtil.getTimeByLong(item.getCreateTime()));
        helper.setText(R.id.earnpoints,CommonUtils.formatAmount(item.getTotalPoint()));
        helper.setText(R.id.shopname,item.getShopName());
        helper.setText(R.id.operator,item.getUserName());

    }
}
