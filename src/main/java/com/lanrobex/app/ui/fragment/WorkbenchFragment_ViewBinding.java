/*
 * Binds WorkbenchFragment's view fields to views found under a root view, and wires fifteen of
 * them to the fragment's single onViewClicked handler through debouncing click listeners. The
 * constructor does all lookups and wiring in one pass. unbind reverses it: it clears the
 * fragment's fields, detaches every listener and drops this object's own view references. The
 * private View fields keep each clickable view so unbind can reach it, including three views the
 * fragment has no field for. unbind may run only once per binding; a second call throws.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets this to null, and that null is what marks
   * the binding as already cleared.
   */
  private WorkbenchFragment target;

  /**
   * Each of the fifteen View fields below keeps one clickable view so unbind can remove its
   * listener after the fragment's fields are nulled. For ll_scan, Ll_small_pragram and ll_service
   * these are the only references, since the fragment has no matching field.
   */
  private View ivCustomerServiceView;

  private View ivScanView;

  private View llShowFastCashierView;

  private View llShowCommodityCashierView;

  private View llShowClickRefuelingView;

  private View llMoreMarketingActivitiesView;

  private View llMoreCaseView;

  private View vSearchView;

  private View llCustomerCareView;

  private View llStoredValueMarketingView;

  private View llConsumptionRebateView;

  private View clPaysettingView;

  private View llScanView;

  private View llSmallPragramView;

  private View llServiceView;

  /**
   * source is the root view searched by id. Each ButterKnife lookup here throws if the id is
   * missing from the layout or the view is not of the requested class, so the layout must provide
   * every view named below. A failure partway leaves the earlier fields already assigned.
   */
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    target.TvShopName = Utils.findRequiredViewAsType(source, R.id.TvShopName, "field 'TvShopName'", TextView.class);
    // Reused holder, so the same found instance is cast, stored on the fragment, kept for unbind
    // and given the listener.
    View view;
    // The description text is used only in the exception message when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.IvCustomerService, "field 'IvCustomerService' and method 'onViewClicked'");
    target.IvCustomerService = Utils.castView(view, R.id.IvCustomerService, "field 'IvCustomerService'", ImageView.class);
    ivCustomerServiceView = view;
    // Every listener forwards the clicked view to the same onViewClicked, so the fragment must
    // tell the sources apart, for example by view id. DebouncingOnClickListener ignores a click
    // that comes too soon after an earlier one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IvScan, "field 'IvScan' and method 'onViewClicked'");
    target.IvScan = Utils.castView(view, R.id.IvScan, "field 'IvScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlShowFastCashier, "field 'LlShowFastCashier' and method 'onViewClicked'");
    target.LlShowFastCashier = Utils.castView(view, R.id.LlShowFastCashier, "field 'LlShowFastCashier'", LinearLayout.class);
    llShowFastCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlShowCommodityCashier, "field 'LlShowCommodityCashier' and method 'onViewClicked'");
    target.LlShowCommodityCashier = Utils.castView(view, R.id.LlShowCommodityCashier, "field 'LlShowCommodityCashier'", LinearLayout.class);
    llShowCommodityCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlShowClickRefueling, "field 'LlShowClickRefueling' and method 'onViewClicked'");
    target.LlShowClickRefueling = Utils.castView(view, R.id.LlShowClickRefueling, "field 'LlShowClickRefueling'", LinearLayout.class);
    llShowClickRefuelingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RvIcon, like Rv and Ll below, is found and typed but gets no click listener here.
    target.RvIcon = Utils.findRequiredViewAsType(source, R.id.RvIcon, "field 'RvIcon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.LlMoreMarketingActivities, "field 'LlMoreMarketingActivities' and method 'onViewClicked'");
    target.LlMoreMarketingActivities = Utils.castView(view, R.id.LlMoreMarketingActivities, "field 'LlMoreMarketingActivities'", LinearLayout.class);
    llMoreMarketingActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlMoreCase, "field 'LlMoreCase' and method 'onViewClicked'");
    target.LlMoreCase = Utils.castView(view, R.id.LlMoreCase, "field 'LlMoreCase'", LinearLayout.class);
    llMoreCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Rv = Utils.findRequiredViewAsType(source, R.id.Rv, "field 'Rv'", RecyclerView.class);
    target.Ll = Utils.findRequiredViewAsType(source, R.id.Ll, "field 'Ll'", LinearLayout.class);
    // VSearch is stored as a plain View, so there is no cast step and no type check for it.
    view = Utils.findRequiredView(source, R.id.VSearch, "field 'VSearch' and method 'onViewClicked'");
    target.VSearch = view;
    vSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlCustomerCare, "field 'LlCustomerCare' and method 'onViewClicked'");
    target.LlCustomerCare = Utils.castView(view, R.id.LlCustomerCare, "field 'LlCustomerCare'", LinearLayout.class);
    llCustomerCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlStoredValueMarketing, "field 'LlStoredValueMarketing' and method 'onViewClicked'");
    target.LlStoredValueMarketing = Utils.castView(view, R.id.LlStoredValueMarketing, "field 'LlStoredValueMarketing'", LinearLayout.class);
    llStoredValueMarketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LlConsumptionRebate, "field 'LlConsumptionRebate' and method 'onViewClicked'");
    target.LlConsumptionRebate = Utils.castView(view, R.id.LlConsumptionRebate, "field 'LlConsumptionRebate'", LinearLayout.class);
    llConsumptionRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource id cl_paysetting differs from the field name clPaysetting; the message strings
    // use the field name.
    view = Utils.findRequiredView(source, R.id.cl_paysetting, "field 'clPaysetting' and method 'onViewClicked'");
    target.clPaysetting = Utils.castView(view, R.id.cl_paysetting, "field 'clPaysetting'", ConstraintLayout.class);
    clPaysettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven views are only found and typed; none gets a listener.
    target.tvFastCashier = Utils.findRequiredViewAsType(source, R.id.tv_FastCashier, "field 'tvFastCashier'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ivFastCashier = Utils.findRequiredViewAsType(source, R.id.iv_FastCashier, "field 'ivFastCashier'", ImageView.class);
    target.tvCommodityCashier = Utils.findRequiredViewAsType(source, R.id.tv_CommodityCashier, "field 'tvCommodityCashier'", TextView.class);
    target.ivCommodityCashier = Utils.findRequiredViewAsType(source, R.id.iv_CommodityCashier, "field 'ivCommodityCashier'", ImageView.class);
    target.tvClickRefueling = Utils.findRequiredViewAsType(source, R.id.tv_ClickRefueling, "field 'tvClickRefueling'", TextView.class);
    target.ivClickRefueling = Utils.findRequiredViewAsType(source, R.id.iv_ClickRefueling, "field 'ivClickRefueling'", ImageView.class);
    // The last three views are bound for clicks only. The fragment gets no field for them, so
    // onViewClicked sees them only as its p0 argument.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_small_pragram, "method 'onViewClicked'");
    llSmallPragramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared through it after this.target
    // is nulled.
    WorkbenchFragment target = this.target;
    // A null target means unbind already ran; nulling it right after the check makes any later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be collected while the fragment object
    // lives on; fragment code must not use these fields after unbind.
    target.TvShopName = null;
    target.IvCustomerService = null;
    target.IvScan = null;
    target.LlShowFastCashier = null;
    target.LlShowCommodityCashier = null;
    target.LlShowClickRefueling = null;
    target.RvIcon = null;
    target.LlMoreMarketingActivities = null;
    target.LlMoreCase = null;
    target.Rv = null;
    target.Ll = null;
    target.VSearch = null;
    target.LlCustomerCare = null;
    target.LlStoredValueMarketing = null;
    target.LlConsumptionRebate = null;
    target.clPaysetting = null;
    target.tvFastCashier = null;
    target.ll_bottom = null;
    target.ivFastCashier = null;
    target.tvCommodityCashier = null;
    target.ivCommodityCashier = null;
    target.tvClickRefueling = null;
    target.ivClickRefueling = null;

    // Each listener is an anonymous class holding target, so removing it stops the views from
    // keeping the fragment reachable. These references are non-null here whenever the constructor
    // completed.
    ivCustomerServiceView.setOnClickListener(null);
    ivCustomerServiceView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llShowFastCashierView.setOnClickListener(null);
    llShowFastCashierView = null;
    llShowCommodityCashierView.setOnClickListener(null);
    llShowCommodityCashierView = null;
    llShowClickRefuelingView.setOnClickListener(null);
    llShowClickRefuelingView = null;
    llMoreMarketingActivitiesView.setOnClickListener(null);
    llMoreMarketingActivitiesView = null;
    llMoreCaseView.setOnClickListener(null);
    llMoreCaseView = null;
    vSearchView.setOnClickListener(null);
    vSearchView = null;
    llCustomerCareView.setOnClickListener(null);
    llCustomerCareView = null;
    llStoredValueMarketingView.setOnClickListener(null);
    llStoredValueMarketingView = null;
    llConsumptionRebateView.setOnClickListener(null);
    llConsumptionRebateView = null;
    clPaysettingView.setOnClickListener(null);
    clPaysettingView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llSmallPragramView.setOnClickListener(null);
    llSmallPragramView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
  }
}
