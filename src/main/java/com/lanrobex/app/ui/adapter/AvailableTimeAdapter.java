/*
 * Lists available time options for an AdapterView through BaseAdapter, each row showing a text and
 * a check mark taken from its AvailableTimeBean. Tapping a row flips that bean's check flag in the
 * shared list, reports the position to the optional select callback and redraws the whole list so
 * colours and icons follow the new flags. This adapter flips only the tapped bean, so several can
 * be checked at once unless the callback changes others.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanrobex.app.data.bean.AvailableTimeBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.callback.AdapterItemSelectCallback;

import java.util.List;

public class AvailableTimeAdapter extends BaseAdapter {
    private List<AvailableTimeBean> aData;
    private Context mContext;
    private AdapterItemSelectCallback itemSelectCallback;

    public AvailableTimeAdapter(Context mContext, List<AvailableTimeBean> aData) {
        this.aData = aData;
        this.mContext = mContext;
    }

    public void setItemSelectCallback(AdapterItemSelectCallback itemSelectCallback){
        this.itemSelectCallback = itemSelectCallback;
    }

    @Override
    public int getCount() {
        if (aData == null) {
            return 0;
        } else {
            return aData.size();
        }
    }

    /**
     * Returns null for every position, so row data is reached only through the list given to the
     * constructor.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a fresh row gets its three views looked up once and stored as the
        // tag, and a reused row takes them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.available_time_item, parent, false);
            holder = new ViewHolder();
            holder.rlTimeItem = convertView.findViewById(R.id.rl_time_item);
            holder.imageView = convertView.findViewById(R.id.iv_check);
            holder.nameTextView = convertView.findViewById(R.id.tv_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set icon and colour, so a recycled row never keeps the previous row's
        // look.
        if (aData.get(position).isCheck()) {
            holder.imageView.setImageResource(R.mipmap.icon_selected);

            int color = ContextCompat.getColor(mContext, R.color.themecolor);
            holder.nameTextView.setTextColor(color);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_no_select_circle);
            holder.nameTextView.setTextColor(Color.parseColor("#3E3E3E"));
        }

        holder.nameTextView.setText(aData.get(position).getTextContent());

        holder.rlTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the callback runs, so the callback sees the new
                // state; notifyDataSetChanged then rebinds every row.
                aData.get(position).setCheck(!aData.get(position).isCheck());
                if(itemSelectCallback != null)
                    itemSelectCallback.select(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        public ImageView imageView;
        public TextView nameTextView;
        public RelativeLayout rlTimeItem;
    }
}
