/*
 * Fills the activity's view fields by looking up each layout id under a root view, casting it to
 * the field's type, and sets them all back to null on unbind. The one-argument constructor uses
 * the window's decor view as that root, so it needs the content view to be set already. Each
 * lookup goes through findRequiredViewAsType, so an absent view fails the binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CountingCardDetailsAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private CountingCardDetailsAct target;

  public CountingCardDetailsAct_ViewBinding(CountingCardDetailsAct target) {
    // The decor view holds the whole window, so every id in the set content view can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public CountingCardDetailsAct_ViewBinding(CountingCardDetailsAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_sycount = Utils.findRequiredViewAsType(source, R.id.tv_sycount, "field 'tv_sycount'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_unit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tv_unit2'", TextView.class);
    target.tv_time_new = Utils.findRequiredViewAsType(source, R.id.tv_time_new, "field 'tv_time_new'", TextView.class);
    target.tv_pass_date = Utils.findRequiredViewAsType(source, R.id.tv_pass_date, "field 'tv_pass_date'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_yq = Utils.findRequiredViewAsType(source, R.id.ll_yq, "field 'll_yq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountingCardDetailsAct target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding can no longer reach the activity.
    this.target = null;

    target.toolbar = null;
    target.tv_code = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_sycount = null;
    target.tv_time = null;
    target.et_input = null;
    target.tv_unit = null;
    target.tv_unit2 = null;
    target.tv_time_new = null;
    target.tv_pass_date = null;
    target.tv_submit = null;
    target.ll_yq = null;
  }
}
