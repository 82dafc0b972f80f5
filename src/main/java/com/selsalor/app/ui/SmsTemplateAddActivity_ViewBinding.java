/*
 * Connects SmsTemplateAddActivity's five annotated fields to views and clears them on unbind;
 * ButterKnife.bind(activity) finds this class by name and uses the decor-view constructor.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SmsTemplateAddActivity_ViewBinding implements Unbinder {
  private SmsTemplateAddActivity target;

  public SmsTemplateAddActivity_ViewBinding(SmsTemplateAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsTemplateAddActivity_ViewBinding(SmsTemplateAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type differs, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.content_edit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'content_edit'", EditText.class);
    // The save-button field btnlay is bound from the id baocun, so the field and id names differ.
    target.btnlay = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'btnlay'", LinearLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsTemplateAddActivity target = this.target;
    // A second unbind throws; after the check, all five fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.name_edit = null;
    target.content_edit = null;
    target.btnlay = null;
    target.tv_back = null;
  }
}
