/*
 * Binds the views of a ComboSaleActivity layout into the activity's fields and sends taps on five
 * of those views to the activity's onClick; unbind undoes both. The constructor looks up each view
 * by id under the given root, and a required view that is missing or of the wrong type makes the
 * lookup throw. The five views that get click listeners are also kept in this object's fields, so
 * unbind can detach the listeners after the activity's fields are nulled.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class ComboSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ComboSaleActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own reference is nulled
   * separately.
   */
  private View memRootView;

  private View searchView;

  private View tipsView;

  private View bottomView;

  private View consumeView;

  public ComboSaleActivity_ViewBinding(ComboSaleActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ComboSaleActivity_ViewBinding(final ComboSaleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCoreWord = Utils.findRequiredViewAsType(source, R.id.et_core_word, "field 'etCoreWord'", EditText.class);
    target.addList = Utils.findRequiredViewAsType(source, R.id.add_list, "field 'addList'", UltimateRecyclerView.class);
    target.centerContextLayout = Utils.findRequiredViewAsType(source, R.id.centerContextLayout, "field 'centerContextLayout'", BottomSheetLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // mem_root is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.mem_root, "field 'memRoot' and method 'onClick'");
    target.memRoot = Utils.castView(view, R.id.mem_root, "field 'memRoot'", RelativeLayout.class);
    memRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui_huodong, "field 'tvYouhui'", TextView.class);
    // These ids are bound only for clicks and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onClick'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bottom, "method 'onClick'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaofeirel, "method 'onClick'");
    consumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComboSaleActivity target = this.target;
    // A second unbind fails here instead of running into the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCoreWord = null;
    target.addList = null;
    target.centerContextLayout = null;
    target.tvCount = null;
    target.tvCost = null;
    target.tvPoint = null;
    target.memRoot = null;
    target.tvYouhui = null;

    // Removing the listeners stops the views from calling into an activity whose fields are now
    // null.
    memRootView.setOnClickListener(null);
    memRootView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    consumeView.setOnClickListener(null);
    consumeView = null;
  }
}
