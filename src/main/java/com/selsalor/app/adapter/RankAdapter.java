/*
 * Shows one editable row per entry of data, labelled with its level number, and copies each
 * non-empty edit into the same index of data1. data supplies the text shown on bind and data1
 * collects the edits, so the two lists share indexes and data1 must hold at least data.size()
 * entries. Each holder keeps its current TextWatcher so that a rebind can detach it before
 * refilling the field.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.lanrobex.app.ui.view.MoneyValueFilter;

import java.util.ArrayList;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    ArrayList<String> data;
    ArrayList<String> data1;
    Context mContext;

    public RankAdapter(Context mContext, ArrayList<String> data,ArrayList<String> data1) {
        this.data = data;
        this.data1 = data1;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Level numbers start at 1: position 0 shows level 1 and position 4 shows level 5.
        holder.tv1.setText("推荐制度-(" + (position+1) + "级)");
        if (holder.watcher != null) {
            // Detaching comes first because setText below would fire an attached watcher and copy
            // the shown value from data over any edit already stored in data1 for this holder's
            // position.
            holder.tv2.removeTextChangedListener(holder.watcher);
        }
        holder.tv2.setText(data.get(position));
        holder.tv2.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // The watcher from an earlier bind is removed before setText and replaced by this one.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //空文本不写回
                if (!s.toString().equals("")) {
                    // getAdapterPosition is read when the edit happens, not at bind time. Clearing
                    // the field leaves the last non-empty value in data1.
                    data1.set(holder.getAdapterPosition(),s.toString());
                }
            }
        };
        holder.tv2.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        // The row count follows data alone, never data1.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv1;
        EditText tv2;
        TextWatcher watcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_level);
            tv2 = itemView.findViewById(R.id.tv_perc);
        }
    }
}
