/*
 * Binds the activity's five views to its fields and connects the action button to the activity's
 * onClick handler through a debouncing listener. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and detaches the listener, and throws if called a
 * second time.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeGoodActivity_ViewBinding implements Unbinder {
  private SubscribeGoodActivity target;

  private View tvActionView;

  public SubscribeGoodActivity_ViewBinding(SubscribeGoodActivity target) {
    // Searches the whole window, so it has to run after setContentView has filled in the content.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeGoodActivity_ViewBinding(SubscribeGoodActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    tvActionView = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps, so the result is not set and finish is
    // not called twice in quick succession.
    tvActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.lvType = null;
    target.rcyGoods = null;
    target.refreshLayout = null;

    // The button listener is removed as well, so the view no longer calls into the released
    // activity.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
