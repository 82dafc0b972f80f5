/*
 * Binds PopActivity's seven annotated view fields to views found by id under a root view, and sets
 * them back to null on unbind. Each lookup names its field, so a missing or wrongly typed view is
 * reported by field name when binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;

public class PopActivity_ViewBinding implements Unbinder {
    private PopActivity target;

    public PopActivity_ViewBinding(PopActivity target) {
        // With only the activity given, the window's decor view serves as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PopActivity_ViewBinding(PopActivity target, View source) {
        this.target = target;

        target.tv_acttitle = Utils.findRequiredViewAsType(source, R.id.tv_acttitle, "field 'tv_acttitle'", TextView.class);
        target.ll_dtadd = Utils.findRequiredViewAsType(source, R.id.ll_dtadd, "field 'll_dtadd'", LinearLayout.class);
        target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
        target.tv_jinshj = Utils.findRequiredViewAsType(source, R.id.tv_jinshj, "field 'tv_jinshj'", TextView.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.bgf_cancle = Utils.findRequiredViewAsType(source, R.id.bgf_cancle, "field 'bgf_cancle'", BgFrameLayout.class);
        target.bgf_sure = Utils.findRequiredViewAsType(source, R.id.bgf_sure, "field 'bgf_sure'", BgFrameLayout.class);
    }

    @Override
    public void unbind() {
        PopActivity target = this.target;
        // target doubles as the bound flag; it is cleared before the fields, so a second unbind
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_acttitle = null;
        target.ll_dtadd = null;
        target.ll_pwd = null;
        target.tv_jinshj = null;
        target.et_pwd = null;
        target.bgf_cancle = null;
        target.bgf_sure = null;
    }
}
