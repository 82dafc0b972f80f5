/*
 * Connects the views of the goods selection screen to the fields of a GoodSelActivity and sends
 * taps on four of them to its onClick method. The constructor looks up each view by id under a
 * root view and stores it in the matching target field. For each clickable view it also keeps its
 * own reference so the listener can be removed later. unbind reverses this by clearing the target
 * fields and detaching the listeners, and it can succeed only once per binding.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;

public class GoodSelActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private GoodSelActivity target;

  /**
   * Each of these four fields keeps one clickable view found in the constructor. unbind needs the
   * view itself to remove its listener after the target fields have been nulled.
   */
  private View view2131296548;

  private View view2131297293;

  private View view2131297292;

  private View view2131298075;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout, and the content view has to be set first.
   */
  public GoodSelActivity_ViewBinding(GoodSelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodSelActivity_ViewBinding(final GoodSelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under the source or the view has another
    // type, and the quoted text names the field in the error message.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296548 = view;
    // The debouncing listener drops repeat taps that arrive too quickly, then hands the tapped
    // view on. All four clickable views share the activity's one onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_subtract, "field 'ivGoodsSubtract' and method 'onClick'");
    target.ivGoodsSubtract = Utils.castView(view, R.id.iv_goods_subtract, "field 'ivGoodsSubtract'", ImageView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'etGoodsCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'ivGoodsAdd' and method 'onClick'");
    target.ivGoodsAdd = Utils.castView(view, R.id.iv_goods_add, "field 'ivGoodsAdd'", ImageView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", EditText.class);
    target.tvSelectStaff = Utils.findRequiredViewAsType(source, R.id.tv_select_staff, "field 'tvSelectStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ticheng_staff, "field 'relTichengStaff' and method 'onClick'");
    target.relTichengStaff = Utils.castView(view, R.id.rel_ticheng_staff, "field 'relTichengStaff'", RelativeLayout.class);
    view2131298075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodSelActivity target = this.target;
    // A second call fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.btnSure = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.ivGoodsSubtract = null;
    target.etGoodsCount = null;
    target.ivGoodsAdd = null;
    target.tvTotalMoney = null;
    target.tvSelectStaff = null;
    target.relTichengStaff = null;
    target.tvZhe = null;

    // Removing the listeners matters because each anonymous listener holds a reference to the
    // activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131298075.setOnClickListener(null);
    view2131298075 = null;
  }
}
