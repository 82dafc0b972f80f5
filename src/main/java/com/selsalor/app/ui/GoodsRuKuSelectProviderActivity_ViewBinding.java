/*
 * Assigns GoodsRuKuSelectProviderActivity's title and list views from the activity's view tree,
 * and clears them again on unbind. There are no click bindings.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class GoodsRuKuSelectProviderActivity_ViewBinding implements Unbinder {
  private GoodsRuKuSelectProviderActivity target;

  public GoodsRuKuSelectProviderActivity_ViewBinding(GoodsRuKuSelectProviderActivity target) {
    // Searches from the window's decor view, covering the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsRuKuSelectProviderActivity_ViewBinding(GoodsRuKuSelectProviderActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails if the layout lacks lv_goods_select_provider or that view is not an
    // UltimateRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_goods_select_provider, "field 'recyclerView'", UltimateRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsRuKuSelectProviderActivity target = this.target;
    // Only one unbind is allowed, and a null target marks one already done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
