/*
 * Binds AvailableTimeActivity's toolbar and list fields for ButterKnife. The constructor finds
 * each view by id in the root view and stores it in the activity, and unbind sets both fields back
 * to null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AvailableTimeActivity_ViewBinding implements Unbinder {
    private AvailableTimeActivity target;

    public AvailableTimeActivity_ViewBinding(AvailableTimeActivity target) {
        // Uses the window's decor view as the root when none is passed in.
        this(target, target.getWindow().getDecorView());
    }

    public AvailableTimeActivity_ViewBinding(AvailableTimeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvTimeList = Utils.findRequiredViewAsType(source, R.id.lv_time_list, "field 'lvTimeList'", ListView.class);
    }

    @Override
    public void unbind() {
        AvailableTimeActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.lvTimeList = null;

    }
}
