/*
 * Connects RecommendActivity to its layout: six views are looked up by id into the activity's
 * fields. The level row, the save button and the type row each send clicks to the activity's
 * onClick. A missing or wrongly typed view throws during construction, with a message naming the
 * field or method. unbind nulls the fields and removes the three listeners, and may be called only
 * once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * Kept so unbind can remove the listeners; rel_jisuan has no activity field, so this is its only
   * reference.
   */
  private View viewRelRecom;
  private View viewBtnRegister;
  private View viewRelJisuan;

  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // The single-argument form searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecom = Utils.findRequiredViewAsType(source, R.id.tv_recom, "field 'tvRecom'", TextView.class);
    target.tvJisuan = Utils.findRequiredViewAsType(source, R.id.tv_jisuan, "field 'tvJisuan'", TextView.class);
    target.rankListview = Utils.findRequiredViewAsType(source, R.id.rank_listview, "field 'rankListview'", RecyclerView.class);
    // relRecom and btnRegister are both fields and click targets, so the raw view is found first
    // and cast after.
    view = Utils.findRequiredView(source, R.id.rel_recom, "field 'relRecom' and method 'onClick'");
    target.relRecom = Utils.castView(view, R.id.rel_recom, "field 'relRecom'", RelativeLayout.class);
    viewRelRecom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jisuan, "method 'onClick'");
    viewRelJisuan = view;
    // Debounced like the other two, so a rapid double tap on the type row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvRecom = null;
    target.tvJisuan = null;
    target.rankListview = null;
    target.relRecom = null;
    target.btnRegister = null;

    viewRelRecom.setOnClickListener(null);
    viewRelRecom = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewRelJisuan.setOnClickListener(null);
    viewRelJisuan = null;
  }
}
