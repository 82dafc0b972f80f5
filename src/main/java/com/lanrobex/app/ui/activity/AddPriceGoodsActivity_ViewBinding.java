/*
 * Links the activity's bound fields to views found in a source view and wires the save button's
 * click to onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddPriceGoodsActivity_ViewBinding implements Unbinder {
    private AddPriceGoodsActivity target;

    private View rtSaveView;

    public AddPriceGoodsActivity_ViewBinding(AddPriceGoodsActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddPriceGoodsActivity_ViewBinding(final AddPriceGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvAddGoods = Utils.findRequiredViewAsType(source, R.id.lvAddGoods, "field 'lvAddGoods'", RecyclerView.class);
        target.etAddGoods = Utils.findRequiredViewAsType(source, R.id.addGoods, "field 'etAddGoods'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rtSave, "method 'onViewClicked'");
        rtSaveView = view;
        // The debouncing listener drops clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddPriceGoodsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.lvAddGoods = null;
        target.etAddGoods = null;
        target.refreshLayout = null;

        // Removing the listener drops the reference to the activity held by the click handler.
        rtSaveView.setOnClickListener(null);
        rtSaveView = null;
    }
}
