/*
 * Finds MemberScreeningActivity's toolbar and text views by id in a given view tree and stores
 * them in the activity's fields. Clicks on nine views (four time fields, rtv_query and the
 * rl_shop, rl_level, rl_month and rl_state views) all go to the one method onViewClicked(View),
 * which has to tell them apart by the view it receives. The binding is made once, in the
 * constructor. The View references kept here exist only so that unbind can take those listeners
 * off again, and unbind may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

/** Binds MemberScreeningActivity's views and click handlers to a view tree and clears them again in unbind. */
public class MemberScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is what makes a
   * second unbind throw.
   */
  private MemberScreeningActivity target;

  /**
   * Each view_ field holds the exact View that got a listener, so unbind can detach it even after
   * the activity's own fields have been set to null.
   */
  private View view_tv_pass_starttime;
  private View view_tv_pass_endtime;
  private View view_tv_create_starttime;
  private View view_tv_create_endtime;
  private View view_rtv_query;
  private View view_rl_shop;
  private View view_rl_level;
  private View view_rl_month;
  private View view_rl_state;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required ids will not be found.
   */
  public MemberScreeningActivity_ViewBinding(MemberScreeningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source, and the
   * description string names the field or method in that message, so a layout without one of these
   * ids fails here rather than later with a null field.
   */
  public MemberScreeningActivity_ViewBinding(final MemberScreeningActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the listener; castView throws
    // IllegalStateException if the view found under tv_pass_starttime is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pass_starttime, "field 'tvPassStarttime' and method 'onViewClicked'");
    target.tvPassStarttime = Utils.castView(view, R.id.tv_pass_starttime, "field 'tvPassStarttime'", TextView.class);
    view_tv_pass_starttime = view;
    // DebouncingOnClickListener shares one static enabled flag across every instance. After a
    // click, further clicks on any debounced view are dropped until a re-enable task posted to the
    // main thread runs, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass_endtime, "field 'tvPassEndtime' and method 'onViewClicked'");
    target.tvPassEndtime = Utils.castView(view, R.id.tv_pass_endtime, "field 'tvPassEndtime'", TextView.class);
    view_tv_pass_endtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_starttime, "field 'tvCreateStarttime' and method 'onViewClicked'");
    target.tvCreateStarttime = Utils.castView(view, R.id.tv_create_starttime, "field 'tvCreateStarttime'", TextView.class);
    view_tv_create_starttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_endtime, "field 'tvCreateEndtime' and method 'onViewClicked'");
    target.tvCreateEndtime = Utils.castView(view, R.id.tv_create_endtime, "field 'tvCreateEndtime'", TextView.class);
    view_tv_create_endtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views get only a field and no listener of their own here.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // rtv_query is looked up only for its listener, with no activity field, so the message on a
    // missing id mentions the method alone.
    view = Utils.findRequiredView(source, R.id.rtv_query, "method 'onViewClicked'");
    view_rtv_query = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    view_rl_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "method 'onViewClicked'");
    view_rl_level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_month, "method 'onViewClicked'");
    view_rl_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_state, "method 'onViewClicked'");
    view_rl_state = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is cleared before the activity's fields are.
    MemberScreeningActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views of a layout it no longer
    // uses.
    target.toolbar = null;
    target.tvPassStarttime = null;
    target.tvPassEndtime = null;
    target.tvCreateStarttime = null;
    target.tvCreateEndtime = null;
    target.tvLevel = null;
    target.tvState = null;
    target.tvMonth = null;
    target.tvShop = null;
    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity.
    view_tv_pass_starttime.setOnClickListener(null);
    view_tv_pass_starttime = null;
    view_tv_pass_endtime.setOnClickListener(null);
    view_tv_pass_endtime = null;
    view_tv_create_starttime.setOnClickListener(null);
    view_tv_create_starttime = null;
    view_tv_create_endtime.setOnClickListener(null);
    view_tv_create_endtime = null;
    view_rtv_query.setOnClickListener(null);
    view_rtv_query = null;
    view_rl_shop.setOnClickListener(null);
    view_rl_shop = null;
    view_rl_level.setOnClickListener(null);
    view_rl_level = null;
    view_rl_month.setOnClickListener(null);
    view_rl_month = null;
    view_rl_state.setOnClickListener(null);
    view_rl_state = null;
  }
}
