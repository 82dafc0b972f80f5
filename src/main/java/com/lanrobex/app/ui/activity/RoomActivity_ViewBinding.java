/*
 * Binds the views of a RoomActivity. The constructor looks up each required view in the source
 * hierarchy, stores it in the activity's fields, and routes taps on two views to the activity's
 * onClick. unbind() undoes this by clearing the fields and the listeners. It can run only once per
 * binding, because it nulls target and throws on a second call. The one-argument constructor uses
 * the window's decor view as the source, so the activity's content view must already be set.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomActivity_ViewBinding implements Unbinder {
    private RoomActivity target;

    /**
     * Kept so unbind() can detach the listener from the tv_tuancancle view; view7f090d5f does the
     * same for tv_tuansure.
     */
    private View view7f090d5e;

    private View view7f090d5f;

    public RoomActivity_ViewBinding( RoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomActivity_ViewBinding( final RoomActivity target,  View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lvRegion'", ListView.class);
        target.gvRooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gvRooms'", GridView.class);
        target.flTuantip = Utils.findRequiredViewAsType(source, R.id.fl_tuantip, "field 'flTuantip'", FrameLayout.class);
        // findRequiredView throws if the id is absent from source, so a layout without this view
        // fails at bind time rather than on the first tap.
        view7f090d5e = Utils.findRequiredView(source, R.id.tv_tuancancle, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onClick once. Both views share one onClick, which must tell them
        // apart by the view it receives.
        view7f090d5e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.onClick(p0);
            }
        });
        view7f090d5f = Utils.findRequiredView(source, R.id.tv_tuansure, "method 'onClick'");
        view7f090d5f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here instead of
        // touching fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.fl_main = null;
        target.etKey = null;
        target.lvRegion = null;
        target.gvRooms = null;
        target.flTuantip = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        view7f090d5e.setOnClickListener(null);
        view7f090d5e = null;
        view7f090d5f.setOnClickListener(null);
        view7f090d5f = null;
    }
}
