/*
 * Binds a card-style row for each counted-goods item, showing name, total and remaining uses,
 * expiry and a combo badge. A tap on the whole row is reported to a CountingCallBack with the
 * bound item. Every visibility is set on each bind so recycled rows start clean.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class CountingCardAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {
    public CountingCardAdapter(int layoutResId, List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvNoLimit = helper.getView(R.id.tv_nolimit);
        LinearLayout llTimes = helper.getView(R.id.ll_times);
        BgFrameLayout bgfTccombo = helper.getView(R.id.bgf_tccombo);
        helper.setText(R.id.name_text,item.getGoodsName());
        // Counts are stored as doubles and cast to int, which drops any fraction, so 4.9 shows as
        // 4.
        helper.setText(R.id.tv_total_times,(int) item.getTotalNum()+"");
        helper.setText(R.id.tv_remaining_times,(int) item.getStockNum()+"");
        // isLimit 1 shows the total and remaining counts; any other value shows only the no-limit
        // label.
        if (item.getIsLimit()==1){
            tvNoLimit.setVisibility(View.GONE);
            llTimes.setVisibility(View.VISIBLE);
        }
        else {
            tvNoLimit.setVisibility(View.VISIBLE);
            llTimes.setVisibility(View.GONE);
        }
        // Reset to INVISIBLE, which keeps the badge's space, before it is shown for goods type 8
        // only.
        bgfTccombo.setVisibility(View.INVISIBLE);
        if (item.getGoodsType()==8){
            bgfTccombo.setVisibility(View.VISIBLE);
        }
        long passDate = item.getPassDate();
        // Zero means no expiry and shows a fixed never-expires label; other values are formatted
        // by TimeUtil.getTime.
        if (passDate ==0){
            helper.setText(R.id.tv_pass_date,"永不过期");
        }else {
            helper.setText(R.id.tv_pass_date, TimeUtil.getTime(passDate));
        }
        // A new listener on each bind captures this row's item; the callback is read at tap time,
        // so it can be set after the list is shown, and a null callback ignores taps.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countingCallBack!=null){
                    countingCallBack.itemClick(item);
                }
            }
        });
    }

    public interface CountingCallBack{
        void itemClick(ShowGoodsBean bean);
    }

    private CountingCallBack countingCallBack;

    public CountingCallBack getCountingCallBack() {
        return countingCallBack;
    }

    public void setCountingCallBack(CountingCallBack countingCallBack) {
        this.countingCallBack = countingCallBack;
    }
}
