/*
 * Connects RecordScreeningActivity's annotated fields and click handler to its layout, and undoes
 * that on unbind. The constructor finds each view by ID under a root view and assigns it to the
 * activity's field. For the six clickable views it installs a ButterKnife
 * DebouncingOnClickListener that forwards to onViewClicked, which then branches on the view ID.
 * Those clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after it has cleared the activity's fields.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;

public class RecordScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private RecordScreeningActivity target;

  private View view7f090897;

  private View view7f090234;

  private View view7f090781;

  private View view7f090777;

  private View view7f09076b;

  private View view7f0907b1;

  public RecordScreeningActivity_ViewBinding(RecordScreeningActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordScreeningActivity_ViewBinding(final RecordScreeningActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the ID is missing from the layout or the view has another
    // type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    // start_edit both fills a field and takes clicks, so it is found once, cast, stored for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.start_edit, "field 'startEdit' and method 'onViewClicked'");
    target.startEdit = Utils.castView(view, R.id.start_edit, "field 'startEdit'", TextView.class);
    view7f090897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_edit, "field 'endEdit' and method 'onViewClicked'");
    target.endEdit = Utils.castView(view, R.id.end_edit, "field 'endEdit'", TextView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RoundRelativeLayout.class);
    view7f090781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vShop = Utils.findRequiredView(source, R.id.v_shop, "field 'vShop'");
    // These three views are not stored on the activity; only their click listener is wired, and
    // the view is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_rechargetime, "method 'onViewClicked'");
    view7f090777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operator, "method 'onViewClicked'");
    view7f09076b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    view7f0907b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordScreeningActivity target = this.target;
    // A second unbind fails here instead of going on to clear fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gender = null;
    target.startEdit = null;
    target.endEdit = null;
    target.operator = null;
    target.shop = null;
    target.rlShop = null;
    target.vShop = null;

    // Listeners are removed so the cleared activity is no longer reachable from these views.
    view7f090897.setOnClickListener(null);
    view7f090897 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090781.setOnClickListener(null);
    view7f090781 = null;
    view7f090777.setOnClickListener(null);
    view7f090777 = null;
    view7f09076b.setOnClickListener(null);
    view7f09076b = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
  }
}
