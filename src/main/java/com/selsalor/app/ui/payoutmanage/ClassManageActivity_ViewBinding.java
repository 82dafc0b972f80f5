/*
 * Fills ClassManageActivity's eight view fields from its layout, as a ButterKnife Unbinder, with
 * no click bindings; the activity sets its own listeners in onCreate. Each lookup throws if the id
 * is missing or the view is of another type. unbind nulls the target first, so a second call
 * throws, and then clears every field.
 */
package com.selsalor.app.ui.payoutmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ClassManageActivity_ViewBinding implements Unbinder {
  private ClassManageActivity target;

  public ClassManageActivity_ViewBinding(ClassManageActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // before ButterKnife.bind in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ClassManageActivity_ViewBinding(ClassManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvAddclass = Utils.findRequiredViewAsType(source, R.id.tv_addclass, "field 'tvAddclass'", TextView.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    target.flTc = Utils.findRequiredViewAsType(source, R.id.fl_tc, "field 'flTc'", FrameLayout.class);
    target.etParentname = Utils.findRequiredViewAsType(source, R.id.et_parentname, "field 'etParentname'", EditText.class);
    target.tvTctitle = Utils.findRequiredViewAsType(source, R.id.tv_tctitle, "field 'tvTctitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassManageActivity target = this.target;
    // A second unbind fails fast here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCancle = null;
    target.tvAddclass = null;
    target.lvClass = null;
    target.flTc = null;
    target.etParentname = null;
    target.tvTctitle = null;
    target.tvSure = null;
  }
}
