/*
 * Binds the fragment's toolbar, search box, refresh layout and recycler view from the inflated
 * layout, and clears those fields again when unbind is called.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListFragement_ViewBinding implements Unbinder {
  private MemberListFragement target;

  /**
   * Each view is required: ButterKnife's findRequiredViewAsType throws if the id is missing from
   * the layout or the view has another type.
   */
  public MemberListFragement_ViewBinding(MemberListFragement target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberListFragement target = this.target;
    // target is set to null on the first unbind, so any later call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
