/*
 * Looks up each view field of TicketVerificationActivity by its resource id in a given view tree
 * and stores it on the activity. It also hooks four clickable views to the activity's single
 * onViewClicked handler, which receives the clicked view. The binding keeps its own references to
 * those four views so unbind can detach their listeners. unbind then nulls every field it set, and
 * the stored target, and it may run only once.
 */
package com.lanrobex.app.ui.activity.ticket;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds TicketVerificationActivity's views and click handlers to a view tree and clears them again in unbind. */
public class TicketVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private TicketVerificationActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners again; this binding does
   * not store them on the activity.
   */
  private View view_search;
  private View view_scan_ticket;
  private View view_del;
  private View view_btn_verification;

  /**
   * Searches the activity window's decor view, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public TicketVerificationActivity_ViewBinding(TicketVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws when an id is missing from source or the
   * view has another type, and the quoted field or method name goes into that error message.
   */
  public TicketVerificationActivity_ViewBinding(final TicketVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview_content = Utils.findRequiredViewAsType(source, R.id.recycleview_content, "field 'recycleview_content'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.ll_ticket_content = Utils.findRequiredViewAsType(source, R.id.ll_ticket_content, "field 'll_ticket_content'", LinearLayout.class);
    target.ll_search_content = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    view_search = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once; all four views share that handler, which gets the clicked
    // view and can tell them apart by its id.
    view_search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_scan_ticket = Utils.findRequiredView(source, R.id.scan_ticket, "method 'onViewClicked'");
    view_scan_ticket.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_del = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    view_del.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_btn_verification = Utils.findRequiredView(source, R.id.btn_verification, "method 'onViewClicked'");
    view_btn_verification.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketVerificationActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail fast here
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview_content = null;
    target.rl_empty = null;
    target.ll_ticket_content = null;
    target.ll_search_content = null;
    target.editLay = null;
    target.ivIdentify = null;
    target.swipeItem = null;
    target.toolbar = null;
    target.edit = null;
    target.tvMemName = null;
    target.tvMemNameShort = null;
    target.ctivMemHeader = null;
    target.tvMemPhone = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvTimes = null;
    target.text = null;
    // Detaching each listener drops the activity reference captured by the anonymous listener, so
    // a view that outlives the activity does not keep it reachable.
    view_search.setOnClickListener(null);
    view_search = null;
    view_scan_ticket.setOnClickListener(null);
    view_scan_ticket = null;
    view_del.setOnClickListener(null);
    view_del = null;
    view_btn_verification.setOnClickListener(null);
    view_btn_verification = null;
  }
}
