/*
 * Binds the three @BindView fields of SecurityPointActivity to their views by id, and unbind sets
 * them back to null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SecurityPointActivity_ViewBinding implements Unbinder {
  private SecurityPointActivity target;

  public SecurityPointActivity_ViewBinding(SecurityPointActivity target) {
    // With only the activity given, views are searched in its whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityPointActivity_ViewBinding(SecurityPointActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the error
    // message names the field.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SecurityPointActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webView = null;
    target.toolbar = null;
  }
}
