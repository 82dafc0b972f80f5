/*
 * Connects the views of ConsumptionScreeningActivity's layout to the activity's fields and sends
 * clicks on six of them to its onViewClicked. unbind reverses all of this. The constructor finds
 * each view by id in the source tree and casts it to the declared type. For each clickable view it
 * also keeps the view in a private field, so unbind can detach the listener later. unbind may run
 * once only: a second call throws because target has already been cleared.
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

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class ConsumptionScreeningActivity_ViewBinding implements Unbinder {
  private ConsumptionScreeningActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. rlGenderView,
   * rlOperatorView and rtvConfirmView have no matching activity field, so these fields are the
   * only references to those views.
   */
  private View startEditView;
  private View endEditView;
  private View rlShopView;
  private View rlGenderView;
  private View rlOperatorView;
  private View rtvConfirmView;

  public ConsumptionScreeningActivity_ViewBinding(ConsumptionScreeningActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionScreeningActivity_ViewBinding(final ConsumptionScreeningActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    View view;
    // Lookup and cast are done as separate steps because the same view is both stored in an
    // activity field and given a click listener.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    startEditView = view;
    // A DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so
    // a fast double tap reaches onViewClicked once.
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
    // The field tvUser is bound to R.id.operator and tvShop to R.id.shop, so the field names do
    // not match the ids.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.operator, "field 'tvUser'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'tvShop'", TextView.class);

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
    // rl_gender only needs a click handler and has no activity field, so the error label names
    // just the method.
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
    ConsumptionScreeningActivity target = this.target;
    // Guards against a double unbind: target is nulled on the next line, so a second call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a layout that is being torn
    // down.
    target.toolbar = null;
    target.gender = null;
    target.startEdit = null;
    target.endEdit = null;
    target.tvUser = null;
    target.tvShop = null;
    target.ll_vipinfo = null;
    target.ll_order_number = null;
    target.ll_bottmon = null;
    target.etCardcode = null;
    target.etBillcode = null;
    target.sbRevokeState = null;
    target.etRemark = null;
    target.rlShop = null;
    target.rlRemark = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener captures target.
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
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
