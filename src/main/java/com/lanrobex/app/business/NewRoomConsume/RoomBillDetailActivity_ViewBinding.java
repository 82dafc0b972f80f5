/*
 * Binds the views of RoomBillDetailActivity to its annotated fields and wires clicks on the two
 * tab labels to its onClick; unbind undoes all of it. Lookups run against a root view, by default
 * the activity window's decor view, so the layout must already be set. The two clickable views are
 * kept in fields so that unbind can detach their listeners after the activity's references are
 * cleared.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RoomBillDetailActivity_ViewBinding implements Unbinder {
  private RoomBillDetailActivity target;

  private View goodsinfoView;
  private View timechargeView;

  public RoomBillDetailActivity_ViewBinding(RoomBillDetailActivity target) {
    // Uses the whole window as the search root, which finds the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RoomBillDetailActivity_ViewBinding(final RoomBillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    target.tvHandcode = Utils.findRequiredViewAsType(source, R.id.tv_handcode, "field 'tvHandcode'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvMembername = Utils.findRequiredViewAsType(source, R.id.tv_membername, "field 'tvMembername'", TextView.class);
    target.tvMembercardno = Utils.findRequiredViewAsType(source, R.id.tv_membercardno, "field 'tvMembercardno'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    // The goods tab is fetched once and used both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_goodsinfo, "field 'tvGoodsinfo' and method 'onClick'");
    target.tvGoodsinfo = Utils.castView(view, R.id.tv_goodsinfo, "field 'tvGoodsinfo'", TextView.class);
    goodsinfoView = view;
    // The debouncing listener drops a click that comes too soon after the previous one. Both tabs
    // call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vGoodsinfo = Utils.findRequiredView(source, R.id.v_goodsinfo, "field 'vGoodsinfo'");
    view = Utils.findRequiredView(source, R.id.tv_timecharge, "field 'tvTimecharge' and method 'onClick'");
    target.tvTimecharge = Utils.castView(view, R.id.tv_timecharge, "field 'tvTimecharge'", TextView.class);
    timechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTimecharge = Utils.findRequiredView(source, R.id.v_timecharge, "field 'vTimecharge'");
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    target.ivDetailempty = Utils.findRequiredViewAsType(source, R.id.iv_detailempty, "field 'ivDetailempty'", ImageView.class);
    target.tvDetailempty = Utils.findRequiredViewAsType(source, R.id.tv_detailempty, "field 'tvDetailempty'", TextView.class);
    target.tvPayamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tvPayamount'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomBillDetailActivity target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvRoomname = null;
    target.tvHandcode = null;
    target.tvDuration = null;
    target.tvMembername = null;
    target.tvMembercardno = null;
    target.tvOrdertime = null;
    target.tvGoodsinfo = null;
    target.vGoodsinfo = null;
    target.tvTimecharge = null;
    target.vTimecharge = null;
    target.lvGoods = null;
    target.ivDetailempty = null;
    target.tvDetailempty = null;
    target.tvPayamount = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    goodsinfoView.setOnClickListener(null);
    goodsinfoView = null;
    timechargeView.setOnClickListener(null);
    timechargeView = null;
  }
}
