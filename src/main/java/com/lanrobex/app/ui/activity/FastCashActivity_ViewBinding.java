/*
 * Connects a FastCashActivity to the views in its layout and sends clicks from seventeen of those
 * views to the activity's single onViewClicked method. The constructor looks up each view under
 * the source view, assigns twenty-one of them to the activity's fields, and attaches a debouncing
 * click listener to each of the seventeen clickable views. It keeps those seventeen views in its
 * own fields so that unbind can detach them later. unbind then nulls every activity field and
 * listener it set, and it can run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

public class FastCashActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value here marks the bindings as already cleared, which is why
   * a second unbind call fails.
   */
  private FastCashActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener. Of the
   * seventeen clickable views, only edit is also stored on the activity, so the rest can be
   * reached only through these fields.
   */
  private View view2131296922;

  private View view2131299960;

  private View view2131296947;

  private View view2131298415;

  private View view2131298217;

  private View view2131298592;

  private View view2131299950;

  private View view2131297551;

  private View view2131296863;

  private View view2131298146;

  private View view2131296567;

  private View view2131297498;

  private View view2131297547;

  private View view2131296883;

  private View view2131297497;

  private View view2131298388;

  private View view2131296861;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view.
   * Otherwise the required lookups below find nothing and throw.
   */
  public FastCashActivity_ViewBinding(FastCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView and findRequiredViewAsType call throws if the id is absent under source
   * or the view has the wrong type. The description string names the field or method that needed
   * the view, so a layout that is missing an id stops binding with a message naming it.
   */
  public FastCashActivity_ViewBinding(final FastCashActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It carries the raw view from the lookup to the listener and
    // to the matching field that unbind clears.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.hdRay = Utils.findRequiredViewAsType(source, R.id.hd_ray, "field 'hdRay'", RoundRelativeLayout.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'tvActivityName'", TextView.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    target.tvShowResult = Utils.findRequiredViewAsType(source, R.id.tv_show_result, "field 'tvShowResult'", TextView.class);
    // edit is both a field and a click source. It is looked up once as a plain View, cast to
    // TextView for the activity field, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131296922 = view;
    // DebouncingOnClickListener drops a click that arrives before a previously accepted click has
    // been re-enabled on the main thread. It shares that state across all its instances, so quick
    // taps on two different keys also collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners call this same method with the clicked view, so the activity
        // must tell the views apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    // From here on, the clickable views have no activity field. The description therefore names
    // only the method, and the view is kept only in this binding's own field.
    view = Utils.findRequiredView(source, R.id.yi_text, "method 'onViewClicked'");
    view2131299960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.er_text, "method 'onViewClicked'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.san_text, "method 'onViewClicked'");
    view2131298415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returntozero_text, "method 'onViewClicked'");
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_text, "method 'onViewClicked'");
    view2131298592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wu_text, "method 'onViewClicked'");
    view2131299950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liu_text, "method 'onViewClicked'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_ray, "method 'onViewClicked'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qi_text, "method 'onViewClicked'");
    view2131298146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_text, "method 'onViewClicked'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiu_text, "method 'onViewClicked'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ling_text, "method 'onViewClicked'");
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dian_text, "method 'onViewClicked'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_ray, "method 'onViewClicked'");
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rtv_settle_accounts goes through the same onViewClicked and the same shared debounce as the
    // keys above it.
    view = Utils.findRequiredView(source, R.id.rtv_settle_accounts, "method 'onViewClicked'");
    view2131298388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears everything the constructor set. After this call the activity's bound fields are null,
   * and using them leads to a NullPointerException.
   */
  @Override
  public void unbind() {
    FastCashActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is rejected even if the rest of
    // this method later fails.
    this.target = null;

    target.toolbar = null;
    target.tvMemNameShort = null;
    target.ivIdentify = null;
    target.hdRay = null;
    target.tvActivityName = null;
    target.tvShowDetail = null;
    target.tvShowResult = null;
    target.edit = null;
    target.editLay = null;
    target.editRounlay = null;
    target.ctivMemHeader = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.text = null;
    target.tvCardNumber = null;
    target.tvTimes = null;
    target.tvPoint = null;
    target.swipeItem = null;
    target.tvShouldPay = null;
    target.tvGetPoint = null;

    // Removing each listener drops the anonymous listener that captures target. After unbind, a
    // click on a view that is still alive no longer reaches onViewClicked on the activity.
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131299960.setOnClickListener(null);
    view2131299960 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131298415.setOnClickListener(null);
    view2131298415 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298592.setOnClickListener(null);
    view2131298592 = null;
    view2131299950.setOnClickListener(null);
    view2131299950 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131298146.setOnClickListener(null);
    view2131298146 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131298388.setOnClickListener(null);
    view2131298388 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
