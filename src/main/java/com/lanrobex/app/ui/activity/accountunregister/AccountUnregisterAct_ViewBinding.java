/*
 * Binds the seven views that AccountUnregisterAct declares from a source view, and clears those
 * fields again on unbind.
 */
package com.lanrobex.app.ui.activity.accountunregister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AccountUnregisterAct_ViewBinding implements Unbinder {
  private AccountUnregisterAct target;

  public AccountUnregisterAct_ViewBinding(AccountUnregisterAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccountUnregisterAct_ViewBinding(AccountUnregisterAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_desc_01 = Utils.findRequiredViewAsType(source, R.id.tv_desc_01, "field 'tv_desc_01'", TextView.class);
    target.tv_desc_02 = Utils.findRequiredViewAsType(source, R.id.tv_desc_02, "field 'tv_desc_02'", TextView.class);
    target.tv_desc_03 = Utils.findRequiredViewAsType(source, R.id.tv_desc_03, "field 'tv_desc_03'", TextView.class);
    target.tv_desc_04 = Utils.findRequiredViewAsType(source, R.id.tv_desc_04, "field 'tv_desc_04'", TextView.class);
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountUnregisterAct target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.toolbar = null;
    target.tv_desc_01 = null;
    target.tv_desc_02 = null;
    target.tv_desc_03 = null;
    target.tv_desc_04 = null;
    target.ckAgree = null;
    target.tvConfirm = null;
  }
}
