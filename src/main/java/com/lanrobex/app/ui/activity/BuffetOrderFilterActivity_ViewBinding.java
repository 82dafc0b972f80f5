/*
 * Fills and clears the four view fields of BuffetOrderFilterActivity. The constructors look up
 * each view by id under a source view and store it, type-checked, in the activity. unbind nulls
 * the fields once and throws if it is called again.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class BuffetOrderFilterActivity_ViewBinding implements Unbinder {
  private BuffetOrderFilterActivity target;

  /**
   * Searches the activity's decor view, so the content layout must already be set.
   */
  public BuffetOrderFilterActivity_ViewBinding(BuffetOrderFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuffetOrderFilterActivity_ViewBinding(BuffetOrderFilterActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the expected class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_billcode = Utils.findRequiredViewAsType(source, R.id.et_billcode, "field 'et_billcode'", EditText.class);
    target.et_dillnum = Utils.findRequiredViewAsType(source, R.id.et_dillnum, "field 'et_dillnum'", EditText.class);
    target.et_room = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'et_room'", EditText.class);
  }

  @Override
  public void unbind() {
    BuffetOrderFilterActivity target = this.target;
    // A null target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_billcode = null;
    target.et_dillnum = null;
    target.et_room = null;
  }
}
