/*
 * Connects MemLevelActivity's annotated fields and click handler to views in a layout, and undoes
 * that in unbind. The one-argument constructor uses the activity window's decor view as the root.
 * The two-argument constructor looks up each view by id, assigns the four fields, and sends clicks
 * on the search and add buttons to target.onClick. unbind can run once; it nulls the fields and
 * removes both listeners.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class MemLevelActivity_ViewBinding implements Unbinder {
  private MemLevelActivity target;

  /**
   * Kept so unbind can remove the click listener from the search button.
   */
  private View viewSearchGoods;

  private View viewAddLevel;

  public MemLevelActivity_ViewBinding(MemLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemLevelActivity_ViewBinding(final MemLevelActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another type makes the lookup fail, and the quoted text names
    // the field in that error.
    target.levelList = Utils.findRequiredViewAsType(source, R.id.level_list, "field 'levelList'", UltimateRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_input_goods_info, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_goods, "method 'onClick'");
    viewSearchGoods = view;
    // DebouncingOnClickListener drops clicks that come right after one already handled, so a
    // double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_level, "method 'onClick'");
    viewAddLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemLevelActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelList = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.etName = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    viewSearchGoods.setOnClickListener(null);
    viewSearchGoods = null;
    viewAddLevel.setOnClickListener(null);
    viewAddLevel = null;
  }
}
