/*
 * Connects HeXiaoCouPonActivity's three bound fields to views found by id, using Butter Knife's
 * required-view lookup, which fails on a missing or mistyped view. No click handlers are bound
 * here. unbind nulls the fields and throws if it is called a second time.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class HeXiaoCouPonActivity_ViewBinding implements Unbinder {
  private HeXiaoCouPonActivity target;

  @UiThread
  public HeXiaoCouPonActivity_ViewBinding(HeXiaoCouPonActivity target) {
    // Searches from the window's decor view, so the ids must exist somewhere in the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeXiaoCouPonActivity_ViewBinding(HeXiaoCouPonActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.sub, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeXiaoCouPonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.button = null;
  }
}
