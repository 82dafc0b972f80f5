/*
 * Wires the views of one call-number history row into a
 * BuffetQueueCallNumberHistoryAdapter.ViewHolder and releases them again. The constructor looks up
 * each view by id inside the inflated row and assigns it to the holder's package-private field.
 * unbind nulls the same fields so the holder no longer references the views. The constructor must
 * run before the holder is bound to data, and unbind may run only once.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BuffetQueueCallNumberHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuffetQueueCallNumberHistoryAdapter.ViewHolder target;

  public BuffetQueueCallNumberHistoryAdapter$ViewHolder_ViewBinding(
      BuffetQueueCallNumberHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type, so a layout mismatch shows up as soon as the row is created.
    target.tvCallnumber = Utils.findRequiredViewAsType(source, R.id.tv_callnumber, "field 'tvCallnumber'", TextView.class);
    target.tvPeoplecount = Utils.findRequiredViewAsType(source, R.id.tv_peoplecount, "field 'tvPeoplecount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvGetcallnumbertime = Utils.findRequiredViewAsType(source, R.id.tv_getcallnumbertime, "field 'tvGetcallnumbertime'", TextView.class);
    target.tvCurrentstatetime = Utils.findRequiredViewAsType(source, R.id.tv_currentstatetime, "field 'tvCurrentstatetime'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvDine = Utils.findRequiredViewAsType(source, R.id.tv_dine, "field 'tvDine'", TextView.class);
    // vLine is kept as a plain View, so no type check is made for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    BuffetQueueCallNumberHistoryAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallnumber = null;
    target.tvPeoplecount = null;
    target.tvState = null;
    target.tvGetcallnumbertime = null;
    target.tvCurrentstatetime = null;
    target.tvCall = null;
    target.tvDine = null;
    target.vLine = null;
  }
}
