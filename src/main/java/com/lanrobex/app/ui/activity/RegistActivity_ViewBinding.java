/*
 * Binds the registration screen's views to RegistActivity's fields and sends clicks from eight
 * views to its one onViewClicked handler, passing along the clicked view. The one-argument
 * constructor uses the window's decor view as the lookup root and hands off to the two-argument
 * one, which does the binding. Every lookup is required, so a missing id or a view of the wrong
 * type throws while the binding is built. unbind undoes the work: it nulls the activity's fields,
 * detaches each listener, and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private RegistActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's fields, so unbind can still
   * detach its listener after those fields are nulled.
   */
  private View ivDropDownView;

  private View ivPullUpView;

  private View ivAgreeView;

  private View btnRegisterView;

  private View tvReturnSignInView;

  private View tvTermsOfServiceView;

  private View softVersionSelectView;

  /**
   * tv_agree takes clicks but has no matching field on the activity, so this reference is the only
   * handle unbind has to it.
   */
  private View tvAgreeView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The decor view is the lookup root, so this must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout change fails here at bind time rather than later.
    target.EdShopName = Utils.findRequiredViewAsType(source, R.id.EdShopName, "field 'EdShopName'", EditText.class);
    target.EdPhoneNumber = Utils.findRequiredViewAsType(source, R.id.EdPhoneNumber, "field 'EdPhoneNumber'", EditText.class);
    target.TvIndustry = Utils.findRequiredViewAsType(source, R.id.TvIndustry, "field 'TvIndustry'", TextView.class);
    // Clickable views are found once, cast for the activity field, and kept in a local field for
    // unbind; the description string is only used in the error message.
    view = Utils.findRequiredView(source, R.id.IvDropDown, "field 'IvDropDown' and method 'onViewClicked'");
    target.IvDropDown = Utils.castView(view, R.id.IvDropDown, "field 'IvDropDown'", ImageView.class);
    ivDropDownView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the main thread
    // has re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so onViewClicked has to
        // tell the views apart itself, for instance by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IvPullUp, "field 'IvPullUp' and method 'onViewClicked'");
    target.IvPullUp = Utils.castView(view, R.id.IvPullUp, "field 'IvPullUp'", ImageView.class);
    ivPullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IvAgree, "field 'IvAgree' and method 'onViewClicked'");
    target.IvAgree = Utils.castView(view, R.id.IvAgree, "field 'IvAgree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnRegister, "field 'BtnRegister' and method 'onViewClicked'");
    target.BtnRegister = Utils.castView(view, R.id.BtnRegister, "field 'BtnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvReturnSignIn, "field 'TvReturnSignIn' and method 'onViewClicked'");
    target.TvReturnSignIn = Utils.castView(view, R.id.TvReturnSignIn, "field 'TvReturnSignIn'", TextView.class);
    tvReturnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvTermsOfService, "field 'TvTermsOfService' and method 'onViewClicked'");
    target.TvTermsOfService = Utils.castView(view, R.id.TvTermsOfService, "field 'TvTermsOfService'", TextView.class);
    tvTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_select_softversion, "field 'vSelectSoftversion' and method 'onViewClicked'");
    // Bound as a plain View, so no cast is needed.
    target.vSelectSoftversion = view;
    softVersionSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching views that may already be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.EdShopName = null;
    target.EdPhoneNumber = null;
    target.TvIndustry = null;
    target.IvDropDown = null;
    target.IvPullUp = null;
    target.IvAgree = null;
    target.BtnRegister = null;
    target.TvReturnSignIn = null;
    target.TvTermsOfService = null;
    target.TvVersion = null;
    target.vSelectSoftversion = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    ivDropDownView.setOnClickListener(null);
    ivDropDownView = null;
    ivPullUpView.setOnClickListener(null);
    ivPullUpView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvReturnSignInView.setOnClickListener(null);
    tvReturnSignInView = null;
    tvTermsOfServiceView.setOnClickListener(null);
    tvTermsOfServiceView = null;
    softVersionSelectView.setOnClickListener(null);
    softVersionSelectView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
