/*
 * Connects the activity's annotated fields and its click handler to views found in the inflated
 * layout, and later releases them. The constructor looks up each required view by id and assigns
 * it to the matching activity field. Both buttons are routed to the activity's single onClick
 * through debouncing listeners. unbind nulls those fields and listeners and can run only once per
 * binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class PrintingSettingsActivity_ViewBinding implements Unbinder {
    private PrintingSettingsActivity target;
    private View printTestView;
    private View saveSettingView;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run, as
     * it does in onCreate before ButterKnife.bind.
     */
    public PrintingSettingsActivity_ViewBinding(PrintingSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrintingSettingsActivity_ViewBinding(PrintingSettingsActivity target, View source) {
        this.target = target;

        // Each lookup passes the field's description so that a missing view or a view of another
        // type can be reported against that field; layout ids and field types must stay in step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swbtn = Utils.findRequiredViewAsType(source, R.id.sb_local_opner, "field 'swbtn'", SwitchButton.class);
        target.sbBluetooth = Utils.findRequiredViewAsType(source, R.id.sb_bluetooth, "field 'sbBluetooth'", SwitchButton.class);
        target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
        target.etPrintNum = Utils.findRequiredViewAsType(source, R.id.et_print_num, "field 'etPrintNum'", EditText.class);
        target.tvLableNum = Utils.findRequiredViewAsType(source, R.id.tv_lable_num, "field 'tvLableNum'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View view;
        // The button view is kept in a field so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.rtv_print_test, "field 'rtvPrintTest' and method 'onClick'");
        target.rtvPrintTest = Utils.castView(view, R.id.rtv_print_test, "field 'rtvPrintTest'", RoundTextView.class);
        printTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons call the same onClick, which tells them apart by the clicked view's
                // id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_save_setting, "field 'rtvSaveSetting' and method 'onClick'");
        target.rtvSaveSetting = Utils.castView(view, R.id.rtv_save_setting, "field 'rtvSaveSetting'", RoundTextView.class);
        saveSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llBottmonOp = Utils.findRequiredViewAsType(source, R.id.ll_bottmon_op, "field 'llBottmonOp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PrintingSettingsActivity target = this.target;
        // Clearing target first marks the binding as released, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.swbtn = null;
        target.sbBluetooth = null;
        target.tvLable = null;
        target.etPrintNum = null;
        target.tvLableNum = null;
        target.rvList = null;
        target.rtvPrintTest = null;
        target.rtvSaveSetting = null;
        target.llBottmonOp = null;

        // Removing the listeners drops their references to the activity.
        printTestView.setOnClickListener(null);
        printTestView = null;
        saveSettingView.setOnClickListener(null);
        saveSettingView = null;
    }
}
