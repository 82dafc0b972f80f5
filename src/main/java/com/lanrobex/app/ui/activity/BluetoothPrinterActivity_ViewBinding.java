/*
 * Binds BluetoothPrinterActivity's toolbar, list, switch and confirm button from a view tree.
 * Debounced clicks on the confirm button go to the activity's no-argument onViewClicked().
 * unbind() nulls the four fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class BluetoothPrinterActivity_ViewBinding implements Unbinder {
  private BluetoothPrinterActivity target;

  /**
   * Only the confirm button gets a click listener, so it is the only view kept for unbind().
   */
  private View rtvConfirmView;

  public BluetoothPrinterActivity_ViewBinding(BluetoothPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothPrinterActivity_ViewBinding(final BluetoothPrinterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The switch is bound without a listener here; the activity attaches its checked-change
    // listener itself in initData.
    target.sbBluetooth = Utils.findRequiredViewAsType(source, R.id.sb_bluetooth, "field 'sbBluetooth'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    BluetoothPrinterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerview = null;
    target.rtvConfirm = null;
    target.sbBluetooth = null;

    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
