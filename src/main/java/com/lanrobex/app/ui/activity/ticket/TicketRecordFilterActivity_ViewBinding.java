/*
 * Connects the views of TicketRecordFilterActivity's layout to its fields and routes seven
 * clickable views to its single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks each view up by id in the source view, failing if any is missing or of the
 * wrong type, and wraps each click handler in a debouncing listener. Views that carry a listener
 * are also kept in this object's own fields, so unbind can detach every listener, including those
 * with no matching field on the activity. unbind can succeed only once, after which the activity's
 * view fields are null.
 */
package com.lanrobex.app.ui.activity.ticket;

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

public class TicketRecordFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private TicketRecordFilterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the seven click fields below serve
   * the same purpose.
   */
  private View clickStartEdit;

  private View clickEndEdit;

  private View clickRlShop;

  private View clickRlGender;

  private View clickRlOperator;

  private View clickRlChangetype;

  private View clickRtvConfirm;

  /**
   * Binds against the activity's decor view, so every id below is searched in the whole window
   * content, which must already be set on the activity.
   */
  public TicketRecordFilterActivity_ViewBinding(TicketRecordFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketRecordFilterActivity_ViewBinding(final TicketRecordFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted descriptions only name the field or method in the exception raised when the id is
    // not found or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTimetype = Utils.findRequiredViewAsType(source, R.id.tv_timetype, "field 'tvTimetype'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    // Looked up once and used both for the field and as the click source, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    clickStartEdit = view;
    // Every listener forwards the clicked view to the same onViewClicked, so the activity has to
    // tell the seven sources apart by id; the debouncing base class filters out rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
    target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
    clickEndEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvUser is bound to the operator id and tvShop to the shop id, so field names and id names
    // differ here.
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
    clickRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.llChangetype = Utils.findRequiredViewAsType(source, R.id.ll_changetype, "field 'llChangetype'", LinearLayout.class);
    target.pointChangetype = Utils.findRequiredViewAsType(source, R.id.changetype, "field 'pointChangetype'", TextView.class);
    // These four views have no field on the activity; only the listener is set, and the click
    // field stored here is the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    clickRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
    clickRlOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changetype, "method 'onViewClicked'");
    clickRlChangetype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    clickRtvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TicketRecordFilterActivity target = this.target;
    // Clearing target before anything else means a repeated call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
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

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable; each of the seven is cleared, including the four views without an activity field.
    clickStartEdit.setOnClickListener(null);
    clickStartEdit = null;
    clickEndEdit.setOnClickListener(null);
    clickEndEdit = null;
    clickRlShop.setOnClickListener(null);
    clickRlShop = null;
    clickRlGender.setOnClickListener(null);
    clickRlGender = null;
    clickRlOperator.setOnClickListener(null);
    clickRlOperator = null;
    clickRlChangetype.setOnClickListener(null);
    clickRlChangetype = null;
    clickRtvConfirm.setOnClickListener(null);
    clickRtvConfirm = null;
  }
}
