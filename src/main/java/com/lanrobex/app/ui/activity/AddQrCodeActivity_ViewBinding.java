/*
 * Looks up eight views of an AddQrCodeActivity by id and stores them in the activity's fields,
 * then clears those fields on unbind; no click handlers are attached here.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/**
 * qrcode绑定
 */

public class AddQrCodeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private AddQrCodeActivity target;

    /**
     * Searches from the window's decor view, so the activity must already have its content view
     * set or the required lookups below fail.
     */
    public AddQrCodeActivity_ViewBinding(AddQrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddQrCodeActivity_ViewBinding(AddQrCodeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view is not of the
        // given class, so a layout that drops one of these ids fails at bind time rather than
        // later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRandom = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tvRandom'", TextView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
        target.llQRcode= Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQRcode'", LinearLayout.class);
        target.ivQrcode= Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvTip= Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvCopy= Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvAction= Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);

    }

    @Override
    public void unbind() {
        AddQrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tvRandom = null;
        target.tvBind = null;
        target.llQRcode=null;
        target.ivQrcode=null;
        target.tvTip=null;
        target.tvCopy=null;
        target.tvAction=null;
    }
}
