/*
 * Binds the add-member-level screen's views to AddMemLevelActivity's fields and later releases
 * them, implementing ButterKnife's Unbinder. The constructor looks up each required view once,
 * assigning it to the activity. It attaches a debouncing click listener to three of those views,
 * all routed to the activity's single onViewClicked(View). unbind must be called at most once: it
 * clears the activity's fields and detaches those three listeners, so the views no longer hold the
 * anonymous listeners that reference the activity.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

/**
 * Fields and listeners set here are only valid between construction and the single unbind call.
 */
public class AddMemLevelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private AddMemLevelActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * even after the activity's own fields have been nulled.
   */
  private View rrlInitTimesItemView;

  private View tvCountItemView;

  private View rtvSaveView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has called
   * setContentView, otherwise the required lookups below find nothing and throw.
   */
  public AddMemLevelActivity_ViewBinding(AddMemLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": ButterKnife throws IllegalStateException when an id is absent or
   * the view has a different type, and the quoted text only appears in that exception's message.
   */
  public AddMemLevelActivity_ViewBinding(final AddMemLevelActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for each clickable view: findRequiredView stores the raw view here, then castView
    // checks its type before the field assignment.
    View view;
    target.rrl_init_times_item = Utils.castView(view = Utils.findRequiredView(source, R.id.rrl_init_times_item, "field 'rrl_init_times_item' and method 'onViewClicked'"), R.id.rrl_init_times_item, "field 'rrl_init_times_item'", RoundRelativeLayout.class);
    rrlInitTimesItemView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the same onViewClicked(View) handler as rrl_init_times_item and rtv_save, so the
    // activity must tell the three apart by the clicked view's id.
    target.tvCountItem = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_count_item, "field 'tvCountItem' and method 'onViewClicked'"), R.id.tv_count_item, "field 'tvCountItem'", TextView.class);
    tvCountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third and last clickable view; from here on only fields are assigned and no listeners are
    // attached.
    target.rtvSave = Utils.castView(view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'"), R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    rtvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners; any reaction to them must be wired by the
    // activity itself.
    target.tvLableLevelName = Utils.findRequiredViewAsType(source, R.id.tv_lable_level_name, "field 'tvLableLevelName'", TextView.class);
    target.etLevelNameInput = Utils.findRequiredViewAsType(source, R.id.et_level_name_input, "field 'etLevelNameInput'", EditText.class);
    target.tvLableCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_lable_card_amount, "field 'tvLableCardAmount'", TextView.class);
    target.etLevelCardAmount = Utils.findRequiredViewAsType(source, R.id.et_level_card_amount, "field 'etLevelCardAmount'", EditText.class);
    target.tvLableInitBlance = Utils.findRequiredViewAsType(source, R.id.tv_lable_init_blance, "field 'tvLableInitBlance'", TextView.class);
    target.etLevelInitBlance = Utils.findRequiredViewAsType(source, R.id.et_level_init_blance, "field 'etLevelInitBlance'", EditText.class);
    target.tvLablePointPercent = Utils.findRequiredViewAsType(source, R.id.tv_lable_point_percent, "field 'tvLablePointPercent'", TextView.class);
    target.tvLableConsume = Utils.findRequiredViewAsType(source, R.id.tv_lable_consume, "field 'tvLableConsume'", TextView.class);
    target.etConsumeMoney = Utils.findRequiredViewAsType(source, R.id.et_consume_money, "field 'etConsumeMoney'", EditText.class);
    target.tvLableLeft = Utils.findRequiredViewAsType(source, R.id.tv_lable_left, "field 'tvLableLeft'", TextView.class);
    target.tvLableGet = Utils.findRequiredViewAsType(source, R.id.tv_lable_get, "field 'tvLableGet'", TextView.class);
    target.etGetPoint = Utils.findRequiredViewAsType(source, R.id.et_get_point, "field 'etGetPoint'", EditText.class);
    target.tvLableRight = Utils.findRequiredViewAsType(source, R.id.tv_lable_right, "field 'tvLableRight'", TextView.class);
    target.tvLableDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_lable_discount_percent, "field 'tvLableDiscountPercent'", TextView.class);
    target.etLevelDiscountPercent = Utils.findRequiredViewAsType(source, R.id.et_level_discount_percent, "field 'etLevelDiscountPercent'", EditText.class);
    target.ivTimesItemRight = Utils.findRequiredViewAsType(source, R.id.iv_times_item_right, "field 'ivTimesItemRight'", ImageView.class);
    target.tvLableCardDelineTime = Utils.findRequiredViewAsType(source, R.id.tv_lable_card_deline_time, "field 'tvLableCardDelineTime'", TextView.class);
    target.etLevelExpirateTime = Utils.findRequiredViewAsType(source, R.id.et_level_expirate_time, "field 'etLevelExpirateTime'", EditText.class);
    target.tvLableDay = Utils.findRequiredViewAsType(source, R.id.tv_lable_day, "field 'tvLableDay'", TextView.class);
    target.tvLableLevelFixAmount = Utils.findRequiredViewAsType(source, R.id.tv_lable_level_fix_amount, "field 'tvLableLevelFixAmount'", TextView.class);
    target.etLevelFixAmount = Utils.findRequiredViewAsType(source, R.id.et_level_fix_amount, "field 'etLevelFixAmount'", EditText.class);
    // Both switches are bound as SwitchButton, so the layout must use that exact widget type or
    // the type check throws.
    target.sbLevelIsDefalut = Utils.findRequiredViewAsType(source, R.id.sb_level_is_defalut, "field 'sbLevelIsDefalut'", SwitchButton.class);
    target.sbLevelOnlineDefalut = Utils.findRequiredViewAsType(source, R.id.sb_level_online_defalut, "field 'sbLevelOnlineDefalut'", SwitchButton.class);
    target.tvLableRemark = Utils.findRequiredViewAsType(source, R.id.tv_lable_remark, "field 'tvLableRemark'", TextView.class);
    target.etLevelRemark = Utils.findRequiredViewAsType(source, R.id.et_level_remark, "field 'etLevelRemark'", EditText.class);
    target.tvLevelPointPercent = Utils.findRequiredViewAsType(source, R.id.tv_level_point_percent, "field 'tvLevelPointPercent'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.ll_fix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'll_fix'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing, so the rest of unbind
    // works on the copy while any repeat call fails at the check.
    AddMemLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rrl_init_times_item = null;
    target.tvCountItem = null;
    target.rtvSave = null;
    target.tvLableLevelName = null;
    target.etLevelNameInput = null;
    target.tvLableCardAmount = null;
    target.etLevelCardAmount = null;
    target.tvLableInitBlance = null;
    target.etLevelInitBlance = null;
    target.tvLablePointPercent = null;
    target.tvLableConsume = null;
    target.etConsumeMoney = null;
    target.tvLableLeft = null;
    target.tvLableGet = null;
    target.etGetPoint = null;
    target.tvLableRight = null;
    target.tvLableDiscountPercent = null;
    target.etLevelDiscountPercent = null;
    target.ivTimesItemRight = null;
    target.tvLableCardDelineTime = null;
    target.etLevelExpirateTime = null;
    target.tvLableDay = null;
    target.tvLableLevelFixAmount = null;
    target.etLevelFixAmount = null;
    target.sbLevelIsDefalut = null;
    target.sbLevelOnlineDefalut = null;
    target.tvLableRemark = null;
    target.etLevelRemark = null;
    target.tvLevelPointPercent = null;
    target.ll_remark = null;
    target.ll_fix = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener instances, each of
    // which captured the activity through the final target parameter.
    rrlInitTimesItemView.setOnClickListener(null);
    rrlInitTimesItemView = null;
    tvCountItemView.setOnClickListener(null);
    tvCountItemView = null;
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
