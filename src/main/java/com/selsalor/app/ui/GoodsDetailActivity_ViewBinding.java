/*
 * Binds the goods detail layout's views to the fields of a GoodsDetailActivity and sends taps on
 * the stock-in button to its onClick method. The constructor finds each view by id under a root
 * view. unbind clears those fields and the button's listener, and it succeeds only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Kept so unbind can still remove the button's listener after the target field has been cleared.
   */
  private View view2131296542;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches the whole window through its decor view, so the content layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.relGoodsCount = Utils.findRequiredViewAsType(source, R.id.rel_goods_count, "field 'relGoodsCount'", RelativeLayout.class);
    // Required lookups throw if the id is missing or the view has the wrong type. The button is
    // both stored in its field and given a debouncing listener that forwards taps to onClick.
    view = Utils.findRequiredView(source, R.id.btn_ruku, "field 'btnRuku' and method 'onClick'");
    target.btnRuku = Utils.castView(view, R.id.btn_ruku, "field 'btnRuku'", Button.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_goods_kuncun, "field 'recyclerView'", UltimateRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGoodsName = null;
    target.tvGoodsNumber = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.relGoodsCount = null;
    target.btnRuku = null;
    target.recyclerView = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
