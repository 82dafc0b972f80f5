/*
 * Assigns every view field of NewRoomAdvanceDetailActivity from a given view tree and nulls them
 * again on unbind, so the activity stops holding views once bindings are cleared.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds NewRoomAdvanceDetailActivity's views and click handlers to a view tree and clears them again in unbind. */
public class NewRoomAdvanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; its being null is what marks the bindings
   * as already cleared.
   */
  private NewRoomAdvanceDetailActivity target;


  /**
   * Searches the activity's whole decor view, so setContentView must have run first or the
   * required lookups fail.
   */
  public NewRoomAdvanceDetailActivity_ViewBinding(NewRoomAdvanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRoomAdvanceDetailActivity_ViewBinding(final NewRoomAdvanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws IllegalStateException when the id is absent or of
    // another class, and uses the quoted description in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBillcode = Utils.findRequiredViewAsType(source, R.id.tv_billcode, "field 'tvBillcode'", TextView.class);
    target.tvPaytypename = Utils.findRequiredViewAsType(source, R.id.tv_paytypename, "field 'tvPaytypename'", TextView.class);
    target.tvPayamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tvPayamount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewRoomAdvanceDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBillcode = null;
    target.tvPaytypename = null;
    target.tvPayamount = null;
    target.tvTime = null;
    target.rvGoods = null;
  }
}
