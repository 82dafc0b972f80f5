/*
 * Connects the views of CouponVoucherDetailsActivity to its fields and routes the verify button to
 * onViewClicked. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. unbind clears every field and the click listener, and
 * it may run only once.
 */
package com.lanrobex.app.group.voucher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CouponVoucherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws because of this.
   */
  private CouponVoucherDetailsActivity target;

  /**
   * Holds the verify button so unbind can remove its listener.
   */
  private View view7f090193;

  public CouponVoucherDetailsActivity_ViewBinding(CouponVoucherDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponVoucherDetailsActivity_ViewBinding(final CouponVoucherDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up when the screen opens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.voucher_plat = Utils.findRequiredViewAsType(source, R.id.voucher_plat, "field 'voucher_plat'", TextView.class);
    target.nsv_content = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsv_content'", NestedScrollView.class);
    target.voucher_plat_img = Utils.findRequiredViewAsType(source, R.id.voucher_plat_img, "field 'voucher_plat_img'", ImageView.class);
    target.voucher_type = Utils.findRequiredViewAsType(source, R.id.voucher_type, "field 'voucher_type'", TextView.class);
    target.voucher_name = Utils.findRequiredViewAsType(source, R.id.voucher_name, "field 'voucher_name'", TextView.class);
    target.group_voucher_price = Utils.findRequiredViewAsType(source, R.id.group_voucher_price, "field 'group_voucher_price'", TextView.class);
    target.voucher_pay_price = Utils.findRequiredViewAsType(source, R.id.voucher_pay_price, "field 'voucher_pay_price'", TextView.class);
    target.pay_num = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'pay_num'", TextView.class);
    target.min_use_count = Utils.findRequiredViewAsType(source, R.id.min_use_count, "field 'min_use_count'", TextView.class);
    target.ll_cash_coupon = Utils.findRequiredViewAsType(source, R.id.ll_cash_coupon, "field 'll_cash_coupon'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.details_text = Utils.findRequiredViewAsType(source, R.id.details_text, "field 'details_text'", TextView.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    // Only the listener is kept for this view; no field of the activity refers to it.
    view = Utils.findRequiredView(source, R.id.btn_inspection, "method 'onViewClicked'");
    view7f090193 = view;
    // The debouncing listener drops clicks that come in fast succession, so quick double taps do
    // not send two verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    CouponVoucherDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once unbound.
    target.toolbar = null;
    target.voucher_plat = null;
    target.nsv_content = null;
    target.voucher_plat_img = null;
    target.voucher_type = null;
    target.voucher_name = null;
    target.group_voucher_price = null;
    target.voucher_pay_price = null;
    target.pay_num = null;
    target.min_use_count = null;
    target.ll_cash_coupon = null;
    target.recycleview = null;
    target.rl_bottom = null;
    target.details_text = null;
    target.ll_details = null;

    // Removing the listener breaks the view's link back to the target activity.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
