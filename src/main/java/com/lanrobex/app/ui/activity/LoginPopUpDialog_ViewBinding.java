/*
 * Connects LoginPopUpDialog to its layout. For each id it finds the view, casts it into the
 * matching activity field, keeps the view, and attaches a debouncing click listener that forwards
 * to onViewClicked. The cancel button gets a listener but no field, because the activity keeps no
 * reference to it. unbind reverses all of this exactly once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LoginPopUpDialog_ViewBinding implements Unbinder {
  private LoginPopUpDialog target;

  private View btnAgreeView;

  private View tvServiceView;

  private View tvPrivatyView;

  private View btnCancelView;

  public LoginPopUpDialog_ViewBinding(LoginPopUpDialog target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPopUpDialog_ViewBinding(final LoginPopUpDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string only becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.BtnAgree, "field 'BtnAgree' and method 'onViewClicked'");
    target.BtnAgree = Utils.castView(view, R.id.BtnAgree, "field 'BtnAgree'", Button.class);
    btnAgreeView = view;
    // The debouncing listener collapses rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvService, "field 'TvService' and method 'onViewClicked'");
    target.TvService = Utils.castView(view, R.id.TvService, "field 'TvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvPrivaty, "field 'TvPrivaty' and method 'onViewClicked'");
    target.TvPrivaty = Utils.castView(view, R.id.TvPrivaty, "field 'TvPrivaty'", TextView.class);
    tvPrivatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no cast here because only the click method, not a field, needs this view.
    view = Utils.findRequiredView(source, R.id.BtnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPopUpDialog target = this.target;
    // A second call to unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BtnAgree = null;
    target.TvService = null;
    target.TvPrivaty = null;

    // Removes each listener so the views no longer hold a reference to the activity through the
    // forwarding callbacks.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPrivatyView.setOnClickListener(null);
    tvPrivatyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
