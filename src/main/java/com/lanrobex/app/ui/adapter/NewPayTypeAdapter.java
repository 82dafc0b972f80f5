/*
 * Lists payment types in a ListView row by row, each showing the type name, its sales amount and
 * its refund amount with a yuan sign. Rows are reused: getView inflates a layout only when no view
 * is passed in and keeps the looked-up text views in a holder stored as the view's tag.
 * bindViewData then writes the current item into that holder.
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

public class NewPayTypeAdapter extends BaseAdapter {
    private List<PayTypeBean> lists;
    private LayoutInflater inflater;

    public NewPayTypeAdapter(List<PayTypeBean> list, Context context) {
        this.lists = list;
        this.inflater = LayoutInflater.from(context);
        // The constructor reads the list's size, so it needs a non-null list even though getCount
        // accepts null.
        LogUtils.v("  构造了 ..个数:" + this.lists.size());
    }

    @Override
    public int getCount() {
        return this.lists == null ? 0 : this.lists.size();
    }

    @Override
    public Object getItem(int i) {
        return this.lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View localView = view;
        // A null convert view means nothing can be reused, so the row is inflated and its holder
        // stored as the tag; otherwise the holder saved with the recycled view is reused.
        if (localView == null) {
            holder = new ViewHolder();
            localView = this.inflater.inflate(R.layout.list_sales_pay_type_item, null);
            holder.tvName = (TextView) localView.findViewById(R.id.tv_type_name);
            holder.tvAmount = (TextView) localView.findViewById(R.id.tv_sales_amount);
            holder.tv_return_good = (TextView) localView.findViewById(R.id.tv_return_good);
            localView.setTag(holder);
        } else {
            holder = (ViewHolder) localView.getTag();
        }
        bindViewData(i, holder);
        return localView;
    }

    private void bindViewData(int index, ViewHolder viewholder) {
        viewholder.tvName.setText(this.lists.get(index).getName());
        // Sales and refund are formatted by CommonUtils.showDouble and prefixed with "¥ "
        // including a space.
        viewholder.tvAmount.setText("¥ " + CommonUtils.showDouble(lists.get(index).getSales(), true));
        viewholder.tv_return_good.setText("¥ " + CommonUtils.showDouble(lists.get(index).getRefund(), true));


    }

    public final class ViewHolder {
        public TextView tvAmount;
        public TextView tvName;
        public TextView tv_return_good;
    }
}
