/*
 * Binds a BlutoothActivity layout's views to the activity's fields and sends clicks on three views
 * to its onClick method through ButterKnife. Construction performs all lookups and listener setup.
 * unbind reverses this once, clearing the fields and then detaching the listeners through the view
 * references this class keeps.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BlutoothActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what makes a second unbind throw.
     */
    private BlutoothActivity target;

    /**
     * btPrintTest is both a field and a click source. This separate reference lets unbind detach
     * its listener after the field has been nulled.
     */
    private View btPrintTestView;
    /**
     * cb_gu and cb_shang have click handlers only and no activity fields, so these are their sole
     * references.
     */
    private View cbGuView;
    private View cbShangView;

    /**
     * Uses the decor view as the search root, so it needs the content view to be set already, or
     * every required lookup fails.
     */
    public BlutoothActivity_ViewBinding(BlutoothActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing or mistyped id throws an IllegalStateException here, with the quoted description
     * in the message, so layout edits must keep all these ids and their types.
     */
    public BlutoothActivity_ViewBinding(final BlutoothActivity target, View source) {
        this.target = target;

        View view;
        target.rvListPaired = Utils.findRequiredViewAsType(source, R.id.rv_list_paired, "field 'rvListPaired'", RecyclerView.class);
        target.rvListShow = Utils.findRequiredViewAsType(source, R.id.rv_list_show, "field 'rvListShow'", RecyclerView.class);
        target.buletoothSwitch = Utils.findRequiredViewAsType(source, R.id.buletooth_switch, "field 'buletoothSwitch'", Switch.class);
        target.buletoothRl = Utils.findRequiredViewAsType(source, R.id.buletooth_rl, "field 'buletoothRl'", RelativeLayout.class);
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        target.tvAlread = Utils.findRequiredViewAsType(source, R.id.tv_alread, "field 'tvAlread'", TextView.class);
        target.bulttoothAlreadName = Utils.findRequiredViewAsType(source, R.id.bulttooth_alread_name, "field 'bulttoothAlreadName'", TextView.class);
        target.bulttoothAlreadId = Utils.findRequiredViewAsType(source, R.id.bulttooth_alread_id, "field 'bulttoothAlreadId'", TextView.class);
        target.rlAlread = Utils.findRequiredViewAsType(source, R.id.rl_alread, "field 'rlAlread'", RelativeLayout.class);
        target.tvDevicePaired = Utils.findRequiredViewAsType(source, R.id.tv_device_paired, "field 'tvDevicePaired'", TextView.class);
        target.tvDeviceAvila = Utils.findRequiredViewAsType(source, R.id.tv_device_avila, "field 'tvDeviceAvila'", TextView.class);
        target.llScanDevice = Utils.findRequiredViewAsType(source, R.id.ll_scan_device, "field 'llScanDevice'", LinearLayout.class);
        // Found once, so the same view gets both the field and the listener; castView then checks
        // that it is a Button.
        view = Utils.findRequiredView(source, R.id.bt_print_test, "field 'btPrintTest' and method 'onClick'");
        target.btPrintTest = Utils.castView(view, R.id.bt_print_test, "field 'btPrintTest'", Button.class);
        btPrintTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // All three listeners call the same onClick, and the view passed in is the only thing
        // telling it which of cb_gu, cb_shang or bt_print_test fired.
        view = Utils.findRequiredView(source, R.id.cb_gu, "method 'onClick'");
        cbGuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_shang, "method 'onClick'");
        cbShangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is cleared before the fields, a second call fails the null check with
        // IllegalStateException.
        BlutoothActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListPaired = null;
        target.rvListShow = null;
        target.buletoothSwitch = null;
        target.buletoothRl = null;
        target.tvShow = null;
        target.tvAlread = null;
        target.bulttoothAlreadName = null;
        target.bulttoothAlreadId = null;
        target.rlAlread = null;
        target.tvDevicePaired = null;
        target.tvDeviceAvila = null;
        target.llScanDevice = null;
        target.btPrintTest = null;
        target.tv_title = null;

        // Each listener captures target, so removing them releases the views' hold on the
        // activity.
        btPrintTestView.setOnClickListener(null);
        btPrintTestView = null;
        cbGuView.setOnClickListener(null);
        cbGuView = null;
        cbShangView.setOnClickListener(null);
        cbShangView = null;
    }
}
