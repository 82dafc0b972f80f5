/*
 * Connects CustomerServiceActivity's nine view fields and sends clicks on the done and copy views
 * to its onViewClicked. unbind reverses this. The constructor finds each view by id and checks its
 * type. unbind may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * Kept only so unbind can clear the listeners. tv_copy has no activity field, so tvCopyView is
   * its only reference here.
   */
  private View tvDoneView;
  private View tvCopyView;

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Uses the decor view, so the content view must be set first; CustomerServiceActivity calls
    // ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivWhechrtcode = Utils.findRequiredViewAsType(source, R.id.iv_whechrtcode, "field 'ivWhechrtcode'", ImageView.class);
    target.tvWechartnumber = Utils.findRequiredViewAsType(source, R.id.tv_wechartnumber, "field 'tvWechartnumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    target.bgf_copy = Utils.findRequiredViewAsType(source, R.id.bgf_copy, "field 'bgf_copy'", BgFrameLayout.class);
    View view;
    // tv_done is both a field and a click target, so it is found once, then cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivWhechrtcode = null;
    target.tvWechartnumber = null;
    target.tvPhone = null;
    target.tvQQ = null;
    target.bgf_copy = null;
    target.tvDone = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
