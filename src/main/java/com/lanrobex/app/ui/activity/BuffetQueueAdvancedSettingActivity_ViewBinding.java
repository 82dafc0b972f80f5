/*
 * Looks up the advanced queue settings screen's views by resource id under a root view, stores
 * them in the activity's fields, and sends clicks on five of them to the activity's single
 * onViewClicked handler. The constructor must run once the activity's layout is in place, and
 * unbind reverses each assignment. The five View fields held here exist so that unbind can later
 * detach the listeners the constructor attached.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class BuffetQueueAdvancedSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call detect that the bindings are already
   * gone.
   */
  private BuffetQueueAdvancedSettingActivity target;

  /**
   * Kept only so unbind can clear each click listener; for the three views the activity has no
   * field for, these are the sole references.
   */
  private View tvOpentimeSelectView;
  private View tvActionView;
  private View ivOpentimeSelectView;
  private View tvAddprintdeviceView;
  private View tvAddcalldeviceView;

  /**
   * Binds against the window's decor view, so setContentView must already have run; otherwise the
   * required lookups find nothing and throw.
   */
  public BuffetQueueAdvancedSettingActivity_ViewBinding(BuffetQueueAdvancedSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuffetQueueAdvancedSettingActivity_ViewBinding(final BuffetQueueAdvancedSettingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sbPrintticket = Utils.findRequiredViewAsType(source, R.id.sb_printticket, "field 'sbPrintticket'", SwitchButton.class);
    target.etPrintticketfooter = Utils.findRequiredViewAsType(source, R.id.et_printticketfooter, "field 'etPrintticketfooter'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_opentime_select, "field 'tvOpentimeSelect' and method 'onViewClicked'");
    target.tvOpentimeSelect = Utils.castView(view, R.id.tv_opentime_select, "field 'tvOpentimeSelect'", TextView.class);
    tvOpentimeSelectView = view;
    // Every clickable view here forwards to the same target.onViewClicked, which gets the clicked
    // view and so must tell them apart by id; the debouncing listener suppresses rapid repeated
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPrintdevice = Utils.findRequiredViewAsType(source, R.id.rv_printdevice, "field 'rvPrintdevice'", RecyclerView.class);
    target.rvCalldevice = Utils.findRequiredViewAsType(source, R.id.rv_calldevice, "field 'rvCalldevice'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only, so the lookup checks presence but not type.
    view = Utils.findRequiredView(source, R.id.iv_opentime_select, "method 'onViewClicked'");
    ivOpentimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addprintdevice, "method 'onViewClicked'");
    tvAddprintdeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addcalldevice, "method 'onViewClicked'");
    tvAddcalldeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a repeated call throws instead of
    // clearing twice.
    BuffetQueueAdvancedSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sbPrintticket = null;
    target.etPrintticketfooter = null;
    target.tvOpentimeSelect = null;
    target.rvPrintdevice = null;
    target.rvCalldevice = null;
    target.svContent = null;
    target.tvAction = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer keep it reachable.
    tvOpentimeSelectView.setOnClickListener(null);
    tvOpentimeSelectView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    ivOpentimeSelectView.setOnClickListener(null);
    ivOpentimeSelectView = null;
    tvAddprintdeviceView.setOnClickListener(null);
    tvAddprintdeviceView = null;
    tvAddcalldeviceView.setOnClickListener(null);
    tvAddcalldeviceView = null;
  }
}
