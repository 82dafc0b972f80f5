/*
 * Connects a MemberShaiXuanActivity to its layout. The constructor looks up each required view by
 * id under a root view, stores the TextViews and EditTexts into the activity's fields, and
 * attaches debouncing click listeners that all forward to the activity's single onClick(View). The
 * fourteen clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. Binding must happen after the layout is inflated, because every lookup
 * is required and fails if its view is absent. unbind may run only once: it clears the activity's
 * fields and the listeners, and a second call throws.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MemberShaiXuanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MemberShaiXuanActivity target;

  /**
   * Only views that receive a click listener get a field here, so unbind can reach them later.
   * Some of them, such as the rel_choose_* rows and the two buttons, have no matching field in the
   * activity.
   */
  private View view7f09097c;

  private View view7f09097d;

  private View view7f090a00;

  private View view7f090b6f;

  private View view7f090b2b;

  private View view7f090b2a;

  private View view7f0909ca;

  private View view7f0909c9;

  private View view7f0906ee;

  private View view7f0906ec;

  private View view7f0906f0;

  private View view7f0906ef;

  private View view7f090124;

  private View view7f090107;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window rather than one sub-tree.
   */
  public MemberShaiXuanActivity_ViewBinding(MemberShaiXuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. They call the captured target
   * directly, not this.target, so they keep firing until unbind removes them from the views.
   */
  public MemberShaiXuanActivity_ViewBinding(final MemberShaiXuanActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChooseMemLevel = Utils.findRequiredViewAsType(source, R.id.tv_choose_mem_level, "field 'tvChooseMemLevel'", TextView.class);
    target.tvChooseComp = Utils.findRequiredViewAsType(source, R.id.tv_choose_comp, "field 'tvChooseComp'", TextView.class);
    target.tvChooseMemStatus = Utils.findRequiredViewAsType(source, R.id.tv_choose_mem_status, "field 'tvChooseMemStatus'", TextView.class);
    target.tvChooseMemSex = Utils.findRequiredViewAsType(source, R.id.tv_choose_mem_sex, "field 'tvChooseMemSex'", TextView.class);
    // A clickable field's view is found once as a plain View and kept here for unbind, then cast
    // to TextView for the activity field. The description names both the field and the method, so
    // a failed lookup reports which binding needed it.
    view7f09097c = Utils.findRequiredView(source, R.id.tv_account_point, "field 'tvAccountPoint' and method 'onClick'");
    target.tvAccountPoint = Utils.castView(view7f09097c, R.id.tv_account_point, "field 'tvAccountPoint'", TextView.class);
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released, so a quick double tap reaches onClick once.
    view7f09097c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f09097d = Utils.findRequiredView(source, R.id.tv_account_yue, "field 'tvAccountYue' and method 'onClick'");
    target.tvAccountYue = Utils.castView(view7f09097d, R.id.tv_account_yue, "field 'tvAccountYue'", TextView.class);
    view7f09097d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090a00 = Utils.findRequiredView(source, R.id.tv_couseme_money, "field 'tvCousemeMoney' and method 'onClick'");
    target.tvCousemeMoney = Utils.castView(view7f090a00, R.id.tv_couseme_money, "field 'tvCousemeMoney'", TextView.class);
    view7f090a00.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090b6f = Utils.findRequiredView(source, R.id.tv_recharge_money, "field 'tvRechargeMoney' and method 'onClick'");
    target.tvRechargeMoney = Utils.castView(view7f090b6f, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    view7f090b6f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These EditTexts are bound without any listener, so they go straight into the activity and
    // need no field here for unbind.
    target.etAccountPoint = Utils.findRequiredViewAsType(source, R.id.et_account_point, "field 'etAccountPoint'", EditText.class);
    target.etAccountMoney = Utils.findRequiredViewAsType(source, R.id.et_account_money, "field 'etAccountMoney'", EditText.class);
    target.etAccountCosumeMoney = Utils.findRequiredViewAsType(source, R.id.et_account_cosume_money, "field 'etAccountCosumeMoney'", EditText.class);
    target.etAccountRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_account_recharge_money, "field 'etAccountRechargeMoney'", EditText.class);
    view7f090b2b = Utils.findRequiredView(source, R.id.tv_open_card_start_time, "field 'tvOpenCardStartTime' and method 'onClick'");
    target.tvOpenCardStartTime = Utils.castView(view7f090b2b, R.id.tv_open_card_start_time, "field 'tvOpenCardStartTime'", TextView.class);
    view7f090b2b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090b2a = Utils.findRequiredView(source, R.id.tv_open_card_end_time, "field 'tvOpenCardEndTime' and method 'onClick'");
    target.tvOpenCardEndTime = Utils.castView(view7f090b2a, R.id.tv_open_card_end_time, "field 'tvOpenCardEndTime'", TextView.class);
    view7f090b2a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0909ca = Utils.findRequiredView(source, R.id.tv_close_card_start_time, "field 'tvCloseCardStartTime' and method 'onClick'");
    target.tvCloseCardStartTime = Utils.castView(view7f0909ca, R.id.tv_close_card_start_time, "field 'tvCloseCardStartTime'", TextView.class);
    view7f0909ca.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0909c9 = Utils.findRequiredView(source, R.id.tv_close_card_end_time, "field 'tvCloseCardEndTime' and method 'onClick'");
    target.tvCloseCardEndTime = Utils.castView(view7f0909c9, R.id.tv_close_card_end_time, "field 'tvCloseCardEndTime'", TextView.class);
    view7f0909c9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rel_choose_* rows are bound only for clicks. The activity holds no reference to them, so
    // this field is the only handle unbind has on the row.
    view7f0906ee = Utils.findRequiredView(source, R.id.rel_choose_mem_level, "method 'onClick'");
    view7f0906ee.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0906ec = Utils.findRequiredView(source, R.id.rel_choose_comp, "method 'onClick'");
    view7f0906ec.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0906f0 = Utils.findRequiredView(source, R.id.rel_choose_mem_status, "method 'onClick'");
    view7f0906f0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0906ef = Utils.findRequiredView(source, R.id.rel_choose_mem_sex, "method 'onClick'");
    view7f0906ef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_sure and btn_clear route to the same onClick as every other clickable view bound here.
    view7f090124 = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view7f090124.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090107 = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view7f090107.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local first, so the null check and all the field clearing below use one
    // reference even after this.target is reset.
    MemberShaiXuanActivity target = this.target;
    // Reached on a second unbind, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so the views are no
    // longer reachable through an activity that outlives them.
    target.tvTitle = null;
    target.tvChooseMemLevel = null;
    target.tvChooseComp = null;
    target.tvChooseMemStatus = null;
    target.tvChooseMemSex = null;
    target.tvAccountPoint = null;
    target.tvAccountYue = null;
    target.tvCousemeMoney = null;
    target.tvRechargeMoney = null;
    target.etAccountPoint = null;
    target.etAccountMoney = null;
    target.etAccountCosumeMoney = null;
    target.etAccountRechargeMoney = null;
    target.tvOpenCardStartTime = null;
    target.tvOpenCardEndTime = null;
    target.tvCloseCardStartTime = null;
    target.tvCloseCardEndTime = null;

    // Removing each listener drops the anonymous object that holds the activity, so a view that
    // survives the binding no longer calls back into it. Each stored view field is then cleared as
    // well.
    view7f09097c.setOnClickListener(null);
    view7f09097c = null;
    view7f09097d.setOnClickListener(null);
    view7f09097d = null;
    view7f090a00.setOnClickListener(null);
    view7f090a00 = null;
    view7f090b6f.setOnClickListener(null);
    view7f090b6f = null;
    view7f090b2b.setOnClickListener(null);
    view7f090b2b = null;
    view7f090b2a.setOnClickListener(null);
    view7f090b2a = null;
    view7f0909ca.setOnClickListener(null);
    view7f0909ca = null;
    view7f0909c9.setOnClickListener(null);
    view7f0909c9 = null;
    view7f0906ee.setOnClickListener(null);
    view7f0906ee = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
