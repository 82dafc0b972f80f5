/*
 * Connects SearchVipActivity's annotated fields and its click handler to the inflated layout, and
 * disconnects them again. The constructor finds each view by id and assigns it straight into the
 * activity's fields. unbind nulls those fields and detaches the listener, and it can run only
 * once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.selsalor.app.R;

public class SearchVipActivity_ViewBinding implements Unbinder {
  private SearchVipActivity target;

  /**
   * The search icon view is kept here so unbind can remove its click listener after the activity's
   * field has been nulled.
   */
  private View ivSearchView;

  @UiThread
  public SearchVipActivity_ViewBinding(SearchVipActivity target) {
    // Without an explicit root view, views are looked up from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVipActivity_ViewBinding(final SearchVipActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.roundlay = Utils.findRequiredViewAsType(source, R.id.roundlay, "field 'roundlay'", RoundLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // Taps on the search icon are sent to the activity's onClick through a debouncing listener, so
    // rapid repeated taps do not start several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVipActivity target = this.target;
    // The target is nulled at the start of unbind, so a second call throws instead of unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.roundlay = null;
    target.recyclerView = null;
    target.ivSearch = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
