/*
 * Binds the six view fields of ShopManageent to views found by id, either in the activity's decor
 * view or in a given root, and sets them back to null on unbind.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ShopManageent_ViewBinding implements Unbinder {
  private ShopManageent target;

  public ShopManageent_ViewBinding(ShopManageent target) {
    // The one-argument form searches the whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopManageent_ViewBinding(ShopManageent target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.bc_btn = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'bc_btn'", LinearLayout.class);
    target.sousuo_lay = Utils.findRequiredViewAsType(source, R.id.sousuo_lay, "field 'sousuo_lay'", LinearLayout.class);
    target.shop_edit = Utils.findRequiredViewAsType(source, R.id.shop_edit, "field 'shop_edit'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopManageent target = this.target;
    // Unbinding works once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bc_btn = null;
    target.sousuo_lay = null;
    target.shop_edit = null;
  }
}
