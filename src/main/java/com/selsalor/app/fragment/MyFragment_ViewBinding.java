/*
 * Wires MyFragment's layout to its fields and click handler: the constructor looks up each view in
 * the inflated layout, stores typed references into the fragment's fields and points every
 * clickable view at onViewClicked. It keeps its own references to those clickable views so that
 * unbind can detach their listeners and clear the fragment's fields. ButterKnife.bind in
 * MyFragment.onCreateView creates this object, and the Unbinder it returns is what onDestroyView
 * calls.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View memInfoView;
  private View changeMiView;
  private View printView;
  private View changeMemView;
  private View appUpdateView;
  private View aqpfView;
  private View exitView;
  private View businessPlatformView;
  private View starView;
  private View memView;

  /**
   * Lookups throw when a required view is missing or has the wrong type, so a layout change
   * without a matching fragment change fails here, at bind time.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.tvComCode = Utils.findRequiredViewAsType(source, R.id.tv_ComCode, "field 'tvComCode'", TextView.class);
    target.tvLoginZhanghao = Utils.findRequiredViewAsType(source, R.id.tv_login_zhanghao, "field 'tvLoginZhanghao'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Looked up as a plain view first, so the same reference serves both the typed field and the
    // stored click target.
    view = Utils.findRequiredView(source, R.id.rel_mem_info, "field 'relMemInfo' and method 'onViewClicked'");
    target.relMemInfo = Utils.castView(view, R.id.rel_mem_info, "field 'relMemInfo'", RelativeLayout.class);
    memInfoView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another click is still
    // being dispatched, then forwards the tapped view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_change_mi, "field 'relChangeMi' and method 'onViewClicked'");
    target.relChangeMi = Utils.castView(view, R.id.rel_change_mi, "field 'relChangeMi'", RelativeLayout.class);
    changeMiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_print, "field 'relPrint' and method 'onViewClicked'");
    target.relPrint = Utils.castView(view, R.id.rel_print, "field 'relPrint'", RelativeLayout.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_change_mem, "field 'relChangeMem' and method 'onViewClicked'");
    target.relChangeMem = Utils.castView(view, R.id.rel_change_mem, "field 'relChangeMem'", RelativeLayout.class);
    changeMemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_app_update, "field 'relAppUpdate' and method 'onViewClicked'");
    target.relAppUpdate = Utils.castView(view, R.id.rel_app_update, "field 'relAppUpdate'", RelativeLayout.class);
    appUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aqpf, "field 'ivAQPF' and method 'onViewClicked'");
    target.ivAQPF = Utils.castView(view, R.id.iv_aqpf, "field 'ivAQPF'", ImageView.class);
    aqpfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This and the three views that follow have click handlers but no fragment field, so only this
    // binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_business_platform, "method 'onViewClicked'");
    businessPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_star, "method 'onViewClicked'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mem, "method 'onViewClicked'");
    memView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping dead views after onDestroyView.
    target.tvComCode = null;
    target.tvLoginZhanghao = null;
    target.tvShop = null;
    target.tvVersion = null;
    target.relMemInfo = null;
    target.relChangeMi = null;
    target.relPrint = null;
    target.relChangeMem = null;
    target.relAppUpdate = null;
    target.ivAQPF = null;

    // Detaching listeners drops their references to the fragment, so the views no longer keep it
    // alive.
    memInfoView.setOnClickListener(null);
    memInfoView = null;
    changeMiView.setOnClickListener(null);
    changeMiView = null;
    printView.setOnClickListener(null);
    printView = null;
    changeMemView.setOnClickListener(null);
    changeMemView = null;
    appUpdateView.setOnClickListener(null);
    appUpdateView = null;
    aqpfView.setOnClickListener(null);
    aqpfView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    businessPlatformView.setOnClickListener(null);
    businessPlatformView = null;
    starView.setOnClickListener(null);
    starView = null;
    memView.setOnClickListener(null);
    memView = null;
  }
}
