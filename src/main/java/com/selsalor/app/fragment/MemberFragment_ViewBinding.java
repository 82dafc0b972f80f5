/*
 * Connects MemberFragment's annotated fields to views in the inflated layout and routes clicks on
 * the scan and search views to its onClick. The constructor finds each required view by id, and
 * unbind later clears those fields and detaches both click listeners. The two click views are kept
 * in fields so that unbind can reach them after the fragment's fields are cleared.
 */
package com.selsalor.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  private View ivScanClickView;
  private View ivSearchClickView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while another click's handling is
    // still pending, on top of the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roun_ray, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.roun_ray, "field 'ivSearch'", RoundRelativeLayout.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMem = Utils.findRequiredViewAsType(source, R.id.et_mem, "field 'etMem'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimate_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivScan = null;
    target.ivSearch = null;
    target.etMem = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.classicsFooter = null;

    // Detaching the listeners stops a late click from calling onClick on a fragment whose view
    // fields are already null.
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
  }
}
