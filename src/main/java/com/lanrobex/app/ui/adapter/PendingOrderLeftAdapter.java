/*
 * Lists resting orders, showing the card name and one hint line for each, and highlights the row
 * at checkedPosition. The hint shows a hand code when the order's memID matches the logged-in
 * compID as text. Otherwise it shows a card number, which is the daughter card's ID when
 * isDaughterCard is 1. setCheckedPosition stores the new row and redraws every row.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.RestingOrderBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.app.R;

import java.util.List;

public class PendingOrderLeftAdapter extends BaseQuickAdapter<RestingOrderBean, BaseViewHolder> {

    /**
     * This defaults to 0, so the first row is highlighted until setCheckedPosition is called.
     */
    int checkedPosition;

    Context context;

    public PendingOrderLeftAdapter(Context context, int layoutResId, @Nullable List<RestingOrderBean> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestingOrderBean item) {
        TextView tv_name = helper.getView(R.id.type_name);

        if (item.getIsDaughterCard() == 1) {
            helper.setText(R.id.type_name, item.getDauCardName());
        } else {
            helper.setText(R.id.type_name, item.getCardName());
        }

        String hint = null;
        String memID = item.getMemID();
        if (memID != null) {
            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            // compID is joined with "" so that it can be compared with memID as text. For example,
            // a compID of 1001 matches a memID of "1001".
            if (loginInfo != null && (loginInfo.getCompID() + "").equals(memID)) {
                String handCode = item.getHandCode();
                // A missing hand code still shows the label, with nothing after it.
                if (handCode == null)
                    handCode = "";
                hint = "手牌号:" + handCode;
            }
        }

        if (hint == null) {
            String cardId;
            if (item.getIsDaughterCard() == 1) {
                cardId = item.getDauCardID();
            } else {
                cardId = item.getCardID();
            }
            if (cardId == null) {
                cardId = "";
            }
            hint = "卡号:" + cardId;
        }

        TextView tv_phone = helper.getView(R.id.tv_phone_handle);
        tv_phone.setText(hint);

        int position = helper.getAdapterPosition();

        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        if (position == checkedPosition) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.themecolor));
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            tv_phone.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
            tv_name.setTextColor(Color.parseColor("#111111"));
            tv_phone.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Every row is rebound, so the previously highlighted row goes back to grey as well.
        notifyDataSetChanged();
    }

}
