/*
 * Assigns NewRoomMergeBillActivity's toolbar and grid from a view tree and routes taps on the
 * confirm view to onViewClicked, then undoes all of it in unbind.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds NewRoomMergeBillActivity's views and click handlers to a view tree and clears them again in unbind. */
public class NewRoomMergeBillActivity_ViewBinding implements Unbinder {
  private NewRoomMergeBillActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View view_tv_confirm;

  public NewRoomMergeBillActivity_ViewBinding(NewRoomMergeBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRoomMergeBillActivity_ViewBinding(final NewRoomMergeBillActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    view_tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the previous one has
    // finished being handled.
    view_tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewRoomMergeBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRoom = null;
    // Removing the listener releases the anonymous class, which captures the activity.
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
  }
}
