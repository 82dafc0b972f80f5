/*
 * Looks up thirteen views in a root view by resource id and stores each in a field of a
 * FixedAmountActivity, then sets those fields back to null on unbind. The one-argument constructor
 * uses the activity window's decor view as the root. Each lookup fails with an exception if the id
 * is missing or the view is not of the given class, so the layout must contain every listed view.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class FixedAmountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  private FixedAmountActivity target;

  public FixedAmountActivity_ViewBinding(FixedAmountActivity target) {
    // Looks up the views in the decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FixedAmountActivity_ViewBinding(FixedAmountActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", WrapListView.class);
    target.hdRay = Utils.findRequiredViewAsType(source, R.id.hd_ray, "field 'hdRay'", RoundRelativeLayout.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.sbLocalOpner = Utils.findRequiredViewAsType(source, R.id.sb_local_opner, "field 'sbLocalOpner'", SwitchButton.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.etFixmoney = Utils.findRequiredViewAsType(source, R.id.et_fixmoney, "field 'etFixmoney'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llPrintset = Utils.findRequiredViewAsType(source, R.id.ll_printset, "field 'llPrintset'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FixedAmountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.tvNodata = null;
    target.lvList = null;
    target.hdRay = null;
    target.tvStaff = null;
    target.etCardNumber = null;
    target.sbLocalOpner = null;
    target.tvCancel = null;
    target.tvRecordTitle = null;
    target.activity_title = null;
    target.etFixmoney = null;
    target.ivSearch = null;
    target.llPrintset = null;
  }
}
