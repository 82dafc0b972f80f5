/*
 * Binds WechatBiliActivity's title, tab-header and pager fields to views in its layout and sends
 * clicks on both header containers to the activity's OnClick method. The two clickable views are
 * kept in this object so that unbind can detach their listeners. unbind may run once, and
 * afterwards the activity's bound fields are null.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class WechatBiliActivity_ViewBinding implements Unbinder {
  private WechatBiliActivity target;

  /**
   * Held only so that unbind can remove the click listener it set on this view.
   */
  private View relGoodListView;
  private View relGoodHeView;

  @UiThread
  public WechatBiliActivity_ViewBinding(WechatBiliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatBiliActivity_ViewBinding(final WechatBiliActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoodList = Utils.findRequiredViewAsType(source, R.id.tv_good_list, "field 'tvGoodList'", TextView.class);
    target.ivGoodList = Utils.findRequiredViewAsType(source, R.id.iv_good_list, "field 'ivGoodList'", ImageView.class);
    target.tvGoodHe = Utils.findRequiredViewAsType(source, R.id.tv_good_he, "field 'tvGoodHe'", TextView.class);
    target.ivGoodHe = Utils.findRequiredViewAsType(source, R.id.iv_good_he, "field 'ivGoodHe'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rel_good_he, "method 'OnClick'");
    relGoodHeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the first one, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_good_list, "method 'OnClick'");
    relGoodListView = view;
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
    WechatBiliActivity target = this.target;
    // A second unbind fails here, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGoodList = null;
    target.ivGoodList = null;
    target.tvGoodHe = null;
    target.ivGoodHe = null;
    target.viewpager = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity through
    // target.
    relGoodHeView.setOnClickListener(null);
    relGoodHeView = null;
    relGoodListView.setOnClickListener(null);
    relGoodListView = null;
  }
}
