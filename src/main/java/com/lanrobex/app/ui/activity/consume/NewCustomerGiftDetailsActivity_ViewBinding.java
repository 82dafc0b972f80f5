/*
 * Binds NewCustomerGiftDetailsActivity to its layout: the constructor finds each required view
 * under a root view, stores it in the activity's matching field, and puts a debouncing click
 * listener on fourteen views that forwards every click to the activity's single
 * onViewClicked(View) handler. Those fourteen clicked views are also held in this object's own
 * fields so unbind() can detach their listeners. unbind() is meant to run once, after binding
 * succeeds, and it nulls both the activity's fields and its own; a second call throws.
 */
package com.lanrobex.app.ui.activity.consume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class NewCustomerGiftDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value is how unbind() detects that the
     * bindings were already cleared.
     */
    private NewCustomerGiftDetailsActivity target;

    /**
     * Each field holds one view that received a click listener below. Five of them (activity time
     * row, give amount, give point, give coupon, metering text) have no field on the activity, so
     * these references are the only way unbind() can reach them.
     */
    private View view7f090aab;
    private View view7f090bb1;
    private View view7f0909f1;
    private View view7f090d01;
    private View view7f090ae3;
    private View view7f090cc3;
    private View view7f090833;
    private View view7f090a5c;
    private View view7f090852;
    private View view7f09082f;
    private View view7f090aff;
    private View view7f090b01;
    private View view7f090b00;
    private View view7f090bb2;

    /**
     * Searches the whole window by using its decor view as the root, so the activity's content
     * must already be in place; otherwise the first required lookup fails and throws.
     */
    public NewCustomerGiftDetailsActivity_ViewBinding(NewCustomerGiftDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order and stop at the first failure: a missing id or a view of the wrong
     * class throws IllegalStateException, and fields assigned before that point stay set. The
     * quoted description strings only feed that error message.
     */
    public NewCustomerGiftDetailsActivity_ViewBinding(final NewCustomerGiftDetailsActivity target,
            View source) {
        this.target = target;

        // Reused scratch reference for each view that needs both a field and a listener, or a
        // listener alone.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.et_preferential_activities = Utils.findRequiredViewAsType(source,
                R.id.et_preferential_activities, "field 'et_preferential_activities'",
                EditText.class);
        target.scb_give_amount = Utils.findRequiredViewAsType(source, R.id.scb_give_amount, "field 'scb_give_amount'",
                SmoothCheckBox.class);
        target.et_give_amount = Utils.findRequiredViewAsType(source, R.id.et_give_amount,
                "field 'et_give_amount'", EditText.class);
        target.scb_give_point = Utils.findRequiredViewAsType(source, R.id.scb_give_point, "field 'scb_give_point'",
                SmoothCheckBox.class);
        target.et_give_point = Utils.findRequiredViewAsType(source, R.id.et_give_point,
                "field 'et_give_point'", EditText.class);
        target.scb_delivery_coupon = Utils.findRequiredViewAsType(source, R.id.scb_delivery_coupon, "field 'scb_delivery_coupon'",
                SmoothCheckBox.class);
        // Clicked views are found first and cast second because the same untyped reference must
        // also be kept for unbind(). The description names both the field and the method so a
        // failure message mentions both uses.
        view = Utils.findRequiredView(source, R.id.tv_delivery_coupon, "field 'tv_delivery_coupon' and method 'onViewClicked'");
        target.tv_delivery_coupon = Utils.castView(view, R.id.tv_delivery_coupon, "field 'tv_delivery_coupon'",
                TextView.class);
        view7f090aab = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches the handler once. The anonymous listener captures
        // target, which ties this view to the activity until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view itself is passed, so one handler serves all fourteen sources
                // and has to tell them apart from v.
                target.onViewClicked(v);
            }
        });
        target.iv_delivery_coupon = Utils.findRequiredViewAsType(source, R.id.iv_delivery_coupon,
                "field 'iv_delivery_coupon'", ImageView.class);
        // Checkboxes and image views are bound as fields only; nothing here reacts to their state.
        target.scb_metering = Utils.findRequiredViewAsType(source, R.id.scb_metering, "field 'scb_metering'", SmoothCheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_metering, "field 'tv_metering' and method 'onViewClicked'");
        target.tv_metering = Utils.castView(view, R.id.tv_metering, "field 'tv_metering'", TextView.class);
        view7f090bb1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_metering = Utils.findRequiredViewAsType(source, R.id.iv_metering,
                "field 'iv_metering'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_time, "field 'tv_activity_time' and method 'onViewClicked'");
        target.tv_activity_time = Utils.castView(view, R.id.tv_activity_time, "field 'tv_activity_time'",
                TextView.class);
        view7f0909f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These layouts are only stored, with no listener, so the activity can reach them by
        // field.
        target.rl_select_time = Utils.findRequiredViewAsType(source, R.id.rl_select_time,
                "field 'rl_select_time'", RelativeLayout.class);
        target.rl_concrete_customer_level = Utils.findRequiredViewAsType(source, R.id.rl_concrete_customer_level,
                "field 'rl_concrete_customer_level'", RelativeLayout.class);
        target.ll_time_rang = Utils.findRequiredViewAsType(source, R.id.ll_time_rang,
                "field 'll_time_rang'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicked'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'",
                TextView.class);
        view7f090d01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicked'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        view7f090ae3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_select_every = Utils.findRequiredViewAsType(source, R.id.ll_select_every, "field 'll_select_every'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onViewClicked'");
        target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
        view7f090cc3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The whole rounded row is clickable here, while tv_customer_level just below is only a
        // field, so a tap on that text lands on this row's listener through normal view event
        // handling.
        view = Utils.findRequiredView(source, R.id.rrl_customer_level,
                "field 'rrl_customer_level' and method 'onViewClicked'");
        target.rrl_customer_level = Utils.castView(view, R.id.rrl_customer_level, "field 'rrl_customer_level'",
                RoundRelativeLayout.class);
        view7f090833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_customer_level = Utils.findRequiredViewAsType(source, R.id.tv_customer_level, "field 'tv_customer_level'",
                TextView.class);
        target.ll_concrete_customer_level_select_every = Utils.findRequiredViewAsType(source, R.id.ll_concrete_customer_level_select_every,
                "field 'll_concrete_customer_level_select_every'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_concrete_customer_level_select_time,
                "field 'tv_concrete_customer_level_select_time' and method 'onViewClicked'");
        target.tv_concrete_customer_level_select_time = Utils.castView(view, R.id.tv_concrete_customer_level_select_time, "field 'tv_concrete_customer_level_select_time'",
                TextView.class);
        view7f090a5c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_concrete_customer_level_every_time = Utils.findRequiredViewAsType(source, R.id.iv_concrete_customer_level_every_time,
                "field 'iv_concrete_customer_level_every_time'", ImageView.class);
        // A SwitchButton rather than a SmoothCheckBox, and no listener is attached to it here.
        target.scb_if_enable_activity = Utils.findRequiredViewAsType(source, R.id.scb_if_enable_activity,
                "field 'scb_if_enable_activity'", SwitchButton.class);
        // The save button goes through the same onViewClicked handler as every other clickable
        // view.
        view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtv_save' and method 'onViewClicked'");
        target.rtv_save = Utils.castView(view, R.id.rtv_save, "field 'rtv_save'", RoundTextView.class);
        view7f090852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the descriptions name only the method: the activity has no field for these
        // views, so the found view is kept only in this object's field for later detaching.
        view = Utils.findRequiredView(source, R.id.rrl_activity_time, "method 'onViewClicked'");
        view7f09082f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_give_amount, "method 'onViewClicked'");
        view7f090aff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_give_point, "method 'onViewClicked'");
        view7f090b01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_give_coupon, "method 'onViewClicked'");
        view7f090b00 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup; once it succeeds every one of the fourteen listener fields is non-null,
        // which unbind() relies on.
        view = Utils.findRequiredView(source, R.id.tv_metering_text, "method 'onViewClicked'");
        view7f090bb2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears everything the constructor set, so the activity stops referencing its views and the
     * views stop referencing the activity through their listeners.
     */
    @Override
    public void unbind() {
        NewCustomerGiftDetailsActivity target = this.target;
        // Guards against a second call; without it the later setOnClickListener calls would hit
        // already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that any later call to unbind() fails at the guard
        // above.
        this.target = null;

        // Every activity field assigned in the constructor is reset here, including the
        // listener-bearing ones, so nothing in the activity keeps the old view tree alive.
        target.toolbar = null;
        target.et_preferential_activities = null;
        target.scb_give_amount = null;
        target.et_give_amount = null;
        target.scb_give_point = null;
        target.et_give_point = null;
        target.scb_delivery_coupon = null;
        target.tv_delivery_coupon = null;
        target.iv_delivery_coupon = null;
        target.scb_metering = null;
        target.tv_metering = null;
        target.iv_metering = null;
        target.tv_activity_time = null;
        target.rl_select_time = null;
        target.rl_concrete_customer_level = null;
        target.ll_time_rang = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.ll_select_every = null;
        target.tv_select_time = null;
        target.rrl_customer_level = null;
        target.tv_customer_level = null;
        target.ll_concrete_customer_level_select_every = null;
        target.tv_concrete_customer_level_select_time = null;
        target.iv_concrete_customer_level_every_time = null;
        target.scb_if_enable_activity = null;
        target.rtv_save = null;

        // Safe to call without null checks because the constructor either assigned all fourteen
        // fields or threw, in which case no binding object exists to unbind. Removing each
        // listener drops the captured target reference before the field itself is cleared.
        view7f090aab.setOnClickListener(null);
        view7f090aab = null;
        view7f090bb1.setOnClickListener(null);
        view7f090bb1 = null;
        view7f0909f1.setOnClickListener(null);
        view7f0909f1 = null;
        view7f090d01.setOnClickListener(null);
        view7f090d01 = null;
        view7f090ae3.setOnClickListener(null);
        view7f090ae3 = null;
        view7f090cc3.setOnClickListener(null);
        view7f090cc3 = null;
        view7f090833.setOnClickListener(null);
        view7f090833 = null;
        view7f090a5c.setOnClickListener(null);
        view7f090a5c = null;
        view7f090852.setOnClickListener(null);
        view7f090852 = null;
        view7f09082f.setOnClickListener(null);
        view7f09082f = null;
        view7f090aff.setOnClickListener(null);
        view7f090aff = null;
        view7f090b01.setOnClickListener(null);
        view7f090b01 = null;
        view7f090b00.setOnClickListener(null);
        view7f090b00 = null;
        view7f090bb2.setOnClickListener(null);
        view7f090bb2 = null;
    }
}
