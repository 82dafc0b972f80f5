/*
 * Holds the header views of an edit section, a title, a tips text and a switch, found once in the
 * inflated row so every section's header bind can set them without repeated lookups.
 */
package com.lanrobex.app.ui.activity.main.section.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class EditHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView funcation_title;
    TextView tips;
    SwitchButton switch_funcation;
	public EditHeaderViewHolder(View itemView) {
		super(itemView);
		funcation_title = itemView.findViewById(R.id.edit_funcation_title);
		tips = itemView.findViewById(R.id.tips);
		switch_funcation = itemView.findViewById(R.id.switch_funcation);
	}
}
