/*
 * Looks up the views of a JiFenRecordActivity by id under a source view and assigns them to its
 * four view fields. It sends clicks on the plus image, the scan icon and the search icon to the
 * one target.onClick. Each view that gets a listener is also kept in a field so that unbind can
 * later remove the listener. unbind clears all of this and may be called only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class JiFenRecordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees the null and throws.
   */
  private JiFenRecordActivity target;

  private View imgPlusListenerView;

  private View scanGoodsListenerView;

  private View searchGoodsListenerView;

  @UiThread
  public JiFenRecordActivity_ViewBinding(JiFenRecordActivity target) {
    // The search for views starts at the decor view, so the activity must call setContentView
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenRecordActivity_ViewBinding(final JiFenRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The plus image is both a field and a click source, so its view is found once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPls' and method 'onClick'");
    target.imgPls = Utils.castView(view, R.id.img_plus, "field 'imgPls'", ImageView.class);
    imgPlusListenerView = view;
    // The listeners pass the clicked view to target.onClick, which tells the three ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_goods, "method 'onClick'");
    scanGoodsListenerView = view;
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
    JiFenRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgPls = null;
    target.recyclerView = null;
    target.etCardNum = null;

    // Detaching the listeners keeps the views from holding on to the finished activity through the
    // anonymous classes.
    imgPlusListenerView.setOnClickListener(null);
    imgPlusListenerView = null;
    scanGoodsListenerView.setOnClickListener(null);
    scanGoodsListenerView = null;
    searchGoodsListenerView.setOnClickListener(null);
    searchGoodsListenerView = null;
  }
}
