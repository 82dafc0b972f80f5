/*
 * Connects the views of one queue-class row to a BuffetQueueClassAdapter.ViewHolder and clears
 * them again. The constructor resolves clItem, tvName, tvCount and vLine by id from the row view,
 * checking the type of every field except vLine. unbind sets those four fields back to null.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BuffetQueueClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuffetQueueClassAdapter.ViewHolder target;

  public BuffetQueueClassAdapter$ViewHolder_ViewBinding(BuffetQueueClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws when the holder is created, and the message names
    // the field.
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    BuffetQueueClassAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItem = null;
    target.tvName = null;
    target.tvCount = null;
    target.vLine = null;
  }
}
