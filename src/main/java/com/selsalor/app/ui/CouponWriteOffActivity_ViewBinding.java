/*
 * Binds CouponWriteOffActivity's view fields: each required view is looked up by id in the source
 * view and stored in its field, with an error naming the field if it is missing or of the wrong
 * type. unbind sets every field back to null.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class CouponWriteOffActivity_ViewBinding implements Unbinder {
  private CouponWriteOffActivity target;

  public CouponWriteOffActivity_ViewBinding(CouponWriteOffActivity target) {
    // Without a source view, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponWriteOffActivity_ViewBinding(CouponWriteOffActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sousuo_lay = Utils.findRequiredViewAsType(source, R.id.sousou_lay, "field 'sousuo_lay'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.saomiao = Utils.findRequiredViewAsType(source, R.id.saomiao, "field 'saomiao'", ImageView.class);
    target.del_img = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'del_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponWriteOffActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sousuo_lay = null;
    target.editText = null;
    target.saomiao = null;
    target.del_img = null;
  }
}
