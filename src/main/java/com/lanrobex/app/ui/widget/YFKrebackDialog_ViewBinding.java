/*
 * Assigns each of the dialog's six bound view fields by looking it up by id in a source view and
 * casting it to the field's type. findRequiredViewAsType fails when a view is missing or has
 * another type, naming the field in the message.
 */
package com.lanrobex.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

public class YFKrebackDialog_ViewBinding implements Unbinder {
  private YFKrebackDialog target;

  public YFKrebackDialog_ViewBinding(YFKrebackDialog target) {
    // The window's decor view is the root holding the dialog's content, so every id set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public YFKrebackDialog_ViewBinding(YFKrebackDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalmark = Utils.findRequiredViewAsType(source, R.id.tv_totalmark, "field 'tvTotalmark'", TextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.wlvPayments = Utils.findRequiredViewAsType(source, R.id.wlv_payments, "field 'wlvPayments'", WrapListView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    YFKrebackDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotalmark = null;
    target.tvTotalamount = null;
    target.wlvPayments = null;
    target.tvCancle = null;
    target.tvSubmit = null;
  }
}
