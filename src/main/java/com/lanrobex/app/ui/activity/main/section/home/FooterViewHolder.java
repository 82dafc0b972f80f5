/*
 * Plain holder for a section footer view; it binds nothing and only wraps the view.
 */
package com.lanrobex.app.ui.activity.main.section.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);

    }
}
