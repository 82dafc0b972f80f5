/*
 * Implements the Unbinder that ButterKnife.bind returns for FirstThreeFragment. The constructor
 * looks up each annotated view in the inflated layout, stores it in the fragment's fields and
 * attaches click listeners that call the fragment's onClick. unbind reverses all of this, and only
 * once.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class FirstThreeFragment_ViewBinding implements Unbinder {
  private FirstThreeFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View btnStartCashView;
  private View btnExperienceView;

  @UiThread
  public FirstThreeFragment_ViewBinding(final FirstThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time and not on first use.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.treenText = Utils.findRequiredViewAsType(source, R.id.treen_text, "field 'treenText'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_cash, "field 'btnStartCash' and method 'onClick'");
    target.btnStartCash = Utils.castView(view, R.id.btn_start_cash, "field 'btnStartCash'", Button.class);
    btnStartCashView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the next frame, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_experience, "field 'btnExperience' and method 'onClick'");
    target.btnExperience = Utils.castView(view, R.id.btn_experience, "field 'btnExperience'", Button.class);
    btnExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btnLay = Utils.findRequiredViewAsType(source, R.id.btn_lay, "field 'btnLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstThreeFragment target = this.target;
    // Clearing target first makes any second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.treenText = null;
    target.text = null;
    target.btnStartCash = null;
    target.btnExperience = null;
    target.btnLay = null;

    btnStartCashView.setOnClickListener(null);
    btnStartCashView = null;
    btnExperienceView.setOnClickListener(null);
    btnExperienceView = null;
  }
}
