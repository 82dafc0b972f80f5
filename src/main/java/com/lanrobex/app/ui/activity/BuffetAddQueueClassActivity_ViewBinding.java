/*
 * Looks up the add-queue-class form's toolbar and five text inputs in a view tree, stores them
 * into the activity's fields and routes taps on the save view to the activity's onViewClicked. The
 * constructor does every lookup at once, and unbind reverses them, after which this binding cannot
 * be used again.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds BuffetAddQueueClassActivity's views and click handlers to a view tree and clears them again in unbind. */
public class BuffetAddQueueClassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BuffetAddQueueClassActivity target;

  /**
   * Kept only so unbind can remove the listener, because the save view has no activity field.
   */
  private View view_tv_save;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups fail.
   */
  public BuffetAddQueueClassActivity_ViewBinding(BuffetAddQueueClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuffetAddQueueClassActivity_ViewBinding(final BuffetAddQueueClassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    target.etPeopleMin = Utils.findRequiredViewAsType(source, R.id.et_people_min, "field 'etPeopleMin'", EditText.class);
    target.etPeopleMax = Utils.findRequiredViewAsType(source, R.id.et_people_max, "field 'etPeopleMax'", EditText.class);
    target.etClassTag = Utils.findRequiredViewAsType(source, R.id.et_class_tag, "field 'etClassTag'", EditText.class);
    target.etWaitTime = Utils.findRequiredViewAsType(source, R.id.et_wait_time, "field 'etWaitTime'", EditText.class);
    view_tv_save = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap on save calls onViewClicked once.
    view_tv_save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuffetAddQueueClassActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etClassName = null;
    target.etPeopleMin = null;
    target.etPeopleMax = null;
    target.etClassTag = null;
    target.etWaitTime = null;
    // The listener holds the activity through the captured target, so removing it drops that
    // reference from the view.
    view_tv_save.setOnClickListener(null);
    view_tv_save = null;
  }
}
