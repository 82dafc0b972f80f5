/*
 * Binds PreviewAct's iv_photo field to the view with that id, using the window decor view as root
 * when only the activity is given, and sets it back to null on unbind. A missing or wrongly typed
 * view fails at binding time with the field named, and a second unbind throws because target is
 * already null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class PreviewAct_ViewBinding implements Unbinder {
    private PreviewAct target;

    public PreviewAct_ViewBinding(PreviewAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PreviewAct_ViewBinding(PreviewAct target, View source) {
        this.target = target;

        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    }

    @Override
    public void unbind() {
        PreviewAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_photo = null;
    }
}
