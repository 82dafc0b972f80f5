/*
 * Binds the toolbar and the two status TextViews of AccountUnregisterStatusAct from a source view,
 * and nulls them on unbind.
 */
package com.lanrobex.app.ui.activity.accountunregister;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AccountUnregisterStatusAct_ViewBinding implements Unbinder {
  private AccountUnregisterStatusAct target;

  public AccountUnregisterStatusAct_ViewBinding(AccountUnregisterStatusAct target) {
    // The decor view is the lookup root, so this constructor needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public AccountUnregisterStatusAct_ViewBinding(AccountUnregisterStatusAct target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountUnregisterStatusAct target = this.target;
    // Throws on a second unbind, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStatus = null;
    target.tvDesc = null;
  }
}
