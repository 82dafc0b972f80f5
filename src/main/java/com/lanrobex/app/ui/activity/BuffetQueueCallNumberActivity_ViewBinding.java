/*
 * Connects the queue call-number screen's layout to its activity: each required view is found by
 * id under a root view, assigned to an activity field, and where clickable given a debounced
 * listener that forwards to the activity's onViewClicked. Fifteen views get listeners: the class
 * list, the history and action texts, ten digit keys, and clear and delete keys. All of them share
 * one handler, which receives the clicked view and must branch on it. unbind undoes every
 * assignment and listener and can be called only once per instance.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuffetQueueCallNumberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run, which makes further unbind calls throw.
   */
  private BuffetQueueCallNumberActivity target;

  /**
   * Each view that received a listener is held here so unbind can detach it; the keypad keys have
   * no activity field, so these are their only references.
   */
  private View recyclerViewClassView;
  private View tvHistoryView;
  private View tvActionView;
  private View tvOneView;
  private View tvTwoView;
  private View tvThreeView;
  private View tvFourView;
  private View tvFiveView;
  private View tvSixView;
  private View tvSevenView;
  private View tvEightView;
  private View tvNineView;
  private View tvClearView;
  private View tvZeroView;
  private View tvDeleteView;

  /**
   * Uses the decor view as the search root, so the activity's content view must be set before this
   * runs or the lookups throw.
   */
  public BuffetQueueCallNumberActivity_ViewBinding(BuffetQueueCallNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first missing or mistyped view throws, leaving the fields
   * assigned before it already set on target.
   */
  public BuffetQueueCallNumberActivity_ViewBinding(final BuffetQueueCallNumberActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Found first as a plain View so the same reference can be both cast into the field and kept
    // for its listener; the cast fails if recy_class is not a SlideRecyclerView.
    view = Utils.findRequiredView(source, R.id.recy_class, "field 'recyclerViewClass' and method 'onViewClicked'");
    target.recyclerViewClass = Utils.castView(view, R.id.recy_class, "field 'recyclerViewClass'", SlideRecyclerView.class);
    recyclerViewClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The main list and its refresh layout are bound separately from the history list and refresh
    // layout further down, so each pair can be handled on its own.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etPeoplecount = Utils.findRequiredViewAsType(source, R.id.et_peoplecount, "field 'etPeoplecount'", EditText.class);
    target.clKeyboard = Utils.findRequiredViewAsType(source, R.id.cl_keyboard, "field 'clKeyboard'", ConstraintLayout.class);
    // Kept as a plain View, so only its presence is checked.
    target.vBack = Utils.findRequiredView(source, R.id.v_back, "field 'vBack'");
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RoundLinearLayout.class);
    target.etQueuenumber = Utils.findRequiredViewAsType(source, R.id.et_queuenumber, "field 'etQueuenumber'", EditText.class);
    // Second list for history entries, with the same SlideRecyclerView type check as the class
    // list.
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'recyclerViewHistory'", SlideRecyclerView.class);
    target.refreshLayoutHistory = Utils.findRequiredViewAsType(source, R.id.refreshLayout_history, "field 'refreshLayoutHistory'", SmartRefreshLayout.class);
    // The action text is both a field and a click target, so it follows the find, cast, store,
    // listen sequence.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Digit keys get no activity field, only a listener; presence under source is still required,
    // so a layout without the keypad fails here.
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onViewClicked'");
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "method 'onViewClicked'");
    tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "method 'onViewClicked'");
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "method 'onViewClicked'");
    tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "method 'onViewClicked'");
    tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eight, "method 'onViewClicked'");
    tvEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine, "method 'onViewClicked'");
    tvNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clear sits between nine and zero in the lookup order; since each lookup is independent,
    // order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zero, "method 'onViewClicked'");
    tvZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Delete is the last lookup; once it succeeds, all fifteen listeners are in place.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field before clearing means a second call
    // throws rather than clearing already-null fields.
    BuffetQueueCallNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; code reading them after
    // unbind gets null.
    target.toolbar = null;
    target.recyclerView = null;
    target.recyclerViewClass = null;
    target.tvHistory = null;
    target.refreshLayout = null;
    target.etPeoplecount = null;
    target.clKeyboard = null;
    target.vBack = null;
    target.llSearch = null;
    target.etQueuenumber = null;
    target.recyclerViewHistory = null;
    target.refreshLayoutHistory = null;
    target.tvAction = null;

    // Clearing each listener before forgetting the view removes the listener's reference to the
    // activity from views that may outlive it.
    recyclerViewClassView.setOnClickListener(null);
    recyclerViewClassView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    tvSixView.setOnClickListener(null);
    tvSixView = null;
    tvSevenView.setOnClickListener(null);
    tvSevenView = null;
    tvEightView.setOnClickListener(null);
    tvEightView = null;
    tvNineView.setOnClickListener(null);
    tvNineView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvZeroView.setOnClickListener(null);
    tvZeroView = null;
    // The last pair: each view is detached from its listener and then dropped, and the order of
    // these pairs has no effect.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
