/*
 * Binds the eight views of the ExpensesRecordActivity layout, including the search box, the list
 * and the refresh layout, to the activity's fields, and nulls them again on unbind. The
 * one-argument constructor searches the window's decor view and delegates to the two-argument
 * constructor. unbind can run only once, because it clears the stored target and a later call
 * throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpensesRecordActivity_ViewBinding implements Unbinder {
  private ExpensesRecordActivity target;

  /**
   * The search root is the activity window's decor view, so the ids must be in the activity's
   * current content.
   */
  public ExpensesRecordActivity_ViewBinding(ExpensesRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup raises an exception when its id is missing or the view has a different
   * class. For example, recy must be a SlideRecyclerView and refreshLayout a SmartRefreshLayout.
   */
  public ExpensesRecordActivity_ViewBinding(ExpensesRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    // The field recyclerView is filled from the id recy, and ivClear from iv_clear_all; here the
    // field names differ from the ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", SlideRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpensesRecordActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit = null;
    target.editLay = null;
    target.lay = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.ivClear = null;
  }
}
