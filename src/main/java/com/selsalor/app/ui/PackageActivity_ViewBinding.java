/*
 * Binds PackageActivity's title, list and search field from the given root view. Clicks on the
 * add-package button and on the search icon both go to the activity's single onClick(View), which
 * switches on the view id. Each click passes through a debouncing listener. unbind clears the
 * target's fields and both listeners, and throws IllegalStateException if called again.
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

public class PackageActivity_ViewBinding implements Unbinder {
  private PackageActivity target;

  private View btnAddPackageView;

  private View ivSearchView;

  public PackageActivity_ViewBinding(PackageActivity target) {
    // With only the activity given, the decor view is used as the root.
    this(target, target.getWindow().getDecorView());
  }

  public PackageActivity_ViewBinding(final PackageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.packList = Utils.findRequiredViewAsType(source, R.id.pack_list, "field 'packList'", UltimateRecyclerView.class);
    target.etCoreWord = Utils.findRequiredViewAsType(source, R.id.et_core_word, "field 'etCoreWord'", EditText.class);
    // These two views are not stored on the activity. Only the binding keeps them, so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_add_package, "method 'onClick'");
    btnAddPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.packList = null;
    target.etCoreWord = null;

    btnAddPackageView.setOnClickListener(null);
    btnAddPackageView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
