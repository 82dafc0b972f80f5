/*
 * Binds each coupon to a row showing its type, face value, code, use threshold and validity
 * period, with a pair of chosen/optional labels for selection. Taps on those labels are handed to
 * the optional CallBack along with the requested new state. Without a callback, the row only swaps
 * the two labels' visibility itself.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class ChooseCouponAdapter extends BaseQuickAdapter<ChooseCouponBean, BaseViewHolder> {
    private CallBack callBack = null;

    public ChooseCouponAdapter(int layoutResId, List<ChooseCouponBean> data) {
        super(layoutResId, data);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the owner to apply a selection change. The adapter ignores the returned
     * boolean and does not change item.isSelected itself, so the owner must update it and refresh
     * the list.
     */
    public interface CallBack {
        boolean changeSelected(ChooseCouponBean item, boolean isSelected);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCouponBean item) {
        helper.setText(R.id.tv_coupon_title, item.getTitle());

        // Reset to visible because the exchange coupon case hides it and rows are reused.
        helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
        String couponType = "";
        // Cleared first, so freight and unknown coupons show no values on reused rows.
        helper.setText(R.id.tv_left_value1, "");
        helper.setText(R.id.tv_left_value2, "");
        helper.setText(R.id.tv_left_value3, "");
        switch (item.getCategory()) {
            case 1:  //代金券
                couponType = "代金券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getQuota()));
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 2:  //折扣卷
                couponType = "折扣券";
                helper.setText(R.id.tv_left_value1, "");
                // The quota is multiplied by 10 before formatting, so a quota of 0.85 shows as 8.5
                // followed by 折.
                helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getQuota() * 10));
                helper.setText(R.id.tv_left_value3, "折");
                break;
            case 3://兑换券
                couponType = "兑换券";
                helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_value2, "兑");
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 4://运费券
                couponType = "运费券";
                break;
            case 6://油品券
                couponType = "油品券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getQuota()));
                helper.setText(R.id.tv_left_value3, "");
                break;
            default:
                couponType = "未知";
                break;
        }
        helper.setText(R.id.tv_coupon_type, couponType);

        helper.setText(R.id.tv_couponnumber, "•券号：" + item.getConponCode());

        //使用限制
        if (item.getUseType() == 1) {
            // Use type 1 means no minimum; every other value shows the minimum spend from
            // getWithUseAmount.
            helper.setText(R.id.tv_use_restrictions, "•无门槛");
        } else {

            helper.setText(R.id.tv_use_restrictions, "•满" + CommonUtils.formatAmount(item.getWithUseAmount()) + "元可用");
        }

        String time;
        // The coupon is shown as permanently valid only when both dates equal this exact pair.
        // Otherwise both values go through TimeUtil.getTime and are joined with 至.
        if(item.getValidStartTime()==10101&&item.getValidEndTime()==99991231){
            time ="•永久有效";
        }else {
            time =
                    "•" + TimeUtil.getTime(item.getValidStartTime()) + "至" + TimeUtil.getTime(item.getValidEndTime());
        }
        helper.setText(R.id.tv_effective_time, time);


        TextView chosenTv = helper.getView(R.id.chosen);
        TextView optionalTv = helper.getView(R.id.optional);
        // INVISIBLE rather than GONE keeps both labels' space reserved, so the row layout stays
        // the same in either state.
        if (item.isSelected) {
            chosenTv.setVisibility(View.VISIBLE);
            optionalTv.setVisibility(View.INVISIBLE);
        } else {
            chosenTv.setVisibility(View.INVISIBLE);
            optionalTv.setVisibility(View.VISIBLE);
        }

        chosenTv.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.changeSelected(item, false);
            } else {
                // Without a callback only the views change. item.isSelected stays as it was, so
                // the next rebind of this row shows the old state again.
                v.setVisibility(View.INVISIBLE);
                optionalTv.setVisibility(View.VISIBLE);
            }
        });

        optionalTv.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.changeSelected(item, true);
            } else {
                v.setVisibility(View.INVISIBLE);
                chosenTv.setVisibility(View.VISIBLE);
            }
        });
    }


}
