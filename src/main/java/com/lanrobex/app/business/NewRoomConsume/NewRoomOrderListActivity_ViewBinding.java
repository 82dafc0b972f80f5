/*
 * Assigns the view fields of NewRoomOrderListActivity from a view tree and sends taps on four
 * views to the activity's single onClick, passing the tapped view. unbind nulls the fields,
 * detaches those listeners and refuses to run twice.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;

import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.roundview.RoundLinearLayout;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds NewRoomOrderListActivity's views and click handlers to a view tree and clears them again in unbind. */
public class NewRoomOrderListActivity_ViewBinding implements Unbinder {
  private NewRoomOrderListActivity target;

  /**
   * These four hold the click-target views so unbind can remove their listeners. Three of them are
   * the same views also assigned to tvOrderdetail, tvReservedetail and tvConfirm; the search icon
   * is reachable only here.
   */
  private View view_tv_orderdetail;
  private View view_tv_reservedetail;
  private View view_tv_confirm;
  private View view_iv_search;

  /**
   * Looks in the decor view, so call it only after the activity's layout is set.
   */
  public NewRoomOrderListActivity_ViewBinding(NewRoomOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRoomOrderListActivity_ViewBinding(final NewRoomOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvOrderdata = Utils.findRequiredViewAsType(source, R.id.rv_orderdata, "field 'rvOrderdata'", RecyclerView.class);
    // vTop and the two underline views are found as plain View, so any view type in the layout
    // satisfies them.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    // A mismatch between the layout and the declared class, such as a different widget under
    // edit_rounlay, fails here at bind time rather than later.
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.clDetailtab = Utils.findRequiredViewAsType(source, R.id.cl_detailtab, "field 'clDetailtab'", ConstraintLayout.class);
    target.tvOrderdetail = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail, "field 'tvOrderdetail'", TextView.class);
    target.vOrderdetail = Utils.findRequiredView(source, R.id.v_orderdetail, "field 'vOrderdetail'");
    target.tvReservedetail = Utils.findRequiredViewAsType(source, R.id.tv_reservedetail, "field 'tvReservedetail'", TextView.class);
    target.vReservedetail = Utils.findRequiredView(source, R.id.v_reservedetail, "field 'vReservedetail'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view_tv_orderdetail = Utils.findRequiredView(source, R.id.tv_orderdetail, "method 'onClick'");
    view_tv_orderdetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the tapped view, so the activity has to tell
        // the four apart by the view it receives.
        target.onClick(p0);
      }
    });
    view_tv_reservedetail = Utils.findRequiredView(source, R.id.tv_reservedetail, "method 'onClick'");
    view_tv_reservedetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view_tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_iv_search = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view_iv_search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRoomOrderListActivity target = this.target;
    // The first unbind clears target, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvOrderdata = null;
    target.vTop = null;
    target.editRounlay = null;
    target.etSearch = null;
    target.clDetailtab = null;
    target.tvOrderdetail = null;
    target.vOrderdetail = null;
    target.tvReservedetail = null;
    target.vReservedetail = null;
    target.tvConfirm = null;
    // Each listener is detached before its reference is dropped; the anonymous listeners capture
    // the activity and would otherwise keep it reachable from the views.
    view_tv_orderdetail.setOnClickListener(null);
    view_tv_orderdetail = null;
    view_tv_reservedetail.setOnClickListener(null);
    view_tv_reservedetail = null;
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
    view_iv_search.setOnClickListener(null);
    view_iv_search = null;
  }
}
