/*
 * Connects GoodsRuKuActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view in the source tree and assigns it, then wires the three clickable
 * views to the activity's onClick. unbind reverses this by clearing the fields and listeners, and
 * may run only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class GoodsRuKuActivity_ViewBinding implements Unbinder {
  private GoodsRuKuActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners installed on them.
   */
  private View relGoodsProviderView;
  private View btnChangePsView;
  private View ivEidtPriceView;

  public GoodsRuKuActivity_ViewBinding(GoodsRuKuActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsRuKuActivity_ViewBinding(final GoodsRuKuActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another type fails here, and the quoted field
    // name appears in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodsProvider = Utils.findRequiredViewAsType(source, R.id.tv_goods_provider, "field 'tvGoodsProvider'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.etRukuCount = Utils.findRequiredViewAsType(source, R.id.et_ruku_count, "field 'etRukuCount'", EditText.class);
    target.etGoodsInPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_in_price, "field 'etGoodsInPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_goods_provider, "method 'onClick'");
    relGoodsProviderView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All three views route to the
    // same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_ps, "method 'onClick'");
    btnChangePsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eidt_price, "method 'onClick'");
    ivEidtPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsRuKuActivity target = this.target;
    // A second unbind is an error, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGoodsProvider = null;
    target.tvGoodsName = null;
    target.tvGoodsNumber = null;
    target.tvGoodsPrice = null;
    target.etRukuCount = null;
    target.etGoodsInPrice = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    relGoodsProviderView.setOnClickListener(null);
    relGoodsProviderView = null;
    btnChangePsView.setOnClickListener(null);
    btnChangePsView = null;
    ivEidtPriceView.setOnClickListener(null);
    ivEidtPriceView = null;
  }
}
