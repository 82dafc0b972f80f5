/*
 * Connects AddNewLevelActivity's annotated fields to views in a layout and connects its click
 * handler to three views, then undoes this on unbind. The constructor looks up each required view
 * by id and type and stores it in the activity's field. It wraps clicks on tv_ci, tv_time and
 * btn_add_level in a DebouncingOnClickListener that calls OnClick. The three clickable views are
 * kept here so unbind can remove their listeners after clearing the activity's fields; unbind may
 * run only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AddNewLevelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already cleared.
   */
  private AddNewLevelActivity target;

  private View viewTvCi;
  private View viewTvTime;
  private View viewBtnAddLevel;

  /**
   * Uses the window's decor view as the root, so every bound id must exist in the activity's
   * content.
   */
  public AddNewLevelActivity_ViewBinding(AddNewLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails, quoting the given field description, when an id is missing or
   * its view has the wrong type.
   */
  public AddNewLevelActivity_ViewBinding(final AddNewLevelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.swChu = Utils.findRequiredViewAsType(source, R.id.sw_chu, "field 'swChu'", Switch.class);
    target.etYue = Utils.findRequiredViewAsType(source, R.id.et_yue, "field 'etYue'", EditText.class);
    target.swPoint = Utils.findRequiredViewAsType(source, R.id.sw_point, "field 'swPoint'", Switch.class);
    target.swZhe = Utils.findRequiredViewAsType(source, R.id.sw_zhe, "field 'swZhe'", Switch.class);
    target.swCi = Utils.findRequiredViewAsType(source, R.id.sw_ci, "field 'swCi'", Switch.class);
    target.swTime = Utils.findRequiredViewAsType(source, R.id.sw_time, "field 'swTime'", Switch.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.swStatic = Utils.findRequiredViewAsType(source, R.id.sw_static, "field 'swStatic'", Switch.class);
    target.swIsDefault = Utils.findRequiredViewAsType(source, R.id.sw_isdefault, "field 'swIsDefault'", Switch.class);
    target.etStaticMoney = Utils.findRequiredViewAsType(source, R.id.et_static_money, "field 'etStaticMoney'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etPointPercent = Utils.findRequiredViewAsType(source, R.id.et_point_percent, "field 'etPointPercent'", TextView.class);
    target.etDisPercent = Utils.findRequiredViewAsType(source, R.id.et_dis_percent, "field 'etDisPercent'", EditText.class);
    // tv_ci is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_ci, "field 'tvCi' and method 'OnClick'");
    target.tvCi = Utils.castView(view, R.id.tv_ci, "field 'tvCi'", TextView.class);
    viewTvCi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.relType = Utils.findRequiredViewAsType(source, R.id.rel_type, "field 'relType'", RelativeLayout.class);
    target.tvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tvStartMoney'", EditText.class);
    target.tvEndMoney = Utils.findRequiredViewAsType(source, R.id.tv_end_money, "field 'tvEndMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'OnClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_level, "method 'OnClick'");
    viewBtnAddLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Fills times from the choose_time_danwei array, matching the @BindArray field.
    target.times = source.getContext().getResources().getStringArray(R.array.choose_time_danwei);
  }

  @Override
  public void unbind() {
    AddNewLevelActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etMoney = null;
    target.swChu = null;
    target.etYue = null;
    target.swPoint = null;
    target.swZhe = null;
    target.swCi = null;
    target.swTime = null;
    target.etTime = null;
    target.swStatic = null;
    target.swIsDefault = null;
    target.etStaticMoney = null;
    target.etRemark = null;
    target.etPointPercent = null;
    target.etDisPercent = null;
    target.tvCi = null;
    target.relType = null;
    target.tvStartMoney = null;
    target.tvEndMoney = null;
    target.tvTime = null;

    // Detaching the listeners drops the references from these views back to the activity.
    viewTvCi.setOnClickListener(null);
    viewTvCi = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtnAddLevel.setOnClickListener(null);
    viewBtnAddLevel = null;
  }
}
