/*
 * Connects a MainActivity to its layout. The constructor finds the drawer, content area, left menu
 * and menu list by id, along with the info TextViews and versionName. It also sends clicks on
 * btn_safe_exit to the activity's onClick. That button has a listener but no field, so its view is
 * held in view7f09011f, and unbind() removes the listener after clearing the activity's fields.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f09011f;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so setContentView must run first; onCreate does this
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
    target.linLeftMenu = Utils.findRequiredViewAsType(source, R.id.lin_left_menu, "field 'linLeftMenu'", LinearLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserphone = Utils.findRequiredViewAsType(source, R.id.tv_userphone, "field 'tvUserphone'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // Found as a required View only to attach the click listener; a missing btn_safe_exit fails
    // binding with an error that names method 'onClick'.
    view = Utils.findRequiredView(source, R.id.btn_safe_exit, "method 'onClick'");
    view7f09011f = view;
    // Drops repeated clicks made before the previous click has been handled; the activity's own
    // isFastClick check comes on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.relMain = null;
    target.linLeftMenu = null;
    target.lvContent = null;
    target.tvUsername = null;
    target.tvUserphone = null;
    target.tvShop = null;
    target.tvVersion = null;
    target.versionName = null;

    // Removing the listener drops its reference to the activity.
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
  }
}
