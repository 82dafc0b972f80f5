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

public class AddFavourActivity_ViewBinding implements Unbinder {
  private AddFavourActivity target;

  private View viewTvStartTime;
  private View viewTvEndTime;
  private View viewRelChooseTime;
  private View viewRelChooseType;
  private View viewBtnAddActivity;

  public AddFavourActivity_ViewBinding(AddFavourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFavourActivity_ViewBinding(final AddFavourActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etActName = Utils.findRequiredViewAsType(source, R.id.et_act_name, "field 'etActName'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", EditText.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tvStartMoney'", EditText.class);
    target.tvEndMoney = Utils.findRequiredViewAsType(source, R.id.tv_end_money, "field 'tvEndMoney'", EditText.class);
    target.etPoint = Utils.findRequiredViewAsType(source, R.id.et_point, "field 'etPoint'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.swDouble = Utils.findRequiredViewAsType(source, R.id.sw_double, "field 'swDouble'", Switch.class);
    target.swGongxiang = Utils.findRequiredViewAsType(source, R.id.sw_gongxiang, "field 'swGongxiang'", Switch.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.relTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    target.relDate = Utils.findRequiredViewAsType(source, R.id.rel_date, "field 'relDate'", RelativeLayout.class);
    target.relType = Utils.findRequiredViewAsType(source, R.id.rel_type, "field 'relType'", RelativeLayout.class);
    target.relSendPoint = Utils.findRequiredViewAsType(source, R.id.rel_send_point, "field 'relSendPoint'", RelativeLayout.class);
    target.relDouble = Utils.findRequiredViewAsType(source, R.id.rel_double, "field 'relDouble'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'onClick'");
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "method 'onClick'");
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose_time, "method 'onClick'");
    viewRelChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose_type, "method 'onClick'");
    viewRelChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_activity, "method 'onClick'");
    viewBtnAddActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFavourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etActName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvText = null;
    target.tvType = null;
    target.tvStartMoney = null;
    target.tvEndMoney = null;
    target.etPoint = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.swDouble = null;
    target.swGongxiang = null;
    target.etRemark = null;
    target.relTime = null;
    target.relDate = null;
    target.relType = null;
    target.relSendPoint = null;
    target.relDouble = null;

    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewRelChooseTime.setOnClickListener(null);
    viewRelChooseTime = null;
    viewRelChooseType.setOnClickListener(null);
    viewRelChooseType = null;
    viewBtnAddActivity.setOnClickListener(null);
    viewBtnAddActivity = null;
  }
}
