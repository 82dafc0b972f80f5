/*
 * Lists the goods in a bill. Each row shows a picture, name, discount price with a currency sign,
 * quantity, unit, a tappable label and an optional code line. The type given to the constructor
 * decides the label's text, color and visibility, and whether the code line shows. Types 0 and 1
 * choose between two label texts by getIsVerification, type 3 always uses one text, and any other
 * type hides both the label and the code. A tap on the label goes to the OnClickCallBack with the
 * view, the bound position and the label view itself, so the caller can change that label
 * directly.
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
import com.selsalor.app.bean.BiliDetailBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BiliGoodAdapter extends UltimateViewAdapter<BiliGoodAdapter.ViewHolder> {
    ArrayList<BiliDetailBean> data;
    Context mContext;
    OnClickCallBack onItemClickListener;
    /**
     * Selects the label mode in onBindViewHolder. Only the values 0, 1 and 3 have their own
     * branches.
     */
    int type = 0;

    public BiliGoodAdapter(Context mContext, ArrayList<BiliDetailBean> data, int type) {
        this.mContext = mContext;
        this.data = data;
        this.type = type;
    }

    public void setOnItemClickListener(OnClickCallBack onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.biligood_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getAdapterItemCount() {
        return data != null ? data.size() : 0;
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

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener is attached before the bean is read. It captures the bind-time position and
        // the holder, so the callback receives this holder's tvStaff view.
        int nowpos = holder.getAdapterPosition();
        holder.tvStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSelectClick(v, nowpos, holder.tvStaff);
            }
        });
        BiliDetailBean bean = data.get(position);
        if (bean.getImages() != null && !bean.getImages().equals("")) {
            Picasso.with(mContext).load(bean.getImages())
                    .centerCrop().resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                    .placeholder(R.mipmap.goodpic)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.ivGood);
        } else {
            Picasso.with(mContext).load(R.mipmap.goodpic)
                    .into(holder.ivGood);
        }
        holder.tvGoodName.setText(bean.getGoodsName());
        // The price gets a currency-sign prefix and the quantity an x prefix. Both are built by
        // string concatenation, so a null getter result would show as the word null.
        holder.tvPrice.setText("¥" + bean.getDiscountPrice());
        holder.tvNum.setText("x" + bean.getNumber());
        holder.tvUnit.setText(bean.getMeasureUnit());
        // Each branch sets only some of visibility, color and background. A reused holder can keep
        // values from another row.
        if (type == 0) {
            // A value of exactly 1 picks the first text. Every other value, including 0, picks the
            // second.
            if (bean.getIsVerification() == 1) {
                holder.tvStaff.setText("已核销");
                holder.tvStaff.setTextColor(Color.parseColor("#35CD94"));
            } else {
                holder.tvStaff.setText("提成员工");
                holder.tvStaff.setTextColor(Color.parseColor("#FF9900"));
            }
            holder.tvCode.setVisibility(View.GONE);
        } else if (type == 1) {
            if (bean.getIsVerification() == 1) {
                holder.tvStaff.setText("已核销");
                holder.tvCode.setVisibility(View.GONE);
                holder.tvStaff.setBackgroundColor(Color.parseColor("#f1f0f0"));
                holder.tvStaff.setTextColor(Color.parseColor("#FF9900"));
            } else {
                holder.tvStaff.setText("立即核销");
                holder.tvCode.setVisibility(View.VISIBLE);
                holder.tvStaff.setTextColor(Color.WHITE);
                holder.tvStaff.setBackgroundResource(R.drawable.green_back);
            }
            // The code text is set in both type 1 cases, so a hidden code view still holds the
            // latest code.
            holder.tvCode.setText("兑换码" + bean.getVerificationCode());
        } else if (type == 3) {
            holder.tvStaff.setText("已核销");
            holder.tvCode.setVisibility(View.GONE);
        } else {
            // Any type other than 0, 1 or 3 hides both views, which leaves no label to tap.
            holder.tvStaff.setVisibility(View.GONE);
            holder.tvCode.setVisibility(View.GONE);
        }
    }

    /**
     * The tapped label is passed along so the implementer can change its text or style in place.
     */
    public interface OnClickCallBack {
        public void onSelectClick(View view, int position, TextView textView);
    }

    /**
     * A static nested holder with package-private fields, so its binding class can assign them
     * through ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_staff)
        TextView tvStaff;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_code)
        TextView tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
