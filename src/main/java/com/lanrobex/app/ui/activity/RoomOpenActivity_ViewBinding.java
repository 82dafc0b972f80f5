/*
 * Connects RoomOpenActivity's 29 view fields and ten clickable views to a view tree, and undoes
 * all of it in unbind. Every one of the ten listeners calls the same target.onClick(View), so that
 * method must tell the clicks apart by view id. The clickable views are also kept in this object's
 * own fields. unbind can then remove their listeners after the activity's fields are already null.
 * Some ids, such as tv_roomselect, tv_roomchange, tv_actname and bgf_membercount, are both a field
 * and a click target, and both lookups return the same view object.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds RoomOpenActivity's views and click handlers to a view tree and clears them again in unbind. */
public class RoomOpenActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it marks the bindings as cleared.
   */
  private RoomOpenActivity target;

  /**
   * These ten views are held only so that unbind can reach them again to detach their listeners.
   * None of them is looked up a second time.
   */
  private View view_tv_roomselect;
  private View view_tv_roomchange;
  private View view_tv_dillconsume;
  private View view_tv_rest;
  private View view_del;
  private View view_bgf_product;
  private View view_tv_actname;
  private View view_bgf_membercount;
  private View view_v_productselect;
  private View view_iv_productscan;

  public RoomOpenActivity_ViewBinding(RoomOpenActivity target) {
    // The root is the activity's decor view, so views in the toolbar and the content are both
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RoomOpenActivity_ViewBinding(final RoomOpenActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredViewAsType throw. Every id below
    // must therefore exist in the layout with a matching type.
    target.bgfMembercount = Utils.findRequiredViewAsType(source, R.id.bgf_membercount, "field 'bgfMembercount'", BgFrameLayout.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RoundTextView.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.llAdvance = Utils.findRequiredViewAsType(source, R.id.ll_advance, "field 'llAdvance'", LinearLayout.class);
    target.tvAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_advance_amount, "field 'tvAdvanceAmount'", TextView.class);
    target.tvAdvanceAdd = Utils.findRequiredViewAsType(source, R.id.tv_advance_add, "field 'tvAdvanceAdd'", TextView.class);
    target.llAdvanceRecord = Utils.findRequiredViewAsType(source, R.id.ll_advance_record, "field 'llAdvanceRecord'", LinearLayout.class);
    target.tvHandcode = Utils.findRequiredViewAsType(source, R.id.tv_handcode, "field 'tvHandcode'", TextView.class);
    target.tvMembercount = Utils.findRequiredViewAsType(source, R.id.tv_membercount, "field 'tvMembercount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    // tv_roomselect is stored as a TextView here and gets a click listener further down. Both
    // refer to the same view.
    target.tvRoomselect = Utils.findRequiredViewAsType(source, R.id.tv_roomselect, "field 'tvRoomselect'", TextView.class);
    target.tvRoomchange = Utils.findRequiredViewAsType(source, R.id.tv_roomchange, "field 'tvRoomchange'", TextView.class);
    target.tvActname = Utils.findRequiredViewAsType(source, R.id.tv_actname, "field 'tvActname'", TextView.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
    target.tvDicountamount = Utils.findRequiredViewAsType(source, R.id.tv_dicountamount, "field 'tvDicountamount'", TextView.class);
    target.tvPointamount = Utils.findRequiredViewAsType(source, R.id.tv_pointamount, "field 'tvPointamount'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView checks only that the id exists, not its type. The string names the method
    // that handles the click, for the error message.
    view_tv_roomselect = Utils.findRequiredView(source, R.id.tv_roomselect, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After a click it ignores further clicks on any debounced view until the re-enable it posted
    // to the main thread runs, so a fast double tap runs onClick once.
    view_tv_roomselect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view_tv_roomchange = Utils.findRequiredView(source, R.id.tv_roomchange, "method 'onClick'");
    view_tv_roomchange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_dillconsume and tv_rest, like del, have no field; they are bound only as click targets.
    view_tv_dillconsume = Utils.findRequiredView(source, R.id.tv_dillconsume, "method 'onClick'");
    view_tv_dillconsume.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_rest = Utils.findRequiredView(source, R.id.tv_rest, "method 'onClick'");
    view_tv_rest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // R.id.del has no field in the activity; only its clicks are wired.
    view_del = Utils.findRequiredView(source, R.id.del, "method 'onClick'");
    view_del.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_bgf_product = Utils.findRequiredView(source, R.id.bgf_product, "method 'onClick'");
    view_bgf_product.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_actname = Utils.findRequiredView(source, R.id.tv_actname, "method 'onClick'");
    view_tv_actname.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bgf_membercount was already bound as the field bgfMembercount, so that view also forwards
    // its clicks to onClick.
    view_bgf_membercount = Utils.findRequiredView(source, R.id.bgf_membercount, "method 'onClick'");
    view_bgf_membercount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The product select view and the scan icon below go to the same onClick as the room and
    // member controls.
    view_v_productselect = Utils.findRequiredView(source, R.id.v_productselect, "method 'onClick'");
    view_v_productselect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_iv_productscan = Utils.findRequiredView(source, R.id.iv_productscan, "method 'onClick'");
    view_iv_productscan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomOpenActivity target = this.target;
    // A second unbind throws instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before the activity's fields are cleared one by one.
    this.target = null;

    target.bgfMembercount = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.text = null;
    target.tvMemName = null;
    target.tvMemPhone = null;
    target.tvCardNumber = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvTimes = null;
    target.ivIdentify = null;
    target.llAdvance = null;
    target.tvAdvanceAmount = null;
    target.tvAdvanceAdd = null;
    target.llAdvanceRecord = null;
    target.tvHandcode = null;
    target.tvMembercount = null;
    target.tvTime = null;
    target.tvRoomname = null;
    target.tvRoomselect = null;
    target.tvRoomchange = null;
    target.tvActname = null;
    target.lvProduct = null;
    target.tvDicountamount = null;
    target.tvPointamount = null;
    target.edit = null;
    target.editRounlay = null;
    target.swipeItem = null;
    target.toolbar = null;
    // Each anonymous listener holds the activity. Removing the listeners breaks the
    // view-to-listener-to-activity chain, and then the stored views are dropped too.
    view_tv_roomselect.setOnClickListener(null);
    view_tv_roomselect = null;
    view_tv_roomchange.setOnClickListener(null);
    view_tv_roomchange = null;
    view_tv_dillconsume.setOnClickListener(null);
    view_tv_dillconsume = null;
    view_tv_rest.setOnClickListener(null);
    view_tv_rest = null;
    view_del.setOnClickListener(null);
    view_del = null;
    view_bgf_product.setOnClickListener(null);
    view_bgf_product = null;
    view_tv_actname.setOnClickListener(null);
    view_tv_actname = null;
    view_bgf_membercount.setOnClickListener(null);
    view_bgf_membercount = null;
    view_v_productselect.setOnClickListener(null);
    view_v_productselect = null;
    view_iv_productscan.setOnClickListener(null);
    view_iv_productscan = null;
  }
}
