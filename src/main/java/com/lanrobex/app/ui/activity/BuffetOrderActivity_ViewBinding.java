/*
 * Looks up each bound view of BuffetOrderActivity by id, checks and casts it to the field's type,
 * and assigns it to that field; unbind sets every field back to null. This is the binding that
 * ButterKnife.bind applies in onCreate.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuffetOrderActivity_ViewBinding implements Unbinder {
    private BuffetOrderActivity target;

    public BuffetOrderActivity_ViewBinding(BuffetOrderActivity target) {
        // The one-argument form searches the window's decor view, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public BuffetOrderActivity_ViewBinding(BuffetOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type, so a layout mismatch shows up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_order_input = Utils.findRequiredViewAsType(source, R.id.et_order_input, "field 'et_order_input'", EditText.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_dai = Utils.findRequiredViewAsType(source, R.id.tv_dai, "field 'tv_dai'", TextView.class);
        target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
        target.tv_he = Utils.findRequiredViewAsType(source, R.id.tv_he, "field 'tv_he'", TextView.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BuffetOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.et_order_input = null;
        target.tv_all = null;
        target.tv_dai = null;
        target.tv_yi = null;
        target.tv_he = null;
        target.tv_done = null;
        target.recycler_view = null;
        target.refreshLayout = null;
    }
}
