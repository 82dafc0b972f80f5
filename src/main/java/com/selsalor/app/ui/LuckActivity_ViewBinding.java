/*
 * Connects a LuckActivity to its layout. The constructor finds the two EditTexts, the preview and
 * address TextViews, the root LinearLayout and the save and cancel Buttons, and sends both
 * buttons' clicks to onViewClicked. It keeps the two button views in view7f0900ea and
 * view7f0900e7, so that unbind() can remove their listeners after clearing the activity's fields.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LuckActivity_ViewBinding implements Unbinder {
  private LuckActivity target;

  private View view7f0900ea;

  private View view7f0900e7;

  public LuckActivity_ViewBinding(LuckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckActivity_ViewBinding(final LuckActivity target, View source) {
    this.target = target;

    View view;
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etPrefix = Utils.findRequiredViewAsType(source, R.id.et_prefix, "field 'etPrefix'", EditText.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    // The button is found as a plain View first, so one reference can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    view7f0900ea = view;
    // Suppresses repeated clicks that arrive before the previous click has been handled, so rapid
    // taps on save or cancel call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityLuck = Utils.findRequiredViewAsType(source, R.id.activity_luck, "field 'activityLuck'", LinearLayout.class);
    target.tvServerAddr = Utils.findRequiredViewAsType(source, R.id.tv_server_addr, "field 'tvServerAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = Utils.castView(view, R.id.bt_cancle, "field 'btCancle'", Button.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckActivity target = this.target;
    // Calling unbind() a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.etPrefix = null;
    target.tvShow = null;
    target.btSave = null;
    target.activityLuck = null;
    target.tvServerAddr = null;
    target.btCancle = null;

    // Removing the listeners drops their references to the activity.
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
  }
}
