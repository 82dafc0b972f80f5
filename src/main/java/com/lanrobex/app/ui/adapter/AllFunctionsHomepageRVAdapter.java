/*
 * Feeds a RecyclerView of function icons from a list of numeric string tags, one row per tag, and
 * switches rows between a normal mode and an edit mode. In normal mode a row tap opens the
 * function through AllFunctionsActivity.iconClicked; in edit mode each row shows a select button
 * whose taps go to the registered listener with the row position. The tag list is held by
 * reference, so the caller's later changes show up once the adapter is notified.
 */
package com.lanrobex.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.ui.activity.AllFunctionsActivity;
import com.selsalor.app.R;

import java.util.ArrayList;

public class AllFunctionsHomepageRVAdapter extends RecyclerView.Adapter<AllFunctionsHomepageRVAdapter.ViewHolder> {

    private OnIvSelectedClickListener listener;
    private boolean isEdit = false;
    private Activity activity;
    private ArrayList<String> itemTags;

    public AllFunctionsHomepageRVAdapter(Activity activity, ArrayList itemTags) {
        this.activity = activity;
        this.itemTags = itemTags;
    }

    @Override
    public AllFunctionsHomepageRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_functions_rv_homepage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (itemTags != null) {
            String tag = itemTags.get(position);
            AllFunctionsActivity.showIcon(holder.TvIcon, holder.IvIcon, Integer.valueOf(tag), 2);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    AllFunctionsActivity.iconClicked(activity, null, Integer.valueOf(itemTags.get(position)));
                }
            }
        });

        holder.IvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        // Visibility is reapplied on every bind because holders are recycled between rows bound in
        // either mode.
        if (isEdit) {
            holder.IvSelected.setVisibility(View.VISIBLE);
        } else {
            holder.IvSelected.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvIcon)
        TextView TvIcon;
        @BindView(R.id.IvSelected)
        ImageView IvSelected;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return itemTags != null ? itemTags.size() : 0;
    }

    public interface OnIvSelectedClickListener {
        void onClick(int position);
    }

    public void setOnIvSelectedClickListener(OnIvSelectedClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only records the mode; rows already on screen keep their old look until the caller notifies
     * the adapter.
     */
    public void setStatus(boolean isEdit) {
        this.isEdit = isEdit;
    }

}
