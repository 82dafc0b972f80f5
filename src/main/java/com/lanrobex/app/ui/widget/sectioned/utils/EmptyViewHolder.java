/*
 * RecyclerView holder that passes the given view to the base class and adds no fields or binding
 * of its own.
 */
package com.lanrobex.app.ui.widget.sectioned.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View layoutId) {
        super(layoutId);
    }
}
