/*
 * Binds AddSpecificationValueActivity's view fields to views found by ID in a source view and
 * routes clicks on the save button to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and it may be called only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class AddSpecificationValueActivity_ViewBinding implements Unbinder {
  private AddSpecificationValueActivity target;

  private View rtvSaveView;

  /**
   * Uses the window's decor view as the source, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public AddSpecificationValueActivity_ViewBinding(AddSpecificationValueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpecificationValueActivity_ViewBinding(final AddSpecificationValueActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", EditText.class);
    // The description string is used in the exception thrown when the layout has no view with this
    // ID.
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    // Kept separately so unbind can detach the click listener after the target's field has been
    // cleared.
    rtvSaveView = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate save requests from
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddSpecificationValueActivity target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSpecification = null;
    target.etSpecification = null;
    target.rtvSave = null;

    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
