/*
 * Wires the views of ClassManageActivity by looking up each id in the given root and casting it to
 * its field type, and clears those fields again on unbind. A view that is missing or of the wrong
 * type fails at bind time, with the field name in the message.
 */
package com.lanrobex.app.ui.activity.payoutmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ClassManageActivity_ViewBinding implements Unbinder {
    private ClassManageActivity target;

    /**
     * Uses the window's decor view as the root, so every view in the activity layout can be found.
     */
    public ClassManageActivity_ViewBinding(ClassManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassManageActivity_ViewBinding(ClassManageActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvAddclass = Utils.findRequiredViewAsType(source, R.id.tv_addclass, "field 'tvAddclass'", TextView.class);
        target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
        target.flTc = Utils.findRequiredViewAsType(source, R.id.fl_tc, "field 'flTc'", FrameLayout.class);
        target.etParentname = Utils.findRequiredViewAsType(source, R.id.et_parentname, "field 'etParentname'", EditText.class);
        target.tvTctitle = Utils.findRequiredViewAsType(source, R.id.tv_tctitle, "field 'tvTctitle'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassManageActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the binding no longer holds the activity once
        // the fields are nulled.
        this.target = null;

        target.toolbar = null;
        target.tvCancle = null;
        target.tvAddclass = null;
        target.lvClass = null;
        target.flTc = null;
        target.etParentname = null;
        target.tvTctitle = null;
        target.tvSure = null;
    }
}
