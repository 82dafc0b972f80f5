/*
 * Shows report entries, each a map giving an icon drawable id and a label, and passes taps to a
 * listener set with setOnItemClickListener. Rows are inflated from a fixed layout and their views
 * are bound through ButterKnife in the holder. A null data list is treated as empty.
 */
package com.lanrobex.app.ui.adapter;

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

import java.util.ArrayList;
import java.util.HashMap;

public class ReportRvAdapter extends RecyclerView.Adapter<ReportRvAdapter.ViewHolder>{
    /**
     * Each map must hold an Integer under "photoId" and a String under "iconName"; other types
     * fail with ClassCastException, and a missing "photoId" fails when unboxed.
     */
    private ArrayList<HashMap> rvData;
    private OnItemClickListener listener;

    public ReportRvAdapter(ArrayList<HashMap> rvData) {
        this.rvData = rvData;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homepage_report_rv_item,
                viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        if (rvData != null){
            viewHolder.IvIcon.setImageResource((Integer)rvData.get(i).get("photoId"));
            viewHolder.TvIconName.setText((String)rvData.get(i).get("iconName"));
            // The handler keeps the position i from bind time and checks the listener on each tap,
            // so a listener set after binding is still used.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onClick(i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (rvData != null){
            return rvData.size();
        }else {
            return 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvIconName)
        TextView TvIconName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
