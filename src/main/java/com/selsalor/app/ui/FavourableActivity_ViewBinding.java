/*
 * Binds FavourableActivity's title, title-right button, list and keyword field from its layout.
 * Clicks on the title-right button and on the search icon go to the activity's onClick, which
 * tells them apart by view id. unbind clears the fields and detaches both listeners, and may run
 * only once.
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

public class FavourableActivity_ViewBinding implements Unbinder {
  private FavourableActivity target;

  private View view7f0801b1;

  private View view7f080378;

  public FavourableActivity_ViewBinding(FavourableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavourableActivity_ViewBinding(final FavourableActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast, instead
    // of being fetched twice.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view7f080378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fallist = Utils.findRequiredViewAsType(source, R.id.falist, "field 'fallist'", UltimateRecyclerView.class);
    target.etCoreWord = Utils.findRequiredViewAsType(source, R.id.et_core_word, "field 'etCoreWord'", EditText.class);
    // The search icon has no field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0801b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FavourableActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.fallist = null;
    target.etCoreWord = null;

    view7f080378.setOnClickListener(null);
    view7f080378 = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
  }
}
