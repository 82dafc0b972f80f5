/*
 * Feeds an AdapterView with daily-statement rows: getCount sizes the list, and getView inflates or
 * reuses a row and writes the item's name, order count and formatted amount into it. The list is
 * typed with an upper-bounded wildcard, so subclass adapters pass lists of any ConsumeDetailBean
 * subclass without conversion.
 */
package com.lanrobex.app.ui.activity.statis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrobex.app.ui.activity.statis.bean.DailyStatementStatisticsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

/**
 * 营业收入情况: one row per pay way with its order count and income. The other daily-statement
 * tables (售卡, 延期, 充次, 充值) show the same three columns through subclasses.
 */
public class OperatingIncomePayAwyAdapter extends BaseAdapter {
    /**
     * Held as passed in, not copied; null is allowed and counts as an empty list.
     */
    private List<? extends DailyStatementStatisticsBean.ConsumeDetailBean> lists;
    private LayoutInflater inflater;

    public OperatingIncomePayAwyAdapter(List<? extends DailyStatementStatisticsBean.ConsumeDetailBean> lists, Context context) {
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the three findViewById
        // lookups run once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_daily_statement_item, null);
            holder.tvName = convertView.findViewById(R.id.tv_type_name);
            holder.tvNum = convertView.findViewById(R.id.tv_num);
            holder.tvAmount = convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DailyStatementStatisticsBean.ConsumeDetailBean item = lists.get(position);
        holder.tvName.setText(item.getName());
        // The count is turned into a String because setText(int) would treat it as a string
        // resource id; for OrderCount 3 the cell shows "3".
        holder.tvNum.setText(item.getOrderCount() + "");
        // The yuan sign is put in front of whatever CommonUtils.showDouble returns for the amount.
        holder.tvAmount.setText("￥" + CommonUtils.showDouble(item.getAmount(), true));
        return convertView;
    }

    public final class ViewHolder {
        public TextView tvName;
        public TextView tvNum;
        public TextView tvAmount;
    }
}
