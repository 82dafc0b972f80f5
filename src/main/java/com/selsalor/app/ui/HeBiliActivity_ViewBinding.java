/*
 * Connects HeBiliActivity's bound fields and its OnClick handler to the views in its layout. The
 * constructor looks up each id in the source view and casts it to the field's type, and Butter
 * Knife's required-view lookup fails if a view is missing. btn_he gets a debouncing listener that
 * forwards to target.OnClick. unbind clears every field and the listener, and a second call
 * throws.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;

public class HeBiliActivity_ViewBinding implements Unbinder {
  private HeBiliActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnHeView;

  @UiThread
  public HeBiliActivity_ViewBinding(HeBiliActivity target) {
    // Uses the window's decor view as the root, so the views are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeBiliActivity_ViewBinding(final HeBiliActivity target, View source) {
    this.target = target;

    target.ivMem = Utils.findRequiredViewAsType(source, R.id.iv_mem, "field 'ivMem'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvBilicode = Utils.findRequiredViewAsType(source, R.id.tv_bilicode, "field 'tvBilicode'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", UltimateRecyclerView.class);
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_he, "field 'btnHe' and method 'OnClick'");
    target.btnHe = Utils.castView(view, R.id.btn_he, "field 'btnHe'", TextView.class);
    btnHeView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks, so OnClick runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeBiliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.ivMem = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvCard = null;
    target.tvPoint = null;
    target.tvPhone = null;
    target.tvYue = null;
    target.tvBilicode = null;
    target.tvTitle = null;
    target.goodList = null;
    target.btnHe = null;

    // Removing the listener drops the view's reference to the activity through target.
    btnHeView.setOnClickListener(null);
    btnHeView = null;
  }
}
