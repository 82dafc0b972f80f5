/*
 * Binds MemCosumeRecordActivity's three annotated views and routes taps on the plus icon to its
 * onClick method. The icon's view is kept in its own field so that unbind can remove the click
 * listener as well as nulling the activity's fields.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class MemCosumeRecordActivity_ViewBinding implements Unbinder {
  private MemCosumeRecordActivity target;

  private View imgPlsView;

  public MemCosumeRecordActivity_ViewBinding(MemCosumeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemCosumeRecordActivity_ViewBinding(final MemCosumeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped first, so the same reference can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPls' and method 'onClick'");
    target.imgPls = Utils.castView(view, R.id.img_plus, "field 'imgPls'", ImageView.class);
    imgPlsView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemCosumeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgPls = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity along with the bindings.
    imgPlsView.setOnClickListener(null);
    imgPlsView = null;
  }
}
