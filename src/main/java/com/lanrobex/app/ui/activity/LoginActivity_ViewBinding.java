/*
 * Wires the login screen's layout to a LoginActivity instance. The constructor looks up each
 * required view by id and stores it in the activity's fields. It attaches a debounced click
 * listener to every clickable view, and all of these forward to the single onViewClicked method.
 * Clickable views are also held in this object's own fields so that unbind can later detach their
 * listeners. Construction must come before any use of the activity's view fields, and unbind may
 * run only once, after which those fields are null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/**
 * Acts as the Unbinder the activity keeps; one instance belongs to one activity and one view
 * hierarchy.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Holds a view that carries a listener so unbind can remove that listener later; each View field
   * below follows the same pattern.
   */
  private View ivDropDownView;

  private View ivPullUpView;

  private View btnSignInView;

  private View tvAccountRegistrationView;

  private View tvForgetPasswordView;

  private View vSelectUserView;

  private View clExperienceaccountView;

  private View rtvConfirmView;

  private View tvConfirmView;

  private View tvServiceView;

  private View tvPrivatyView;

  /**
   * Bound only for its click listener: the activity gets no field for this view, and the same
   * holds for the field below.
   */
  private View vShowlistView;

  private View clExperienceaccountContentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the named class. The quoted text only labels the member in that error message.
    target.EdEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.EdEnterpriseCode, "field 'EdEnterpriseCode'", EditText.class);
    target.EdUserName = Utils.findRequiredViewAsType(source, R.id.EdUserName, "field 'EdUserName'", EditText.class);
    // Scratch variable reused for every view that needs both a field and a listener. Each such
    // view is looked up once, cast for the field, remembered for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.IvDropDown, "field 'IvDropDown' and method 'onViewClicked'");
    target.IvDropDown = Utils.castView(view, R.id.IvDropDown, "field 'IvDropDown'", ImageView.class);
    ivDropDownView = view;
    // The debouncing listener collapses rapid repeat taps. Because every clickable view routes to
    // the same onViewClicked, the activity must tell views apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.EdUserPassword = Utils.findRequiredViewAsType(source, R.id.EdUserPassword, "field 'EdUserPassword'", EditText.class);
    target.IvRememberPassword = Utils.findRequiredViewAsType(source, R.id.IvRememberPassword, "field 'IvRememberPassword'", ImageView.class);
    target.IvAutomaticLogon = Utils.findRequiredViewAsType(source, R.id.IvAutomaticLogon, "field 'IvAutomaticLogon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.BtnSignIn, "field 'BtnSignIn' and method 'onViewClicked'");
    target.BtnSignIn = Utils.castView(view, R.id.BtnSignIn, "field 'BtnSignIn'", TextView.class);
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoaccount = Utils.findRequiredViewAsType(source, R.id.tv_noaccount, "field 'tvNoaccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.TvAccountRegistration, "field 'TvAccountRegistration' and method 'onViewClicked'");
    target.TvAccountRegistration = Utils.castView(view, R.id.TvAccountRegistration, "field 'TvAccountRegistration'", TextView.class);
    tvAccountRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvForgetPassword, "field 'TvForgetPassword' and method 'onViewClicked'");
    target.TvForgetPassword = Utils.castView(view, R.id.TvForgetPassword, "field 'TvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TvVersion = Utils.findRequiredViewAsType(source, R.id.TvVersion, "field 'TvVersion'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.llSavepassword = Utils.findRequiredViewAsType(source, R.id.ll_savepassword, "field 'llSavepassword'", LinearLayout.class);
    target.llAutologin = Utils.findRequiredViewAsType(source, R.id.ll_autologin, "field 'llAutologin'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view type in the layout is accepted for this id.
    view = Utils.findRequiredView(source, R.id.v_select_user, "field 'vSelectUser' and method 'onViewClicked'");
    target.vSelectUser = view;
    vSelectUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_experienceaccount, "field 'clExperienceaccount' and method 'onViewClicked'");
    target.clExperienceaccount = Utils.castView(view, R.id.cl_experienceaccount, "field 'clExperienceaccount'", ConstraintLayout.class);
    clExperienceaccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The list is only looked up here; this class sets no adapter or layout manager on it.
    target.rvExperienceaccount = Utils.findRequiredViewAsType(source, R.id.rv_experienceaccount, "field 'rvExperienceaccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", TextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvService, "field 'TvService' and method 'onViewClicked'");
    target.TvService = Utils.castView(view, R.id.TvService, "field 'TvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvPrivaty, "field 'TvPrivaty' and method 'onViewClicked'");
    target.TvPrivaty = Utils.castView(view, R.id.TvPrivaty, "field 'TvPrivaty'", TextView.class);
    tvPrivatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ll_argee = Utils.findRequiredViewAsType(source, R.id.ll_argee, "field 'll_argee'", LinearLayout.class);
    // Only a listener is attached here; no activity field exists for this id, so the lookup's
    // label names just the method.
    view = Utils.findRequiredView(source, R.id.v_showlist, "method 'onViewClicked'");
    vShowlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_experienceaccount_content, "method 'onViewClicked'");
    clExperienceaccountContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters. The target reference is taken and cleared first so a repeated call fails fast;
   * then the activity's fields are nulled; then listeners are detached so the views stop
   * referencing the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EdEnterpriseCode = null;
    target.EdUserName = null;
    target.IvDropDown = null;
    target.IvPullUp = null;
    target.EdUserPassword = null;
    target.IvRememberPassword = null;
    target.IvAutomaticLogon = null;
    target.BtnSignIn = null;
    target.tvNoaccount = null;
    target.TvAccountRegistration = null;
    target.TvForgetPassword = null;
    target.TvVersion = null;
    target.tvCopyright = null;
    target.llSavepassword = null;
    target.llAutologin = null;
    target.vSelectUser = null;
    target.clExperienceaccount = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.rvExperienceaccount = null;
    target.rtvConfirm = null;
    target.tvConfirm = null;
    target.TvService = null;
    target.TvPrivaty = null;
    target.checkbox = null;
    target.ll_argee = null;

    // Every listener field was set in the constructor, so none can be null here on the first
    // unbind.
    ivDropDownView.setOnClickListener(null);
    ivDropDownView = null;
    ivPullUpView.setOnClickListener(null);
    ivPullUpView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    tvAccountRegistrationView.setOnClickListener(null);
    tvAccountRegistrationView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    vSelectUserView.setOnClickListener(null);
    vSelectUserView = null;
    clExperienceaccountView.setOnClickListener(null);
    clExperienceaccountView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPrivatyView.setOnClickListener(null);
    tvPrivatyView = null;
    vShowlistView.setOnClickListener(null);
    vShowlistView = null;
    clExperienceaccountContentView.setOnClickListener(null);
    clExperienceaccountContentView = null;
  }
}
