/*
 * Binds one coupon row: title, category label, a three-part value display (prefix, amount,
 * suffix), use threshold, validity text, and a chosen or optional marker taken from the item's
 * isSelected flag. The value parts are built per category and discount way, and the validity text
 * per validity type. Taps on the chosen and optional markers go to the adapter's child-click
 * listener. Because convert only reads the flag, flipping isSelected and refreshing the row is
 * left to that listener.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class CouponManagementAdapter extends BaseQuickAdapter<ListConponBean, BaseViewHolder> {
    private boolean isReceive = false;
    public CouponManagementAdapter(int layoutResId, List<ListConponBean> data) {
        super(layoutResId, data);
    }

    public void setReceive(boolean isReceive){
        this.isReceive = isReceive;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListConponBean item) {
        helper.setText(R.id.tv_coupon_title, item.getTitle());
        // Restored on every bind because category 3 hides this view and rows are recycled.
        helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);

        // The label keeps this default for any category not matched below.
        String couponType = "未知";
        // Categories not handled here, and category 4, leave the value fields empty.
        helper.setText(R.id.tv_left_value1, "");
        helper.setText(R.id.tv_left_value2, "");
        helper.setText(R.id.tv_left_value3, "");
        switch (item.getCategory()) {
            case 1:
                couponType = "代金券";
                helper.setText(R.id.tv_left_value1, "¥");
                // Discount way 1 shows one amount; way 2 shows a range joined with -¥, so with the
                // ¥ prefix it reads ¥start-¥end; any other way shows the quota.
                switch (item.getDiscountWay()) {
                    case 1:  //按金额开始
                        helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getDiscountValue()));
                        break;
                    case 2: //按范围区间
                        helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getDiscountStartValue()) + "-¥" + CommonUtils.formatAmount(item.getDiscountEndValue()));
                        break;
                    default: //按消费金额
                        helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getQuota()));
                        break;
                }
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 2:
                helper.setText(R.id.tv_left_value1, "");
                // The flag is read from MMKV on each bind and defaults to false when unset.
                boolean IsHideAmount = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);
                // Both paths multiply the stored value by 10 before CommonUtils.formatAmount, so
                // 0.85 becomes 8.5 ahead of the suffix set below; a range scales both ends.
                if (IsHideAmount) {
                    switch (item.getDiscountWay()) {
                        case 1:
                            helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getDiscountValue() * 10));
                            break;
                        case 2:
                            helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getDiscountStartValue() * 10) + "-" + CommonUtils.formatAmount(item.getDiscountEndValue() * 10));
                            break;
                        default:
                            helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getQuota() * 10));
                            break;
                    }

                } else {
                    switch (item.getDiscountWay()) {
                        case 1:
                            helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getDiscountValue() * 10));
                            break;
                        case 2:
                            helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getDiscountStartValue() * 10) + "-" +
                                    CommonUtils.formatAmount(item.getDiscountEndValue() * 10));
                            break;
                        default:
                            helper.setText(R.id.tv_left_value2, CommonUtils.formatAmount(item.getQuota() * 10));
                            break;
                    }
                }
                couponType = "折扣券";
                helper.setText(R.id.tv_left_value3, "折");
                break;
            case 6:
                couponType = "油品券";
                helper.setText(R.id.tv_left_value1, "¥");
                // Fuel coupons use the same layout as category 1 but format with Double.toString
                // instead of formatAmount, so 20 shows as 20.0.
                switch (item.getDiscountWay()) {
                    case 1:  //按金额开始
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountValue()));
                        break;
                    case 2: //按范围区间
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountStartValue()) + "-¥" + Double.toString(item.getDiscountEndValue()));
                        break;
                    default: //按消费金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                        break;
                }
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 3:
                couponType = "兑换券";
                // Exchange coupons hide the prefix entirely and show a fixed exchange character as
                // the value.
                helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_value2, "兑");
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 4:
                couponType = "运费券";
                break;
        }

        helper.setText(R.id.tv_coupon_type, couponType);
        // Use type 1 means no threshold; any other value shows the minimum spend through
        // Double.toString, so 100 appears as 100.0 inside the fixed text.
        if (item.getUseType() == 1) {
            helper.setText(R.id.tv_use_restrictions, "•无门槛");
        } else {
            helper.setText(R.id.tv_use_restrictions, "•满" + Double.toString(item.getWithUseAmount()) + "元可用");
        }

        String effectiveTime = "";
        // Validity types 1 to 4 give permanent validity, a start-to-end range, a number of days
        // from the claim day, or a number of days from the next day; any other type leaves the
        // text empty.
        switch (item.getValidType()) {
            case 1:
                effectiveTime = "•永久有效";
                break;
            case 2:
                effectiveTime = "•" + TimeUtil.getTime(item.getValidStartTime()) + "至" + TimeUtil.getTime(item.getValidEndTime());
                break;
            case 3:
                effectiveTime = "•领券当日起" + item.getValidDays() + "天内有效";
                break;
            case 4:
                effectiveTime = "•领券次日起" + item.getValidDays() + "天内有效";
                break;
        }
        helper.setText(R.id.tv_effective_time, effectiveTime);

        TextView chosen = helper.getView(R.id.chosen);
        TextView optional = helper.getView(R.id.optional);
        // INVISIBLE rather than GONE keeps the space of both markers, so the row layout does not
        // shift when the selection changes.
        if (item.isSelected){
            chosen.setVisibility(View.VISIBLE);
            optional.setVisibility(View.INVISIBLE);
        }else {
            chosen.setVisibility(View.INVISIBLE);
            optional.setVisibility(View.VISIBLE);
        }

        // Both markers report to the child-click listener; the adapter itself never changes
        // isSelected.
        helper.addOnClickListener(R.id.chosen);
        helper.addOnClickListener(R.id.optional);


    }
}
