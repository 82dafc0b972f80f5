/*
 * Fills the ten view fields of AccountManageActivity by id from its view tree and sets them to
 * null again on unbind. findRequiredViewAsType throws when an id is absent from the inflated
 * layout or refers to a view of another type, so whichever of the two layouts onCreate chose must
 * supply all ten ids.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Searches the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etCompname = Utils.findRequiredViewAsType(source, R.id.et_compname, "field 'etCompname'", EditText.class);
    target.etLinkname = Utils.findRequiredViewAsType(source, R.id.et_linkname, "field 'etLinkname'", EditText.class);
    target.etLinkphone = Utils.findRequiredViewAsType(source, R.id.et_linkphone, "field 'etLinkphone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordconfirm = Utils.findRequiredViewAsType(source, R.id.et_passwordconfirm, "field 'etPasswordconfirm'", EditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    // The view with this id must be a BgFrameLayout, not just any frame layout.
    target.bgf_next = Utils.findRequiredViewAsType(source, R.id.bgf_next, "field 'bgf_next'", BgFrameLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.etCompname = null;
    target.etLinkname = null;
    target.etLinkphone = null;
    target.etPassword = null;
    target.etPasswordconfirm = null;
    target.etSmscode = null;
    target.tvGetcode = null;
    target.bgf_next = null;
    target.tvSure = null;
  }
}
