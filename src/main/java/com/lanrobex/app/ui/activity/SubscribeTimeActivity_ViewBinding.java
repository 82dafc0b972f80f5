/*
 * Connects SubscribeTimeActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, and gives the week navigation, day and action views click
 * listeners that forward to the activity's onClick. unbind reverses this by nulling the activity's
 * fields and removing the listeners. It may run only once, because a second call finds target
 * already null and throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SubscribeTimeActivity's views and click handlers to a view tree and clears them again in unbind. */
public class SubscribeTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SubscribeTimeActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove each listener again.
   */
  private View view_tv_prevweek;
  private View view_tv_monday;
  private View view_tv_tuesday;
  private View view_tv_wednesday;
  private View view_tv_thursday;
  private View view_tv_friday;
  private View view_tv_saturday;
  private View view_tv_sunday;
  private View view_tv_nextweek;
  private View view_tv_action;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SubscribeTimeActivity_ViewBinding(SubscribeTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id, and any view tree holding the same ids would work.
   */
  public SubscribeTimeActivity_ViewBinding(final SubscribeTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPrevweek = Utils.findRequiredViewAsType(source, R.id.tv_prevweek, "field 'tvPrevweek'", TextView.class);
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    target.tvNextweek = Utils.findRequiredViewAsType(source, R.id.tv_nextweek, "field 'tvNextweek'", TextView.class);
    target.wgvTimerange = Utils.findRequiredViewAsType(source, R.id.wgv_timerange, "field 'wgvTimerange'", WrapGridView.class);
    target.ivNotime = Utils.findRequiredViewAsType(source, R.id.iv_notime, "field 'ivNotime'", ImageView.class);
    target.tvNotime = Utils.findRequiredViewAsType(source, R.id.tv_notime, "field 'tvNotime'", TextView.class);
    // The week and day views are looked up a second time as plain View, so their listeners can be
    // stored apart from the typed fields.
    view_tv_prevweek = Utils.findRequiredView(source, R.id.tv_prevweek, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onClick only once.
    view_tv_prevweek.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_monday = Utils.findRequiredView(source, R.id.tv_monday, "method 'onClick'");
    view_tv_monday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_tuesday = Utils.findRequiredView(source, R.id.tv_tuesday, "method 'onClick'");
    view_tv_tuesday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_wednesday = Utils.findRequiredView(source, R.id.tv_wednesday, "method 'onClick'");
    view_tv_wednesday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_thursday = Utils.findRequiredView(source, R.id.tv_thursday, "method 'onClick'");
    view_tv_thursday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_friday = Utils.findRequiredView(source, R.id.tv_friday, "method 'onClick'");
    view_tv_friday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_saturday = Utils.findRequiredView(source, R.id.tv_saturday, "method 'onClick'");
    view_tv_saturday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_sunday = Utils.findRequiredView(source, R.id.tv_sunday, "method 'onClick'");
    view_tv_sunday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_nextweek = Utils.findRequiredView(source, R.id.tv_nextweek, "method 'onClick'");
    view_tv_nextweek.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_action gets a click handler but has no field on the activity.
    view_tv_action = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
    view_tv_action.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeTimeActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any later call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.tvPrevweek = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.tvNextweek = null;
    target.wgvTimerange = null;
    target.ivNotime = null;
    target.tvNotime = null;
    // Listeners are removed so the views no longer hold references back to the activity.
    view_tv_prevweek.setOnClickListener(null);
    view_tv_prevweek = null;
    view_tv_monday.setOnClickListener(null);
    view_tv_monday = null;
    view_tv_tuesday.setOnClickListener(null);
    view_tv_tuesday = null;
    view_tv_wednesday.setOnClickListener(null);
    view_tv_wednesday = null;
    view_tv_thursday.setOnClickListener(null);
    view_tv_thursday = null;
    view_tv_friday.setOnClickListener(null);
    view_tv_friday = null;
    view_tv_saturday.setOnClickListener(null);
    view_tv_saturday = null;
    view_tv_sunday.setOnClickListener(null);
    view_tv_sunday = null;
    view_tv_nextweek.setOnClickListener(null);
    view_tv_nextweek = null;
    view_tv_action.setOnClickListener(null);
    view_tv_action = null;
  }
}
