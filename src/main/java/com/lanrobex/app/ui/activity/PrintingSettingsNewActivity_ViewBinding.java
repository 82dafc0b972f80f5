/*
 * Connects the annotated fields of PrintingSettingsNewActivity to views in its layout and sends
 * clicks on six of them to onViewClicked. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView. Each required lookup throws if the id is missing or
 * the view has the wrong type. unbind clears the fields and detaches the six listeners, and may
 * run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class PrintingSettingsNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private PrintingSettingsNewActivity target;

    /**
     * The six views that get click listeners, kept so unbind can remove those listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    public PrintingSettingsNewActivity_ViewBinding(PrintingSettingsNewActivity target) {
        // Uses the whole window as the search root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public PrintingSettingsNewActivity_ViewBinding(final PrintingSettingsNewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sbLocalOpner = Utils.findRequiredViewAsType(source, R.id.sb_local_opner, "field 'sbLocalOpner'", SwitchButton.class);
        target.tvLocalPrint = Utils.findRequiredViewAsType(source, R.id.tv_local_print, "field 'tvLocalPrint'", TextView.class);
        // Clickable views are first looked up untyped and then cast, so the same reference can be
        // stored in view1–view6 and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_print_select, "field 'rlPrintSelect' and method 'onViewClicked'");
        target.rlPrintSelect = Utils.castView(view, R.id.rl_print_select, "field 'rlPrintSelect'", RelativeLayout.class);
        view1 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after
        // another, so a quick double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cloud row, Bluetooth row and their labels get no listener here. The activity wires
        // them in dealDeviceType depending on the mode.
        target.tvCloudPrint = Utils.findRequiredViewAsType(source, R.id.tv_cloud_print, "field 'tvCloudPrint'", TextView.class);
        target.rlCloudPrint = Utils.findRequiredViewAsType(source, R.id.rl_cloud_print, "field 'rlCloudPrint'", RelativeLayout.class);
        target.rlBluetoothPrint = Utils.findRequiredViewAsType(source, R.id.rl_bluetooth_print, "field 'rlBluetoothPrint'", RelativeLayout.class);
        target.tvBluetooth_print = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_print, "field 'tvBluetooth_print'", TextView.class);
        target.tvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'tvCopies'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_copies, "field 'rlCopies' and method 'onViewClicked'");
        target.rlCopies = Utils.castView(view, R.id.rl_copies, "field 'rlCopies'", RelativeLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrintInterval = Utils.findRequiredViewAsType(source, R.id.tv_print_interval, "field 'tvPrintInterval'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_print_interval, "field 'rlPrintInterval' and method 'onViewClicked'");
        target.rlPrintInterval = Utils.castView(view, R.id.rl_print_interval, "field 'rlPrintInterval'", RelativeLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrintSize = Utils.findRequiredViewAsType(source, R.id.tv_print_size, "field 'tvPrintSize'", TextView.class);
        // The size row is bound as a LinearLayout, so the layout must use that type for this id or
        // the lookup throws.
        target.rlPrintSize = Utils.findRequiredViewAsType(source, R.id.rl_print_size, "field 'rlPrintSize'", LinearLayout.class);
        target.iv_print_size = Utils.findRequiredViewAsType(source, R.id.iv_print_size, "field 'iv_print_size'", ImageView.class);
        target.tvPaperFeedLines = Utils.findRequiredViewAsType(source, R.id.tv_paper_feed_lines, "field 'tvPaperFeedLines'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_paper_feed_lines, "field 'rlPaperFeedLines' and method 'onViewClicked'");
        target.rlPaperFeedLines = Utils.castView(view, R.id.rl_paper_feed_lines, "field 'rlPaperFeedLines'", RelativeLayout.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbQiedao = Utils.findRequiredViewAsType(source, R.id.sb_qiedao, "field 'sbQiedao'", SwitchButton.class);
        target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_speech, "field 'rlSpeech' and method 'onViewClicked'");
        target.rlSpeech = Utils.castView(view, R.id.rl_speech, "field 'rlSpeech'", RelativeLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The test button gets no listener here, because its click is set or cleared in
        // dealDeviceType.
        target.rtvPrintTest = Utils.findRequiredViewAsType(source, R.id.rtv_print_test, "field 'rtvPrintTest'", RoundTextView.class);
        // The save button is the sixth view routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rtv_save_setting, "field 'rtvSaveSetting' and method 'onViewClicked'");
        target.rtvSaveSetting = Utils.castView(view, R.id.rtv_save_setting, "field 'rtvSaveSetting'", RoundTextView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrintingSettingsNewActivity target = this.target;
        // target is nulled on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds view references. Code that uses
        // these fields after unbind sees null.
        target.toolbar = null;
        target.sbLocalOpner = null;
        target.tvLocalPrint = null;
        target.rlPrintSelect = null;
        target.tvCloudPrint = null;
        target.rlCloudPrint = null;
        target.rlBluetoothPrint = null;
        target.tvBluetooth_print = null;
        target.tvCopies = null;
        target.rlCopies = null;
        target.tvPrintInterval = null;
        target.rlPrintInterval = null;
        target.tvPrintSize = null;
        target.rlPrintSize = null;
        target.iv_print_size = null;
        target.tvPaperFeedLines = null;
        target.rlPaperFeedLines = null;
        target.sbQiedao = null;
        target.tvSpeech = null;
        target.rlSpeech = null;
        target.rtvPrintTest = null;
        target.rtvSaveSetting = null;

        // Removing the listeners stops the views from holding references to the activity through
        // the anonymous listener classes.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
