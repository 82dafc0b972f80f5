/*
 * Supplies cells that summarise business figures, one per CurrentConsumeBean. Each cell is a
 * vertical, centred column of statistic type, sales amount and new-member count. The cell is built
 * in code the first time it is needed, and its ViewHolder is kept in the view tag so later calls
 * only reset the three texts.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.app.bean.CurrentConsumeBean;

import java.util.List;

/**
 * 今日 / 本周 / 本月 营业情况格子：统计类型、营业额、新增会员数。
 */
public class ShopCurrentConsumeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CurrentConsumeBean> list;

    public ShopCurrentConsumeAdapter(Context context, List<CurrentConsumeBean> list) {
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
        // Without a recycled view, a new column is built and its holder is stored in the tag;
        // otherwise the stored holder is reused.
        if (convertView == null) {
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            holder = new ViewHolder();
            holder.tvType = text(item, 14, "#3e3e3e");
            holder.tvSales = text(item, 16, "#35CD94");
            holder.tvMember = text(item, 12, "#999999");
            item.setTag(holder);
            convertView = item;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CurrentConsumeBean bean = list.get(position);
        holder.tvType.setText(bean.getStatisticsType());
        // A null sales value shows as ¥0. toPlainString avoids exponent form, so a BigDecimal of
        // 1.2E+3 prints as ¥1200.
        holder.tvSales.setText("¥" + (bean.getSales() == null ? "0" : bean.getSales().toPlainString()));
        // The member value is appended as it is, with no null check or formatting.
        holder.tvMember.setText("新增会员 " + bean.getMember());
        return convertView;
    }

    /**
     * Sizes are scaled pixels, the default unit of setTextSize. Each text is appended below the
     * previous one in the vertical column.
     */
    private TextView text(LinearLayout parent, int size, String color) {
        TextView text = new TextView(mContext);
        text.setTextSize(size);
        text.setTextColor(Color.parseColor(color));
        text.setGravity(Gravity.CENTER);
        parent.addView(text);
        return text;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvSales;
        TextView tvMember;
    }
}
