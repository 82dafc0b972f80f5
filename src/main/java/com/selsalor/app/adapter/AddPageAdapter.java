/*
 * Shows a list of goods where each row has a picture, a name, a price and a selected count between
 * minus and plus buttons. onCreateViewHolder inflates a row, and onBindViewHolder fills it from
 * the list given to the constructor. Taps on the minus and plus buttons go to the OnClickCallBack
 * registered through setCallBack, so that callback must be set before any button is tapped. The
 * adapter never changes a count itself: the new value shows only after the row is bound again from
 * the list. The header and footer hooks return null or do nothing, so no header or footer holders
 * are supplied.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddPageAdapter extends UltimateViewAdapter<AddPageAdapter.ViewHolder> {
    Context mContext;
    /**
     * The list passed to the constructor is kept as is, so later changes the caller makes to it
     * show after the next rebind.
     */
    ArrayList<GoodBean> data;
    private OnClickCallBack callBack;

    public AddPageAdapter(Context mContext, ArrayList<GoodBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.add_page_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null or empty image string loads the bundled goodpic image. Otherwise the URL is
        // center-cropped to the iv_width1 by iv_height1 dimensions and decoded as RGB_565, with
        // goodpic shown while it loads.
        if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
            Picasso.with(mContext).load(data.get(position).getImages())
                    .centerCrop().resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.goodpic)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.iv1);
        } else {
            Picasso.with(mContext).load(R.mipmap.goodpic)
                    .into(holder.iv1);
        }
        holder.tv1.setText(data.get(position).getGoodsName());
        holder.tv2.setText(data.get(position).getPrice());
        // Concatenating with an empty string turns the count into text, so setText does not read a
        // number as a resource id.
        holder.et1.setText(data.get(position).getSelectNumber() + "");
        // The position is read once, when the row is bound, and both listeners keep that value. A
        // tap reports it even if the row has moved since.
        final int nowpos = holder.getAdapterPosition();
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onMinusClick(nowpos);
            }
        });
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(nowpos);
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
     * Gets the bound position of the row whose minus or plus button was tapped. Any change to the
     * count is up to the implementer.
     */
    public interface OnClickCallBack {
        public void onMinusClick(int position);

        public void onPlusClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv1;
        ImageView iv2;
        ImageView iv3;
        TextView tv1;
        TextView tv2;
        TextView et1;

        /**
         * Looks up the row views by id once for each inflated row. The casts assume the views in
         * add_page_item have these types.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv1 = (RoundedImageView) itemView.findViewById(R.id.good_pic);
            iv2 = (ImageView) itemView.findViewById(R.id.iv_goods_subtract);
            iv3 = (ImageView) itemView.findViewById(R.id.iv_goods_add);
            tv1 = (TextView) itemView.findViewById(R.id.good_name);
            tv2 = (TextView) itemView.findViewById(R.id.good_num);
            et1 = (TextView) itemView.findViewById(R.id.et_goods_count);
        }
    }
}
