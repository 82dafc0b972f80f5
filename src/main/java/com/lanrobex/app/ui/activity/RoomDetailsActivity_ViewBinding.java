/*
 * Connects RoomDetailsActivity's view fields and its two buttons to the views under a given root,
 * and undoes this on unbind. The one-argument constructor uses the activity window's decor view as
 * that root. Each field is found with findRequiredViewAsType, which throws if the id is missing or
 * the view has the wrong type. Both buttons go through DebouncingOnClickListener to the activity's
 * single onClick, which switches on the view id.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomDetailsActivity_ViewBinding implements Unbinder {
    private RoomDetailsActivity target;
    /**
     * Kept so unbind can remove the click listener from this view.
     */
    private View view7f090ac6;
    private View view7f090ac7;

    public RoomDetailsActivity_ViewBinding(RoomDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomDetailsActivity_ViewBinding(final RoomDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvHandlers = Utils.findRequiredViewAsType(source, R.id.lv_handlers, "field 'lvHandlers'", ListView.class);
        target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // A missing view with this id throws here, naming the onClick method.
        view7f090ac6 = Utils.findRequiredView(source, R.id.tv_dillcancle, "method 'onClick'");
        view7f090ac6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090ac7 = Utils.findRequiredView(source, R.id.tv_dillconsume, "method 'onClick'");
        view7f090ac7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomDetailsActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.lvHandlers = null;
        target.lvProduct = null;
        target.etKey = null;
        target.tvRemark = null;
        target.tvTotalmoney = null;
        target.llRecord = null;
        target.llBottom = null;

        // Removing the listeners stops the views from holding the activity through their click
        // handlers.
        view7f090ac6.setOnClickListener(null);
        view7f090ac6 = null;
        view7f090ac7.setOnClickListener(null);
        view7f090ac7 = null;
    }
}
