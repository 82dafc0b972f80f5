/*
 * Wires the trial-use screen's layout to a LoginOnTrialUseDialog. The constructor finds each
 * required view by id and stores it in the screen's fields. It gives the done and copy views
 * debounced listeners that both call onViewClicked. Those two views are also kept here so unbind
 * can detach them; unbind nulls the screen's fields and fails if called twice.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class LoginOnTrialUseDialog_ViewBinding implements Unbinder {
  private LoginOnTrialUseDialog target;

  private View tvDoneView;

  private View bgfCopyView;

  /**
   * Searches from the window's decor view, so the screen's layout must already be set.
   */
  public LoginOnTrialUseDialog_ViewBinding(LoginOnTrialUseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginOnTrialUseDialog_ViewBinding(final LoginOnTrialUseDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at once, naming the field from the quoted label.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleTextImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivWhechrtcode = Utils.findRequiredViewAsType(source, R.id.iv_whechrtcode, "field 'ivWhechrtcode'", ImageView.class);
    target.tvWechartnumber = Utils.findRequiredViewAsType(source, R.id.tv_wechartnumber, "field 'tvWechartnumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    // Both listeners call the same handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgf_copy, "field 'bgfCopy' and method 'onViewClicked'");
    target.bgfCopy = Utils.castView(view, R.id.bgf_copy, "field 'bgfCopy'", BgFrameLayout.class);
    bgfCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call hits the exception instead of touching fields that are
   * already cleared.
   */
  @Override
  public void unbind() {
    LoginOnTrialUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivWhechrtcode = null;
    target.tvWechartnumber = null;
    target.tvDone = null;
    target.bgfCopy = null;

    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    bgfCopyView.setOnClickListener(null);
    bgfCopyView = null;
  }
}
