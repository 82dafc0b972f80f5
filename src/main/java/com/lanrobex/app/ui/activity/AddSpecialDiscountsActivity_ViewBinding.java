/*
 * Binds the views of AddSpecialDiscountsActivity found under a root view into its fields and
 * attaches a click listener to four of them. Each listener forwards the clicked view to
 * onViewClicked, which tells them apart by id. unbind nulls the fields, then detaches those four
 * listeners through the view references kept here.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class AddSpecialDiscountsActivity_ViewBinding implements Unbinder {
    private AddSpecialDiscountsActivity target;

    /**
     * One reference per clickable view, in binding order: tv_good_class, genderqj,
     * rrl_select_class and rtv_save. unbind uses them to detach listeners after the activity
     * fields are cleared.
     */
    private View view7f090b07;
    private View view7f0903bd;
    private View view7f090838;
    private View view7f090852;

    public AddSpecialDiscountsActivity_ViewBinding(AddSpecialDiscountsActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public AddSpecialDiscountsActivity_ViewBinding(final AddSpecialDiscountsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The local view is reused for each clickable view. Each one is fetched once, cast into
        // its field, stored in its own reference and given its listener before the next lookup
        // overwrites the local.
        View view = Utils.findRequiredView(source, R.id.tv_good_class, "field 'tvGoodClass' and method 'onViewClicked'");
        target.tvGoodClass = Utils.castView(view, R.id.tv_good_class, "field 'tvGoodClass'", TextView.class);
        view7f090b07 = view;
        // Passing p0 on lets a single onViewClicked serve all four views; the debouncing listener
        // drops a repeat click that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.genderqj, "field 'genderqj' and method 'onViewClicked'");
        target.genderqj = Utils.castView(view, R.id.genderqj, "field 'genderqj'", ImageView.class);
        view7f0903bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rrl_select_class, "field 'rrlSelectClass' and method 'onViewClicked'");
        target.rrlSelectClass = Utils.castView(view, R.id.rrl_select_class, "field 'rrlSelectClass'", RoundRelativeLayout.class);
        view7f090838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bl and llOperate only fill activity fields and get no listener.
        target.bl = Utils.findRequiredViewAsType(source, R.id.bl, "field 'bl'", TextView.class);
        target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
        target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
        view7f090852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etDiscountPercent is bound last, but the activity's iniview only runs after bind
        // returns, so the order here does not matter to it.
        target.etDiscountPercent = Utils.findRequiredViewAsType(source, R.id.et_discount_percent, "field 'etDiscountPercent'", EditText.class);
    }

    @Override
    public void unbind() {
        AddSpecialDiscountsActivity target = this.target;
        // A second call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tvGoodClass = null;
        target.genderqj = null;
        target.rrlSelectClass = null;
        target.bl = null;
        target.llOperate = null;
        target.rtvSave = null;
        target.etDiscountPercent = null;

        // Listeners are removed so no later click reaches onViewClicked, whose fields have just
        // been set to null.
        view7f090b07.setOnClickListener(null);
        view7f090b07 = null;
        view7f0903bd.setOnClickListener(null);
        view7f0903bd = null;
        view7f090838.setOnClickListener(null);
        view7f090838 = null;
        view7f090852.setOnClickListener(null);
        view7f090852 = null;
    }
}
