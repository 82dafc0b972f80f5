/*
 * Binds a pay method row's image, check mark, name and clickable container to a RecyclerHolder's
 * fields, and nulls them again on unbind.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class PayMethodAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private PayMethodAdapter.RecyclerHolder target;

  public PayMethodAdapter$RecyclerHolder_ViewBinding(PayMethodAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field named flPayMethod is bound to the rl_pay_method RelativeLayout.
    target.flPayMethod = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'flPayMethod'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayMethodAdapter.RecyclerHolder target = this.target;
    // Because the first call clears target, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSelected = null;
    target.tvName = null;
    target.flPayMethod = null;
  }
}
