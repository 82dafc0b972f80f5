/*
 * Binds AddParentClassActivity's toolbar, name field and confirm button, and wires a debounced
 * click on the button to the activity's no-argument onViewClicked. unbind may run once: it clears
 * the three fields and then removes the button's listener.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class AddParentClassActivity_ViewBinding implements Unbinder {
  private AddParentClassActivity target;

  private View rtvConfirmView;

  public AddParentClassActivity_ViewBinding(AddParentClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddParentClassActivity_ViewBinding(final AddParentClassActivity target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException if an id is absent or the view has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etBlanceConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_blance_conversion_cash_percent, "field 'etBlanceConversionCashPercent'", EditText.class);
    View view;
    target.rtvConfirm = Utils.castView(view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'"), R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, the only handler the activity declares.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddParentClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etBlanceConversionCashPercent = null;
    target.rtvConfirm = null;

    // Clearing the listener drops the anonymous listener that captured the activity.
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
