/*
 * Connects the views of PersonalActivity's layout to its fields in the way ButterKnife does. Each
 * required view is looked up by id under the source view and assigned to the matching field of the
 * activity. The confirm view additionally gets a debouncing click listener that calls
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * reverses all of this once, nulling the fields and removing the listener.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's rtvConfirm
   * field has been nulled.
   */
  private View rtvConfirmView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_code, "field 'tvEnterpriseCode'", TextView.class);
    target.tvOperatorAccount = Utils.findRequiredViewAsType(source, R.id.tv_operator_account, "field 'tvOperatorAccount'", TextView.class);
    target.useImg = Utils.findRequiredViewAsType(source, R.id.use_img, "field 'useImg'", ImageView.class);
    target.etOperatorName = Utils.findRequiredViewAsType(source, R.id.et_operator_name, "field 'etOperatorName'", EditText.class);
    target.etOperatorPhone = Utils.findRequiredViewAsType(source, R.id.et_operator_phone, "field 'etOperatorPhone'", EditText.class);
    target.etOperatorAddr = Utils.findRequiredViewAsType(source, R.id.et_operator_addr, "field 'etOperatorAddr'", EditText.class);
    View view;
    // Found once and then cast, because the same view serves both as the rtvConfirm field and as
    // the source of onViewClicked clicks.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap sends only one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEnterpriseCode = null;
    target.tvOperatorAccount = null;
    target.useImg = null;
    target.etOperatorName = null;
    target.etOperatorPhone = null;
    target.etOperatorAddr = null;
    target.rtvConfirm = null;

    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
