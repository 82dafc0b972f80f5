/*
 * Binds seven views of ForgetPasswordActivity by resource id and sends clicks on the captcha view
 * and the next-step view to its onViewClicked. The click listeners are DebouncingOnClickListener
 * instances, which drop clicks that arrive in quick succession. Unbind sets the fields to null and
 * removes both listeners.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f09009f;

  private View view7f090014;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.EtEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.EtEnterpriseCode, "field 'EtEnterpriseCode'", EditText.class);
    target.EtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.EtPhoneNumber, "field 'EtPhoneNumber'", EditText.class);
    target.EtSMSVerificationCode = Utils.findRequiredViewAsType(source, R.id.EtSMSVerificationCode, "field 'EtSMSVerificationCode'", EditText.class);
    // The plain view is fetched first and then cast, so the same reference serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.TvGetCaptcha, "field 'TvGetCaptcha' and method 'onViewClicked'");
    target.TvGetCaptcha = Utils.castView(view, R.id.TvGetCaptcha, "field 'TvGetCaptcha'", TextView.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, which tells the buttons apart by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnNextStep, "field 'BtnNextStep' and method 'onViewClicked'");
    target.BtnNextStep = Utils.castView(view, R.id.BtnNextStep, "field 'BtnNextStep'", TextView.class);
    view7f090014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.EtEnterpriseCode = null;
    target.EtPhoneNumber = null;
    target.EtSMSVerificationCode = null;
    target.TvGetCaptcha = null;
    target.BtnNextStep = null;
    target.TvVersion = null;

    // Removing the listeners drops their references to the activity.
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f090014.setOnClickListener(null);
    view7f090014 = null;
  }
}
