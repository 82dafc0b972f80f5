/*
 * Shows a list of AuthorizeBean.ListBean versions, one row each, with a check icon and a selected
 * state for the chosen entry. The list is held by reference, so the caller changes the isSelected
 * flags and then notifies the adapter. A tap on a row is passed as its position to the listener
 * set through setOnItemClickListener.
 */
package com.lanrobex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.selsalor.app.R;

import java.util.List;

public class ExperienceAccountAdapter extends RecyclerView.Adapter<ExperienceAccountAdapter.ViewHolder> {

    private List<AuthorizeBean.ListBean> rvData;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ExperienceAccountAdapter(List<AuthorizeBean.ListBean> rvData) {
        this.rvData = rvData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_account_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AuthorizeBean.ListBean bean = rvData.get(position);
        holder.tvVersionname.setText(bean.getVersionName());
        // The icon is removed from layout when the entry is not selected, and the container's
        // selected state follows the same flag so any state-based drawables on it can change with
        // it.
        holder.ivIcon.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
        holder.clVersion.setSelected(bean.isSelected);
        // INVISIBLE keeps the spacer's room in every row but the last, while GONE drops it there,
        // so only the final row loses that gap.
        if (bean.isLastItem) {
            holder.tvEmpty.setVisibility(View.GONE);
        } else {
            holder.tvEmpty.setVisibility(View.INVISIBLE);
        }
        holder.clVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return rvData != null ? rvData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_version)
        ConstraintLayout clVersion;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_versionname)
        TextView tvVersionname;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
