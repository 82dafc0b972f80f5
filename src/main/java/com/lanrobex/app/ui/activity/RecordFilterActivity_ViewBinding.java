/*
 * Connects RecordFilterActivity's view fields to views found by id and routes clicks from seven
 * views to the activity's single onViewClicked. That method receives the clicked view, so it can
 * tell the sources apart. Each lookup fails if the id is absent or the view has the wrong type.
 * The clickable views are also kept in fields here so that unbind can remove their listeners.
 * unbind then clears everything and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class RecordFilterActivity_ViewBinding implements Unbinder {
  private RecordFilterActivity target;

  /**
   * The seven click sources are held only for unbind, which detaches each listener and then drops
   * the reference.
   */
  private View startEditView;
  private View endEditView;
  private View rlShopView;
  private View rlGenderView;
  private View rlOperatorView;
  private View rlChangetypeView;
  private View rtvConfirmView;

  public RecordFilterActivity_ViewBinding(RecordFilterActivity target) {
    // Searching from the decor view covers the whole window content, so any id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RecordFilterActivity_ViewBinding(RecordFilterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    View view;
    // The view is fetched once, stored as startEdit and also wired for clicks. The description
    // string names the field and the method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    startEditView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
    target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
    endEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvUser is found by the id operator and tvShop by the id shop. Field names and ids differ
    // here, so a layout change must keep these ids.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.operator, "field 'tvUser'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.rrl_account, "field 'rrlAccount'", RoundRelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ll_vipinfo = Utils.findRequiredViewAsType(source, R.id.ll_vipinfo, "field 'll_vipinfo'", LinearLayout.class);
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.ll_bottmon = Utils.findRequiredViewAsType(source, R.id.ll_bottmon, "field 'll_bottmon'", LinearLayout.class);
    target.etCardcode = Utils.findRequiredViewAsType(source, R.id.et_cardcode, "field 'etCardcode'", EditText.class);
    target.etBillcode = Utils.findRequiredViewAsType(source, R.id.et_billcode, "field 'etBillcode'", EditText.class);
    target.sbRevokeState = Utils.findRequiredViewAsType(source, R.id.sb_revoke_state, "field 'sbRevokeState'", SwitchButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.llChangetype = Utils.findRequiredViewAsType(source, R.id.ll_changetype, "field 'llChangetype'", LinearLayout.class);
    target.pointChangetype = Utils.findRequiredViewAsType(source, R.id.changetype, "field 'pointChangetype'", TextView.class);
    // rl_gender, rl_operator, rl_changetype and rtv_confirm serve only as click sources. They get
    // no field in the activity, only a reference here so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
    rlOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changetype, "method 'onViewClicked'");
    rlChangetypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button goes through the same handler as the row clicks, so onViewClicked must
    // tell it apart by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordFilterActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once after
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbinding. A field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.tvTimetype = null;
    target.gender = null;
    target.startEdit = null;
    target.endEdit = null;
    target.tvUser = null;
    target.tvShop = null;
    target.llAccount = null;
    target.rrlAccount = null;
    target.tvAccount = null;
    target.ll_vipinfo = null;
    target.ll_order_number = null;
    target.ll_bottmon = null;
    target.etCardcode = null;
    target.etBillcode = null;
    target.sbRevokeState = null;
    target.etRemark = null;
    target.rlShop = null;
    target.rlRemark = null;
    target.llChangetype = null;
    target.pointChangetype = null;

    // Each listener holds target, so it is removed before the view reference is dropped. Otherwise
    // a view that outlives the binding would still call into the activity.
    startEditView.setOnClickListener(null);
    startEditView = null;
    endEditView.setOnClickListener(null);
    endEditView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlOperatorView.setOnClickListener(null);
    rlOperatorView = null;
    rlChangetypeView.setOnClickListener(null);
    rlChangetypeView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
