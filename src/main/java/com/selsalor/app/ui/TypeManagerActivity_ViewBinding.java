/*
 * Connects TypeManagerActivity's list and title fields and a debouncing listener on the
 * add-category button that forwards to OnClick. unbind clears both fields, removes the listener,
 * and throws IllegalStateException if called a second time.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class TypeManagerActivity_ViewBinding implements Unbinder {
  private TypeManagerActivity target;

  private View addNewTypeView;

  public TypeManagerActivity_ViewBinding(TypeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeManagerActivity_ViewBinding(final TypeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.exlist = Utils.findRequiredViewAsType(source, R.id.exlist, "field 'exlist'", ExpandableListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The add button is bound only as a click source and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_add_new_type, "method 'OnClick'");
    addNewTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind call fail the null check.
    TypeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlist = null;
    target.tvTitle = null;

    addNewTypeView.setOnClickListener(null);
    addNewTypeView = null;
  }
}
