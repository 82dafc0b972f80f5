/*
 * Binds the order-lookup fragment's scan icon, search button, input field and line to views in the
 * inflated layout. The scan icon and the search button also send their clicks to the fragment's
 * OnClick, which tells them apart by view id. The views that get listeners are kept in fields so
 * unbind can remove those listeners as well as clearing the fragment's references.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class GoodHeFragment_ViewBinding implements Unbinder {
  private GoodHeFragment target;

  private View ivScanView;

  private View tvSearchView;

  public GoodHeFragment_ViewBinding(final GoodHeFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, and castView checks the view's
    // type before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'OnClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The line view is required like the others, so a layout without it throws here.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etBill = Utils.findRequiredViewAsType(source, R.id.et_bill, "field 'etBill'", EditText.class);
  }

  @Override
  public void unbind() {
    GoodHeFragment target = this.target;
    // Calling unbind a second time throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScan = null;
    target.line = null;
    target.tvSearch = null;
    target.etBill = null;

    // Click listeners are removed so the views no longer route clicks to the fragment.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
