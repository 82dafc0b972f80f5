/*
 * Binds ReservationStaffActivity's toolbar, search box, two layouts, list, refresh layout and
 * confirm button, and routes confirm taps to onClick. Every lookup is required, so a missing id or
 * wrong type throws during construction. The adapter and the toolbar's inner views are not bound
 * here. unbind nulls the fields and the listener, and it may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReservationStaffActivity_ViewBinding implements Unbinder {
  private ReservationStaffActivity target;

  /**
   * Kept so unbind can detach the confirm listener after the field is nulled.
   */
  private View rtvConfirmView;

  @UiThread
  public ReservationStaffActivity_ViewBinding(ReservationStaffActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationStaffActivity_ViewBinding(final ReservationStaffActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Found once, then cast to RoundTextView for the field.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener calls the no-argument onClick, so the clicked view is not passed
        // on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationStaffActivity target = this.target;
    // A null target means the bindings are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvConfirm = null;

    // Removing the listener drops its captured reference to the activity.
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
