/*
 * Shows the important functions as icon rows built from numeric string tags, with a parallel
 * itemStates list marking each row selected (1) or not (0) while edit mode is on. Outside edit
 * mode a row tap opens its function; in edit mode the select button flips that row's state in
 * place, capped at three selected rows, and then tells the registered listener the position. Both
 * lists are held by reference, so the caller sees each toggle in its own itemStates list.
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
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;

public class AllFunctionsImportantRVAdapter extends RecyclerView.Adapter<AllFunctionsImportantRVAdapter.ViewHolder> {

    private OnIvSelectedClickListener listener;
    private boolean isEdit = false;
    private Activity activity;
    private ArrayList<String> itemTags;
    private ArrayList<Integer> itemStates;

    public AllFunctionsImportantRVAdapter(Activity activity, ArrayList<String> itemTags, ArrayList<Integer> itemStates) {
        this.activity = activity;
        this.itemTags = itemTags;
        this.itemStates = itemStates;
    }

    @Override
    public AllFunctionsImportantRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_functions_rv_important_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // itemTags is not null-checked here; getItemCount reports zero rows when it is null, so no
        // bind happens then.
        String tag = itemTags.get(position);
        AllFunctionsActivity.showIcon(viewHolder.TvIcon, viewHolder.IvIcon, Integer.valueOf(tag), 1);

        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    AllFunctionsActivity.iconClicked(activity, null, Integer.valueOf(itemTags.get(position)));
                }
            }
        });

        if (isEdit) {
            viewHolder.IvSelected.setVisibility(View.VISIBLE);

            // itemStates must hold an entry for every position in itemTags, since it is indexed by
            // the same position.
            if (itemStates != null) {
                if (itemStates.get(position) == 1) {
                    viewHolder.IvSelected.setImageResource(R.mipmap.icon_selected_new);
                } else {
                    viewHolder.IvSelected.setImageResource(R.mipmap.icon_unselected);
                }
            }

            // This listener is attached only in edit mode; outside it the button is hidden, so a
            // listener left on a recycled holder cannot be tapped.
            viewHolder.IvSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int state = 0;
                    if(itemStates.get(position) == 0){//未选择过，当前操作是选中
                        // Counts rows already selected. Example: states [1,1,0,1] give num 3, so
                        // tapping row 2 shows the limit toast and changes nothing; with [1,1,0,0]
                        // num is 2 and the tap selects a third row.
                        int num = 0;
                        for (int i = 0; i < itemStates.size(); i++) {
                            if (itemStates.get(i) == 1)
                                num++;
                        }
                        if(num > 2){
                            ToastUtil.show("最多只能选择3个");
                            return;
                        }
                        viewHolder.IvSelected.setImageResource(R.mipmap.icon_selected_new);
                        state = 1;
                    } else{
                        viewHolder.IvSelected.setImageResource(R.mipmap.icon_unselected);
                    }

                    // The icon was already changed directly above, so no notify is needed; the
                    // list is updated before the listener runs, so the listener reads the new
                    // state.
                    itemStates.set(position, state);

                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        } else {
            viewHolder.IvSelected.setVisibility(View.GONE);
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

    public void setStatus(boolean isEdit) {
        this.isEdit = isEdit;
    }

}
