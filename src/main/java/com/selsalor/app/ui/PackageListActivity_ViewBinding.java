/*
 * Binds PackageListActivity's title, goods list and right title text from the given root view.
 * Clicks on that right title text and on the add-package button go to the activity's
 * onClick(View). The right title text is both a field and a click target, so its view is looked up
 * once and kept for unbind. unbind clears the three fields and both listeners, and throws
 * IllegalStateException on a second call.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class PackageListActivity_ViewBinding implements Unbinder {
  private PackageListActivity target;

  private View tvTitleRightView;

  private View btnAddPackageView;

  public PackageListActivity_ViewBinding(PackageListActivity target) {
    // With only the activity given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PackageListActivity_ViewBinding(final PackageListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'onClick'");
    // Looked up once and then cast, so a view of the wrong type fails here with the field name in
    // the message.
    target.tvRight = Utils.castView(view, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_package, "method 'onClick'");
    btnAddPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PackageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.goodList = null;
    target.tvRight = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    btnAddPackageView.setOnClickListener(null);
    btnAddPackageView = null;
  }
}
