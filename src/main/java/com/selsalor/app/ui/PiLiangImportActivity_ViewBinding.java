/*
 * Wires PiLiangImportActivity to its layout: it finds the title text and contact list views by id
 * and sends clicks on the upload-contact button to the activity's onClick through a debouncing
 * listener. unbind undoes this a single time, nulling the activity's view fields and removing the
 * button listener; a second unbind throws IllegalStateException.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class PiLiangImportActivity_ViewBinding implements Unbinder {
  private PiLiangImportActivity target;

  /**
   * Kept only so unbind can remove the upload button's click listener.
   */
  private View view7f0800af;

  public PiLiangImportActivity_ViewBinding(PiLiangImportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PiLiangImportActivity_ViewBinding(final PiLiangImportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvContactInfo = Utils.findRequiredViewAsType(source, R.id.lv_contact_info, "field 'lvContactInfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_contact, "method 'onClick'");
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PiLiangImportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvContactInfo = null;

    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
  }
}
