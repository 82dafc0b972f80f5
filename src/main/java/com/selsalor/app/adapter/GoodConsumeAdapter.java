/*
 * Lists GoodBean entries for a checkout screen: image, name, stock (hidden for goods type "2"),
 * price, minus/plus buttons and an editable quantity. The minus and plus buttons pass the row's
 * adapter position to the OnClickCallBack. Typing a quantity writes it to the application-wide
 * cart through NaKeApplication.changeShopCart, then asks the XiaoFieShouYinActivity to recompute
 * its total through GetTotal. Each quantity field keeps its current TextWatcher in its tag, so a
 * recycled row drops the old watcher before a new one is added.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.XiaoFieShouYinActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodConsumeAdapter extends UltimateViewAdapter<GoodConsumeAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller; getAdapterItemCount treats a null list as zero rows.
     */
    ArrayList<GoodBean> data;
    Context mContext;
    /**
     * Held so that every accepted quantity edit can trigger GetTotal on the checkout screen.
     */
    XiaoFieShouYinActivity Activity;

    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public GoodConsumeAdapter(Context context, ArrayList<GoodBean> data, XiaoFieShouYinActivity xiaoFieShouYinActivity) {
        this.data = data;
        this.mContext = context;
        this.Activity=xiaoFieShouYinActivity;
    }

    /**
     * No header or footer holders are created by this adapter; both factories return null.
     */
    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.goodconsumeitem, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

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
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Skips binding for an empty list, for -1, and for a position equal to the size. For
        // example, with 4 items, position 4 only logs and returns.
        if (data.size() == 0 || position == -1 || position == data.size()) {
            LogUtils.e("  error  size ,   position： " + position);
            return;
        }
        if (data.get(position).getImages() != null && !data.get(position).getImages().equals("")) {
            Picasso.with(mContext).load(data.get(position).getImages()).centerCrop().resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1).placeholder(R.mipmap.goodpic).config(Bitmap.Config.RGB_565).into(holder.iv1);
        } else {
            Picasso.with(mContext).load(R.mipmap.goodpic).into(holder.iv1);
        }

        holder.tv1.setText(data.get(position).getGoodsName());
        // Visibility is reset first because a recycled holder may still be GONE from an earlier
        // type "2" row.
        holder.tv2.setVisibility(View.VISIBLE);
        // Goods type is compared as the string "2". Other types show the stock number in red
        // through Html.fromHtml.
        if (data.get(position).getGoodsType().equals("2")) {
            holder.tv2.setVisibility(View.GONE);
        } else {
            Spanned Count = Html.fromHtml("库存:<font color=#f24d4c>" + data.get(position).getStockNum() + "</font>");
            holder.tv2.setText(Count);
        }
        Spanned price = Html.fromHtml("售价:<font color=#f24d4c>" + data.get(position).getPrice() + "</font>");
        holder.tv3.setText(price);

        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallBack must have been called before the user taps. The position is read at
                // click time, not at bind time.
                callBack.onMinusClick(holder.getAdapterPosition());
            }
        });

        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(holder.getAdapterPosition());
            }
        });

        // 先移除复用时残留的旧TextChangedListener，再注册新的，避免文本内容错位
        if (holder.tv_count.getTag() instanceof TextWatcher) {
            holder.tv_count.removeTextChangedListener((TextWatcher) holder.tv_count.getTag());
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling the field during binding does not change the cart.
        holder.tv_count.setText(data.get(position).getSelectNumber() + "");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input or a lone "." is sent to the cart as quantity 0.
                if (s.toString().trim().equals("") || s.toString().equals(".")) {
                    if (data.size() == 0) {
                        LogUtils.e("  error !!! data size is zeror !!!  ");
                        return;
                    }
                    NaKeApplication.getInstance().changeShopCart(data.get(holder.getAdapterPosition()), (double) 0);
                } else {
                    if (data.size() == 0) {
                        LogUtils.e("  error !!! data size is zeror !!!  ");
                        return;
                    }
                    // Example: stock "5" and input "6" gives 6 <= 5 false, so a toast is shown and
                    // neither the cart nor the total changes. Type "2" skips this check. Text that
                    // is not a number makes Double.parseDouble throw.
                    if (!(Double.parseDouble(s.toString().trim()) <= Double.parseDouble(data.get(holder.getAdapterPosition()).getStockNum())) && !data.get(holder.getAdapterPosition()).getGoodsType().equals("2")) {
                        ToastUtil.showShortToast(mContext, "商品库存不足");
                        return;
                    }
                    NaKeApplication.getInstance().changeShopCart(data.get(holder.getAdapterPosition()), Double.parseDouble(s.toString().trim()));

                }
                // Reached only after the cart was updated; each early return skips the total
                // recalculation.
                Activity.GetTotal();
            }
        };
        holder.tv_count.addTextChangedListener(textWatcher);
        // The tag lets the next bind of this holder find and remove this watcher.
        holder.tv_count.setTag(textWatcher);

    }

    /**
     * Positions passed to these methods are adapter positions read when the click happens.
     */
    public interface OnClickCallBack {


        void onGoClick(int position);

        void onMinusClick(int position);

        void onPlusClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv1;
        ImageView iv_sub, iv_add;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        EditText tv_count;

        public ViewHolder(View v) {
            super(v);
            iv1 = (RoundedImageView) v.findViewById(R.id.img);
            iv_sub = (ImageView) v.findViewById(R.id.iv_goods_subtract);
            iv_add = (ImageView) v.findViewById(R.id.iv_goods_add);
            tv1 = (TextView) v.findViewById(R.id.tvName);
            tv2 = (TextView) v.findViewById(R.id.tvkucun);
            tv3 = (TextView) v.findViewById(R.id.tvDiscount);
            tv_count = (EditText) v.findViewById(R.id.et_goods_count);
        }
    }
}
