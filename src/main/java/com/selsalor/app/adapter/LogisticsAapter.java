/*
 * Shows logistics tracking steps as a vertical timeline in a RecyclerView, one row per GoodWay
 * with its time and message. Each ViewHolder records its views' backgrounds and visibilities as
 * inflated. onBindViewHolder restyles the first and last rows and puts the recorded state back on
 * every other row. The first row gets the highlighted centre dot and a white top line, and the
 * last row gets a white bottom line.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.bean.GoodWay;
import com.selsalor.app.ui.LogisticsInformActivity;

import java.util.ArrayList;

public class LogisticsAapter extends RecyclerView.Adapter<LogisticsAapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GoodWay> data;
    LogisticsInformActivity activity;

    public LogisticsAapter(Context mContext, ArrayList<GoodWay> data, LogisticsInformActivity activity) {
        this.mContext = mContext;
        this.data = data;
        this.activity = activity;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.log_item, parent, false);
        return new LogisticsAapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTime.setText(data.get(position).getTime());
        holder.tvMsg.setText(data.get(position).getContext());

        // Only position 0 switches to the highlighted centre dot. Other rows restore the views
        // as inflated, so a recycled first-row holder does not keep that look.
        if (position == 0) {
            holder.ivCenter.setVisibility(View.VISIBLE);
            holder.iv_Center1.setVisibility(View.GONE);
            holder.iv1.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.ivCenter.setVisibility(holder.ivCenterVisibility);
            holder.iv_Center1.setVisibility(holder.ivCenter1Visibility);
            holder.iv1.setBackground(copyOf(holder.iv1Background));
        }
        // iv2 turns white only on the last row. In a one-item list, position 0 is both first and
        // last, so iv1 and iv2 both turn white.
        if (position == data.size() - 1) {
            holder.iv2.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.iv2.setBackground(copyOf(holder.iv2Background));
        }

    }

    /**
     * Returns a new Drawable from the drawable's constant state, so the saved background is never
     * the same object that is set on a view. A null drawable, or one without a constant state, is
     * returned unchanged.
     */
    private static Drawable copyOf(Drawable d) {
        if (d == null || d.getConstantState() == null) return d;
        return d.getConstantState().newDrawable();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (data == null) return 0;
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.iv2)
        ImageView iv2;
        @BindView(R.id.iv_center)
        ImageView ivCenter;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.iv_center1)
        ImageView iv_Center1;
        /**
         * These are captured in the constructor, right after ButterKnife binds the fields and
         * before any bind changes the views, so they hold the layout's own values.
         */
        Drawable iv1Background;
        Drawable iv2Background;
        int ivCenterVisibility;
        int ivCenter1Visibility;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv1Background = copyOf(iv1.getBackground());
            iv2Background = copyOf(iv2.getBackground());
            ivCenterVisibility = ivCenter.getVisibility();
            ivCenter1Visibility = iv_Center1.getVisibility();
        }
    }
}
