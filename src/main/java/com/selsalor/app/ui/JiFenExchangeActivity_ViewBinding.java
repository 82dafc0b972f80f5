/*
 * Looks up the views of a JiFenExchangeActivity by id inside a source view and stores them in the
 * activity's fields, casting each one to its declared type. It sends clicks on four views (the
 * member area, the scan icon, the exchange button and the search icon) to the one target.onClick.
 * Each clickable view is kept in a field of its own so that unbind can remove its listener later.
 * The constructor has to run before unbind, and unbind can succeed only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class JiFenExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses it as the flag that tells whether
   * clearing has already happened.
   */
  private JiFenExchangeActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's own fields do not
   * cover the three icon and button views.
   */
  private View memRootListenerView;

  private View scanGoodsListenerView;

  private View exchangeListenerView;

  private View searchGoodsListenerView;

  @UiThread
  public JiFenExchangeActivity_ViewBinding(JiFenExchangeActivity target) {
    // With no source given, the search for views starts at the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenExchangeActivity_ViewBinding(final JiFenExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGoodsInfo = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etGoodsInfo'", EditText.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", UltimateRecyclerView.class);
    target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'tvChangeCount'", TextView.class);
    target.tvChangePoint = Utils.findRequiredViewAsType(source, R.id.tv_change_point, "field 'tvChangePoint'", TextView.class);
    // If the id is missing, findRequiredView throws, and the quoted description tells which field
    // or method needed the view. This view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.mem_root, "field 'memRoot' and method 'onClick'");
    target.memRoot = Utils.castView(view, R.id.mem_root, "field 'memRoot'", RelativeLayout.class);
    memRootListenerView = view;
    // All four listeners call the same target.onClick with the clicked view, so that method has to
    // branch on the view's id. DebouncingOnClickListener drops clicks that arrive while an earlier
    // click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_goods, "method 'onClick'");
    scanGoodsListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
    exchangeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_goods, "method 'onClick'");
    searchGoodsListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenExchangeActivity target = this.target;
    // A second call throws instead of quietly doing nothing, because this.target is already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etGoodsInfo = null;
    target.lvGoods = null;
    target.tvChangeCount = null;
    target.tvChangePoint = null;
    target.memRoot = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the finished activity, reachable.
    memRootListenerView.setOnClickListener(null);
    memRootListenerView = null;
    scanGoodsListenerView.setOnClickListener(null);
    scanGoodsListenerView = null;
    exchangeListenerView.setOnClickListener(null);
    exchangeListenerView = null;
    searchGoodsListenerView.setOnClickListener(null);
    searchGoodsListenerView = null;
  }
}
