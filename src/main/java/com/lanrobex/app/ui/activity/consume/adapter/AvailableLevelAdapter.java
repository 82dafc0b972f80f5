/*
 * Backs a ListView of member levels as check-mark rows, where each row shows a level name, a
 * selected or unselected icon and a matching text colour, all read from the item's check flag.
 * Tapping a row flips that item's flag in the caller's list, reports the position to the optional
 * select callback, then redraws every visible row. The adapter never clears other rows, so several
 * levels can be checked at once unless the callback does so.
 */
package com.lanrobex.app.ui.activity.consume.adapter;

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

import com.lanrobex.app.ui.activity.consume.data.MemberLevelList;
import com.selsalor.app.R;
import com.selsalor.modulebase.callback.AdapterItemSelectCallback;

import java.util.List;

public class AvailableLevelAdapter extends BaseAdapter {

    /**
     * The same list the caller passed in, so flag changes made here are visible to the caller;
     * getCount treats null as empty, but getView assumes it is non-null.
     */
    private List<MemberLevelList> aData;
    /**
     * Optional; while null, a tap only toggles the flag and redraws.
     */
    private AdapterItemSelectCallback itemSelectCallback;
    private Context mContext;

    public void setItemSelectCallback(AdapterItemSelectCallback itemSelectCallback) {
        this.itemSelectCallback = itemSelectCallback;
    }


    public AvailableLevelAdapter(Context mContext, List<MemberLevelList> aData) {
        this.aData = aData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return aData == null ? 0 : aData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for fresh rows; recycled rows reuse the holder
        // kept in the tag, which is why icon and colour are set on both branches below so no stale
        // state survives.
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

        // Checked rows get the selected icon and the theme colour; unchecked rows get the empty
        // circle and a fixed dark grey.
        if (aData.get(position).isCheck()) {
            holder.imageView.setImageResource(R.mipmap.icon_selected);
            int colors = ContextCompat.getColor(mContext, R.color.themecolor);
            holder.nameTextView.setTextColor(colors);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_no_select_circle);
            holder.nameTextView.setTextColor(Color.parseColor("#3E3E3E"));
        }

        holder.nameTextView.setText(aData.get(position).getLevelName());

        // A listener is attached on every bind so it captures this row's current position; a
        // recycled view would otherwise keep its previous position.
        holder.rlTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the callback runs, so the callback sees the new
                // state; notifyDataSetChanged then rebinds every visible row from the list.
                aData.get(position).setCheck(!aData.get(position).isCheck());
                if (itemSelectCallback != null) {
                    itemSelectCallback.select(position);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    static class ViewHolder {
        ImageView imageView;
        TextView nameTextView;
        RelativeLayout rlTimeItem;
    }
}
