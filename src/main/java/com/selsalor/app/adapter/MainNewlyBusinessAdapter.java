/*
 * Fills a ListView with recent deal records, each row showing an avatar, card name, card id, deal
 * type with amount, and deal time from a DealBean. getView reuses a passed-in row and its tagged
 * ViewHolder, inflating a new row only when none is given. Avatars are loaded asynchronously
 * through Picasso into the holder's image view.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;
import com.selsalor.app.bean.DealBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainNewlyBusinessAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<DealBean> data;

    public MainNewlyBusinessAdapter(Context context, ArrayList<DealBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {

        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null for every position and getItemId returns 0, so callers must read
        // the data list rather than these.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    class ViewHolder {
        RoundedImageView iv_mem;
        TextView tv_name;
        TextView tv_info;
        TextView tvType;
        TextView tvTime;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_newlh_business, null);
            holder = new ViewHolder();
            holder.tv_info = convertView.findViewById(R.id.tv_card);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.iv_mem = (RoundedImageView) convertView.findViewById(R.id.iv_mem_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty avatar loads the bundled default image. Otherwise the URL is loaded
        // centre-cropped to the iv_width1 by iv_height1 dimensions, with the default image as
        // placeholder. It is decoded as RGB_565, which uses two bytes per pixel and has no alpha.
        if (TextUtils.isEmpty(data.get(position).getAvatar())) {
            Picasso.with(mContext)
                    .load(R.mipmap.shsyb_user)
                    .into(holder.iv_mem);
        } else {
            Picasso.with(mContext)
                    .load(data.get(position).getAvatar())
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.shsyb_user)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.iv_mem);
        }
        // The deal type is followed by a full-width colon, the amount in an orange span, and a
        // unit character in a dark grey span.
        holder.tvType.setText(Html.fromHtml(data.get(position).getDealtype() + "：" + "<font color=#FF6600>" + data.get(position).getDealmoney() + "</font><font color=#3E3E3E>元"));

        holder.tv_name.setText(data.get(position).getCardname());
        holder.tv_info.setText(data.get(position).getCardid());
        // Replaces every T with a space, so a timestamp shaped yyyy-MM-ddTHH:mm:ss shows as
        // yyyy-MM-dd HH:mm:ss.
        holder.tvTime.setText(data.get(position).getDealtime().replace("T", " "));
        return convertView;
    }
}
