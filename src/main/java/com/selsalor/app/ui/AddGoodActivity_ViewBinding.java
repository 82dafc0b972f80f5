package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class AddGoodActivity_ViewBinding implements Unbinder {
  private AddGoodActivity target;

  private View viewBtnAddNewMember;
  private View viewRelShuxin;
  private View viewRelType;
  private View viewIvMemberHead;
  private View viewIvScan;

  public AddGoodActivity_ViewBinding(AddGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodActivity_ViewBinding(final AddGoodActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodName'", EditText.class);
    target.etGoodNum = Utils.findRequiredViewAsType(source, R.id.et_good_num, "field 'etGoodNum'", EditText.class);
    target.etGoodDanwei = Utils.findRequiredViewAsType(source, R.id.et_good_danwei, "field 'etGoodDanwei'", EditText.class);
    target.etGoodPrice = Utils.findRequiredViewAsType(source, R.id.et_good_price, "field 'etGoodPrice'", EditText.class);
    target.etGoodMemprice = Utils.findRequiredViewAsType(source, R.id.et_good_memprice, "field 'etGoodMemprice'", EditText.class);
    target.etGoodBuyprice = Utils.findRequiredViewAsType(source, R.id.et_good_buyprice, "field 'etGoodBuyprice'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivMemberHead = Utils.findRequiredViewAsType(source, R.id.iv_member_head, "field 'ivMemberHead'", RoundedImageView.class);
    target.tvSimpleCode = Utils.findRequiredViewAsType(source, R.id.tv_simple_code, "field 'tvSimpleCode'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.etPointType = Utils.findRequiredViewAsType(source, R.id.et_point_type, "field 'etPointType'", EditText.class);
    target.etMinDiscount = Utils.findRequiredViewAsType(source, R.id.et_min_discount, "field 'etMinDiscount'", EditText.class);
    target.tvShuxin = Utils.findRequiredViewAsType(source, R.id.tv_shuxin, "field 'tvShuxin'", TextView.class);
    target.swJifen = Utils.findRequiredViewAsType(source, R.id.sw_jifen, "field 'swJifen'", SwitchButton.class);
    target.swZhekou = Utils.findRequiredViewAsType(source, R.id.sw_zhekou, "field 'swZhekou'", SwitchButton.class);
    target.linMoreInfo = Utils.findRequiredViewAsType(source, R.id.lin_more_info, "field 'linMoreInfo'", LinearLayout.class);
    target.tvZidiyi = Utils.findRequiredViewAsType(source, R.id.tv_zidiyi, "field 'tvZidiyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new_member, "method 'OnClick'");
    viewBtnAddNewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_shuxin, "method 'OnClick'");
    viewRelShuxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_type, "method 'OnClick'");
    viewRelType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_head, "method 'OnClick'");
    viewIvMemberHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'OnClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etGoodName = null;
    target.etGoodNum = null;
    target.etGoodDanwei = null;
    target.etGoodPrice = null;
    target.etGoodMemprice = null;
    target.etGoodBuyprice = null;
    target.tvType = null;
    target.ivMemberHead = null;
    target.tvSimpleCode = null;
    target.ivScan = null;
    target.etPointType = null;
    target.etMinDiscount = null;
    target.tvShuxin = null;
    target.swJifen = null;
    target.swZhekou = null;
    target.linMoreInfo = null;
    target.tvZidiyi = null;

    viewBtnAddNewMember.setOnClickListener(null);
    viewBtnAddNewMember = null;
    viewRelShuxin.setOnClickListener(null);
    viewRelShuxin = null;
    viewRelType.setOnClickListener(null);
    viewRelType = null;
    viewIvMemberHead.setOnClickListener(null);
    viewIvMemberHead = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
  }
}
