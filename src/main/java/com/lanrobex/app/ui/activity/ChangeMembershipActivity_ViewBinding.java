/*
 * Connects ChangeMembershipActivity's annotated fields to the views in its layout and routes taps
 * on the confirm button to onViewClicked. It keeps references so that unbind can detach them
 * later. The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView, as it does in onCreate.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class ChangeMembershipActivity_ViewBinding implements Unbinder {
    private ChangeMembershipActivity target;

    private View rtvConfirmView;

    public ChangeMembershipActivity_ViewBinding(ChangeMembershipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeMembershipActivity_ViewBinding(final ChangeMembershipActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOriginalCardNo = Utils.findRequiredViewAsType(source, R.id.tv_original_card_no, "field 'tvOriginalCardNo'", TextView.class);
        target.etTvNewCardNo = Utils.findRequiredViewAsType(source, R.id.et_tv_new_card_no, "field 'etTvNewCardNo'", EditText.class);
        target.etConfirmCardNo = Utils.findRequiredViewAsType(source, R.id.et_confirm_card_no, "field 'etConfirmCardNo'", EditText.class);
        View view;
        // This one view is both stored as the rtvConfirm field and used as the click source;
        // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked, which
        // limits duplicate change requests.
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
        target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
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
        ChangeMembershipActivity target = this.target;
        // A second unbind fails fast with IllegalStateException because target is cleared first
        // and is null on the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvOriginalCardNo = null;
        target.etTvNewCardNo = null;
        target.etConfirmCardNo = null;
        target.rtvConfirm = null;

        // The listener is removed from the saved button so the view no longer references the
        // activity once the fields are nulled.
        rtvConfirmView.setOnClickListener(null);
        rtvConfirmView = null;
    }
}
