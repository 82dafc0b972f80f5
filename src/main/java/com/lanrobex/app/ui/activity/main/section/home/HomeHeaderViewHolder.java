/*
 * Holds the title TextView of a section header so each section can set its title text when the
 * header is bound.
 */
package com.lanrobex.app.ui.activity.main.section.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;

public class HomeHeaderViewHolder extends RecyclerView.ViewHolder{

    TextView funcation_title;


    public HomeHeaderViewHolder(View itemView) {
        super(itemView);
        funcation_title = (TextView) itemView.findViewById(R.id.funcation_title);
    }
}
