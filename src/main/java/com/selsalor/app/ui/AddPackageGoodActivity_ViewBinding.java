/*
 * Connects AddPackageGoodActivity's view fields and its click handler to the layout. The
 * constructor looks up each required view by ID, stores it in the matching activity field, and
 * routes clicks on the search icon, tips view and bottom button to onClick through debouncing
 * listeners. unbind reverses this by nulling the fields and removing the listeners, and it works
 * only once per binding.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class AddPackageGoodActivity_ViewBinding implements Unbinder {
  private AddPackageGoodActivity target;

  private View viewIvSearch;

  private View viewTvTips;

  private View viewBtBottom;

  /**
   * Looks up views under the activity's decor view, so the content view must be set before this
   * runs.
   */
  @UiThread
  public AddPackageGoodActivity_ViewBinding(AddPackageGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPackageGoodActivity_ViewBinding(final AddPackageGoodActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the ID is missing or the view has the wrong type; the quoted
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCoreWord = Utils.findRequiredViewAsType(source, R.id.et_core_word, "field 'etCoreWord'", EditText.class);
    target.addList = Utils.findRequiredViewAsType(source, R.id.add_list, "field 'addList'", UltimateRecyclerView.class);
    target.centerContextLayout = Utils.findRequiredViewAsType(source, R.id.centerContextLayout, "field 'centerContextLayout'", BottomSheetLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    // Clickable views are kept so unbind can detach their listeners.
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views send their clicks to the same handler, which switches on the view ID.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onClick'");
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bottom, "method 'onClick'");
    viewBtBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPackageGoodActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCoreWord = null;
    target.addList = null;
    target.centerContextLayout = null;
    target.tvCount = null;
    target.tvCost = null;

    // Removing the listeners drops their hold on the activity.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
    viewBtBottom.setOnClickListener(null);
    viewBtBottom = null;
  }
}
