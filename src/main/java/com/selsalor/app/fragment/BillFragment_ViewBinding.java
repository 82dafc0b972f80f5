/*
 * Binds BillFragment's annotated fields to views in its layout and sends clicks on the four status
 * tabs and the search icon to its OnClick method. unbind undoes both. Each required lookup fails,
 * naming the quoted field or method, if the id is missing or has the wrong type. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeated taps.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View tvTotalView;
  private View tvDoingView;
  private View tvSendView;
  private View tvHeView;
  private View ivSearchBiliView;

  @UiThread
  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    View view;
    target.etInputBiliInfo = Utils.findRequiredViewAsType(source, R.id.et_input_bili_info, "field 'etInputBiliInfo'", EditText.class);
    // tv_total is both a field and a click source, so the view is found once, cast for the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'OnClick'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doing, "field 'tvDoing' and method 'OnClick'");
    target.tvDoing = Utils.castView(view, R.id.tv_doing, "field 'tvDoing'", TextView.class);
    tvDoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'OnClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_he, "field 'tvHe' and method 'OnClick'");
    target.tvHe = Utils.castView(view, R.id.tv_he, "field 'tvHe'", TextView.class);
    tvHeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.biliList = Utils.findRequiredViewAsType(source, R.id.bili_list, "field 'biliList'", UltimateRecyclerView.class);
    // The search icon has only a click binding and no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_search_bili, "method 'OnClick'");
    ivSearchBiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // A second unbind throws. BillFragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared before the fields and listeners are
    // released.
    this.target = null;

    target.etInputBiliInfo = null;
    target.tvTotal = null;
    target.tvDoing = null;
    target.tvSend = null;
    target.tvHe = null;
    target.biliList = null;

    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    tvDoingView.setOnClickListener(null);
    tvDoingView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvHeView.setOnClickListener(null);
    tvHeView = null;
    ivSearchBiliView.setOnClickListener(null);
    ivSearchBiliView = null;
  }
}
