/*
 * Binds six WorkbenchFragment fields to views under the given root and routes clicks on
 * iv_mobile_pay and tv_sms_send to onViewClicked. unbind clears the fields and detaches both
 * listeners, and only one unbind is allowed.
 */
package com.lanrobex.app.shsyb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsalor.app.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  /**
   * The two clickable views are kept here because unbind must remove their listeners after the
   * fragment's fields are already null.
   */
  private View ivMobilePayView;
  private View tvSmsSendView;

  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_pay, "field 'ivMobilePay' and method 'onViewClicked'");
    target.ivMobilePay = Utils.castView(view, R.id.iv_mobile_pay, "field 'ivMobilePay'", ImageView.class);
    ivMobilePayView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its reset post, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views pass themselves to the same onViewClicked, which can tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_send, "field 'tvSmsSend' and method 'onViewClicked'");
    target.tvSmsSend = Utils.castView(view, R.id.tv_sms_send, "field 'tvSmsSend'", ImageView.class);
    tvSmsSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_hide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'll_hide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkbenchFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recy = null;
    target.refreshLayout = null;
    target.ivMobilePay = null;
    target.tvSmsSend = null;
    target.ll_hide = null;

    // Detaching stops clicks from reaching a fragment whose views are gone.
    ivMobilePayView.setOnClickListener(null);
    ivMobilePayView = null;
    tvSmsSendView.setOnClickListener(null);
    tvSmsSendView = null;
  }
}
