/*
 * Binds HomeActivity's views and click handlers from a layout root, and later releases them. The
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * attaches a debouncing click listener to five row layouts, all routed to the single
 * target.onViewClicked method, which tells them apart by the clicked view. The five View fields
 * keep those rows so unbind can detach their listeners. unbind must run at most once, and after it
 * the activity's view fields are null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.MyViewPager;
import com.selsalor.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private HomeActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; the activity has
     * fields for just one of them.
     */
    private View view7f090059;
    private View view7f090063;
    private View view7f09005a;
    private View view7f09005d;
    private View view7f090056;

    /**
     * Uses the window's decor view as the search root, so every id below must exist in the
     * activity's content view by the time this runs.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.IvWorkbench = Utils.findRequiredViewAsType(source, R.id.IvWorkbench, "field 'IvWorkbench'", ImageView.class);
        target.TvWorkbench = Utils.findRequiredViewAsType(source, R.id.TvWorkbench, "field 'TvWorkbench'", TextView.class);
        target.IvMember = Utils.findRequiredViewAsType(source, R.id.IvMember, "field 'IvMember'", ImageView.class);
        target.TvMember = Utils.findRequiredViewAsType(source, R.id.TvMember, "field 'TvMember'", TextView.class);
        target.IvReport = Utils.findRequiredViewAsType(source, R.id.IvReport, "field 'IvReport'", ImageView.class);
        target.TvReport = Utils.findRequiredViewAsType(source, R.id.TvReport, "field 'TvReport'", TextView.class);
        target.IvCenter = Utils.findRequiredViewAsType(source, R.id.IvCenter, "field 'IvCenter'", ImageView.class);
        target.TvCenter = Utils.findRequiredViewAsType(source, R.id.TvCenter, "field 'TvCenter'", TextView.class);
        target.IvMarketing = Utils.findRequiredViewAsType(source, R.id.IvMarketing, "field 'IvMarketing'", ImageView.class);
        target.TvMarketing = Utils.findRequiredViewAsType(source, R.id.TvMarketing, "field 'TvMarketing'", TextView.class);
        target.viewPaegr = Utils.findRequiredViewAsType(source, R.id.viewpaegr, "field 'viewPaegr'", MyViewPager.class);
        // LlMarkerting is the only row that is both stored in an activity field and given a click
        // handler, so it is found once as a plain View and then cast.
        view = Utils.findRequiredView(source, R.id.LlMarkerting, "field 'LlMarkerting' and method 'onViewClicked'");
        target.LlMarkerting = Utils.castView(view, R.id.LlMarkerting, "field 'LlMarkerting'", LinearLayout.class);
        view7f090059 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining rows are bound only for clicks; the activity keeps no field for them, so
        // the View is held here for unbind.
        view = Utils.findRequiredView(source, R.id.LlWorkbench, "method 'onViewClicked'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.LlMember, "method 'onViewClicked'");
        view7f09005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.LlReport, "method 'onViewClicked'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.LlCenter, "method 'onViewClicked'");
        view7f090056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind fails here rather than touching view fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be collected even while the activity
        // instance is still referenced.
        target.IvWorkbench = null;
        target.TvWorkbench = null;
        target.IvMember = null;
        target.TvMember = null;
        target.IvReport = null;
        target.TvReport = null;
        target.IvCenter = null;
        target.TvCenter = null;
        target.IvMarketing = null;
        target.TvMarketing = null;
        target.viewPaegr = null;
        target.LlMarkerting = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous handlers.
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f09005a.setOnClickListener(null);
        view7f09005a = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
    }
}
