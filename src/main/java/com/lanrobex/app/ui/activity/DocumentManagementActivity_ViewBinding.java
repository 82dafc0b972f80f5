/*
 * Connects a DocumentManagementActivity to its layout. The constructor looks up each view by id
 * under a source view, stores it in the activity's fields, and routes clicks on the four row
 * layouts to the activity's single onViewClicked method. unbind reverses this: it clears those
 * fields and detaches the listeners. The four clickable views are also kept in this object,
 * because unbind needs them after the activity's own references are gone. unbind may run only
 * once, since it clears target before anything else.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private DocumentManagementActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's oneLay field is cleared
   * separately.
   */
  private View clickOneLay;

  private View clickTwoLay;

  private View clickThreeLay;

  private View clickFourLay;

  @UiThread
  public DocumentManagementActivity_ViewBinding(DocumentManagementActivity target) {
    // With no source given, the lookup searches the whole window decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentManagementActivity_ViewBinding(final DocumentManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
    target.oneView = Utils.findRequiredViewAsType(source, R.id.one_view, "field 'oneView'", RoundTextView.class);
    // Looked up as a plain View first because the same object is needed both for the cast field
    // and for attaching and remembering the listener; a missing id throws at once, leaving earlier
    // fields already assigned.
    view = Utils.findRequiredView(source, R.id.one_lay, "field 'oneLay' and method 'onViewClicked'");
    target.oneLay = Utils.castView(view, R.id.one_lay, "field 'oneLay'", LinearLayout.class);
    clickOneLay = view;
    // All four rows share one handler, so onViewClicked must tell them apart by the clicked view's
    // id; the debouncing listener ignores a second click that arrives before the first has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'twoText'", TextView.class);
    target.twoView = Utils.findRequiredViewAsType(source, R.id.two_view, "field 'twoView'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.two_lay, "field 'twoLay' and method 'onViewClicked'");
    target.twoLay = Utils.castView(view, R.id.two_lay, "field 'twoLay'", LinearLayout.class);
    clickTwoLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.threeText = Utils.findRequiredViewAsType(source, R.id.three_text, "field 'threeText'", TextView.class);
    target.threeView = Utils.findRequiredViewAsType(source, R.id.three_view, "field 'threeView'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.three_lay, "field 'threeLay' and method 'onViewClicked'");
    target.threeLay = Utils.castView(view, R.id.three_lay, "field 'threeLay'", LinearLayout.class);
    clickThreeLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fourth row binds its layout before its text and view, unlike the other rows; the order
    // does not matter because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.four_lay, "field 'fourLay' and method 'onViewClicked'");
    target.fourLay = Utils.castView(view, R.id.four_lay, "field 'fourLay'", LinearLayout.class);
    clickFourLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fourText = Utils.findRequiredViewAsType(source, R.id.four_text, "field 'fourText'", TextView.class);
    target.fourView = Utils.findRequiredViewAsType(source, R.id.four_view, "field 'fourView'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentManagementActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled click
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.oneText = null;
    target.oneView = null;
    target.oneLay = null;
    target.twoText = null;
    target.twoView = null;
    target.twoLay = null;
    target.threeText = null;
    target.threeView = null;
    target.threeLay = null;
    target.fourLay = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.fourText = null;
    target.fourView = null;

    // Removing the listeners drops the anonymous handlers, which hold the final target, so the
    // views no longer keep the activity reachable.
    clickOneLay.setOnClickListener(null);
    clickOneLay = null;
    clickTwoLay.setOnClickListener(null);
    clickTwoLay = null;
    clickThreeLay.setOnClickListener(null);
    clickThreeLay = null;
    clickFourLay.setOnClickListener(null);
    clickFourLay = null;
  }
}
