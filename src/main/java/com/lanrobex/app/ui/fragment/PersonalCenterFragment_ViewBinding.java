/*
 * Connects a PersonalCenterFragment to the views inside its inflated layout and later undoes that
 * link. The constructor looks up each required view in the source hierarchy and assigns it to a
 * field on the fragment. For nine of those views it also installs a debounced click listener that
 * forwards to the fragment's onViewClicked(View), and keeps the view in this object's own fields.
 * unbind() must be called once, after construction, to clear both the fragment's fields and the
 * listeners; a second call throws.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.FloatLinearLayout;
import com.selsalor.app.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * Implements Unbinder so the owner can keep this object and call unbind() once the fragment's
 * views are no longer in use.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; it is non-null from construction until unbind(), which uses
     * null to detect a repeated call.
     */
    private PersonalCenterFragment target;
    /**
     * Views with click listeners are kept here so unbind() can detach their listeners. Four of
     * them (BtnShiftOver, TvOpen, tv_push_set, TvExitAccount) have no field on the fragment, so
     * these fields are the only references to them.
     */
    private View view7f090d71;
    private View view7f090029;
    private View view7f0900be;
    private View view7f0900b2;
    private View view7f09054d;
    private View view7f09001a;
    private View view7f0900ac;
    private View view7f090c6d;
    private View view7f09009a;

    /**
     * target is final because each anonymous listener captures it. Each lookup throws
     * IllegalStateException, naming the quoted field or method, if the id is missing or a typed
     * view has a different class. Fields assigned before such a failure stay set on the fragment.
     */
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable view is found once, cast into the fragment
        // field, stored for unbind() and given its listener.
        View view;
        target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
        target.TvOperator = Utils.findRequiredViewAsType(source, R.id.TvOperator, "field 'TvOperator'", TextView.class);
        target.TvJurisdiction = Utils.findRequiredViewAsType(source, R.id.TvJurisdiction, "field 'TvJurisdiction'", TextView.class);
        target.TvAddMemberNumbers = Utils.findRequiredViewAsType(source, R.id.TvAddMemberNumbers, "field 'TvAddMemberNumbers'", TextView.class);
        target.TvTodaySalesVolume = Utils.findRequiredViewAsType(source, R.id.TvTodaySalesVolume, "field 'TvTodaySalesVolume'", TextView.class);
        target.TvTodatSprintAmount = Utils.findRequiredViewAsType(source, R.id.TvTodatSprintAmount, "field 'TvTodatSprintAmount'", TextView.class);
        target.RvIcon = Utils.findRequiredViewAsType(source, R.id.RvIcon, "field 'RvIcon'", RecyclerView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvPassdate = Utils.findRequiredViewAsType(source, R.id.tv_passdate, "field 'tvPassdate'", TextView.class);
        // Found untyped first so the same View can be both cast into the field and stored below;
        // the description names both the field and the method so a failure message covers both
        // uses.
        view = Utils.findRequiredView(source, R.id.tv_unregister, "field 'tv_unregister' and method 'onViewClicked'");
        target.tv_unregister = Utils.castView(view, R.id.tv_unregister, "field 'tv_unregister'", TextView.class);
        view7f090d71 = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has re-enabled it on the main thread, so a fast double tap calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener passes the clicked view to the same onViewClicked(View), so one
                // handler receives all nine sources and gets the source view as its argument.
                target.onViewClicked(clickedView);
            }
        });
        target.ivCustomerHead = Utils.findRequiredViewAsType(source, R.id.iv_customer_head, "field 'ivCustomerHead'", CircleTextImageView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CivDefaultAvatar, "field 'CivDefaultAvatar' and method 'onViewClicked'");
        target.CivDefaultAvatar = Utils.castView(view, R.id.CivDefaultAvatar, "field 'CivDefaultAvatar'", CircleTextImageView.class);
        view7f090029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.TvTodaySalesVolume_text = Utils.findRequiredViewAsType(source, R.id.TvTodaySalesVolume_text, "field 'TvTodaySalesVolume_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvTermsOfService, "field 'TvTermsOfService' and method 'onViewClicked'");
        target.TvTermsOfService = Utils.castView(view, R.id.TvTermsOfService, "field 'TvTermsOfService'", TextView.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_sep = Utils.findRequiredViewAsType(source, R.id.tv_sep, "field 'tv_sep'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvPrivacyPolicy, "field 'TvPrivacyPolicy' and method 'onViewClicked'");
        target.TvPrivacyPolicy = Utils.castView(view, R.id.TvPrivacyPolicy, "field 'TvPrivacyPolicy'", TextView.class);
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.notice_content = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'notice_content'", TextView.class);
        target.ll_subscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'll_subscribe'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
        target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", FloatLinearLayout.class);
        view7f09054d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the method is bound here: no fragment field is set, so the view is reachable only
        // through view7f09001a.
        view = Utils.findRequiredView(source, R.id.BtnShiftOver, "method 'onViewClicked'");
        view7f09001a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.TvOpen, "method 'onViewClicked'");
        view7f0900ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_push_set, "method 'onViewClicked'");
        view7f090c6d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.TvExitAccount, "method 'onViewClicked'");
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before this.target is cleared, so the rest of the method still has the
        // fragment.
        PersonalCenterFragment target = this.target;
        // A second unbind() ends here because the next line has already nulled the field on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's references stops it from holding the old view hierarchy; any
        // later access to these fields sees null.
        target.TvShopName = null;
        target.TvOperator = null;
        target.TvJurisdiction = null;
        target.TvAddMemberNumbers = null;
        target.TvTodaySalesVolume = null;
        target.TvTodatSprintAmount = null;
        target.RvIcon = null;
        target.tvVersion = null;
        target.tvPassdate = null;
        target.tv_unregister = null;
        target.ivCustomerHead = null;
        target.tvCustomerName = null;
        target.CivDefaultAvatar = null;
        target.TvTodaySalesVolume_text = null;
        target.TvTermsOfService = null;
        target.tv_sep = null;
        target.TvPrivacyPolicy = null;
        target.notice_content = null;
        target.ll_subscribe = null;
        target.ll_customer = null;

        // For each view the listener is detached first and the reference dropped after, which
        // releases the anonymous object that captured target.
        view7f090d71.setOnClickListener(null);
        view7f090d71 = null;
        view7f090029.setOnClickListener(null);
        view7f090029 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f09054d.setOnClickListener(null);
        view7f09054d = null;
        view7f09001a.setOnClickListener(null);
        view7f09001a = null;
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
        view7f090c6d.setOnClickListener(null);
        view7f090c6d = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
    }
}
