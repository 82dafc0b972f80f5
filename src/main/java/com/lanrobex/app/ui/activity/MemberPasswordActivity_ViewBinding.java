/*
 * Binds MemberPasswordActivity's views by id from a root view into the activity's fields, and
 * routes confirm-button clicks to onViewClicked. unbind reverses this: it nulls the fields,
 * removes the click listener and may run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class MemberPasswordActivity_ViewBinding implements Unbinder {
  private MemberPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rtvConfirmClickView;

  public MemberPasswordActivity_ViewBinding(MemberPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemberPasswordActivity_ViewBinding(final MemberPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // so a layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLableCanDiscount = Utils.findRequiredViewAsType(source, R.id.tv_lable_can_discount, "field 'tvLableCanDiscount'", TextView.class);
    target.sbCanDiscount = Utils.findRequiredViewAsType(source, R.id.sb_can_discount, "field 'sbCanDiscount'", SwitchButton.class);
    target.etOrgPwd = Utils.findRequiredViewAsType(source, R.id.et_org_pwd, "field 'etOrgPwd'", EditText.class);
    target.rlOrgPasswd = Utils.findRequiredViewAsType(source, R.id.rl_org_passwd, "field 'rlOrgPasswd'", RelativeLayout.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    View view;
    // The description names both the field and the method, and it only appears in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap from
    // starting two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberPasswordActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLableCanDiscount = null;
    target.sbCanDiscount = null;
    target.etOrgPwd = null;
    target.rlOrgPasswd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.rtvConfirm = null;

    // The anonymous listener holds the activity through target, so clearing it releases that
    // reference.
    rtvConfirmClickView.setOnClickListener(null);
    rtvConfirmClickView = null;
  }
}
