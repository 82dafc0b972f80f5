/*
 * Fills a payment coupon list with one TextView per CouponBean. Each name is colored by the
 * selection flags kept in a parallel list, and disabled coupons are grayed out.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.bean.CouponBean;

import java.util.ArrayList;

/**
 * 支付优惠券
 */
public class CouponAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CouponBean> data, lists;

    /**
     * data gives the count and the names. lists gives the selection flag at the same index, so a
     * non-empty lists must be at least as long as data.
     */
    public CouponAdapter(Context mContext, ArrayList<CouponBean> data, ArrayList<CouponBean> lists) {
        this.mContext = mContext;
        this.data = data;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Callers get no item or id from this adapter: null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // The inflated root is itself the TextView, and the holder stored in the tag saves
        // repeating that cast on reused views.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.choose_item, null);
            holder = new ViewHolder();
            holder.tv = (TextView) view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // When lists is empty, the unselected color is applied.
        if (lists != null && lists.size() > 0) {
            if (lists.get(position).getIsSel()) {
                holder.tv.setTextColor(Color.parseColor("#f24d4c"));
            } else {
                holder.tv.setTextColor(Color.parseColor("#3e3e3e"));
            }
        } else {
            holder.tv.setTextColor(Color.parseColor("#3e3e3e"));
        }

        CouponBean bean = data.get(position);
        // Checked last, so the disabled color overrides any selection color.
        if (bean.getIsDisable()) {
            holder.tv.setTextColor(Color.parseColor("#808080"));
        }
        holder.tv.setText(bean.getActName());
        return view;
    }

    class ViewHolder {
        TextView tv;
    }

}
