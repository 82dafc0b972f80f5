/*
 * Shows GiftMessage entries in a RecyclerView where at most one row is checked at a time. Each row
 * shows the name, type, id, number and exchange count, plus a photo loaded with Picasso. Clicking
 * the row or its check box goes through changeSelected. That method reports the row's adapter
 * position to the OnItemClickListener, stores it in mposition, and redraws every row so that only
 * the row at mposition binds as checked. The list reference is shared with the caller through the
 * constructor and getList/setList, and removeData removes from that same list.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.GiftMessage;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品管理Adapter
 */
public class GiftManageentAdapter extends RecyclerView.Adapter<GiftManageentAdapter.ViewHolder> {
    private Context context;
    private RecyclerView mRecyclerView;
    /**
     * -1 means no row is selected: adapter positions start at 0, so no row matches until the first
     * click.
     */
    private int mposition = -1;
    private List<GiftMessage> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public List<GiftMessage> getList() {
        return list;
    }

    /**
     * Only the reference is replaced; the RecyclerView is not told, so the caller must call a
     * notify method before rows redraw.
     */
    public void setList(List<GiftMessage> list) {
        this.list = list;
    }

    public GiftManageentAdapter(Context context, List<GiftMessage> list) {
        this.context = context;
        this.list = list;

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shsyb_shop_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //赋值
        holder.title.setText(list.get(position).getGiftName());
        // shop_class shows the raw numeric goods type, while leixing below shows the text chosen
        // for it.
        holder.shop_class.setText(String.valueOf(list.get(position).getGoodsType()));
        holder.shop_id.setText(String.valueOf(list.get(position).getID()));
        // For a goodsType other than 1 or 2, leixing is not set here and keeps whatever text it
        // already had.
        int goodsType = list.get(position).getGoodsType();
        if (goodsType == 1) {
            holder.leixing.setText("普通商品");

        } else if (goodsType == 2) {
            holder.leixing.setText("服务商品");
        }
        holder.kucun.setText(String.valueOf(list.get(position).getNumber()));
        holder.size.setText(String.valueOf(list.get(position).getExchangeNum()));


        // A null or empty URL falls back to the placeholder. Otherwise the photo is resized,
        // center-cropped and decoded as RGB_565, with icon_palce shown if loading fails.
        if (list.get(position).getPhotoUrl() != null && !list.get(position).getPhotoUrl().equals("")) {
            Picasso.with(context).load(list.get(position).getPhotoUrl()).centerCrop().resizeDimen(R.dimen.iv_width, R.dimen.iv_height).placeholder(R.mipmap.goodpic).config(Bitmap.Config.RGB_565).error(R.mipmap.icon_palce).into(holder.img);
        } else {
            Picasso.with(context).load(R.mipmap.goodpic).into(holder.img);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click handlers use the holder's current adapter position, not the captured
                // position, so a row that moved after binding, for example after removeData, still
                // reports its present index.
                changeSelected(holder, position);

            }
        });
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeSelected(holder, position);

            }
        });
        // Example: after a click on row 3, mposition is 3 and the full rebind checks row 3 with
        // animation, while every other row is set unchecked without animation.
        if (position == mposition) {
            holder.box.setChecked(true, true);
        } else {
            holder.box.setChecked(false, false);
        }
    }

    /**
     * The order is: tell the listener, store the new selection, uncheck this holder's box, then
     * rebind everything. The rebind checks the box again because its position now equals
     * mposition.
     */
    private void changeSelected(ViewHolder holder, int position) {
        int current = holder.getAdapterPosition();
        mOnItemClickListener.onClick(current);
        mposition = current;
        holder.box.setChecked(false, false);
        notifyDataSetChanged();
    }


    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView title;
        LinearLayout item;
        TextView size;
        ImageView img;
        TextView kucun;
        SmoothCheckBox box;
        TextView leixing;
        TextView shop_class;
        TextView shop_id;
        TextView lipin_id;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            item = (LinearLayout) view.findViewById(R.id.item);
            size = (TextView) view.findViewById(R.id.size);
            img = (ImageView) view.findViewById(R.id.img);
            kucun = (TextView) view.findViewById(R.id.kucun);
            box = (SmoothCheckBox) view.findViewById(R.id.box);
            leixing = (TextView) view.findViewById(R.id.leixing);
            shop_class = (TextView) view.findViewById(R.id.shop_class);
            shop_id = (TextView) view.findViewById(R.id.shop_id);
            lipin_id = (TextView) view.findViewById(R.id.lipin_id);
        }
    }
    /**
     * RecyclerView的Item的点击事件的回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the clicked row at the moment of the click.
         */
        void onClick(int position);
    }

    /**
     * 删除Item的方法
     */
    public void removeData(int position) {
        // Later entries shift down by one index; notifyItemRemoved updates only the affected rows
        // instead of redrawing the whole list.
        list.remove(position);//移除数据集合中索引为position的Item数据
        notifyItemRemoved(position);//在Item布局组件树中依据索引移除对应索引的Item的View
    }


    /*
              how many items do you have...
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
}
