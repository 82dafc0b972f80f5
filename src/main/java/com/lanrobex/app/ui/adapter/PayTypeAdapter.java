/*
 * Supplies a ListView with pay-type rows, each showing a name and "¥ " followed by the amount from
 * CommonUtils.showDouble. getView inflates a row only when no recycled view is passed in and keeps
 * its two TextViews in a holder stored as the view's tag.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrobex.app.net.http.response.PayTypeBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PayTypeBean> lists;
    /**
     * Read only in bindViewData, where 4 puts a minus sign before the sales figure.
     */
    private int itemType = 0;


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public PayTypeAdapter(List<PayTypeBean> lists, Context context) {
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
        // Calls size() on the list, so the constructor needs a non-null list even though getCount
        // allows null.
        LogUtils.v("  构造了 ..个数:" + this.lists.size());
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, which skips the findViewById
        // calls.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_pay_type_item, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_type_name);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(lists.get(position).getName());
        // Shows getAmount; getSales appears only in bindViewData.
        viewHolder.tvAmount.setText("¥ " + CommonUtils.showDouble(lists.get(position).getAmount(), true));

        return convertView;
    }

    /**
     * Fills a row from getSales; itemType 4 gives "¥ -" before showDouble(sales, true), any other
     * value gives "¥ ".
     */
    private void bindViewData(int position, ViewHolder viewHolder) {
        viewHolder.tvName.setText(lists.get(position).getName());
        if (itemType == 4) {
            viewHolder.tvAmount.setText("¥ -" + CommonUtils.showDouble(lists.get(position).getSales(), true));
        } else {
            viewHolder.tvAmount.setText("¥ " + CommonUtils.showDouble(lists.get(position).getSales(), true));
        }
    }

    public final class ViewHolder {
        public TextView tvName;

        public TextView tvAmount;
    }
}
