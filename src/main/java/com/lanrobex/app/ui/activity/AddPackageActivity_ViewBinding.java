/*
 * Binds AddPackageActivity's views to its fields and releases them, implementing ButterKnife's
 * Unbinder. Two views get debounced click listeners: the package image calls both of the
 * activity's onViewClicked overloads in sequence, while the level row calls only the View version.
 * unbind may run once; it nulls the activity's fields, then detaches both listeners through the
 * stored views.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;

public class AddPackageActivity_ViewBinding implements Unbinder {
  private AddPackageActivity target;

  /**
   * Kept only so unbind can detach listeners; levelRayView below serves the same purpose.
   */
  private View ctivPackageImgView;

  private View levelRayView;

  /**
   * Looks views up under the decor view, so it needs the content view to be set already.
   */
  public AddPackageActivity_ViewBinding(AddPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPackageActivity_ViewBinding(final AddPackageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description names the field and both handler methods, because a missing or mistyped view
    // breaks all three and the exception message lists them.
    target.ctivPackageImg = Utils.castView(view = Utils.findRequiredView(source, R.id.ctiv_package_img, "field 'ctivPackageImg', method 'onViewClicked', and method 'onViewClicked'"), R.id.ctiv_package_img, "field 'ctivPackageImg'", AvatarImageView.class);
    ctivPackageImgView = view;
    // Each click runs the no-argument onViewClicked first and then onViewClicked(p0); a change to
    // either overload affects the same tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvPackageLableName = Utils.findRequiredViewAsType(source, R.id.tv_package_lable_name, "field 'tvPackageLableName'", TextView.class);
    target.etPackageName = Utils.findRequiredViewAsType(source, R.id.et_package_name, "field 'etPackageName'", EditText.class);
    target.tvPackageLableCode = Utils.findRequiredViewAsType(source, R.id.tv_package_lable_code, "field 'tvPackageLableCode'", TextView.class);
    target.etPackageCode = Utils.findRequiredViewAsType(source, R.id.et_package_code, "field 'etPackageCode'", EditText.class);
    target.tvPackgetAddLable = Utils.findRequiredViewAsType(source, R.id.tv_packget_add_lable, "field 'tvPackgetAddLable'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.qj = Utils.findRequiredViewAsType(source, R.id.qj, "field 'qj'", ImageView.class);
    // The level row is wired to the View overload only, which dispatches on the id.
    target.levelRay = Utils.castView(view = Utils.findRequiredView(source, R.id.level_ray, "field 'levelRay' and method 'onViewClicked'"), R.id.level_ray, "field 'levelRay'", RoundRelativeLayout.class);
    levelRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price fields and lay are plain lookups with no listeners.
    target.tvPackageSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_selling_price, "field 'tvPackageSellingPrice'", TextView.class);
    target.etPackageSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_package_selling_price, "field 'etPackageSellingPrice'", EditText.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws, because the field is cleared before the views
    // are released.
    AddPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ctivPackageImg = null;
    target.tvPackageLableName = null;
    target.etPackageName = null;
    target.tvPackageLableCode = null;
    target.etPackageCode = null;
    target.tvPackgetAddLable = null;
    target.tvLevelName = null;
    target.qj = null;
    target.levelRay = null;
    target.tvPackageSellingPrice = null;
    target.etPackageSellingPrice = null;
    target.lay = null;

    // Listeners are cleared after the fields so the anonymous listeners, which captured the
    // activity, stop referencing it.
    ctivPackageImgView.setOnClickListener(null);
    ctivPackageImgView = null;
    levelRayView.setOnClickListener(null);
    levelRayView = null;
  }
}
