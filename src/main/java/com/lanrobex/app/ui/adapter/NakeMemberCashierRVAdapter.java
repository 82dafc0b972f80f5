/*
 * Shows each IconPowerMenuItem as a menu_item row with its title and reports a tap through the
 * optional OnItemClickListener, with the row's position and item. The listener may be set or
 * replaced at any time, because each click reads the field when it happens.
 */
package com.lanrobex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;

import java.util.List;

/**
 * Remembered login accounts in the login drop-down (menu_item rows, as MenuAdapter shows them);
 * a tap hands the account back through OnItemClickListener.
 */
public class NakeMemberCashierRVAdapter extends RecyclerView.Adapter<NakeMemberCashierRVAdapter.ViewHolder> {
    private final List<IconPowerMenuItem> accounts;
    private OnItemClickListener onItemClickListener;

    public NakeMemberCashierRVAdapter(List<IconPowerMenuItem> accounts) {
        this.accounts = accounts;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IconPowerMenuItem item = accounts.get(position);
        holder.title.setText(item.getTitle());
        // The click handler is set again on every bind, so a recycled row reports the item it
        // currently shows. The position is read from the holder at click time and is
        // RecyclerView.NO_POSITION if the row has since been removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return accounts == null ? 0 : accounts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, IconPowerMenuItem iconItem);
    }
}
