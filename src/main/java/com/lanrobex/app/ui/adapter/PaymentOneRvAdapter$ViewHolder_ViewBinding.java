/*
 * Binds the three views that PaymentOneRvAdapter.ViewHolder needs, looking each one up by id in
 * the row view and casting it to the field's type. The constructor fills the holder's fields.
 * unbind() then drops the target and nulls the same fields. unbind() may run only once per
 * binding.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class PaymentOneRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentOneRvAdapter.ViewHolder target;

  @UiThread
  public PaymentOneRvAdapter$ViewHolder_ViewBinding(PaymentOneRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a row layout without one of these ids, or with a view
    // of the wrong class, fails here when the holder is created. Note that LlBalance comes from
    // the id Ll.
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ImageView.class);
    target.Tv = Utils.findRequiredViewAsType(source, R.id.Tv, "field 'Tv'", TextView.class);
    target.LlBalance = Utils.findRequiredViewAsType(source, R.id.Ll, "field 'LlBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOneRvAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv = null;
    target.Tv = null;
    target.LlBalance = null;
  }
}
