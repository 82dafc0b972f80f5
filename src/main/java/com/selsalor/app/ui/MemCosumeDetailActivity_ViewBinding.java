/*
 * Binds MemCosumeDetailActivity's annotated view fields. The constructor looks up each id in the
 * source view and assigns it to the activity's package-visible field. unbind nulls those fields
 * along with its own target reference. Because of that, a second unbind throws instead of silently
 * doing nothing. The activity's textView and imageView fields are not handled here.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.selsalor.app.widget.SodukuListView;

public class MemCosumeDetailActivity_ViewBinding implements Unbinder {
  private MemCosumeDetailActivity target;

  public MemCosumeDetailActivity_ViewBinding(MemCosumeDetailActivity target) {
    // With no source view given, lookups start at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemCosumeDetailActivity_ViewBinding(MemCosumeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'recyclerView'", SodukuListView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.totalLin = Utils.findRequiredViewAsType(source, R.id.total_rel, "field 'totalLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemCosumeDetailActivity target = this.target;
    // target is cleared just after this check, so this guard fails any second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.tvOperator = null;
    target.tvShop = null;
    target.totalNum = null;
    target.totalPrice = null;
    target.totalLin = null;
  }
}
