/*
 * Connects ForgetPasswordActivity's fields to views looked up under a root view and sends clicks
 * on the code and submit buttons to its onClick; unbind undoes all of it. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * Each required lookup throws if its view is absent.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, where null marks the bindings as cleared.
     */
    private ForgetPasswordActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View view7f09010d;
    private View view7f090106;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_input_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etPassword'", EditText.class);
        target.etCheckPassword = Utils.findRequiredViewAsType(source, R.id.et_check_new_password, "field 'etCheckPassword'", EditText.class);
        // A single lookup serves both the btnGetCode field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        view7f09010d = view;
        // ButterKnife's debouncing listener ignores further clicks until the next main-thread
        // frame; onClick then adds its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The submit button has no field, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.btn_change_ps, "method 'onClick'");
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhoneNum = null;
        target.etCheckCode = null;
        target.etPassword = null;
        target.etCheckPassword = null;
        target.btnGetCode = null;

        // Removing the listeners drops the views' references to the activity.
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
    }
}
