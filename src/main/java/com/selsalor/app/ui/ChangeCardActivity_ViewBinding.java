/*
 * Fills ChangeCardActivity's four bound view fields and sends clicks on btn_add_new_member to its
 * onClick through a debouncing listener. unbind clears the fields and that listener, and throws if
 * it is called a second time.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ChangeCardActivity_ViewBinding implements Unbinder {
  private ChangeCardActivity target;

  private View btnAddNewMemberView;

  public ChangeCardActivity_ViewBinding(ChangeCardActivity target) {
    // Uses the window's decor view, so setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCardActivity_ViewBinding(final ChangeCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.old_card, "field 'tvOld'", TextView.class);
    target.etMi = Utils.findRequiredViewAsType(source, R.id.mem_mi, "field 'etMi'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.sure_card, "field 'etSure'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new_member, "method 'onClick'");
    btnAddNewMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCardActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOld = null;
    target.etMi = null;
    target.etSure = null;
    target.tvTitle = null;

    btnAddNewMemberView.setOnClickListener(null);
    btnAddNewMemberView = null;
  }
}
