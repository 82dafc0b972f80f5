/*
 * Looks up the password-reset screen's toolbar, confirm button, version text and both password
 * inputs in a view tree and stores them into ForgotYourPasswordActivity's fields. The confirm
 * button is both a field and a click source, and its taps go to onViewClicked with the tapped
 * view. unbind nulls the fields and removes the listener, and it may run only once.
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

/** Binds ForgotYourPasswordActivity's views and click handlers to a view tree and clears them again in unbind. */
public class ForgotYourPasswordActivity_ViewBinding implements Unbinder {
  private ForgotYourPasswordActivity target;

  /**
   * Same view as the BtnConfirmModification field, kept separately so unbind can still remove its
   * listener after that field is nulled.
   */
  private View view_BtnConfirmModification;

  /**
   * The window's decor view is the search root, so the content view must be set first.
   */
  public ForgotYourPasswordActivity_ViewBinding(ForgotYourPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotYourPasswordActivity_ViewBinding(final ForgotYourPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the handler; castView then checks that it is a TextView
    // and fails with an exception naming the field otherwise.
    view = Utils.findRequiredView(source, R.id.BtnConfirmModification, "field 'BtnConfirmModification' and method 'onViewClicked'");
    target.BtnConfirmModification = Utils.castView(view, R.id.BtnConfirmModification, "field 'BtnConfirmModification'", TextView.class);
    view_BtnConfirmModification = view;
    // Debounced, so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
    target.EdNewPassword = Utils.findRequiredViewAsType(source, R.id.EdNewPassword, "field 'EdNewPassword'", EditText.class);
    target.EdConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.EdConfirmNewPassword, "field 'EdConfirmNewPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotYourPasswordActivity target = this.target;
    // A repeat unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.BtnConfirmModification = null;
    target.TvVersion = null;
    target.EdNewPassword = null;
    target.EdConfirmNewPassword = null;
    // The listener captured target, so removing it drops the activity reference held by the
    // button.
    view_BtnConfirmModification.setOnClickListener(null);
    view_BtnConfirmModification = null;
  }
}
