/*
 * Looks up PayoutDetailsActivity's seven view fields by id in a view tree and writes them into the
 * activity, then nulls them all in unbind. No click listeners are attached. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/** Binds PayoutDetailsActivity's views to a view tree and clears them again in unbind. */
public class PayoutDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, which is how a second unbind
   * is detected.
   */
  private PayoutDetailsActivity target;

  public PayoutDetailsActivity_ViewBinding(PayoutDetailsActivity target) {
    // Searching from the decor view finds ids anywhere in the window, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public PayoutDetailsActivity_ViewBinding(PayoutDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // only names the field in that error, so the layout must contain every one of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
  }

  @Override
  public void unbind() {
    PayoutDetailsActivity target = this.target;
    // unbind works only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivIcon = null;
    target.tvCateName = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvRemark = null;
    target.tvOperator = null;
  }
}
