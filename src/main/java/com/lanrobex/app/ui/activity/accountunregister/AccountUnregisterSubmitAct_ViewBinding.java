/*
 * Binds the seven views of AccountUnregisterSubmitAct, including both input fields and the code
 * and confirm buttons, from a source view, and nulls them on unbind.
 */
package com.lanrobex.app.ui.activity.accountunregister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AccountUnregisterSubmitAct_ViewBinding implements Unbinder {
  private AccountUnregisterSubmitAct target;

  public AccountUnregisterSubmitAct_ViewBinding(AccountUnregisterSubmitAct target) {
    // The window's decor view is the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public AccountUnregisterSubmitAct_ViewBinding(AccountUnregisterSubmitAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCompcode = Utils.findRequiredViewAsType(source, R.id.tv_compcode, "field 'tvCompcode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    target.tvSmccode = Utils.findRequiredViewAsType(source, R.id.tv_smccode, "field 'tvSmccode'", TextView.class);
    // A missing or wrongly typed view makes binding fail at this point instead of leaving the
    // field null.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountUnregisterSubmitAct target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDesc = null;
    target.tvCompcode = null;
    target.etPhone = null;
    target.etSmscode = null;
    target.tvSmccode = null;
    target.tvConfirm = null;
  }
}
