/*
 * Lists card-opening details in a ListView, each row showing a name and a head count followed by
 * "人". Rows are reused through a holder kept in the view's tag, and bindViewData fills it for the
 * current position.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrobex.app.net.http.response.OpenCardDetailBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

public class OpenCardAdapter extends BaseAdapter {
    private List<OpenCardDetailBean> lists;  //展示list
    private LayoutInflater inflater;
    private int itemType=0;
    public OpenCardAdapter(List<OpenCardDetailBean> list, Context context) {
        this.lists = list;
        this.inflater = LayoutInflater.from(context);
        // The list must be non-null here because its size is read for the log.
        LogUtils.v("  构造了 ..个数:" + this.lists.size());
    }

    public void setItemType(int type){
        this.itemType=type;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View localView = view;
        // Inflates and caches the holder only for a new row; a recycled view already carries its
        // holder as the tag.
        if (localView == null) {
            holder = new ViewHolder();
            localView = this.inflater.inflate(R.layout.list_pay_type_item, null);
            holder.tvName = (TextView) localView.findViewById(R.id.tv_type_name);
            holder.tvAmount = (TextView) localView.findViewById(R.id.tv_amount);
            localView.setTag(holder);
        } else {
            holder = (ViewHolder) localView.getTag();
        }
        bindViewData(i, holder);
        return localView;
    }

    private void bindViewData(int index, ViewHolder viewholder) {
        viewholder.tvName.setText(this.lists.get(index).getName());
        // The count is appended to "人", e.g. a count of 5 shows "5人".
        viewholder.tvAmount.setText(this.lists.get(index).getNum()+"人");
    }

    public final class ViewHolder {
        public TextView tvName;
        public TextView tvAmount;
    }
}
