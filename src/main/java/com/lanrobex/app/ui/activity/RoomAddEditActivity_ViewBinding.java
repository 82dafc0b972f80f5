/*
 * Binds ten views of RoomAddEditActivity by id into its fields. findRequiredViewAsType throws at
 * construction if any view is missing or has the wrong type. No listeners are attached here; the
 * activity sets its own. unbind() nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomAddEditActivity_ViewBinding implements Unbinder {
    private RoomAddEditActivity target;

    public RoomAddEditActivity_ViewBinding( RoomAddEditActivity target) {
        // Using the decor view as the source requires the content view to be set first; the
        // activity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public RoomAddEditActivity_ViewBinding( RoomAddEditActivity target,  View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.llDinnercode = Utils.findRequiredViewAsType(source, R.id.ll_dinnercode, "field 'llDinnercode'", LinearLayout.class);
        target.tvDinnercode = Utils.findRequiredViewAsType(source, R.id.tv_dinnercode, "field 'tvDinnercode'", TextView.class);
        target.llScancode = Utils.findRequiredViewAsType(source, R.id.ll_scancode, "field 'llScancode'", LinearLayout.class);
        target.ivCodeimg = Utils.findRequiredViewAsType(source, R.id.iv_codeimg, "field 'ivCodeimg'", ImageView.class);
        target.tvCodecontrol = Utils.findRequiredViewAsType(source, R.id.tv_codecontrol, "field 'tvCodecontrol'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomAddEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above instead
        // of touching an already released activity.
        this.target = null;

        target.toolbar = null;
        target.llRegion = null;
        target.tvRegion = null;
        target.etName = null;
        target.llDinnercode = null;
        target.tvDinnercode = null;
        target.llScancode = null;
        target.ivCodeimg = null;
        target.tvCodecontrol = null;
        target.tvSave = null;
    }
}
