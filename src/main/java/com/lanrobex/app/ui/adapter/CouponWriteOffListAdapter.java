/*
 * Renders one coupon row in a write-off list. A row shows the title, a category label with a
 * left-hand value built from the quota, the usage threshold and the validity period. Clicks on the
 * write-off button are registered so they reach the adapter's child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.MemCouponBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class CouponWriteOffListAdapter extends BaseQuickAdapter<MemCouponBean, BaseViewHolder> {
    public CouponWriteOffListAdapter(int layoutResId, List<MemCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemCouponBean item) {
        helper.setText(R.id.tv_coupon_title, item.getTitle());
        // Categories 1 and 6 show a yuan sign and the quota. Category 2 shows the quota times ten
        // with one decimal plus 折, and 3 hides the first field and shows 兑. Category 4 leaves the
        // fields empty, and any other value is labelled 未知.
        int category = item.getCategory();
        // Visibility is restored on each bind because case 3 hides this field and rows are
        // recycled.
        helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
        String type;
        // The left value fields start empty; each category with a value of its own fills them.
        helper.setText(R.id.tv_left_value1, "");
        helper.setText(R.id.tv_left_value2, "");
        helper.setText(R.id.tv_left_value3, "");
        switch (category){
            case 1: //代金券
                type = "代金券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 2: //折扣券
                type = "折扣券";
                helper.setText(R.id.tv_left_value1, "");
                // For example, a quota of 0.85 shows as 8.5; the format follows the device's
                // default locale.
                helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                helper.setText(R.id.tv_left_value3, "折");
                break;
            case 3: //兑换券
                type = "兑换券";
                helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_value2, "兑");
                helper.setText(R.id.tv_left_value3, "");
                break;
            case 4: //运费券
                type = "运费券";
                break;
            case 6: //油品券
                type = "油品券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                helper.setText(R.id.tv_left_value3, "");
                break;
            default:
                type = "未知";
                break;
        }
        helper.setText(R.id.tv_coupon_type, type);

        if (item.getUseType() == 1) { //无门槛
            helper.setText(R.id.tv_use_restrictions, "•无门槛");
        } else {
            // Any useType other than 1 shows the minimum spend, e.g. 100.0 renders as •满100.0元可用.
            helper.setText(R.id.tv_use_restrictions, "•满" + Double.toString(item.getWithUseAmount()) + "元可用");
        }
        String timeStr = "";
        int validType = item.getValidType();//1永久有效 2 开始-结束 3 每月几号开始,有效多少天 4 下次要送礼的时间开始,有效多少天
        // Types 2 to 4 all show start and end times formatted by TimeUtil; an unlisted type leaves
        // the text empty.
        switch (validType) {
            case 1: //永久有效
                timeStr = "•永久有效";
                break;
            case 2: // 开始-结束
            case 3: // 每月几号开始,有效多少天
            case 4: // 下次要送礼的时间开始,有效多少天
                timeStr = "•" + TimeUtil.getTime(item.getValidStartTime()) + "至" + TimeUtil.getTime(item.getValidEndTime());
                break;
        }
        helper.setText(R.id.tv_effective_time, timeStr);

        helper.addOnClickListener(R.id.rtv_write_off);
    }
}
