/*
 * Connects an ExWorkActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. It then wires the add-work button so that its clicks
 * reach the activity's OnClick. unbind reverses this, clearing the fields and detaching the click
 * listener, and may run only once. The one-argument constructor searches from the window's decor
 * view, so it has to run after the activity has set its content view.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ExWorkActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ExWorkActivity target;

  /**
   * The button that got a listener, kept so unbind can detach it again.
   */
  private View view7f0800cc;

  public ExWorkActivity_ViewBinding(ExWorkActivity target) {
    // Searching from the decor view covers the whole window, so the views are found only if the
    // layout is already in place.
    this(target, target.getWindow().getDecorView());
  }

  public ExWorkActivity_ViewBinding(final ExWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type. A layout change that drops an id therefore fails here, at bind time, rather
    // than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.extime = Utils.findRequiredViewAsType(source, R.id.extime, "field 'extime'", TextView.class);
    target.newMem = Utils.findRequiredViewAsType(source, R.id.new_mem, "field 'newMem'", TextView.class);
    target.sailCard = Utils.findRequiredViewAsType(source, R.id.sail_card, "field 'sailCard'", TextView.class);
    target.cutYue = Utils.findRequiredViewAsType(source, R.id.cut_yue, "field 'cutYue'", TextView.class);
    target.consumeYue = Utils.findRequiredViewAsType(source, R.id.consume_yue, "field 'consumeYue'", TextView.class);
    target.consumeCash = Utils.findRequiredViewAsType(source, R.id.consume_cash, "field 'consumeCash'", TextView.class);
    target.ivLongLine = Utils.findRequiredViewAsType(source, R.id.iv_long_line, "field 'ivLongLine'", ImageView.class);
    target.consumeUnion = Utils.findRequiredViewAsType(source, R.id.consume_union, "field 'consumeUnion'", TextView.class);
    target.consumeJuan = Utils.findRequiredViewAsType(source, R.id.consume_juan, "field 'consumeJuan'", TextView.class);
    target.ciYue = Utils.findRequiredViewAsType(source, R.id.ci_yue, "field 'ciYue'", TextView.class);
    target.ciCash = Utils.findRequiredViewAsType(source, R.id.ci_cash, "field 'ciCash'", TextView.class);
    target.ciUnion = Utils.findRequiredViewAsType(source, R.id.ci_union, "field 'ciUnion'", TextView.class);
    target.rechargeEarly = Utils.findRequiredViewAsType(source, R.id.recharge_early, "field 'rechargeEarly'", TextView.class);
    target.rechargeCash = Utils.findRequiredViewAsType(source, R.id.recharge_cash, "field 'rechargeCash'", TextView.class);
    target.rechargeUnion = Utils.findRequiredViewAsType(source, R.id.recharge_union, "field 'rechargeUnion'", TextView.class);
    target.rechargeSend = Utils.findRequiredViewAsType(source, R.id.recharge_send, "field 'rechargeSend'", TextView.class);
    target.totalCash = Utils.findRequiredViewAsType(source, R.id.total_cash, "field 'totalCash'", TextView.class);
    target.totalUnion = Utils.findRequiredViewAsType(source, R.id.total_union, "field 'totalUnion'", TextView.class);
    target.totalSale = Utils.findRequiredViewAsType(source, R.id.total_sale, "field 'totalSale'", TextView.class);
    target.totalZong = Utils.findRequiredViewAsType(source, R.id.total_zong, "field 'totalZong'", TextView.class);
    target.goodNum = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'goodNum'", TextView.class);
    target.ciNum = Utils.findRequiredViewAsType(source, R.id.ci_num, "field 'ciNum'", TextView.class);
    target.giftNum = Utils.findRequiredViewAsType(source, R.id.gift_num, "field 'giftNum'", TextView.class);
    target.totalPoint = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'totalPoint'", TextView.class);
    // Only a plain View is fetched for the button because the activity has no field for it and
    // receives it solely through OnClick.
    view = Utils.findRequiredView(source, R.id.btn_add_work, "method 'OnClick'");
    view7f0800cc = view;
    // The debouncing listener ignores a click that arrives while another one is still being
    // handled, so rapid taps do not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExWorkActivity target = this.target;
    // A second unbind call is rejected with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.extime = null;
    target.newMem = null;
    target.sailCard = null;
    target.cutYue = null;
    target.consumeYue = null;
    target.consumeCash = null;
    target.ivLongLine = null;
    target.consumeUnion = null;
    target.consumeJuan = null;
    target.ciYue = null;
    target.ciCash = null;
    target.ciUnion = null;
    target.rechargeEarly = null;
    target.rechargeCash = null;
    target.rechargeUnion = null;
    target.rechargeSend = null;
    target.totalCash = null;
    target.totalUnion = null;
    target.totalSale = null;
    target.totalZong = null;
    target.goodNum = null;
    target.ciNum = null;
    target.giftNum = null;
    target.totalPoint = null;

    // Removing the listener drops the anonymous class's reference to the activity, which clearing
    // this.target alone would leave in place.
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
