/*
 * Binds ChooseOfferActivity's toolbar, list, refresh layout and confirm button from the view tree.
 * The confirm button calls onClick through a debouncing listener, and unbind undoes all of it.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseOfferActivity_ViewBinding implements Unbinder {
    private ChooseOfferActivity target;

    /**
     * Kept so unbind can detach the confirm button's listener.
     */
    private View view7f090843;

    @UiThread
    public ChooseOfferActivity_ViewBinding(ChooseOfferActivity target) {
        // When no root view is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseOfferActivity_ViewBinding(final ChooseOfferActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Each required lookup fails with the quoted field description when the id is missing or
        // of the wrong type.
        view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onClick'");
        target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
        view7f090843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseOfferActivity target = this.target;
        // A second unbind throws. Clearing the fields and the listener stops the activity holding
        // on to these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rtvConfirm = null;

        view7f090843.setOnClickListener(null);
        view7f090843 = null;
    }
}
