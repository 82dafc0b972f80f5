/*
 * Lists selected goods with their name, price and selected quantity, and passes plus, minus and
 * detail taps to an OnClickCallBack using the row's current position. The price shown is the
 * discount price when that is non-empty and otherwise the regular price, colored through Html
 * markup. The three-argument constructor takes a text that, when non-empty, hides the detail icon
 * on every row. setCallBack must be called before any of these taps, because the listeners call it
 * without a null check.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private String TAG = " SelectAdapter";
    private Context activity;
    private LayoutInflater mInflater;
    private ArrayList<GoodBean> dataList;

    private OnClickCallBack callBack;
    private NumberFormat nf;

    String text;

    public SelectAdapter(Context activity, ArrayList<GoodBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        // The currency format keeps at most two fraction digits.
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);
        mInflater = LayoutInflater.from(activity);
    }

    public SelectAdapter(Context activity, ArrayList<GoodBean> dataList,String text) {
        this.activity = activity;
        this.dataList = dataList;
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);
        mInflater = LayoutInflater.from(activity);
        this.text = text;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_selected_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GoodBean goodBean = dataList.get(position);
        holder.tvName.setText(goodBean.getGoodsName());

        String str_cost;
        Spanned span;
        if (goodBean.getDiscountPrice() != null && !goodBean.getDiscountPrice().equals("")) {
            str_cost = "¥<font color=#f24d4c>" + goodBean.getDiscountPrice() + "</font>";
            span = Html.fromHtml(str_cost);
        } else {
            str_cost = "¥<font color=#f24d4c>" + goodBean.getPrice() + "</font>";
            span = Html.fromHtml(str_cost);
        }


        holder.tvCost.setText(span);
        // The quantity is rounded half up to three decimals, so 1.23456 shows as 1.235 and 2 shows
        // as 2.000.
        holder.tvCount.setText(BigDecimal.valueOf(goodBean.getSelectNumber()).setScale(3, BigDecimal.ROUND_HALF_UP)+"");
        // A view keeps only one click listener, so this call and the one for tvMinus replace the
        // holder's own listener set in its constructor. After binding, plus and minus taps go to
        // the callback, not to ViewHolder.onClick.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onPlusClick(holder.getAdapterPosition());
            }
        });
        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onMinusClick(holder.getAdapterPosition());
            }
        });

        // text is fixed for each adapter, so the icons are either hidden on all rows or shown on
        // all rows. Nothing here makes the icon visible again.
        if(!TextUtils.isEmpty(text)){
            holder.iv_detail.setVisibility(View.GONE);
        }
        holder.iv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvCost, tvCount;
        private TextView tvMinus, tvAdd, tv_timem;
        private GoodBean item;
        private ImageView iv_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCost = itemView.findViewById(R.id.tvCost);
            tvCount = itemView.findViewById(R.id.count);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            iv_detail = itemView.findViewById(R.id.iv_detail);
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only until the first bind replaces this listener, a plus or minus tap just logs
            // which button was pressed.
            switch (view.getId()) {
                case R.id.tvAdd:
                    Log.i(TAG, " 购物车 里面添加个数");
                    break;
                case R.id.tvMinus:
                    Log.i(TAG, "  购物车里面 减掉商品 ");
                    break;
            }
        }
    }

    /**
     * Each method receives the adapter position read at tap time, which is
     * RecyclerView.NO_POSITION while the row is not attached to the adapter's data, for example
     * during a removal.
     */
    public interface OnClickCallBack {
        void onPlusClick(int position);

        void onMinusClick(int position);

        void onItemClick(int position);
    }
}
