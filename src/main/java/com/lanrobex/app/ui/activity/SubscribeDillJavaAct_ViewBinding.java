/*
 * Connects the activity's view fields to views in its layout and releases them again. The
 * constructor looks up every view by id with a type check and assigns it to the matching field.
 * unbind sets all of those fields back to null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeDillJavaAct_ViewBinding implements Unbinder {
    private SubscribeDillJavaAct target;

    @UiThread
    public SubscribeDillJavaAct_ViewBinding(SubscribeDillJavaAct target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeDillJavaAct_ViewBinding(SubscribeDillJavaAct target, View source) {
        this.target = target;

        // Each lookup fails immediately with the quoted field name if the id is missing or the
        // view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_order_input = Utils.findRequiredViewAsType(source, R.id.et_order_input, "field 'et_order_input'", EditText.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_waithx = Utils.findRequiredViewAsType(source, R.id.tv_waithx, "field 'tv_waithx'", TextView.class);
        target.tv_opened = Utils.findRequiredViewAsType(source, R.id.tv_opened, "field 'tv_opened'", TextView.class);
        target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
        target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeDillJavaAct target = this.target;
        // Clearing target first makes a second unbind call fail instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolbar = null;
        target.et_order_input = null;
        target.tv_all = null;
        target.tv_waithx = null;
        target.tv_opened = null;
        target.tv_done = null;
        target.tv_cancle = null;
        target.recycler_view = null;
        target.refreshLayout = null;
    }
}
