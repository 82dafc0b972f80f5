/*
 * Binds the activity's annotated view fields by resource id and clears them again. The
 * constructors look up each view in a source view and assign it to the matching field on the
 * target. Utils.findRequiredViewAsType expects each view to be present and of the given class, and
 * names the field in its message. unbind nulls the same seven fields.
 */
package com.lanrobex.app.ui.activity.handover.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/**
 * 业绩详情
 */
public class NewPerformanceDetailsActivity_ViewBinding implements Unbinder {
    private NewPerformanceDetailsActivity target;

    public NewPerformanceDetailsActivity_ViewBinding(NewPerformanceDetailsActivity target) {
        // The one-argument form searches the window's decor view, which holds the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public NewPerformanceDetailsActivity_ViewBinding(NewPerformanceDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewPerformanceDetailsActivity target = this.target;
        // Binding is single-use: target is cleared before the fields, so a second unbind finds it
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.nameText = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tv_operator = null;
        target.recycleview = null;
        target.ll_content = null;
    }
}
