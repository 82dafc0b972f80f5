/*
 * Connects GoodsManagerActivity's annotated fields and its onClick method to views. The
 * constructor finds each required view in the source view, which defaults to the window's decor
 * view, and assigns the matching field. For the three clickable views it installs a
 * DebouncingOnClickListener that forwards to onClick. unbind reverses this once, clearing the
 * fields and the listeners.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  private GoodsManagerActivity target;

  /**
   * Kept so unbind can detach the listener from the same view later.
   */
  private View tvTitleRightView;

  private View btnAddNewGoodView;

  /**
   * roun_ray has no field in the activity, so this is the only reference held to it.
   */
  private View rounRayView;

  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    // Uses the activity's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the layout or the view has another type. The
    // quoted text names the field and method for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInputGoodsInfo = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etInputGoodsInfo'", EditText.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new_good, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add_new_good, "field 'btn_add'", Button.class);
    btnAddNewGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roun_ray, "method 'onClick'");
    rounRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManagerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInputGoodsInfo = null;
    target.tvGoodsInfo = null;
    target.mRecyclerView = null;
    target.tvTitleRight = null;
    target.refreshLayout = null;
    target.btn_add = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    btnAddNewGoodView.setOnClickListener(null);
    btnAddNewGoodView = null;
    rounRayView.setOnClickListener(null);
    rounRayView = null;
  }
}
