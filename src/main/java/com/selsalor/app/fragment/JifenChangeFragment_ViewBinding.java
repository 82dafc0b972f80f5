/*
 * Binds JifenChangeFragment's count and remark fields and its save button from the inflated view,
 * and sends clicks through a debouncing listener to the fragment's onClick. unbind clears them
 * once.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class JifenChangeFragment_ViewBinding implements Unbinder {
  private JifenChangeFragment target;

  private View btnSave;

  public JifenChangeFragment_ViewBinding(final JifenChangeFragment target, View source) {
    this.target = target;

    View view;
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_change_count, "field 'etCount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_change_remark, "field 'etRemark'", EditText.class);
    // The quoted method name appears only in the error raised when btn_save is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    final JifenChangeFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCount = null;
    target.etRemark = null;

    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
