/*
 * Connects MarketingFragment's toolbar and RvMoreMarketing fields to views found by id and type in
 * a source hierarchy, and unbind nulls them. After the first unbind target is null, so a second
 * call throws IllegalStateException.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MarketingFragment_ViewBinding implements Unbinder {
  private MarketingFragment target;

  public MarketingFragment_ViewBinding(MarketingFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.RvMoreMarketing = Utils.findRequiredViewAsType(source, R.id.RvMoreMarketing, "field 'RvMoreMarketing'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.RvMoreMarketing = null;
  }
}
