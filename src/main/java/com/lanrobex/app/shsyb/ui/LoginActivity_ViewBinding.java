/*
 * Connects a LoginActivity to its views. The constructor looks up each view under a root and
 * stores it in the matching LoginActivity field. For clickable views it also attaches a listener
 * that forwards to target.onViewClicked. Those clickable views are kept in this object's own View
 * fields so that unbind can later detach exactly those listeners. The lifecycle is therefore: bind
 * once in a constructor, then unbind once; a second unbind throws. Between the two,
 * LoginActivity's bound fields are non-null, and after unbind they are null again.
 */
package com.lanrobex.app.shsyb.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every reference taken here through a
 * single unbind call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null; that null also serves as the flag that
     * detects a repeated unbind.
     */
    private LoginActivity target;

    /**
     * This and the following View fields each hold one view that received a click listener here,
     * solely so that unbind can remove that listener. Views bound only as fields, such as
     * contentLay, have no entry.
     */
    private View view7f090719;

    private View view7f0903a2;

    private View view7f09060d;

    private View view7f090ae7;

    private View view7f0901e9;

    private View view7f0900bb;

    private View view7f0900b3;

    private View view7f090843;

    private View view7f090a5d;

    private View view7f090135;

    private View view7f0901ea;

    /**
     * Uses the activity window's decor view as the search root, so the content view must already
     * be set. Called before setContentView, the required lookups below would find nothing and
     * throw.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order. The first missing view, or view of the wrong type, throws from
     * ButterKnife's Utils with the quoted description naming the field or method, and any fields
     * assigned before it stay set. source can be any root that holds these ids, not only the decor
     * view.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one call; it is used for views that are only
        // stored, never clicked.
        target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", LinearLayout.class);
        // Views that are both stored and clicked take two steps: findRequiredView with a
        // description naming both uses, then castView. The untyped view is the one that gets the
        // listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.password_lay, "field 'passwordLay' and method 'onViewClicked'");
        target.passwordLay = Utils.castView(view, R.id.password_lay, "field 'passwordLay'", LinearLayout.class);
        view7f090719 = view;
        // The anonymous listener captures the final target, so the activity stays reachable from
        // the view until unbind removes the listener. DebouncingOnClickListener drops rapid repeat
        // clicks before doClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onViewClicked and passes itself as p0,
                // so the clicked view is the only thing that identifies which control fired.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_text, "field 'forgetText' and method 'onViewClicked'");
        target.forgetText = Utils.castView(view, R.id.forget_text, "field 'forgetText'", TextView.class);
        view7f0903a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menuRay = Utils.findRequiredViewAsType(source, R.id.menu_ray, "field 'menuRay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        view7f09060d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
        target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
        view7f090ae7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layCard = Utils.findRequiredViewAsType(source, R.id.lay_card, "field 'layCard'", ConstraintLayout.class);
        target.select_phone_btn = Utils.findRequiredViewAsType(source, R.id.select_phone_btn, "field 'select_phone_btn'", ImageView.class);
        target.etCompCodePhone = Utils.findRequiredViewAsType(source, R.id.et_comp_code_phone, "field 'etCompCodePhone'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cbRemberPwd = Utils.findRequiredViewAsType(source, R.id.cb_rember_pwd, "field 'cbRemberPwd'", CheckBox.class);
        target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", CheckBox.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llRegist = Utils.findRequiredViewAsType(source, R.id.ll_regist, "field 'llRegist'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_experienceaccount, "field 'clExperienceaccount' and method 'onViewClicked'");
        target.clExperienceaccount = Utils.castView(view, R.id.cl_experienceaccount, "field 'clExperienceaccount'", ConstraintLayout.class);
        view7f0901e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvService, "field 'TvService' and method 'onViewClicked'");
        target.TvService = Utils.castView(view, R.id.TvService, "field 'TvService'", TextView.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.TvPrivaty, "field 'TvPrivaty' and method 'onViewClicked'");
        target.TvPrivaty = Utils.castView(view, R.id.TvPrivaty, "field 'TvPrivaty'", TextView.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.ll_argee = Utils.findRequiredViewAsType(source, R.id.ll_argee, "field 'll_argee'", LinearLayout.class);
        target.rvExperienceaccount = Utils.findRequiredViewAsType(source, R.id.rv_experienceaccount, "field 'rvExperienceaccount'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
        target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", TextView.class);
        view7f090843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f090a5d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        // autologin_lay and, below, cl_experienceaccount_content are bound for their click only,
        // and LoginActivity gets no field for them. They are still remembered so that unbind can
        // clear their listeners.
        view = Utils.findRequiredView(source, R.id.autologin_lay, "method 'onViewClicked'");
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_experienceaccount_content, "method 'onViewClicked'");
        view7f0901ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local first so this.target can be nulled before the fields are
        // cleared. The null check makes a second call fail fast with IllegalStateException instead
        // of touching a released activity.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned on LoginActivity, so code that reads
        // them after unbind sees null rather than a view from a torn-down layout.
        target.contentLay = null;
        target.passwordLay = null;
        target.forgetText = null;
        target.menuRay = null;
        target.loginBtn = null;
        target.tvExperience = null;
        target.layCard = null;
        target.select_phone_btn = null;
        target.etCompCodePhone = null;
        target.etUserName = null;
        target.etPassword = null;
        target.cbRemberPwd = null;
        target.cbAutoLogin = null;
        target.tvVersion = null;
        target.llRegist = null;
        target.clExperienceaccount = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.TvService = null;
        target.TvPrivaty = null;
        target.checkbox = null;
        target.ll_argee = null;
        target.rvExperienceaccount = null;
        target.rtvConfirm = null;
        target.tvConfirm = null;
        target.constraintLayout = null;

        // Removing each listener breaks the view-to-activity reference the anonymous listener
        // held. Dropping the view field then stops this object from holding the layout as well.
        view7f090719.setOnClickListener(null);
        view7f090719 = null;
        view7f0903a2.setOnClickListener(null);
        view7f0903a2 = null;
        view7f09060d.setOnClickListener(null);
        view7f09060d = null;
        view7f090ae7.setOnClickListener(null);
        view7f090ae7 = null;
        view7f0901e9.setOnClickListener(null);
        view7f0901e9 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f090843.setOnClickListener(null);
        view7f090843 = null;
        view7f090a5d.setOnClickListener(null);
        view7f090a5d = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;
    }
}
