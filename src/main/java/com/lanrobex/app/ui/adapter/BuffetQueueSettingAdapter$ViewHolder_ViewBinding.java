/*
 * Resolves the views of one queue-setting row into a BuffetQueueSettingAdapter.ViewHolder and
 * detaches them later. All four fields are TextViews looked up by id with a type check. unbind
 * nulls the same four fields and refuses to run a second time.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BuffetQueueSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuffetQueueSettingAdapter.ViewHolder target;

  public BuffetQueueSettingAdapter$ViewHolder_ViewBinding(BuffetQueueSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the layout lacks one of these ids, construction throws with the field name before any
    // data is bound.
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tvClassname'", TextView.class);
    target.tvClassproperty = Utils.findRequiredViewAsType(source, R.id.tv_classproperty, "field 'tvClassproperty'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  public void unbind() {
    BuffetQueueSettingAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassname = null;
    target.tvClassproperty = null;
    target.tvDelete = null;
    target.tvModify = null;
  }
}
