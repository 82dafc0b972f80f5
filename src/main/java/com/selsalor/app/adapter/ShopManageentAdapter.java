/*
 * Lists goods in a RecyclerView with single selection. Each row is inflated from shsyb_shop_item
 * and shows name, type, ID, stock, price and a picture loaded with Picasso. The selected row is
 * tracked only by its index in mposition, which starts at -1 for none. A tap on the row or on its
 * box goes through changeSelected, which tells the listener, records the new index and rebinds
 * every row. After that, only the row at mposition shows a checked box.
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
import com.selsalor.app.bean.GoodBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择Adapter（单选）
 */
public class ShopManageentAdapter extends RecyclerView.Adapter<ShopManageentAdapter.ViewHolder> {
    private Context context;
    /**
     * Index of the selected row, with -1 meaning none. Because it is an index and not an ID, it
     * points at a different good if the list is replaced or reordered.
     */
    private int mposition = -1;
    private List<GoodBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Replaces the list without notifying RecyclerView and leaves mposition unchanged.
     */
    public void setList(List<GoodBean> list) {
        this.list = list;
    }

    public ShopManageentAdapter(Context context, List<GoodBean> list) {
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
        GoodBean good = list.get(position);
        holder.title.setText(good.getGoodsName());
        holder.shop_class.setText(good.getGoodsType());
        holder.shop_id.setText(good.getId());
        // Maps the type code to a label: 1 gives 普通商品, 2 gives 服务商品, and anything else, null
        // included, gives an empty label. shop_class above shows the raw code.
        if ("1".equals(good.getGoodsType())) {
            holder.leixing.setText("普通商品");
        } else if ("2".equals(good.getGoodsType())) {
            holder.leixing.setText("服务商品");
        } else {
            holder.leixing.setText("");
        }
        holder.kucun.setText(good.getStockNum());
        holder.size.setText(good.getPrice());
        // Only a non-empty URL is loaded, cropped and resized to iv_width by iv_height. RGB_565
        // uses two bytes per pixel instead of four. goodpic shows while loading and icon_palce on
        // error; with no URL, goodpic is shown directly.
        if (good.getImages() != null && !good.getImages().equals("")) {
            Picasso.with(context).load(good.getImages()).centerCrop().resizeDimen(R.dimen.iv_width, R.dimen.iv_height).placeholder(R.mipmap.goodpic).config(Bitmap.Config.RGB_565).error(R.mipmap.icon_palce).into(holder.img);
        } else {
            Picasso.with(context).load(R.mipmap.goodpic).into(holder.img);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, while changeSelected stores the
                // holder's current adapter position.
                changeSelected(holder, position);

            }
        });
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeSelected(holder, position);

            }
        });
        // Every bind sets the box state explicitly, so a recycled holder never keeps another row's
        // check.
        if (position == mposition) {
            holder.box.setChecked(true, true);
        } else {
            holder.box.setChecked(false, false);
        }
    }
    /**
     * The listener is called without a null check, so setOnItemClickListener must be called before
     * any row can be tapped. notifyDataSetChanged then rebinds all rows. Tapping row 3 while row 1
     * is selected leaves only row 3 checked, and tapping the selected row again keeps it selected.
     */
    private void changeSelected(ViewHolder holder, int position) {
        mOnItemClickListener.onClick(position);
        mposition = holder.getAdapterPosition();
        // Unchecks this box at once; the rebind that follows checks it again if this row is the
        // selected one.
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
        void onClick(int position);
    }

    /**
     * The list must not be null, because its size is read without a check.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
}
