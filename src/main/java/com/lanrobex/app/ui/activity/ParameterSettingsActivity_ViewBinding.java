/*
 * Connects ParameterSettingsActivity to its layout. The constructor looks up every bound view
 * under a root view, assigns it to the activity's field, and wires the two precision rows to
 * onViewClicked through debounced click listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.lanrobex.app.ui.activity;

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
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class ParameterSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ParameterSettingsActivity target;

    /**
     * These two rows are kept only so that unbind can remove the click listeners set on them.
     */
    private View billingamountdecimalRayView;
    private View consumptioncreditdecimalRayView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as onCreate does before binding.
     */
    public ParameterSettingsActivity_ViewBinding(ParameterSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires the view to exist with the given type, and the quoted description names
     * the field in the error raised when it does not. A layout change that drops one of these ids
     * therefore fails here, at bind time.
     */
    public ParameterSettingsActivity_ViewBinding(final ParameterSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSettlementDecimalDigits = Utils.findRequiredViewAsType(source, R.id.tv_settlement_decimal_digits, "field 'tvSettlementDecimalDigits'", TextView.class);
        target.genderqj = Utils.findRequiredViewAsType(source, R.id.genderqj, "field 'genderqj'", ImageView.class);
        target.tvConsumePointDecimalDigits = Utils.findRequiredViewAsType(source, R.id.tv_consume_point_decimal_digits, "field 'tvConsumePointDecimalDigits'", TextView.class);
        target.xsqj = Utils.findRequiredViewAsType(source, R.id.xsqj, "field 'xsqj'", ImageView.class);
        target.etPointConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_point_conversion_cash_percent, "field 'etPointConversionCashPercent'", EditText.class);
        target.etBlanceConversionCashPercent = Utils.findRequiredViewAsType(source, R.id.et_blance_conversion_cash_percent, "field 'etBlanceConversionCashPercent'", EditText.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
        target.sbManualModifyGoodPrice = Utils.findRequiredViewAsType(source, R.id.sb_manual_modify_good_price, "field 'sbManualModifyGoodPrice'", SwitchButton.class);
        target.sbManualModifyOrderTotal = Utils.findRequiredViewAsType(source, R.id.sb_manual_modify_order_total, "field 'sbManualModifyOrderTotal'", SwitchButton.class);
        target.sbUserPointBlancePwd = Utils.findRequiredViewAsType(source, R.id.sb_user_point_blance_pwd, "field 'sbUserPointBlancePwd'", SwitchButton.class);
        target.sbMemberDataShare = Utils.findRequiredViewAsType(source, R.id.sb_member_data_share, "field 'sbMemberDataShare'", SwitchButton.class);
        target.sbGoodInfoShare = Utils.findRequiredViewAsType(source, R.id.sb_good_info_share, "field 'sbGoodInfoShare'", SwitchButton.class);
        target.rtvSave = Utils.findRequiredViewAsType(source, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
        // These rows need both a field and a click listener, so the view is found once, cast for
        // the field, and then kept for the listener.
        view = Utils.findRequiredView(source, R.id.billingamountdecimal_ray, "field 'billingamountdecimalRay' and method 'onViewClicked'");
        target.billingamountdecimalRay = Utils.castView(view, R.id.billingamountdecimal_ray, "field 'billingamountdecimalRay'", RoundRelativeLayout.class);
        billingamountdecimalRayView = view;
        // The debouncing listener ignores further clicks until its reset runs on the next
        // main-thread pass, so a quick double tap opens one dialog rather than two. It forwards to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.consumptioncreditdecimal_ray, "field 'consumptioncreditdecimalRay' and method 'onViewClicked'");
        target.consumptioncreditdecimalRay = Utils.castView(view, R.id.consumptioncreditdecimal_ray, "field 'consumptioncreditdecimalRay'", RoundRelativeLayout.class);
        consumptioncreditdecimalRayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rl_shard = Utils.findRequiredViewAsType(source, R.id.rl_shard, "field 'rl_shard'", RelativeLayout.class);
    }

    /**
     * Throws if the bindings were already cleared; otherwise it nulls every bound field so the
     * activity no longer holds its views.
     */
    @Override
    public void unbind() {
        ParameterSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSettlementDecimalDigits = null;
        target.genderqj = null;
        target.tvConsumePointDecimalDigits = null;
        target.xsqj = null;
        target.etPointConversionCashPercent = null;
        target.etBlanceConversionCashPercent = null;
        target.lay = null;
        target.sbManualModifyGoodPrice = null;
        target.sbManualModifyOrderTotal = null;
        target.sbUserPointBlancePwd = null;
        target.sbMemberDataShare = null;
        target.sbGoodInfoShare = null;
        target.rtvSave = null;
        target.billingamountdecimalRay = null;
        target.consumptioncreditdecimalRay = null;
        target.refreshLayout = null;
        target.rl_shard = null;

        // Removing the listeners drops their references to the activity before the stored views
        // are released.
        billingamountdecimalRayView.setOnClickListener(null);
        billingamountdecimalRayView = null;
        consumptioncreditdecimalRayView.setOnClickListener(null);
        consumptioncreditdecimalRayView = null;
    }
}
