package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginBtn;
  private View viewForgetText;
  private View viewLlRegist;
  private View viewTvExperience;
  private View viewPasswordLay;
  private View viewAutologinLay;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etCompCode = Utils.findRequiredViewAsType(source, R.id.et_comp_code_phone, "field 'etCompCode'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbRemberPwd = Utils.findRequiredViewAsType(source, R.id.cb_rember_pwd, "field 'cbRemberPwd'", CheckBox.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.clExperienceaccount = Utils.findRequiredViewAsType(source, R.id.cl_experienceaccount, "field 'clExperienceaccount'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_text, "method 'onClick'");
    viewForgetText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist, "method 'onClick'");
    viewLlRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_experience, "method 'onClick'");
    viewTvExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_lay, "method 'onClick'");
    viewPasswordLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autologin_lay, "method 'onClick'");
    viewAutologinLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompCode = null;
    target.etUserName = null;
    target.etPassword = null;
    target.cbRemberPwd = null;
    target.cbAutoLogin = null;
    target.tvVersion = null;
    target.loginBtn = null;
    target.clExperienceaccount = null;

    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewForgetText.setOnClickListener(null);
    viewForgetText = null;
    viewLlRegist.setOnClickListener(null);
    viewLlRegist = null;
    viewTvExperience.setOnClickListener(null);
    viewTvExperience = null;
    viewPasswordLay.setOnClickListener(null);
    viewPasswordLay = null;
    viewAutologinLay.setOnClickListener(null);
    viewAutologinLay = null;
  }
}
