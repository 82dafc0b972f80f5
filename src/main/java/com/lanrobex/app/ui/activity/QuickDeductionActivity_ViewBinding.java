/*
 * Connects QuickDeductionActivity's fields to views found by ID in a source view, and routes
 * clicks on the cancel, goods-name, staff-name, print-ticket switch and search views to the
 * activity's single onViewClicked method. The one-argument constructor uses the window's decor
 * view as the source, so the activity's content view must already be set. Each clickable view is
 * also kept in a field here so unbind can later detach its listener, and unbind nulls the
 * activity's bound fields and may be called only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class QuickDeductionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and set to null there, which is how a second unbind call is detected.
   */
  private QuickDeductionActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners without looking them up again.
   */
  private View viewTvCancel;

  private View viewSbPrintticket;

  private View viewTvGoodsname;

  private View viewTvStaffsname;

  private View viewIvSearch;

  public QuickDeductionActivity_ViewBinding(QuickDeductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickDeductionActivity_ViewBinding(final QuickDeductionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from source or the view has another type;
    // the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.rlCardNumber = Utils.findRequiredViewAsType(source, R.id.rl_card_number, "field 'rlCardNumber'", RoundRelativeLayout.class);
    // A view that needs both a field and a click handler is found once, cast for the field, and
    // stored before its listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // calls onViewClicked once; the clicked view is passed on so the activity can tell the
    // handlers apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsname, "field 'tvGoodsname' and method 'onViewClicked'");
    target.tvGoodsname = Utils.castView(view, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    viewTvGoodsname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staffsname, "field 'tvStaffsname' and method 'onViewClicked'");
    target.tvStaffsname = Utils.castView(view, R.id.tv_staffsname, "field 'tvStaffsname'", TextView.class);
    viewTvStaffsname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrinttitle = Utils.findRequiredViewAsType(source, R.id.tv_printtitle, "field 'tvPrinttitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_printticket, "field 'sb_printticket' and method 'onViewClicked'");
    target.sb_printticket = Utils.castView(view, R.id.sb_printticket, "field 'sb_printticket'", SwitchButton.class);
    viewSbPrintticket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecordtitle = Utils.findRequiredViewAsType(source, R.id.tv_recordtitle, "field 'tvRecordtitle'", TextView.class);
    target.tv_stafftitle = Utils.findRequiredViewAsType(source, R.id.tv_stafftitle, "field 'tv_stafftitle'", TextView.class);
    // Only a listener is bound here: the activity has no field for the search icon, so
    // viewIvSearch is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickDeductionActivity target = this.target;
    // The check makes a repeated unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvNodata = null;
    target.etCardNumber = null;
    target.rlCardNumber = null;
    target.tvCancel = null;
    target.tvGoodsname = null;
    target.tvStaffsname = null;
    target.tvPrinttitle = null;
    target.sb_printticket = null;
    target.tvRecordtitle = null;
    target.tv_stafftitle = null;

    // Removing the listeners stops the views from holding handlers that reference the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvGoodsname.setOnClickListener(null);
    viewTvGoodsname = null;
    viewTvStaffsname.setOnClickListener(null);
    viewTvStaffsname = null;
    viewSbPrintticket.setOnClickListener(null);
    viewSbPrintticket = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
