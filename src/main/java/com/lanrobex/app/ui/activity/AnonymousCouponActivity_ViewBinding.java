/*
 * Binds AnonymousCouponActivity's view fields for ButterKnife. The constructor looks up each view
 * id in the given root view and stores the typed view in the matching activity field. unbind
 * clears those fields and this object's reference to the activity, so it may be called only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AnonymousCouponActivity_ViewBinding implements Unbinder {
    private AnonymousCouponActivity target;

    public AnonymousCouponActivity_ViewBinding(AnonymousCouponActivity target) {
        // With no root view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AnonymousCouponActivity_ViewBinding(AnonymousCouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted
        // field name is used in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCouponInput = Utils.findRequiredViewAsType(source, R.id.et_coupon_input, "field 'etCouponInput'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.tvVipcoupon = Utils.findRequiredViewAsType(source, R.id.tv_vipcoupon, "field 'tvVipcoupon'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.llCouponnull = Utils.findRequiredViewAsType(source, R.id.ll_couponnull, "field 'llCouponnull'", LinearLayout.class);
        target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", ListView.class);

    }

    @Override
    public void unbind() {
        AnonymousCouponActivity target = this.target;
        // A second unbind hits the null target and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etCouponInput = null;
        target.ivScan = null;
        target.tvVipcoupon = null;
        target.tvConfirm = null;
        target.llCouponnull = null;
        target.lvCoupon = null;

    }
}
