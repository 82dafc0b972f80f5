/*
 * Turns a list of GoodBean items into swipeable rows for an UltimateRecyclerView, showing name,
 * price, type, sales count, stock and a picture loaded with Picasso. Clicks on the row, on xiugai
 * and on shanchu each go to a different method of one OnVipMenuItemClickListener, along with the
 * holder's adapter position at the time of the click. The list is kept by reference, so
 * removeDataByPosition edits the caller's list and then notifies the view.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.interf.OnVipMenuItemClickListener;
import com.selsalor.modulebase.intf.SlideSwapAction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsManagerAdapterBat extends UltimateViewAdapter<GoodsManagerAdapterBat.ViewHolder> {
    /**
     * Looks up the row's views once, and meets SlideSwapAction by returning slideItem from
     * ItemView() and 170 dp, converted to pixels, from getActionWidth().
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {


        public TextView xiugai,shanchu;

        public RelativeLayout slideItem;
        TextView tv_goods_name;
        TextView tv_goods_type;
        TextView tv_goods_price;
        TextView tv_xiaoshou_money;
        TextView tv_xiaoliang_count, tv_kucun_count,tv_kucun;
        ImageView iv_left;


        public ViewHolder(View itemView) {
            super(itemView);
            xiugai=itemView.findViewById(R.id.xiugai);
            shanchu=itemView.findViewById(R.id.del);
            tv_kucun=itemView.findViewById(R.id.tv_kucun);
            slideItem = itemView.findViewById(R.id.slide_itemView);


            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_type = (TextView) itemView.findViewById(R.id.tv_goods_type);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_xiaoliang_count = (TextView) itemView.findViewById(R.id.tv_xiaoliang_count);
            tv_kucun_count = (TextView) itemView.findViewById(R.id.tv_kucun_count);
            iv_left = (ImageView) itemView.findViewById(R.id.iv_left);
        }

        @Override
        public float getActionWidth() {
            return dip2px(mContext, 170);
        }

        @Override
        public View ItemView() {
            return slideItem;
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before the int cast: 170 dp at density 2.0
         * gives 340.5, which truncates to 340.
         */
        public int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    ArrayList<GoodBean> data;
    Context mContext;
    /**
     * Stays null until setOnItemClickListener is called; each click handler checks it first, so
     * clicks are ignored until then.
     */
    OnVipMenuItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnVipMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GoodsManagerAdapterBat(Context mContext, ArrayList<GoodBean> data) {
        this.data = data;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup mparent) {
        View v = LayoutInflater.from(mparent.getContext()).inflate(R.layout.new_goods_manager_item, mparent, false);
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup mparent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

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
    public int getAdapterItemCount() {

        return data != null ? data.size() : 0;
    }


    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Skips positions that have no GoodBean: those at or beyond the item count or the data
        // size, and position 0 when customHeaderView is set.
        if (position >= getItemCount())
            return;
        if ((customHeaderView != null ? position > data.size() : position >= data.size()))
            return;
        //if customHeaderView is not null then first item will be customHeaderView
        if (customHeaderView != null && position <= 0)
            return;


        // With a custom header, positions shift by one: for three goods, positions 1 to 3 read
        // indices 0 to 2.
        GoodBean goodBean = data.get(customHeaderView != null ? position - 1 : position);
        holder.tv_goods_name.setText(goodBean.getGoodsName());
        holder.tv_goods_price.setText("¥" + goodBean.getPrice());
        // Only type "1" shows the stock count and its label; any other value, null included, gets
        // the other type label, hides both stock views and resets the count to 0.
        if ("1".equals(goodBean.getGoodsType())) {
            holder.tv_goods_type.setText("普通商品");
            holder.tv_kucun_count.setText(goodBean.getStockNum());
            holder.tv_kucun_count.setVisibility(View.VISIBLE);
            holder.tv_kucun.setVisibility(View.VISIBLE);

        } else {
            holder.tv_goods_type.setText("服务商品");
            holder.tv_kucun_count.setVisibility(View.GONE);
            holder.tv_kucun.setVisibility(View.GONE);
            holder.tv_kucun_count.setText("0");

        }
        // A null order count clears the text, so a recycled row never keeps the previous
        // item's value.
        if (goodBean.getOrderNum()!=null){holder.tv_xiaoliang_count.setText(goodBean.getOrderNum());}
        else {holder.tv_xiaoliang_count.setText("");}


        // A null or empty image address loads the goodpic drawable directly, so a reused row does
        // not keep the last picture; otherwise the image is cropped to the iv_width by iv_height
        // dimens and decoded as RGB_565, which takes two bytes per pixel.
        if (goodBean.getImages() != null && !(goodBean.getImages().equals(""))) {
            Picasso.with(mContext)
                    .load(goodBean.getImages())
                    .centerCrop()
                    .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                    .placeholder(R.mipmap.goodpic)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.icon_palce)
                    .into(holder.iv_left);
        }
        else {
            Picasso
                    .with(mContext)
                    .load(R.mipmap.goodpic)
                    .into(holder.iv_left);
        }

        // Listeners are replaced on each bind and read getAdapterPosition() only when clicked, so
        // the index they report follows later inserts and removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        holder.xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onModifyClickListener(holder.getAdapterPosition());
                }
            }
        });
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Works on list indices; a pos outside 0 to size - 1 does nothing. With five goods and pos 1,
     * four remain and rows 1 to 3 are rebound.
     */
    public void removeDataByPosition(int pos) {
        if (pos >= 0 && pos < data.size()) {
            data.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the rows after the removed one so their stored positions update. The count
            // passed is data.size() - pos.
            notifyItemRangeChanged(pos, data.size() - pos);
        }
    }
}
