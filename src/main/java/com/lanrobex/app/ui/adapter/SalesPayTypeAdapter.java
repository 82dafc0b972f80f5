/*
 * Adapts payment-type sales figures to a ListView: each row shows the type name, its sales amount
 * and its refund amount, both prefixed with the ¥ sign. Row views are inflated once and reused,
 * with their text views cached in a ViewHolder stored as the view's tag. bindViewData fills them
 * from the list on every getView call.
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

public class SalesPayTypeAdapter extends BaseAdapter {
    private List<PayTypeBean> lists;
    private LayoutInflater inflater;
    public SalesPayTypeAdapter(List<PayTypeBean> lists, Context context) {
        super();

        this.lists = lists;
        inflater = LayoutInflater.from(context);
        LogUtils.v("  构造了 ..个数:" + this.lists.size());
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
        // Row ids are positions, so they are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.d("   position: " + position);
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its views
        // are cached in the tag; otherwise the cached holder is reused, which relies on every row
        // coming from this same layout.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_sales_pay_type_item,null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.tvSalesAmount = (TextView) convertView.findViewById(R.id.tv_sales_amount);
            holder.tvReturnGoods = (TextView) convertView.findViewById(R.id.tv_return_good);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewData(position,holder);

        return convertView;
    }

    private void bindViewData(int position, ViewHolder holder) {
        LogUtils.d("  " + lists.get(position).getName());

        holder.tvName.setText(lists.get(position).getName());
        // Amounts are formatted by CommonUtils.showDouble before the "¥ " prefix is added, and the
        // refund line follows the same pattern.
        holder.tvSalesAmount.setText("\u00a5 " + CommonUtils.showDouble(lists.get(position).getSales(),true));
        holder.tvReturnGoods.setText("\u00a5 " + CommonUtils.showDouble(lists.get(position).getRefund(),true));
    }

    public final class ViewHolder{
        public TextView tvName;
        public TextView tvSalesAmount;
        public TextView tvReturnGoods;
    }
}
