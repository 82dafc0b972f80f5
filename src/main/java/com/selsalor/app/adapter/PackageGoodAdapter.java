/*
 * Shows the goods chosen for a new combo: each GoodBean row gets its image, name and selected
 * count, and its delete icon reports the row's current position through an OnItemClickListener.
 * Rows are inflated from pack_good_item with the adapter's own context, and the list is held by
 * reference so the owner edits it and then notifies the adapter.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.interf.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 套餐新建对GoodBean 表 adapter
 */
public class PackageGoodAdapter extends UltimateViewAdapter<PackageGoodAdapter.ViewHolder> {
    /**
     * Optional; the delete handler checks it for null before calling it.
     */
    OnItemClickListener onItemClickListener;
    ArrayList<GoodBean> data;
    Context mContext;

    public PackageGoodAdapter(Context mContext, ArrayList<GoodBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.pack_good_item, parent, false);
        ViewHolder vh  = new ViewHolder(v);
        return vh ;
    }

    @Override
    public int getAdapterItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * All rows share header id 0, and the header and footer factories return null, so no sticky
     * headers or extra holders are created.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds straight from data.get(position) with no header offset or range guard, so the list
        // must not carry a custom header view and position must stay below data.size(). A missing
        // image shows goodpic; otherwise Picasso loads the path, resized and decoded as RGB_565,
        // with goodpic as the placeholder while it loads.
        if (data.get(position).getImages()==null|| data.get(position).getImages().equals("")){
            Picasso.with(mContext).load(R.mipmap.goodpic).into(holder.iv1);
        }else{
            Picasso.with(mContext).load(data.get(position).getImages()).centerCrop()
                    .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.goodpic)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.iv1);
        }
        holder.tv1.setText(data.get(position).getGoodsName());
        // The selected count is joined with an empty string so setText receives a String.
        holder.tv2.setText(data.get(position).getSelectNumber() + "");
        // A tap on the delete icon is passed on as an item click carrying the whole itemView, so
        // the listener decides that it means removal; getAdapterPosition is read at tap time so
        // earlier removals are followed.
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            //删除
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Caches the four views of pack_good_item; iv1 is a RoundedImageView for the product picture
     * and iv2 is the delete icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv1;
        ImageView iv2;
        TextView tv1;
        TextView tv2;

        public ViewHolder(View view) {
            super(view);
            iv1 = (RoundedImageView) view.findViewById(R.id.good_pic);
            iv2 = (ImageView) view.findViewById(R.id.good_del);
            tv1 = (TextView) view.findViewById(R.id.good_name);
            tv2 = (TextView) view.findViewById(R.id.good_num);
        }
    }
}
