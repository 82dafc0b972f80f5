/*
 * Binds SelectMemberActivity's fields to views under a root view and routes clicks on coupon_box,
 * rtv_member_selected and v_selectall to its onViewClicked. The three stored click views exist so
 * that unbind can detach their listeners. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time. unbind nulls the fields and listeners and can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMemberActivity_ViewBinding implements Unbinder {
  private SelectMemberActivity target;

  private View view7f090234;

  private View view7f090848;

  private View view7f090e0a;

  public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
    // With no root given, lookups search the window decor view, so this must run after the content
    // view is set, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    // coupon_box is both a field and a click target. It is found once, cast for the field and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.coupon_box, "field 'couponBox' and method 'onViewClicked'");
    target.couponBox = Utils.castView(view, R.id.coupon_box, "field 'couponBox'", SmoothCheckBox.class);
    view7f090234 = view;
    // The debouncing listener collapses rapid repeat clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvSlectedNum = Utils.findRequiredViewAsType(source, R.id.tv_slected_num, "field 'tvSlectedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_member_selected, "field 'rtvMemberSelected' and method 'onViewClicked'");
    target.rtvMemberSelected = Utils.castView(view, R.id.rtv_member_selected, "field 'rtvMemberSelected'", RoundTextView.class);
    view7f090848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottmon = Utils.findRequiredViewAsType(source, R.id.rl_bottmon, "field 'rlBottmon'", RelativeLayout.class);
    // v_selectall is only a click target, so it is kept here but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.v_selectall, "method 'onViewClicked'");
    view7f090e0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // A second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.couponBox = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlSelectAll = null;
    target.vLine = null;
    target.tvSlectedNum = null;
    target.rtvMemberSelected = null;
    target.rlBottmon = null;

    // Detaching the listeners stops these views from calling back into the activity after unbind.
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090848.setOnClickListener(null);
    view7f090848 = null;
    view7f090e0a.setOnClickListener(null);
    view7f090e0a = null;
  }
}
