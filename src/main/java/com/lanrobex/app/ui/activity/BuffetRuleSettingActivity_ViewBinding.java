/*
 * Binds the settings screen's widgets into the fields of a BuffetRuleSettingActivity and routes
 * clicks from eleven of them to its single onViewClicked method. The constructor looks up every
 * view by id under one root view and stores each on the activity. For each clickable view it also
 * keeps its own reference here, because unbind first nulls the activity's fields and then still
 * has to find those views to detach their listeners. An instance is bound once, used while the
 * screen is alive, and cleared exactly once by unbind.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class BuffetRuleSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind, and null
   * afterwards marks the bindings as already cleared.
   */
  private BuffetRuleSettingActivity target;

  /**
   * Each of these ...View fields holds the same view that got a click listener, kept apart from
   * the activity's field so unbind can still reach it after that field is set to null.
   */
  private View tvNumbercreaterandomView;

  private View ivNumbercreaterandomView;

  private View tvNumbercreatesortView;

  private View ivNumbercreatesortView;

  private View tvCallmanualView;

  private View ivCallruleView;

  private View tvCallautoView;

  private View ivCallautoView;

  private View tvAddprintdeviceView;

  private View tvAddcalldeviceView;

  private View tvActionView;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must exist
   * somewhere in the activity's content layout.
   */
  @UiThread
  public BuffetRuleSettingActivity_ViewBinding(BuffetRuleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one: a missing id or a view of the wrong class makes ButterKnife
   * throw, naming the field in the description string, so a layout change surfaces at bind time
   * rather than as a later null pointer.
   */
  @UiThread
  public BuffetRuleSettingActivity_ViewBinding(final BuffetRuleSettingActivity target,
      View source) {
    this.target = target;

    // Shared scratch variable for the clickable views: each one is found untyped, cast for the
    // activity's field, stored in its ...View field, and then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vTitleback = Utils.findRequiredView(source, R.id.v_titleback, "field 'vTitleback'");
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tv_table, "field 'tvTable'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.vBack1 = Utils.findRequiredView(source, R.id.v_back1, "field 'vBack1'");
    target.tvNumbercreaterule = Utils.findRequiredViewAsType(source, R.id.tv_numbercreaterule, "field 'tvNumbercreaterule'", TextView.class);
    // Same sequence for every clickable view: findRequiredView, then castView to TextView or
    // ImageView, so the untyped reference kept for unbinding and the typed activity field point to
    // one object.
    view = Utils.findRequiredView(source, R.id.tv_numbercreaterandom, "field 'tvNumbercreaterandom' and method 'onViewClicked'");
    target.tvNumbercreaterandom = Utils.castView(view, R.id.tv_numbercreaterandom, "field 'tvNumbercreaterandom'", TextView.class);
    tvNumbercreaterandomView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, then passes
    // the clicked view to onViewClicked, which must tell the eleven sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image beside the random option gets its own listener to the same handler, so tapping the
    // icon or the label both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_numbercreaterandom, "field 'ivNumbercreaterandom' and method 'onViewClicked'");
    target.ivNumbercreaterandom = Utils.castView(view, R.id.iv_numbercreaterandom, "field 'ivNumbercreaterandom'", ImageView.class);
    ivNumbercreaterandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_numbercreatesort, "field 'tvNumbercreatesort' and method 'onViewClicked'");
    target.tvNumbercreatesort = Utils.castView(view, R.id.tv_numbercreatesort, "field 'tvNumbercreatesort'", TextView.class);
    tvNumbercreatesortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_numbercreatesort, "field 'ivNumbercreatesort' and method 'onViewClicked'");
    target.ivNumbercreatesort = Utils.castView(view, R.id.iv_numbercreatesort, "field 'ivNumbercreatesort'", ImageView.class);
    ivNumbercreatesortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start-value input is bound as a plain field with no listener; its text is only read by
    // whatever code on the activity uses it.
    target.etSortStartvalue = Utils.findRequiredViewAsType(source, R.id.et_sort_startvalue, "field 'etSortStartvalue'", EditText.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvCallrule = Utils.findRequiredViewAsType(source, R.id.tv_callrule, "field 'tvCallrule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_callmanual, "field 'tvCallmanual' and method 'onViewClicked'");
    target.tvCallmanual = Utils.castView(view, R.id.tv_callmanual, "field 'tvCallmanual'", TextView.class);
    tvCallmanualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The call-rule icon is clickable, while tvCallrule, the label bound just above it, is not.
    view = Utils.findRequiredView(source, R.id.iv_callrule, "field 'ivCallrule' and method 'onViewClicked'");
    target.ivCallrule = Utils.castView(view, R.id.iv_callrule, "field 'ivCallrule'", ImageView.class);
    ivCallruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_callauto, "field 'tvCallauto' and method 'onViewClicked'");
    target.tvCallauto = Utils.castView(view, R.id.tv_callauto, "field 'tvCallauto'", TextView.class);
    tvCallautoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_callauto, "field 'ivCallauto' and method 'onViewClicked'");
    target.ivCallauto = Utils.castView(view, R.id.iv_callauto, "field 'ivCallauto'", ImageView.class);
    ivCallautoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider and spacer views such as vLine2 are bound untyped, as plain View, because only
    // generic View behaviour is needed.
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.tvAutoprocessorder = Utils.findRequiredViewAsType(source, R.id.tv_autoprocessorder, "field 'tvAutoprocessorder'", TextView.class);
    // The SwitchButton widgets are bound as fields only; this binding attaches no listener to
    // them.
    target.sbAutoprocessorder = Utils.findRequiredViewAsType(source, R.id.sb_autoprocessorder, "field 'sbAutoprocessorder'", SwitchButton.class);
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.tvFoodmode = Utils.findRequiredViewAsType(source, R.id.tv_foodmode, "field 'tvFoodmode'", TextView.class);
    target.sbFoodmode = Utils.findRequiredViewAsType(source, R.id.sb_foodmode, "field 'sbFoodmode'", SwitchButton.class);
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
    target.tvGetorderprintticket = Utils.findRequiredViewAsType(source, R.id.tv_getorderprintticket, "field 'tvGetorderprintticket'", TextView.class);
    target.sbGetorderprintticket = Utils.findRequiredViewAsType(source, R.id.sb_getorderprintticket, "field 'sbGetorderprintticket'", SwitchButton.class);
    target.tvPrintdevice = Utils.findRequiredViewAsType(source, R.id.tv_printdevice, "field 'tvPrintdevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addprintdevice, "field 'tvAddprintdevice' and method 'onViewClicked'");
    target.tvAddprintdevice = Utils.castView(view, R.id.tv_addprintdevice, "field 'tvAddprintdevice'", TextView.class);
    tvAddprintdeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine5 = Utils.findRequiredView(source, R.id.v_line5, "field 'vLine5'");
    // The two RecyclerViews are bound as fields only; adapters and layout managers must be set up
    // elsewhere after binding.
    target.rvPrintdevice = Utils.findRequiredViewAsType(source, R.id.rv_printdevice, "field 'rvPrintdevice'", RecyclerView.class);
    target.tvCalldevice = Utils.findRequiredViewAsType(source, R.id.tv_calldevice, "field 'tvCalldevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addcalldevice, "field 'tvAddcalldevice' and method 'onViewClicked'");
    target.tvAddcalldevice = Utils.castView(view, R.id.tv_addcalldevice, "field 'tvAddcalldevice'", TextView.class);
    tvAddcalldeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine6 = Utils.findRequiredView(source, R.id.v_line6, "field 'vLine6'");
    target.rvCalldevice = Utils.findRequiredViewAsType(source, R.id.rv_calldevice, "field 'rvCalldevice'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    // tvAction is the last clickable view and, like the others, goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears everything the constructor set on the activity and detaches every listener, so the
   * views no longer keep the activity reachable through their click callbacks.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuffetRuleSettingActivity target = this.target;
    // A second call throws instead of silently passing, because target was already set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so even if a later step throws, a repeat
    // call is still reported as already cleared.
    this.target = null;

    // Every activity field set in the constructor is reset to null here, including the
    // non-clickable ones such as vLine1, sbFoodmode and rvCalldevice.
    target.toolbar = null;
    target.vTitleback = null;
    target.tvCall = null;
    target.tvTable = null;
    target.svContent = null;
    target.vBack1 = null;
    target.tvNumbercreaterule = null;
    target.tvNumbercreaterandom = null;
    target.ivNumbercreaterandom = null;
    target.tvNumbercreatesort = null;
    target.ivNumbercreatesort = null;
    target.etSortStartvalue = null;
    target.vLine1 = null;
    target.tvCallrule = null;
    target.tvCallmanual = null;
    target.ivCallrule = null;
    target.tvCallauto = null;
    target.ivCallauto = null;
    target.vLine2 = null;
    target.tvAutoprocessorder = null;
    target.sbAutoprocessorder = null;
    target.vLine3 = null;
    target.tvFoodmode = null;
    target.sbFoodmode = null;
    target.vLine4 = null;
    target.tvGetorderprintticket = null;
    target.sbGetorderprintticket = null;
    target.tvPrintdevice = null;
    target.tvAddprintdevice = null;
    target.vLine5 = null;
    target.rvPrintdevice = null;
    target.tvCalldevice = null;
    target.tvAddcalldevice = null;
    target.vLine6 = null;
    target.rvCalldevice = null;
    target.vEmpty = null;
    target.tvAction = null;

    // Listeners are removed through the stored ...View references, because the matching activity
    // fields above are already null by this point.
    tvNumbercreaterandomView.setOnClickListener(null);
    tvNumbercreaterandomView = null;
    ivNumbercreaterandomView.setOnClickListener(null);
    ivNumbercreaterandomView = null;
    tvNumbercreatesortView.setOnClickListener(null);
    tvNumbercreatesortView = null;
    ivNumbercreatesortView.setOnClickListener(null);
    ivNumbercreatesortView = null;
    tvCallmanualView.setOnClickListener(null);
    tvCallmanualView = null;
    ivCallruleView.setOnClickListener(null);
    ivCallruleView = null;
    tvCallautoView.setOnClickListener(null);
    tvCallautoView = null;
    ivCallautoView.setOnClickListener(null);
    ivCallautoView = null;
    tvAddprintdeviceView.setOnClickListener(null);
    tvAddprintdeviceView = null;
    tvAddcalldeviceView.setOnClickListener(null);
    tvAddcalldeviceView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
