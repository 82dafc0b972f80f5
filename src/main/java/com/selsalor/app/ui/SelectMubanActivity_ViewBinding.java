/*
 * Binds SelectMubanActivity's four view fields to their ids and clears them again on unbind. The
 * single-argument constructor looks the views up under the window's decor view.
 * findRequiredViewAsType throws if an id is absent or the view has the wrong type.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SelectMubanActivity_ViewBinding implements Unbinder {
  private SelectMubanActivity target;

  public SelectMubanActivity_ViewBinding(SelectMubanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMubanActivity_ViewBinding(SelectMubanActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", RelativeLayout.class);
    target.customize = Utils.findRequiredViewAsType(source, R.id.customize, "field 'customize'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectMubanActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.coupon = null;
    target.customize = null;
    target.tv_back = null;
  }
}
