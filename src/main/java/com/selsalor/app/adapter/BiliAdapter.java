/*
 * Lists bills, each row showing an avatar, card name, bill code, card id, creation time and a
 * colored status label. onBindViewHolder reads the bean at the given position, loads the avatar
 * with Picasso, and maps the numeric status to label text and background color. A tap on a row
 * goes to the OnItemClickListener set through setOnItemClickListener, with the tapped view and the
 * position captured at bind time. ButterKnife fills the holder's views. The header and footer
 * hooks supply nothing.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.BiliBean;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.interf.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BiliAdapter extends UltimateViewAdapter<BiliAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor. getAdapterItemCount treats null as zero rows.
     */
    ArrayList<BiliBean> data;
    Context mContext;
    OnItemClickListener onItemClickListener;

    public BiliAdapter(Context mContext, ArrayList<BiliBean> data) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.bili_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BiliBean bean = data.get(position);
        // A null or empty avatar falls back to the bundled no_photo image. A URL is center-cropped
        // to iv_width1 by iv_height1 and decoded as RGB_565, with no_photo shown while loading.
        if (data.get(position).getAvatar() != null && !data.get(position).getAvatar().equals("")) {
            Picasso.with(mContext).load(data.get(position).getAvatar())
                    .centerCrop().resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.no_photo)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.ivMem);
        } else {
            Picasso.with(mContext).load(R.mipmap.no_photo)
                    .into(holder.ivMem);
        }
        holder.tvName.setText(bean.getCardName());
        holder.tvBilicode.setText(bean.getBillCode());
        holder.tvCard.setText(bean.getCardID());
        // The creation time goes to CommonUtils.getDate as a string, built by concatenating with
        // an empty string.
        holder.tvTime.setText(CommonUtils.getDate(bean.getCreateTime() + ""));
        // Statuses 3 and 4 show the same label and color. Status 5 and any value not listed fall
        // to default, which shows an unknown-status label with a transparent background.
        switch (bean.getStatus()) {
            // Each color is parsed from its hex string on every bind. Statuses 1 and 8 share the
            // same background color but have different labels.
            case 1:
                holder.tvState.setText("待发货");
                holder.tvState.setBackgroundColor(Color.parseColor("#f95353"));
                break;
            case 2:
                holder.tvState.setText("已发货");
                holder.tvState.setBackgroundColor(Color.parseColor("#f1ba4c"));
                break;
            case 3:
                holder.tvState.setText("已完成");
                holder.tvState.setBackgroundColor(Color.parseColor("#20c184"));
                break;
            case 4:
                holder.tvState.setText("已完成");
                holder.tvState.setBackgroundColor(Color.parseColor("#20c184"));
                break;
            case 6:
                holder.tvState.setText("已退款");
                holder.tvState.setBackgroundColor(Color.parseColor("#9c9c9c"));
                break;
            // Because holders are reused, status 7 clears the text and color the holder's
            // previous row left.
            case 7:
                // status 7 shows an empty label
                holder.tvState.setText("");
                holder.tvState.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 8:
                holder.tvState.setText("待核销");
                holder.tvState.setBackgroundColor(Color.parseColor("#f95353"));
                break;
            default:
                holder.tvState.setText("未知状态");
                holder.tvState.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        // This position is fixed when the row is bound. A click reports this index, not the row's
        // index at the moment of the tap.
        final int nowpos = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(v, nowpos);
            }
        });
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields. They stay non-private so the
     * binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mem)
        ImageView ivMem;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_card)
        TextView tvCard;
        @BindView(R.id.tv_bilicode)
        TextView tvBilicode;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
