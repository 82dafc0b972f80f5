/*
 * Connects ChargePackageDetailActivity's fields to views found by id under a source view. Clicks
 * from four views go to the activity's single onViewClicked, which therefore has to tell them
 * apart by view id. Required lookups throw when an id is missing or its view has another type.
 * Views that carry listeners are also kept in private fields so unbind can detach them. unbind
 * then nulls every bound field and can run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class ChargePackageDetailActivity_ViewBinding implements Unbinder {
  private ChargePackageDetailActivity target;

  private View ctivAddPictureView;

  private View rrlAddPackageGoodsView;

  private View rlBottomSaveView;

  private View rtvSaveView;

  public ChargePackageDetailActivity_ViewBinding(ChargePackageDetailActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChargePackageDetailActivity_ViewBinding(final ChargePackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ctiv_add_picture, "field 'ctivAddPicture' and method 'onViewClicked'");
    // This view is both a field and a click target, so it is found untyped and then cast, and the
    // uncast view is kept for the listener.
    target.ctivAddPicture = Utils.castView(view, R.id.ctiv_add_picture, "field 'ctivAddPicture'", AvatarImageView.class);
    ctivAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.packagename = Utils.findRequiredViewAsType(source, R.id.packagename, "field 'packagename'", TextView.class);
    target.packagenameInput = Utils.findRequiredViewAsType(source, R.id.packagename_input, "field 'packagenameInput'", EditText.class);
    target.packagenumber = Utils.findRequiredViewAsType(source, R.id.packagenumber, "field 'packagenumber'", TextView.class);
    target.etPackageCode = Utils.findRequiredViewAsType(source, R.id.et_package_code, "field 'etPackageCode'", EditText.class);
    target.sellingprice = Utils.findRequiredViewAsType(source, R.id.sellingprice, "field 'sellingprice'", TextView.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
    // The field sbMinDiscount is bound to the view with id sb_isEnable. The field name and the id
    // differ, so code using this field reads that switch.
    target.sbMinDiscount = Utils.findRequiredViewAsType(source, R.id.sb_isEnable, "field 'sbMinDiscount'", SwitchButton.class);
    target.sbPointMethod = Utils.findRequiredViewAsType(source, R.id.sb_point_method, "field 'sbPointMethod'", SwitchButton.class);
    target.remarksInput = Utils.findRequiredViewAsType(source, R.id.remarks_input, "field 'remarksInput'", EditText.class);
    target.addproduct = Utils.findRequiredViewAsType(source, R.id.addproduct, "field 'addproduct'", TextView.class);
    target.tvSelectGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_good_info, "field 'tvSelectGoodInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rrl_add_package_goods, "field 'rrlAddPackageGoods' and method 'onViewClicked'");
    target.rrlAddPackageGoods = Utils.castView(view, R.id.rrl_add_package_goods, "field 'rrlAddPackageGoods'", RoundRelativeLayout.class);
    rrlAddPackageGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_save, "field 'rlBottomSave' and method 'onViewClicked'");
    target.rlBottomSave = Utils.castView(view, R.id.rl_bottom_save, "field 'rlBottomSave'", RelativeLayout.class);
    rlBottomSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPointNum = Utils.findRequiredViewAsType(source, R.id.et_point_num, "field 'etPointNum'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
    // rtv_save is wired only for clicks and has no field, so rtvSaveView is the only reference
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onViewClicked'");
    rtvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargePackageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.toolbar = null;
    target.ctivAddPicture = null;
    target.packagename = null;
    target.packagenameInput = null;
    target.packagenumber = null;
    target.etPackageCode = null;
    target.sellingprice = null;
    target.etSellingPrice = null;
    target.sbMinDiscount = null;
    target.sbPointMethod = null;
    target.remarksInput = null;
    target.addproduct = null;
    target.tvSelectGoodInfo = null;
    target.rrlAddPackageGoods = null;
    target.rlBottomSave = null;
    target.etPointNum = null;
    target.recyclerView = null;
    target.nsvScroll = null;

    // Listeners are removed after the fields are nulled, which is possible only because the View
    // references were saved separately.
    ctivAddPictureView.setOnClickListener(null);
    ctivAddPictureView = null;
    rrlAddPackageGoodsView.setOnClickListener(null);
    rrlAddPackageGoodsView = null;
    rlBottomSaveView.setOnClickListener(null);
    rlBottomSaveView = null;
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
