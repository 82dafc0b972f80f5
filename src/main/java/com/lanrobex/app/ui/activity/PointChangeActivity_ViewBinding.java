/*
 * Looks up every view the PointChangeActivity screen needs by resource id under a root view and
 * stores each in the matching activity field, failing at once if a required view is absent or of
 * the wrong type. Five views (both point-type panels, confirm, edit and del) also get a click
 * listener that forwards to the activity's single onViewClicked method, so that method must tell
 * them apart by the clicked view. The binder keeps its own references to those five views so that
 * unbind can detach their listeners and clear every activity field. unbind may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

public class PointChangeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private PointChangeActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners after the activity fields
     * have been cleared.
     */
    private View clAddPointView;
    private View clDeductePointView;
    private View tvConfirmView;
    private View editView;
    private View delView;

    @UiThread
    public PointChangeActivity_ViewBinding(PointChangeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointChangeActivity_ViewBinding(final PointChangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view cannot be cast to the requested type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAddPoint = Utils.findRequiredViewAsType(source, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
        // A view that carries both a field and a click handler is found once as a plain View and
        // then cast for the field; the same instance is used for the listener and for the stored
        // reference.
        view = Utils.findRequiredView(source, R.id.cl_add_point, "field 'clAddPoint' and method 'onViewClicked'");
        target.clAddPoint = Utils.castView(view, R.id.cl_add_point, "field 'clAddPoint'", ConstraintLayout.class);
        clAddPointView = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been released on the main thread, so a quick double tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDeductionPoint = Utils.findRequiredViewAsType(source, R.id.tv_deduction_point, "field 'tvDeductionPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_deducte_point, "field 'clDeductePoint' and method 'onViewClicked'");
        target.clDeductePoint = Utils.castView(view, R.id.cl_deducte_point, "field 'clDeductePoint'", ConstraintLayout.class);
        clDeductePointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etChgNum = Utils.findRequiredViewAsType(source, R.id.et_chg_num, "field 'etChgNum'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vAdd and vDeducte stay plain View fields, so no cast is done and only their presence is
        // checked.
        target.vAdd = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd'");
        target.vDeducte = Utils.findRequiredView(source, R.id.v_deducte, "field 'vDeducte'");
        view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
        target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
        target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
        target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
        target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
        target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
        target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", RoundTextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
        target.del = Utils.castView(view, R.id.del, "field 'del'", TextView.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    }

    /**
     * Clears the bindings; it is meant to be called once, when the activity's views are no longer
     * in use.
     */
    @Override
    @CallSuper
    public void unbind() {
        PointChangeActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the view hierarchy be released even if the activity object
        // outlives it.
        target.toolbar = null;
        target.tvAddPoint = null;
        target.clAddPoint = null;
        target.tvDeductionPoint = null;
        target.clDeductePoint = null;
        target.etChgNum = null;
        target.etRemark = null;
        target.tv_confirm = null;
        target.vAdd = null;
        target.vDeducte = null;
        target.edit = null;
        target.editLay = null;
        target.editRounlay = null;
        target.ctivMemHeader = null;
        target.tvMemNameShort = null;
        target.ivIdentify = null;
        target.tvMemName = null;
        target.tvMemPhone = null;
        target.tvMoney = null;
        target.text = null;
        target.tvCardNumber = null;
        target.tvTimes = null;
        target.tvPoint = null;
        target.del = null;
        target.swipeItem = null;

        // The listeners hold the activity through their closures, so they are detached before the
        // stored view references are dropped.
        clAddPointView.setOnClickListener(null);
        clAddPointView = null;
        clDeductePointView.setOnClickListener(null);
        clDeductePointView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        editView.setOnClickListener(null);
        editView = null;
        delView.setOnClickListener(null);
        delView = null;
    }
}
