/*
 * Wires OpenRoomConfirmActivity to its layout. 39 fields are looked up in a view tree by id with
 * their declared types, and ten views get debouncing click listeners that all forward the tapped
 * view to the activity's one onClick. unbind reverses both steps: it first nulls every field, then
 * detaches and drops each listener view. It throws if the bindings are already cleared.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds OpenRoomConfirmActivity's views and click handlers to a view tree and clears them again in unbind. */
public class OpenRoomConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; its being null is what marks the bindings as
   * already cleared.
   */
  private OpenRoomConfirmActivity target;

  /**
   * Six of these views are also assigned to activity fields. iv_chargerule, iv_usetime, tv_cancel
   * and tv_confirm are reachable only through these references.
   */
  private View view_iv_chargerule;
  private View view_tv_chargerule;
  private View view_iv_autocloselamp;
  private View view_iv_pre_closing;
  private View view_iv_usetime;
  private View view_tv_usetime;
  private View view_tv_cancel;
  private View view_tv_confirm;
  private View view_tv_open_room_time;
  private View view_tv_room_specific_time;

  /**
   * Uses the decor view, so setContentView has to have run; otherwise every required lookup fails.
   */
  public OpenRoomConfirmActivity_ViewBinding(OpenRoomConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenRoomConfirmActivity_ViewBinding(final OpenRoomConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view is not of the
    // given class, naming the field in the message. A layout change that drops or retypes any of
    // these ids therefore breaks the screen as soon as it opens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRegionname = Utils.findRequiredViewAsType(source, R.id.tv_regionname, "field 'tvRegionname'", TextView.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    // tv_chargerule is both a field and a click target; the same view is fetched again further
    // down for its listener.
    target.tvChargerule = Utils.findRequiredViewAsType(source, R.id.tv_chargerule, "field 'tvChargerule'", TextView.class);
    target.ivAutocloselamp = Utils.findRequiredViewAsType(source, R.id.iv_autocloselamp, "field 'ivAutocloselamp'", ImageView.class);
    target.tvUsetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tvUsetime'", TextView.class);
    // The pre-closing views keep the snake_case field names used in the activity; renaming them
    // there requires matching edits here and in unbind.
    target.iv_pre_closing = Utils.findRequiredViewAsType(source, R.id.iv_pre_closing, "field 'iv_pre_closing'", ImageView.class);
    target.tv_pre_closing_date = Utils.findRequiredViewAsType(source, R.id.tv_pre_closing_date, "field 'tv_pre_closing_date'", TextView.class);
    target.tv_pre_closing_date_value = Utils.findRequiredViewAsType(source, R.id.tv_pre_closing_date_value, "field 'tv_pre_closing_date_value'", TextView.class);
    // Plain View lookups such as this one accept any widget type under the id.
    target.v_pre_closing_date_value = Utils.findRequiredView(source, R.id.v_pre_closing_date_value, "field 'v_pre_closing_date_value'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.vTip = Utils.findRequiredView(source, R.id.v_tip, "field 'vTip'");
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    // edit and del are typed as TextView, so any TextView subclass in the layout, including a
    // Button, satisfies them.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    // Declared as the library's RoundTextView, so a plain TextView under this id would fail the
    // type check.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    // The layout must use SwipeLinearLayout, or a subclass of it, under swipe_item.
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    // The avatar view must be declared with the library's AvatarImageView class or a subclass.
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    // etRemark is the only EditText bound here.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tv_room_billing = Utils.findRequiredViewAsType(source, R.id.tv_room_billing, "field 'tv_room_billing'", TextView.class);
    target.tv_room_billing_discmoney = Utils.findRequiredViewAsType(source, R.id.tv_room_billing_discmoney, "field 'tv_room_billing_discmoney'", TextView.class);
    target.tv_room_billing_money = Utils.findRequiredViewAsType(source, R.id.tv_room_billing_money, "field 'tv_room_billing_money'", TextView.class);
    target.v_room_billing_money = Utils.findRequiredView(source, R.id.v_room_billing_money, "field 'v_room_billing_money'");
    // A ConstraintLayout Group shows or hides the views it references together, so these two
    // fields control whole sets of views rather than one view each.
    target.group_open_room_time = Utils.findRequiredViewAsType(source, R.id.group_open_room_time, "field 'group_open_room_time'", Group.class);
    target.group_room_specific_time = Utils.findRequiredViewAsType(source, R.id.group_room_specific_time, "field 'group_room_specific_time'", Group.class);
    target.tv_open_room_time = Utils.findRequiredViewAsType(source, R.id.tv_open_room_time, "field 'tv_open_room_time'", TextView.class);
    target.tv_room_specific_time = Utils.findRequiredViewAsType(source, R.id.tv_room_specific_time, "field 'tv_room_specific_time'", TextView.class);
    target.tv_roomnametitle = Utils.findRequiredViewAsType(source, R.id.tv_roomnametitle, "field 'tv_roomnametitle'", TextView.class);
    target.tv_regionnametitle = Utils.findRequiredViewAsType(source, R.id.tv_regionnametitle, "field 'tv_regionnametitle'", TextView.class);
    // The ten listener blocks below repeat one pattern; adding a clickable id means a new field, a
    // block here and matching lines in unbind.
    view_iv_chargerule = Utils.findRequiredView(source, R.id.iv_chargerule, "method 'onClick'");
    view_iv_chargerule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_chargerule = Utils.findRequiredView(source, R.id.tv_chargerule, "method 'onClick'");
    view_tv_chargerule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The auto-close lamp icon is both reachable through ivAutocloselamp and tappable.
    view_iv_autocloselamp = Utils.findRequiredView(source, R.id.iv_autocloselamp, "method 'onClick'");
    view_iv_autocloselamp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pre-closing icon is tappable, but its date texts are not; only iv_pre_closing forwards
    // taps.
    view_iv_pre_closing = Utils.findRequiredView(source, R.id.iv_pre_closing, "method 'onClick'");
    view_iv_pre_closing.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_usetime and tv_usetime both forward to onClick, as do iv_chargerule and tv_chargerule;
    // the activity learns which view of each pair was tapped through the passed view.
    view_iv_usetime = Utils.findRequiredView(source, R.id.iv_usetime, "method 'onClick'");
    view_iv_usetime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_usetime = Utils.findRequiredView(source, R.id.tv_usetime, "method 'onClick'");
    view_tv_usetime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and confirm are listener-only views that are never stored on the activity.
    view_tv_cancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view_tv_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view_tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two time texts are tap targets and also fields, so their fields and their listeners are
    // cleared separately in unbind.
    view_tv_open_room_time = Utils.findRequiredView(source, R.id.tv_open_room_time, "method 'onClick'");
    view_tv_open_room_time.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_room_specific_time = Utils.findRequiredView(source, R.id.tv_room_specific_time, "method 'onClick'");
    view_tv_room_specific_time.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method null this.target first and still clear the activity's fields.
    OpenRoomConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind; any read of a view field
    // after this point finds null.
    target.toolbar = null;
    target.tvRegionname = null;
    target.tvRoomname = null;
    target.tvChargerule = null;
    target.ivAutocloselamp = null;
    target.tvUsetime = null;
    target.iv_pre_closing = null;
    target.tv_pre_closing_date = null;
    target.tv_pre_closing_date_value = null;
    target.v_pre_closing_date_value = null;
    target.tvTip = null;
    target.vTip = null;
    target.ivTip = null;
    target.edit = null;
    target.del = null;
    target.editRounlay = null;
    target.cl_main = null;
    target.text = null;
    target.editLay = null;
    target.swipeItem = null;
    target.ctivMemHeader = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvTimes = null;
    target.ivIdentify = null;
    target.etRemark = null;
    target.tv_room_billing = null;
    target.tv_room_billing_discmoney = null;
    target.tv_room_billing_money = null;
    target.v_room_billing_money = null;
    target.group_open_room_time = null;
    target.group_room_specific_time = null;
    target.tv_open_room_time = null;
    target.tv_room_specific_time = null;
    target.tv_roomnametitle = null;
    target.tv_regionnametitle = null;
    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity through target.
    view_iv_chargerule.setOnClickListener(null);
    view_iv_chargerule = null;
    view_tv_chargerule.setOnClickListener(null);
    view_tv_chargerule = null;
    view_iv_autocloselamp.setOnClickListener(null);
    view_iv_autocloselamp = null;
    view_iv_pre_closing.setOnClickListener(null);
    view_iv_pre_closing = null;
    view_iv_usetime.setOnClickListener(null);
    view_iv_usetime = null;
    view_tv_usetime.setOnClickListener(null);
    view_tv_usetime = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
    view_tv_open_room_time.setOnClickListener(null);
    view_tv_open_room_time = null;
    view_tv_room_specific_time.setOnClickListener(null);
    view_tv_room_specific_time = null;
  }
}
