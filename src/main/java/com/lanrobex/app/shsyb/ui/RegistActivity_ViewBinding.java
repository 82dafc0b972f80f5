/*
 * Connects a RegistActivity to its layout. The four input fields are looked up and stored on the
 * activity, and four more views get only a click listener that forwards to onViewClicked. Those
 * clickable views are kept here so unbind can remove their listeners and null the activity's
 * fields; a second unbind throws.
 */
package com.lanrobex.app.shsyb.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    private View view7f09060d;

    private View view7f090b06;

    private View view7f090a0b;

    private View view7f090d1d;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public RegistActivity_ViewBinding(RegistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // Bound for the click alone: RegistActivity has no field for this view, and the
        // description names only the method, so a missing id is reported against onViewClicked.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        view7f09060d = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick, in addition to the
        // isFasterClick check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goback, "method 'onViewClicked'");
        view7f090b06 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view7f090a0b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_termsofservice, "method 'onViewClicked'");
        view7f090d1d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw. Removing the listeners also
        // releases the activity captured by each anonymous listener.
        RegistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCompanyName = null;
        target.etUserPhone = null;
        target.etPassword = null;
        target.cbAgreement = null;

        view7f09060d.setOnClickListener(null);
        view7f09060d = null;
        view7f090b06.setOnClickListener(null);
        view7f090b06 = null;
        view7f090a0b.setOnClickListener(null);
        view7f090a0b = null;
        view7f090d1d.setOnClickListener(null);
        view7f090d1d = null;
    }
}
