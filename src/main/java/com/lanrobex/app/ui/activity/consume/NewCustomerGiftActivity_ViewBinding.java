/*
 * Binds NewCustomerGiftActivity's annotated view fields by resource id and routes clicks on the
 * six tab views to its onViewClicked. The constructor must run before the activity uses any of
 * those fields; ButterKnife.bind in onCreate provides it. unbind reverses every assignment and
 * listener, and may run only once.
 */
package com.lanrobex.app.ui.activity.consume;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCustomerGiftActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields. It is set to null after the first
     * unbind.
     */
    private NewCustomerGiftActivity target;

    /**
     * These references exist only so that unbind can detach the click listeners it installed.
     */
    private View tvAddPointView;
    private View vAddView;
    private View rlAddPointView;
    private View tvDeductionPointView;
    private View vDeducteView;
    private View rlDeductePointView;

    /**
     * Searches the whole window's decor view for the ids.
     */
    public NewCustomerGiftActivity_ViewBinding( NewCustomerGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewCustomerGiftActivity_ViewBinding( final NewCustomerGiftActivity target,  View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails here rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_add_point, "field 'tvAddPoint' and method 'onViewClicked'");
        target.tvAddPoint = Utils.castView(view, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
        tvAddPointView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onViewClicked'");
        target.vAdd = Utils.castView(view, R.id.v_add, "field 'vAdd'", RoundTextView.class);
        vAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_point, "field 'rlAddPoint' and method 'onViewClicked'");
        target.rlAddPoint = Utils.castView(view, R.id.rl_add_point, "field 'rlAddPoint'", RelativeLayout.class);
        rlAddPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deduction_point, "field 'tvDeductionPoint' and method 'onViewClicked'");
        target.tvDeductionPoint = Utils.castView(view, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
        tvDeductionPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte' and method 'onViewClicked'");
        target.vDeducte = Utils.castView(view, R.id.v_deducte, "field 'vDeducte'", RoundTextView.class);
        vDeducteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_deducte_point, "field 'rlDeductePoint' and method 'onViewClicked'");
        target.rlDeductePoint = Utils.castView(view, R.id.rl_deducte_point, "field 'rlDeductePoint'", RelativeLayout.class);
        rlDeductePointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewCustomerGiftActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast at the check above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.toolbar = null;
        target.tvAddPoint = null;
        target.vAdd = null;
        target.rlAddPoint = null;
        target.tvDeductionPoint = null;
        target.vDeducte = null;
        target.rlDeductePoint = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous click listeners.
        tvAddPointView.setOnClickListener(null);
        tvAddPointView = null;
        vAddView.setOnClickListener(null);
        vAddView = null;
        rlAddPointView.setOnClickListener(null);
        rlAddPointView = null;
        tvDeductionPointView.setOnClickListener(null);
        tvDeductionPointView = null;
        vDeducteView.setOnClickListener(null);
        vDeducteView = null;
        rlDeductePointView.setOnClickListener(null);
        rlDeductePointView = null;
    }
}
