/*
 * Wires the four TextViews of one record row into the row holder's fields and clears them again on
 * unbind. The constructor looks each view up by id under the row's root view. unbind can run only
 * once per instance, because it nulls its stored target and a second call throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SubscribeMoneyRecordAct$RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeMoneyRecordAct.RecordAdapter.ViewHolder target;

  public SubscribeMoneyRecordAct$RecordAdapter$ViewHolder_ViewBinding(
      SubscribeMoneyRecordAct.RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not a TextView.
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reback = Utils.findRequiredViewAsType(source, R.id.tv_reback, "field 'tv_reback'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeMoneyRecordAct.RecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_amount = null;
    target.tv_paytype = null;
    target.tv_time = null;
    target.tv_reback = null;
  }
}
