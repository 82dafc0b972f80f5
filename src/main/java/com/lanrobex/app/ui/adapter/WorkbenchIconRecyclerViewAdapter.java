/*
 * Shows workbench icons from a list of numeric tag strings. Binding a row parses its tag to an
 * integer and hands it to AllFunctionsActivity.showIcon to draw the label and icon. Tapping the
 * row passes the same number, with the activity and fragment, to AllFunctionsActivity.iconClicked.
 */
package com.lanrobex.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.ui.activity.AllFunctionsActivity;
import com.selsalor.app.R;

import java.util.ArrayList;

public class WorkbenchIconRecyclerViewAdapter extends RecyclerView.Adapter<WorkbenchIconRecyclerViewAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Activity activity;
    private Fragment fragment;
    private ArrayList<String> itemTags;

    /**
     * The tag list is kept by reference, so later changes to the caller's list show after a notify
     * call. A null list gives zero rows, so no row is bound.
     */
    public WorkbenchIconRecyclerViewAdapter(Activity activity, Fragment fragment, ArrayList itemTags) {
        this.activity = activity;
        this.fragment = fragment;
        this.itemTags = itemTags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_rv_icon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (itemTags != null) {
            String tag = itemTags.get(position);
            // Integer.valueOf throws NumberFormatException unless the tag is a decimal integer;
            // for example "12" becomes 12. The trailing 3 is passed to showIcon unchanged.
            AllFunctionsActivity.showIcon(viewHolder.TvIcon, viewHolder.IvIcon, Integer.valueOf(tag), 3);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap parses the tag again from the list instead of keeping the number parsed
                // during binding.
                AllFunctionsActivity.iconClicked(activity, fragment, Integer.valueOf(itemTags.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (itemTags != null) {
            return itemTags.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.IvIcon)
        ImageView IvIcon;
        @BindView(R.id.TvIcon)
        TextView TvIcon;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String tag);
    }
}
