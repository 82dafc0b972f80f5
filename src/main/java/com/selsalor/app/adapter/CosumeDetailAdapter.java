/*
 * Feeds a ListView of order lines, one row per OrderDetailMessage. Each row is a horizontal
 * LinearLayout built in code with three TextViews: goods name, unit price times quantity, and line
 * total. getView builds a row and its ViewHolder only when no recycled view is offered. Otherwise
 * it reuses the holder kept in the view's tag, then fills the texts from the item at that
 * position.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.app.bean.OrderDetailMessage;

import java.util.List;

/**
 * 消费明细：商品名称、单价 × 数量、小计。
 */
public class CosumeDetailAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<OrderDetailMessage> list;

    public CosumeDetailAdapter(Context context, List<OrderDetailMessage> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the three TextViews are
        // created only once per row.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setPadding(24, 20, 24, 20);
            holder = new ViewHolder();
            // Zero width with weights 2, 1 and 1 gives the name half the row and the other two
            // texts a quarter each.
            holder.tvName = text(row, "#3e3e3e", 2);
            holder.tvNum = text(row, "#999999", 1);
            holder.tvMoney = text(row, "#ff9900", 1);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailMessage detail = list.get(position);
        holder.tvName.setText(detail.getGoodsName());
        // For example, a price of 12.5 and a number of 3 show as 12.5 × 3.
        holder.tvNum.setText(detail.getDiscountPrice() + " × " + detail.getNumber());
        holder.tvMoney.setText("¥" + detail.getTotalMoney());
        return convertView;
    }

    /**
     * Adds each text to the row with zero width, so its share of the row comes only from the
     * weight.
     */
    private TextView text(LinearLayout row, String color, float weight) {
        TextView text = new TextView(mContext);
        text.setTextColor(Color.parseColor(color));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return text;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNum;
        TextView tvMoney;
    }
}
