/*
 * Connects a BuffetQueueCallNumberAdapter.ViewHolder to its item view. The constructor looks up
 * six TextViews and one plain View by id and assigns them to the holder. unbind clears each of
 * them and the target.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BuffetQueueCallNumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuffetQueueCallNumberAdapter.ViewHolder target;

  public BuffetQueueCallNumberAdapter$ViewHolder_ViewBinding(
      BuffetQueueCallNumberAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in the error message.
    target.tvCallnumber = Utils.findRequiredViewAsType(source, R.id.tv_callnumber, "field 'tvCallnumber'", TextView.class);
    target.tvPeoplecount = Utils.findRequiredViewAsType(source, R.id.tv_peoplecount, "field 'tvPeoplecount'", TextView.class);
    target.tvWaittime = Utils.findRequiredViewAsType(source, R.id.tv_waittime, "field 'tvWaittime'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvDine = Utils.findRequiredViewAsType(source, R.id.tv_dine, "field 'tvDine'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    BuffetQueueCallNumberAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed. A second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallnumber = null;
    target.tvPeoplecount = null;
    target.tvWaittime = null;
    target.tvCall = null;
    target.tvDine = null;
    target.tvSkip = null;
    target.vLine = null;
  }
}
