/*
 * Shows marketing activities in a RecyclerView, one row per HashMap in the supplied list. Each row
 * reads its icon resource, name, introduction and user count from the map by fixed keys. Taps on
 * the row and on its button both report the row position to a single listener set through
 * setOnItemClickListener.
 */
package com.lanrobex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreMarketingRvAdapter extends RecyclerView.Adapter<MoreMarketingRvAdapter.ViewHolder> {
    /**
     * Each map must hold an Integer under "photo" and Strings under "name", "ntroduce" and
     * "userNumber"; other value types fail with ClassCastException when the row is bound.
     */
    private ArrayList<HashMap> rvData;
    private OnItemClickListener listener;

    public MoreMarketingRvAdapter(ArrayList<HashMap> rvData) {
        this.rvData = rvData;
    }
    /**
     * Receives the position of the row whose body or button was tapped.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_markerting_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.IvIcon.setImageResource((Integer) rvData.get(position).get("photo"));
        holder.TvActivityName.setText((String) rvData.get(position).get("name"));
        holder.TvIntroduce.setText((String)rvData.get(position).get("ntroduce"));
        holder.TvNumberOfUsers.setText((String)rvData.get(position).get("userNumber"));
        // Only the activity named "客户关怀" gets the send-now label; every other name gets the
        // set-up-now label, which requires "name" to be present in every map.
        if(rvData.get(position).get("name").equals("客户关怀")){
            holder.BtnSetUp.setText("立即发送");
        }else {
            holder.BtnSetUp.setText("立即设置");
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        holder.BtnSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list shows no rows.
        if (rvData != null) {
            return rvData.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvActivityName)
        TextView TvActivityName;
        @BindView(R.id.TvIntroduce)
        TextView TvIntroduce;
        @BindView(R.id.TvNumberOfUsers)
        TextView TvNumberOfUsers;
        @BindView(R.id.BtnSetUp)
        Button BtnSetUp;

        ViewHolder(View itemView) {
            super(itemView);
            //绑定ViewHolder
            ButterKnife.bind(this, itemView);
        }
    }
}
