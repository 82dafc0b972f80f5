/*
 * ButterKnife binding for SuccessionActivity. It looks up every annotated view under a root, casts
 * it to the field's type and stores it on the activity. Three views, the bottom bar, the bill
 * button and the activity name, also forward clicks to onViewClicked through debouncing listeners.
 * unbind nulls every field and detaches those three listeners, and it must not be called twice.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuccessionActivity_ViewBinding implements Unbinder {
  private SuccessionActivity target;

  /**
   * These three views are kept only so that unbind can remove the click listeners it attached.
   */
  private View rayBottmClickView;

  private View billPleaseClickView;

  private View activityNameClickView;

  public SuccessionActivity_ViewBinding(SuccessionActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessionActivity_ViewBinding(final SuccessionActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with its field description if the id is missing or
    // the view is not of the expected class, so a layout change that drops or retypes a view fails
    // at bind time.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.left_recy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'left_recy'", RecyclerView.class);
    target.menuLay = Utils.findRequiredViewAsType(source, R.id.menu_lay, "field 'menuLay'", LinearLayout.class);
    target.tvChildClassName = Utils.findRequiredViewAsType(source, R.id.tv_childClassName, "field 'tvChildClassName'", TextView.class);
    target.right_recy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'right_recy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // blackView is stored as a plain View, so no cast check is made for it.
    target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
    // The field red_car is filled from the shop_redcar id; the field name and the id differ, so
    // renaming either needs both kept in step.
    target.red_car = Utils.findRequiredViewAsType(source, R.id.shop_redcar, "field 'red_car'", RoundTextView.class);
    target.ray = Utils.findRequiredViewAsType(source, R.id.ray, "field 'ray'", RelativeLayout.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.car_money = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'car_money'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // rayBottm is both stored on a field and used for clicks: the same view is cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.ray_bottm, "field 'rayBottm' and method 'onViewClicked'");
    target.rayBottm = Utils.castView(view, R.id.ray_bottm, "field 'rayBottm'", RelativeLayout.class);
    rayBottmClickView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, then passes
    // the clicked view to onViewClicked, which tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // The bill button uses the same cast-then-listen pattern and the same onViewClicked handler as
    // the bottom bar.
    view = Utils.findRequiredView(source, R.id.bill_please, "field 'bill_please' and method 'onViewClicked'");
    target.bill_please = Utils.castView(view, R.id.bill_please, "field 'bill_please'", RoundTextView.class);
    billPleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    // activityName is a TextView that is both stored on a field and clickable, and it goes to the
    // same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.activity_name, "field 'activityName' and method 'onViewClicked'");
    target.activityName = Utils.castView(view, R.id.activity_name, "field 'activityName'", TextView.class);
    activityNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field is bound last, and no listener is attached here.
    target.etSearchgoods = Utils.findRequiredViewAsType(source, R.id.et_searchgoods, "field 'etSearchgoods'", EditText.class);
  }

  @Override
  public void unbind() {
    SuccessionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All the fields are cleared before the listeners, and the activity's own code must not touch
    // these views after unbind.
    target.edit = null;
    target.editLay = null;
    target.editRounlay = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.ivIdentify = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.del = null;
    target.swipeItem = null;
    target.tvGetPoint = null;
    target.toolbar = null;
    target.left_recy = null;
    target.menuLay = null;
    target.tvChildClassName = null;
    target.right_recy = null;
    target.refreshLayout = null;
    target.blackView = null;
    target.red_car = null;
    target.ray = null;
    target.dw = null;
    target.car_money = null;
    target.text = null;
    target.rayBottm = null;
    target.bottomSheetLayout = null;
    target.bill_please = null;
    target.ivShopCar = null;
    target.activityName = null;
    target.etSearchgoods = null;

    // Removing the listeners stops a later click from reaching onViewClicked on an activity whose
    // view fields are now null.
    rayBottmClickView.setOnClickListener(null);
    rayBottmClickView = null;
    billPleaseClickView.setOnClickListener(null);
    billPleaseClickView = null;
    activityNameClickView.setOnClickListener(null);
    activityNameClickView = null;
  }
}
