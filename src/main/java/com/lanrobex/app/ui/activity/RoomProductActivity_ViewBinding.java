/*
 * Connects RoomProductActivity's nine view fields and four clickable views to a view tree, and
 * clears them in unbind. All four listeners call target.onClick(View), so the activity must tell
 * them apart by id. The clickable views are kept in private fields so that unbind can remove their
 * listeners. R.id.ll_carwindow is both the field llCarwindow and a click target.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds RoomProductActivity's views and click handlers to a view tree and clears them again in unbind. */
public class RoomProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run.
   */
  private RoomProductActivity target;

  /**
   * Kept only so that unbind can detach each listener.
   */
  private View view_ll_carwindow;
  private View view_iv_opencar;
  private View view_ll_carclear;
  private View view_tv_sure;

  public RoomProductActivity_ViewBinding(RoomProductActivity target) {
    // The lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RoomProductActivity_ViewBinding(final RoomProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout must
    // hold all nine ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.llCarwindow = Utils.findRequiredViewAsType(source, R.id.ll_carwindow, "field 'llCarwindow'", LinearLayout.class);
    target.bgfQuantity = Utils.findRequiredViewAsType(source, R.id.bgf_quantity, "field 'bgfQuantity'", BgFrameLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", WrapListView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    // The same view as llCarwindow above is looked up again to attach its click listener.
    view_ll_carwindow = Utils.findRequiredView(source, R.id.ll_carwindow, "method 'onClick'");
    // Debounced: after this fires, ButterKnife ignores clicks on any debounced view until its
    // posted re-enable runs on the main thread.
    view_ll_carwindow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view_iv_opencar = Utils.findRequiredView(source, R.id.iv_opencar, "method 'onClick'");
    view_iv_opencar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_ll_carclear = Utils.findRequiredView(source, R.id.ll_carclear, "method 'onClick'");
    view_ll_carclear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view tv_sure goes through the same onClick as the cart controls, not through a
    // handler of its own.
    view_tv_sure = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view_tv_sure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomProductActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvType = null;
    target.rvProduct = null;
    target.llCarwindow = null;
    target.bgfQuantity = null;
    target.tvQuantity = null;
    target.tvTotalamount = null;
    target.lvCar = null;
    target.etKey = null;
    // The listeners capture the activity, so they are removed before the stored views are dropped.
    view_ll_carwindow.setOnClickListener(null);
    view_ll_carwindow = null;
    view_iv_opencar.setOnClickListener(null);
    view_iv_opencar = null;
    view_ll_carclear.setOnClickListener(null);
    view_ll_carclear = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
  }
}
