/*
 * Shows the user's VolumeBean coupons as cards, turning type, time type, limit and used flags into
 * display text and backgrounds. Taps on a card go out through OnClickCallBack with the current
 * adapter position.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.VolumeBean;
import com.selsalor.app.common.util.CommonUtils;

import java.util.ArrayList;

/**
 * 我的优惠卷
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    Context mContext;
    ArrayList<VolumeBean> data;

    private OnClickCallBack callBack;

    public interface OnClickCallBack {
        void onPlusClick(int position);
    }

    /**
     * Must be set before the first card tap, because the click listener calls callBack without a
     * null check.
     */
    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public CouponListAdapter(Context context, ArrayList<VolumeBean> data) {
        this.data = data;
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conp_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_title.setText(data.get(position).getTitle());
        holder.tv_man.setText("订单满" + data.get(position).getMinOrder() + "即可使用");
        // Only an isUse of 1 shows iv2; any other value hides it, which also resets recycled
        // holders.
        if (data.get(position).getIsUse() == 1) {
            holder.iv2.setVisibility(View.VISIBLE);
        } else {
            holder.iv2.setVisibility(View.GONE);
        }
        // A limit of 0 means no limit. Otherwise the count is embedded in the text, so 2 gives
        // "单人单日限用2张".
        if (data.get(position).getLimitUse() == 0) {
            holder.tv_limit.setText("单人单日不限制使用数量");
        } else {
            holder.tv_limit.setText("单人单日限用" + data.get(position).getLimitUse() + "张");
        }

        // Type 1 shows the money with a ¥ prefix and the you_left1 background. Any other type
        // shows the money followed by 折 on you_left2, so money 8 gives "8折".
        if (data.get(position).getType() == 1) {
            holder.tv1.setText("¥" + data.get(position).getMoney());
            holder.tv3.setText("代金劵");
            holder.rel.setBackgroundResource(R.mipmap.you_left1);
        } else {
            holder.tv3.setText("折扣劵");
            holder.tv1.setText(data.get(position).getMoney() + "折");
            holder.rel.setBackgroundResource(R.mipmap.you_left2);
        }

        // Time type 1 is permanent, 2 shows the formatted end time, and any other value shows the
        // day count, so day 7 gives "7日内有效".
        if (data.get(position).getTimeType() == 1) {
            holder.tv_time.setText("永久有效");
        } else if (data.get(position).getTimeType() == 2) {
            holder.tv_time.setText("到期时间" + CommonUtils.getDate("" + data.get(position).getEndTime()));
        } else {
            holder.tv_time.setText(data.get(position).getDay() + "日内有效");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv_title, tv_limit, tv_man, tv_time, tv3;
        RelativeLayout rel;
        ImageView iv2;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv3 = itemView.findViewById(R.id.tv3);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_limit = itemView.findViewById(R.id.tv_limit);
            tv_man = itemView.findViewById(R.id.tv_man);
            tv_time = itemView.findViewById(R.id.tv_time);
            rel = itemView.findViewById(R.id.rel_right);
            iv2 = itemView.findViewById(R.id.iv2);
        }
    }
}
