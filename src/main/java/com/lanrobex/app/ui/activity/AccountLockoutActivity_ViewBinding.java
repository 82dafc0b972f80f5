/*
 * Fills the toolbar, switch and label fields of AccountLockoutActivity from its view tree by id
 * and nulls them on unbind; findRequiredViewAsType throws if an id is missing or has another view
 * type.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class AccountLockoutActivity_ViewBinding implements Unbinder {
  private AccountLockoutActivity target;

  public AccountLockoutActivity_ViewBinding(AccountLockoutActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLockoutActivity_ViewBinding(AccountLockoutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sbMemLock = Utils.findRequiredViewAsType(source, R.id.sb_mem_lock, "field 'sbMemLock'", SwitchButton.class);
    target.tv_lable_can_point = Utils.findRequiredViewAsType(source, R.id.tv_lable_can_point, "field 'tv_lable_can_point'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountLockoutActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sbMemLock = null;
    target.tv_lable_can_point = null;
  }
}
