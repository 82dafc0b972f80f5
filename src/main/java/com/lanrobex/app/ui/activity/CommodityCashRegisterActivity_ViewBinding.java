/*
 * Connects CommodityCashRegisterActivity's view fields to views found by id under a root view, and
 * sends clicks on four of those views to the activity's onViewClicked. The constructor fills each
 * field with a typed lookup. The four clickable views are also kept in this binder's own fields.
 * unbind later clears every activity field and removes those four listeners. A binder serves one
 * bind and one unbind, and a second unbind throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

public class CommodityCashRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a repeated call.
   */
  private CommodityCashRegisterActivity target;

  /**
   * The four clickable views are held here, apart from the activity fields, so that unbind can
   * still remove their listeners after the activity's references are nulled.
   */
  private View rayBottmViewRef;
  private View billpleaseBtnViewRef;
  private View pendingOrderViewRef;
  private View activityNameViewRef;

  /**
   * Binds against the window's decor view, so each id is looked up in the whole activity layout.
   * The content view must already be set, or the required lookups throw.
   */
  public CommodityCashRegisterActivity_ViewBinding(CommodityCashRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityCashRegisterActivity_ViewBinding(final CommodityCashRegisterActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType finds the id under source and casts the view to the given class.
    // The quoted text names the field in the exception raised when the view is missing or of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpaegr, "field 'mViewPager'", ViewPager.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.shopRedcar = Utils.findRequiredViewAsType(source, R.id.shop_redcar, "field 'shopRedcar'", RoundTextView.class);
    target.ray = Utils.findRequiredViewAsType(source, R.id.ray, "field 'ray'", RelativeLayout.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", TextView.class);
    target.carMoney = Utils.findRequiredViewAsType(source, R.id.car_money, "field 'carMoney'", TextView.class);
    // For clickable views, the lookup and the cast are done in separate steps, so the same View
    // can be stored for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ray_bottm, "field 'rayBottm' and method 'onViewClicked'");
    target.rayBottm = Utils.castView(view, R.id.ray_bottm, "field 'rayBottm'", RelativeLayout.class);
    rayBottmViewRef = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // it queued after the first one. A quick double tap therefore calls onViewClicked once, and
    // the activity tells the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same split lookup as above. All four clickable views share onViewClicked, so the activity
    // has to switch on their ids, billplease_btn among them.
    view = Utils.findRequiredView(source, R.id.billplease_btn, "field 'billplease_btn' and method 'onViewClicked'");
    target.billplease_btn = Utils.castView(view, R.id.billplease_btn, "field 'billplease_btn'", RoundTextView.class);
    billpleaseBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_order, "field 'pending_order' and method 'onViewClicked'");
    target.pending_order = Utils.castView(view, R.id.pending_order, "field 'pending_order'", RoundTextView.class);
    pendingOrderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.tvCountinggoods = Utils.findRequiredViewAsType(source, R.id.tv_countinggoods, "field 'tvCountinggoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_name, "field 'activityName' and method 'onViewClicked'");
    target.activityName = Utils.castView(view, R.id.activity_name, "field 'activityName'", TextView.class);
    activityNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.useImge = Utils.findRequiredViewAsType(source, R.id.use_imge, "field 'useImge'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second unbind
    // throws instead of clearing again.
    CommodityCashRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's hold on the layout's views. Any use of these
    // fields after unbind sees null.
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
    target.edit = null;
    target.editLay = null;
    target.editRounlay = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.ivIdentify = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.text = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.del = null;
    target.swipeItem = null;
    target.bottomSheetLayout = null;
    target.shopRedcar = null;
    target.ray = null;
    target.dw = null;
    target.carMoney = null;
    target.rayBottm = null;
    target.billplease_btn = null;
    target.pending_order = null;
    target.tvGetPoint = null;
    target.tvCountinggoods = null;
    target.activityName = null;
    target.useImge = null;

    // Listeners are removed through the stored views, not through the activity fields, because
    // those fields are already null at this point. Each stored reference is then released.
    rayBottmViewRef.setOnClickListener(null);
    rayBottmViewRef = null;
    billpleaseBtnViewRef.setOnClickListener(null);
    billpleaseBtnViewRef = null;
    pendingOrderViewRef.setOnClickListener(null);
    pendingOrderViewRef = null;
    activityNameViewRef.setOnClickListener(null);
    activityNameViewRef = null;
  }
}
