/*
 * Finds MerchandisePurchaseActivity's toolbar, code field, MZBarView scanner view, buttons and
 * RecyclerView by id and assigns them to the activity's fields. The views iv_clear_all, v_search,
 * rtv_action, rtv_confirm and tv_add forward their clicks to onViewClicked(View). The View
 * references kept here are what unbind uses to remove those listeners.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;

/** Binds MerchandisePurchaseActivity's views and click handlers to a view tree and clears them again in unbind. */
public class MerchandisePurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  private MerchandisePurchaseActivity target;

  /**
   * Only the five views that get a click listener are kept here.
   */
  private View view_iv_clear_all;
  private View view_v_search;
  private View view_rtv_action;
  private View view_rtv_confirm;
  private View view_tv_add;

  /**
   * The decor view is the search root, so the content layout must be set before this runs.
   */
  public MerchandisePurchaseActivity_ViewBinding(MerchandisePurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchandisePurchaseActivity_ViewBinding(final MerchandisePurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view is both stored in ivClearAll and given a listener; castView throws if it is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_all, "field 'ivClearAll' and method 'onViewClicked'");
    target.ivClearAll = Utils.castView(view, R.id.iv_clear_all, "field 'ivClearAll'", ImageView.class);
    view_iv_clear_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etGoodscode and mZBarView are bound as fields only and get no listener here.
    target.etGoodscode = Utils.findRequiredViewAsType(source, R.id.et_goodscode, "field 'etGoodscode'", EditText.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", MZBarView.class);
    view = Utils.findRequiredView(source, R.id.v_search, "field 'vSearch' and method 'onViewClicked'");
    // Cast to plain View, so any widget type under v_search is accepted.
    target.vSearch = Utils.castView(view, R.id.v_search, "field 'vSearch'", View.class);
    view_v_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rtvAction and rtvConfirm must be flyco RoundTextViews or castView throws.
    view = Utils.findRequiredView(source, R.id.rtv_action, "field 'rtvAction' and method 'onViewClicked'");
    target.rtvAction = Utils.castView(view, R.id.rtv_action, "field 'rtvAction'", RoundTextView.class);
    view_rtv_action = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view_rtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    // tv_add has a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view_tv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchandisePurchaseActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here; a new binding needs a matching
    // line in both places.
    target.toolbar = null;
    target.ivClearAll = null;
    target.etGoodscode = null;
    target.mZBarView = null;
    target.vSearch = null;
    target.rtvAction = null;
    target.rtvConfirm = null;
    target.recyclerView = null;
    // Listeners are removed after the fields are cleared, using the View references kept by this
    // class.
    view_iv_clear_all.setOnClickListener(null);
    view_iv_clear_all = null;
    view_v_search.setOnClickListener(null);
    view_v_search = null;
    view_rtv_action.setOnClickListener(null);
    view_rtv_action = null;
    view_rtv_confirm.setOnClickListener(null);
    view_rtv_confirm = null;
    view_tv_add.setOnClickListener(null);
    view_tv_add = null;
  }
}
