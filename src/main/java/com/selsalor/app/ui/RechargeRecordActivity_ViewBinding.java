/*
 * Binds RechargeRecordActivity's title, plus icon, record list and card input fields by id. Clicks
 * on the plus, scan and search icons all go to the activity's single onClick through debouncing
 * listeners. The three clickable views are kept so unbind can remove their listeners. unbind also
 * nulls the activity's view fields and throws IllegalStateException if it is called a second time.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View imgPlusView;
  private View scanGoodsView;
  private View searchGoodsView;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The plus icon is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPls' and method 'onClick'");
    target.imgPls = Utils.castView(view, R.id.img_plus, "field 'imgPls'", ImageView.class);
    imgPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_goods, "method 'onClick'");
    scanGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_goods, "method 'onClick'");
    searchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // target also marks whether binding is live: it is nulled first, so any later unbind call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgPls = null;
    target.recyclerView = null;
    target.etCardNum = null;

    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
    scanGoodsView.setOnClickListener(null);
    scanGoodsView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
  }
}
