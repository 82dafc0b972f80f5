/*
 * Wires ChangePasswordActivity's toolbar, account labels and three password fields to the layout
 * views and sends confirm-button taps to onViewClicked. It keeps the button so that unbind can
 * detach the listener. Unlike the other views, the confirm button is looked up only for its click
 * handler and is stored in no field of the activity.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View rtvConfirmView;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLableAccount = Utils.findRequiredViewAsType(source, R.id.tv_lable_account, "field 'tvLableAccount'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.etOrgPwd = Utils.findRequiredViewAsType(source, R.id.et_org_pwd, "field 'etOrgPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        View view;
        // findRequiredView fails if the layout lacks rtv_confirm, because the click method depends
        // on it; the debouncing listener ignores rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
        rtvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind throw instead of clearing
        // fields twice; afterwards all of the activity's view fields are null and must not be
        // used.
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvLableAccount = null;
        target.tvAccount = null;
        target.etOrgPwd = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // gives the button.
        rtvConfirmView.setOnClickListener(null);
        rtvConfirmView = null;
    }
}
