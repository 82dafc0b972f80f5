/*
 * Binds the views of NewPackageActivity's layout to its fields and routes clicks on four views to
 * its onViewClicked method. Construction looks up each view by id under a root view and casts it
 * to the field's type. unbind later clears those fields and detaches the listeners, so it must
 * follow construction and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class NewPackageActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses a null value to detect a second
   * call.
   */
  private NewPackageActivity target;

  /**
   * Views whose click listeners unbind must remove; these references outlive the target fields.
   */
  private View addPictureView;
  private View rrlAddPackageGoodsView;
  private View rlBottomSaveView;
  private View rtvSaveView;

  public NewPackageActivity_ViewBinding(NewPackageActivity target) {
    // Uses the window's decor view as the root, so lookups span the whole window and the content
    // view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewPackageActivity_ViewBinding(final NewPackageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because both the cast field and the saved reference need the
    // raw View.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ctiv_add_picture, "field 'ctivAddPicture' and method 'onViewClicked'");
    target.ctivAddPicture = Utils.castView(view, R.id.ctiv_add_picture, "field 'ctivAddPicture'", AvatarImageView.class);
    addPictureView = view;
    // The debouncing listener ignores rapid repeat clicks, and all four clickable views call the
    // same onViewClicked, so the activity has to tell them apart by the id of p0.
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
    target.sbMinDiscount = Utils.findRequiredViewAsType(source, R.id.sb_min_discount, "field 'sbMinDiscount'", SwitchButton.class);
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_save, "field 'rlBottomSave' and method 'onViewClicked'");
    target.rlBottomSave = Utils.castView(view, R.id.rl_bottom_save, "field 'rlBottomSave'", RelativeLayout.class);
    rlBottomSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMinDistcount = Utils.findRequiredViewAsType(source, R.id.et_min_distcount, "field 'etMinDistcount'", EditText.class);
    target.etPointNum = Utils.findRequiredViewAsType(source, R.id.et_point_num, "field 'etPointNum'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
    // rtv_save is bound for its click only and has no field on the target, so rtvSaveView is the
    // only reference kept to it.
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
    NewPackageActivity target = this.target;
    // Reads the saved target into a local before clearing it, so a second unbind finds null here
    // and fails fast instead of clearing an already-detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views once unbound, for example
    // after its views are destroyed.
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
    target.refreshLayout = null;
    target.rlBottomSave = null;
    target.etMinDistcount = null;
    target.etPointNum = null;
    target.recyclerView = null;
    target.nsvScroll = null;

    // The anonymous listeners capture the final target parameter, so each one is removed to stop
    // the views from keeping the activity reachable; the saved view reference is then dropped as
    // well.
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    rrlAddPackageGoodsView.setOnClickListener(null);
    rrlAddPackageGoodsView = null;
    rlBottomSaveView.setOnClickListener(null);
    rlBottomSaveView = null;
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
