/*
 * Binds AddSubclassActivity's toolbar, edit text and confirm button by view ID and sends confirm
 * clicks to onViewClicked through a debouncing listener. unbind nulls those fields, removes the
 * listener, and throws if called twice.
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

public class AddSubclassActivity_ViewBinding implements Unbinder {
  private AddSubclassActivity target;

  private View rtvConfirmView;

  /**
   * Looks views up from the decor view, so it needs the activity's content view to be set first.
   */
  public AddSubclassActivity_ViewBinding(AddSubclassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubclassActivity_ViewBinding(final AddSubclassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etBlanceConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_blance_conversion_cash_percent, "field 'etBlanceConversionCashPercent'", EditText.class);
    // A missing view throws, with this description naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    // Kept so unbind can remove the listener even after the target field is nulled.
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddSubclassActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etBlanceConversionCashPercent = null;
    target.rtvConfirm = null;

    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
