/*
 * Binds AddRechargeRuleActivity's title and its four form fields to the layout and routes
 * add-button clicks to OnClick through a debouncing listener. unbind nulls those fields, removes
 * the listener, and throws if the binding was already cleared.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AddRechargeRuleActivity_ViewBinding implements Unbinder {
  private AddRechargeRuleActivity target;

  private View viewBtnAddRule;

  @UiThread
  public AddRechargeRuleActivity_ViewBinding(AddRechargeRuleActivity target) {
    // Looks up views under the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRechargeRuleActivity_ViewBinding(final AddRechargeRuleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the ID is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tvStartMoney'", EditText.class);
    target.tvEndMoney = Utils.findRequiredViewAsType(source, R.id.tv_end_money, "field 'tvEndMoney'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etPercent = Utils.findRequiredViewAsType(source, R.id.et_percent, "field 'etPercent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_rule, "method 'OnClick'");
    // The button is kept so unbind can remove its listener.
    viewBtnAddRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRechargeRuleActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStartMoney = null;
    target.tvEndMoney = null;
    target.etMoney = null;
    target.etPercent = null;

    viewBtnAddRule.setOnClickListener(null);
    viewBtnAddRule = null;
  }
}
