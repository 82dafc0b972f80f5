/*
 * Connects SmsSendActivity's annotated fields to views in its layout and clears them again.
 * ButterKnife.bind(activity) looks this class up by name and calls the one-argument constructor,
 * which searches the window's decor view; unbind nulls the same fields and marks the binding as
 * used.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SmsSendActivity_ViewBinding implements Unbinder {
  private SmsSendActivity target;

  public SmsSendActivity_ViewBinding(SmsSendActivity target) {
    // The decor view is the root of the whole window, so every id placed by setContentView can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public SmsSendActivity_ViewBinding(SmsSendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_righttext, "field 'titleright'", TextView.class);
    target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
    target.smsmuban = Utils.findRequiredViewAsType(source, R.id.smsmuban, "field 'smsmuban'", EditText.class);
    target.zishu_text = Utils.findRequiredViewAsType(source, R.id.zishu_text, "field 'zishu_text'", TextView.class);
    target.xuanzeray = Utils.findRequiredViewAsType(source, R.id.xuanzeray, "field 'xuanzeray'", RelativeLayout.class);
    target.viplist = Utils.findRequiredViewAsType(source, R.id.viplist, "field 'viplist'", TextView.class);
    target.timeset = Utils.findRequiredViewAsType(source, R.id.timeset, "field 'timeset'", RelativeLayout.class);
    target.bc_btn = Utils.findRequiredViewAsType(source, R.id.bc_btn, "field 'bc_btn'", LinearLayout.class);
    target.timesetview = Utils.findRequiredViewAsType(source, R.id.timesetview, "field 'timesetview'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsSendActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbind.
    target.tvTitle = null;
    target.titleright = null;
    target.select_text = null;
    target.smsmuban = null;
    target.zishu_text = null;
    target.xuanzeray = null;
    target.viplist = null;
    target.timeset = null;
    target.bc_btn = null;
    target.timesetview = null;
  }
}
