/*
 * Connects BuffetQueueSettingActivity to its layout. The constructor looks up the four view fields
 * and sends clicks on the reset and add buttons to onViewClicked, and unbind undoes each of these
 * steps. The two clickable views are kept in fields only so that their listeners can be removed
 * later.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuffetQueueSettingActivity_ViewBinding implements Unbinder {
  private BuffetQueueSettingActivity target;

  private View view7f090c95;

  private View view7f0909ea;

  public BuffetQueueSettingActivity_ViewBinding(BuffetQueueSettingActivity target) {
    // Without an explicit root view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BuffetQueueSettingActivity_ViewBinding(final BuffetQueueSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The string names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.rlEmptydata = Utils.findRequiredViewAsType(source, R.id.rl_emptydata, "field 'rlEmptydata'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_resetqueue, "method 'onViewClicked'");
    view7f090c95 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap on reset
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    view7f0909ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuffetQueueSettingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rlEmptydata = null;
    target.refreshLayout = null;

    // Removing the listeners stops clicks that come after unbinding from calling the activity.
    view7f090c95.setOnClickListener(null);
    view7f090c95 = null;
    view7f0909ea.setOnClickListener(null);
    view7f0909ea = null;
  }
}
