/*
 * Attaches the activity's toolbar, currency mark, total label and record list to its fields, and
 * detaches them on unbind. The one-argument constructor binds against the window's decor view, so
 * it needs the content view set first; the two-argument form accepts any root view. A second
 * unbind call throws because the stored target is already null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;

public class SubscribeMoneyRecordAct_ViewBinding implements Unbinder {
  private SubscribeMoneyRecordAct target;

  public SubscribeMoneyRecordAct_ViewBinding(SubscribeMoneyRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeMoneyRecordAct_ViewBinding(SubscribeMoneyRecordAct target, View source) {
    this.target = target;

    // A missing id or a mismatched view type raises an exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoneymark = Utils.findRequiredViewAsType(source, R.id.tv_moneymark, "field 'tvMoneymark'", TextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.recy_records, "field 'rcvList'", SlideRecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeMoneyRecordAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvMoneymark = null;
    target.tvTotalamount = null;
    target.rcvList = null;
  }
}
