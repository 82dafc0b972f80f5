/*
 * Connects NewHandOverActivity's annotated fields to the views in its layout and routes clicks on
 * the save button to onViewClicked. unbind reverses both. Construction must happen after
 * setContentView, because every lookup is required and fails if a view is missing.
 */
package com.lanrobex.app.ui.activity.handover.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

public class NewHandOverActivity_ViewBinding implements Unbinder {
  private NewHandOverActivity target;

  private View rtvSaveView;

  @UiThread
  public NewHandOverActivity_ViewBinding(NewHandOverActivity target) {
    // Looks views up from the window's decor view, which contains the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHandOverActivity_ViewBinding(final NewHandOverActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. A renamed or removed view therefore fails at bind time rather than later as a null
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.input_remark, "field 'etRemark'", EditText.class);
    target.llHandover = Utils.findRequiredViewAsType(source, R.id.ll_handover, "field 'llHandover'", LinearLayout.class);
    target.scbPrint = Utils.findRequiredViewAsType(source, R.id.scb_print, "field 'scbPrint'", SmoothCheckBox.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onViewClicked'");
    // The save view is kept so that unbind can detach its listener.
    rtvSaveView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // posted by the first click. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHandOverActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the binding holds no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.nameText = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tv_operator = null;
    target.recycleview = null;
    target.etRemark = null;
    target.llHandover = null;
    target.scbPrint = null;
    target.ll_content = null;
    target.ll_bottom = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
