/*
 * Links the views of AddBuffetDeviceActivity to its annotated fields and routes clicks on five
 * views to its onViewClicked, in the form ButterKnife produces for @BindView and @OnClick. The
 * constructor finds each view by id and throws if a required view is missing or of the wrong type.
 * The clickable views are kept in fields so unbind can detach their listeners. unbind also clears
 * the activity's view fields and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AddBuffetDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private AddBuffetDeviceActivity target;

  /**
   * This field and the next four hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view7f090abf;

  private View view7f090ab6;

  private View view7f0909ea;

  private View view7f09047a;

  private View view7f090476;

  public AddBuffetDeviceActivity_ViewBinding(AddBuffetDeviceActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AddBuffetDeviceActivity_ViewBinding(final AddBuffetDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    // Looked up as a plain View so it can both be cast into the field and get a listener; the
    // message names the field and method for the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_device_type_value, "field 'tvDeviceTypeValue' and method 'onViewClicked'");
    target.tvDeviceTypeValue = Utils.castView(view, R.id.tv_device_type_value, "field 'tvDeviceTypeValue'", TextView.class);
    view7f090abf = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_brand_value, "field 'tvDeviceBrandValue' and method 'onViewClicked'");
    target.tvDeviceBrandValue = Utils.castView(view, R.id.tv_device_brand_value, "field 'tvDeviceBrandValue'", TextView.class);
    view7f090ab6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_device_number, "field 'etDeviceNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view7f0909ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrintSize = Utils.findRequiredViewAsType(source, R.id.ll_print_size, "field 'llPrintSize'", LinearLayout.class);
    // Bound without a cast because the field's type is View.
    target.vLine10 = Utils.findRequiredView(source, R.id.v_line10, "field 'vLine10'");
    target.tvPrintSize = Utils.findRequiredViewAsType(source, R.id.tv_print_size, "field 'tvPrintSize'", TextView.class);
    target.llSpeektype = Utils.findRequiredViewAsType(source, R.id.ll_speektype, "field 'llSpeektype'", LinearLayout.class);
    target.tvSpeekType = Utils.findRequiredViewAsType(source, R.id.tv_speek_type, "field 'tvSpeekType'", TextView.class);
    // The two arrow icons have no field; they are looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.iv_device_type, "method 'onViewClicked'");
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_brand, "method 'onViewClicked'");
    view7f090476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBuffetDeviceActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etDeviceName = null;
    target.tvDeviceTypeValue = null;
    target.tvDeviceBrandValue = null;
    target.etDeviceNumber = null;
    target.tvAction = null;
    target.llPrintSize = null;
    target.vLine10 = null;
    target.tvPrintSize = null;
    target.llSpeektype = null;
    target.tvSpeekType = null;

    // Removing each listener drops its reference to target, the activity.
    view7f090abf.setOnClickListener(null);
    view7f090abf = null;
    view7f090ab6.setOnClickListener(null);
    view7f090ab6 = null;
    view7f0909ea.setOnClickListener(null);
    view7f0909ea = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f090476.setOnClickListener(null);
    view7f090476 = null;
  }
}
