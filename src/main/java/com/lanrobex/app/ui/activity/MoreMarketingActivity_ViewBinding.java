/*
 * Binds MoreMarketingActivity's toolbar and RecyclerView fields to the views found by id, and
 * clears those fields again on unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MoreMarketingActivity_ViewBinding implements Unbinder {
    private MoreMarketingActivity target;

    @UiThread
    public MoreMarketingActivity_ViewBinding(MoreMarketingActivity target) {
        // Searches the activity's whole window decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreMarketingActivity_ViewBinding(MoreMarketingActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type fails here rather than leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.RvMoreMarketing = Utils.findRequiredViewAsType(source, R.id.RvMoreMarketing, "field 'RvMoreMarketing'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreMarketingActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.RvMoreMarketing = null;
    }
}
