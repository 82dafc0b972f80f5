/*
 * Binds the activity's ten annotated view fields by id and clears them again, following the
 * ButterKnife Unbinder contract. The one-argument constructor looks the views up under the
 * activity window's decor view, while the two-argument one searches a given root. Each
 * findRequiredViewAsType call fails when an id is missing or the view has the wrong type. unbind
 * works once: it drops the target reference first, then nulls every field, and a second call
 * throws IllegalStateException.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuffetSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private BuffetSettingActivity target;

  @UiThread
  public BuffetSettingActivity_ViewBinding(BuffetSettingActivity target) {
    // Passes the decor view as the root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuffetSettingActivity_ViewBinding(BuffetSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCallQrcode = Utils.findRequiredViewAsType(source, R.id.tv_call_qrcode, "field 'tvCallQrcode'", TextView.class);
    target.tvDinnerRules = Utils.findRequiredViewAsType(source, R.id.tv_dinner_rules, "field 'tvDinnerRules'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llRules = Utils.findRequiredViewAsType(source, R.id.ll_rules, "field 'llRules'", LinearLayout.class);
    target.checkNosort = Utils.findRequiredViewAsType(source, R.id.check_nosort, "field 'checkNosort'", TextView.class);
    target.checkSort = Utils.findRequiredViewAsType(source, R.id.check_sort, "field 'checkSort'", TextView.class);
    target.etStartnum = Utils.findRequiredViewAsType(source, R.id.et_startnum, "field 'etStartnum'", EditText.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetSettingActivity target = this.target;
    // Guards against a second unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCallQrcode = null;
    target.tvDinnerRules = null;
    target.recycler_view = null;
    target.refreshLayout = null;
    target.llRules = null;
    target.checkNosort = null;
    target.checkSort = null;
    target.etStartnum = null;
    target.tvAction = null;
  }
}
