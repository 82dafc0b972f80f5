/*
 * Connects MemListActivity's fields and click handling to its inflated layout, and undoes that
 * link. The one-argument constructor searches the window's decor view, while the two-argument one
 * looks up each required view by id, fills the activity's fields and gives three icons debouncing
 * click listeners that all forward to the activity's onClick. The clickable views are kept here so
 * unbind can detach their listeners. Unbind works once: it nulls target first, so a second call
 * throws.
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

public class MemListActivity_ViewBinding implements Unbinder {
  private MemListActivity target;

  /**
   * Kept only so unbind can remove the listener; the scan and search icons have no activity field,
   * so these references are the only way back to them.
   */
  private View imgPlusView;

  private View scanGoodsView;

  private View searchGoodsView;

  public MemListActivity_ViewBinding(MemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemListActivity_ViewBinding(final MemListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the imgPlus field and the click binding; the description text names
    // both uses in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPlus' and method 'onClick'");
    target.imgPlus = Utils.castView(view, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    imgPlusView = view;
    // All three listeners call the same onClick, which must tell the icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMemInfo = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etMemInfo'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
    // Only the listener is bound here; the activity holds no field for this icon.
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
    MemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps is what makes a repeated unbind fail at the null
    // check above.
    this.target = null;

    target.tvTitle = null;
    target.imgPlus = null;
    target.etMemInfo = null;
    target.recyclerView = null;

    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
    scanGoodsView.setOnClickListener(null);
    scanGoodsView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
  }
}
