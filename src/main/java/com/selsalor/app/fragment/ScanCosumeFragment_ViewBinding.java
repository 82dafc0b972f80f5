/*
 * Wires the fragment's views and click targets for ButterKnife. The constructor looks up six
 * required views by id into the fragment's fields. It also attaches debouncing click listeners to
 * the input toggle icon and the OK button, and both forward to the fragment's onClick. unbind
 * nulls those fields and detaches both listeners; the fragment calls it from onDestroyView.
 */
package com.selsalor.app.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.selsalor.app.scan.view.ViewfinderView;

public class ScanCosumeFragment_ViewBinding implements Unbinder {
  private ScanCosumeFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090412;
  private View view7f090116;

  public ScanCosumeFragment_ViewBinding(final ScanCosumeFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method in the error raised when a required view
    // is absent.
    target.tvNofi = Utils.findRequiredViewAsType(source, R.id.tv_nofi, "field 'tvNofi'", TextView.class);
    target.relInputNum = Utils.findRequiredViewAsType(source, R.id.rel_input_goods_num, "field 'relInputNum'", RelativeLayout.class);
    target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'etInputNum'", EditText.class);
    target.rel_surfaceview = Utils.findRequiredViewAsType(source, R.id.rel_surfaceview, "field 'rel_surfaceview'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderview, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.iv_input_goods_num, "method 'onClick'");
    view7f090412 = view;
    // Debouncing drops a click that follows another too closely, in addition to the isFastClick
    // check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCosumeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNofi = null;
    target.relInputNum = null;
    target.etInputNum = null;
    target.rel_surfaceview = null;
    target.surfaceView = null;
    target.viewfinderView = null;

    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
