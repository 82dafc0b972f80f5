/*
 * Adapts a list of numeric string tags into icon rows for the other functions, using its own row
 * layout. A row tap outside edit mode launches the tagged function via
 * AllFunctionsActivity.iconClicked; in edit mode that tap does nothing and the visible select
 * button reports its row position to the listener set through setOnIvSelectedClickListener. The
 * adapter itself keeps no selection state.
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

public class AllFunctionsOtherRVAdapter extends RecyclerView.Adapter<AllFunctionsOtherRVAdapter.ViewHolder> {

    private OnIvSelectedClickListener listener;
    private boolean isEdit = false;
    private Activity activity;
    private ArrayList<String> itemTags;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it need a notify call to reach
     * the screen.
     */
    public AllFunctionsOtherRVAdapter(Activity activity, ArrayList itemTags) {
        this.activity = activity;
        this.itemTags = itemTags;
    }

    @Override
    public AllFunctionsOtherRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_functions_rv_other_item, parent, false);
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

        // Set in both modes, but only reachable in edit mode because the button is GONE otherwise.
        holder.IvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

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
     * Changing the mode redraws nothing by itself; the caller has to notify the adapter
     * afterwards.
     */
    public void setStatus(boolean isEdit) {
        this.isEdit = isEdit;
    }

}
