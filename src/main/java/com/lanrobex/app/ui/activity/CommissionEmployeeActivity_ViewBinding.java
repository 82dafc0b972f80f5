/*
 * Fills CommissionEmployeeActivity's view fields from a root view, which defaults to the window's
 * decor view, and wires the confirm button to the activity's onClick method. The confirm view is
 * kept in view7f090843 so that unbind can remove its click listener. Unbind sets every bound field
 * to null and throws if it is called a second time.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class CommissionEmployeeActivity_ViewBinding implements Unbinder {
  private CommissionEmployeeActivity target;

  private View view7f090843;

  public CommissionEmployeeActivity_ViewBinding(CommissionEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionEmployeeActivity_ViewBinding(final CommissionEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    // The confirm view is looked up once and used both for the rtvConfirm field, cast to
    // RoundTextView, and for the click listener.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view7f090843 = view;
    // DebouncingOnClickListener forwards taps to target.onClick and ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommissionEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.recyclerView = null;
    target.rtvConfirm = null;

    // The listener is cleared before the stored view is released, so the button no longer calls
    // into the activity after unbind.
    view7f090843.setOnClickListener(null);
    view7f090843 = null;
  }
}
