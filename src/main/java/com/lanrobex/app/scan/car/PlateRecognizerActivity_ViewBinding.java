/*
 * Looks up the toolbar and the three flashlight views by id and stores them in the activity's
 * fields; unbind clears those fields and may run only once.
 */
package com.lanrobex.app.scan.car;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.selsalor.app.R;

/** Binds the views and click handlers of the activity's layout, and unbind() releases them again. */
public class PlateRecognizerActivity_ViewBinding implements Unbinder {
  private PlateRecognizerActivity target;

  public PlateRecognizerActivity_ViewBinding(PlateRecognizerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PlateRecognizerActivity_ViewBinding(final PlateRecognizerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flashLightIv = Utils.findRequiredViewAsType(source, R.id.flashLightIv, "field 'flashLightIv'", AppCompatImageView.class);
    target.flashLightTv = Utils.findRequiredViewAsType(source, R.id.flashLightTv, "field 'flashLightTv'", TextView.class);
    target.flashLightLayout = Utils.findRequiredViewAsType(source, R.id.flashLightLayout, "field 'flashLightLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    PlateRecognizerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flashLightIv = null;
    target.flashLightTv = null;
    target.flashLightLayout = null;
  }
}
