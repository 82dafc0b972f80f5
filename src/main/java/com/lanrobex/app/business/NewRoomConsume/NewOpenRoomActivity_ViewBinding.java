/*
 * Connects a NewOpenRoomActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. Taps on nineteen of those views go
 * through debouncing listeners to the single target.onClick method. The clickable views are also
 * kept in private fields here, so unbind can detach their listeners after the activity's own
 * fields have been cleared. Binding runs once the layout exists, and unbind may run only once;
 * after it, the activity's view fields are null and no listener remains.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;

public class NewOpenRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, so null here marks the
   * bindings as already released.
   */
  private NewOpenRoomActivity target;

  /**
   * Each view that gets a click listener is remembered separately from the activity field. unbind
   * nulls the activity fields before it detaches the listeners, so it still needs this reference.
   */
  private View tvOrderdetailView;

  private View tvReservedetailView;

  private View tvOrderremarkView;

  private View tvGoodsinfoView;

  private View tvTimechargeView;

  private View tvAdvancechargeView;

  private View tvMergebillView;

  private View tvActivityView;

  private View tvDillconsumeView;

  private View tvPlaceorderView;

  private View tvSelectgoodsView;

  private View tvRoomoperateView;

  private View tvTimesgoodsView;

  private View tvSetAutoAdvnceView;

  private View tvPreClosingAdvanceView;

  /**
   * delView through openorderView hold views that get only a click listener and no activity field,
   * so this class keeps the only reference used to detach them.
   */
  private View delView;

  private View addAdvnceMoneyView;

  private View ivActivityView;

  private View openorderView;

  /**
   * Searches the activity's window decor view, so the content view must already be set; otherwise
   * every required lookup below fails.
   */
  public NewOpenRoomActivity_ViewBinding(NewOpenRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from the layout, or a view has a different type,
   * Utils throws IllegalStateException and binding stops partway. Fields and listeners set before
   * that point stay in place. The quoted strings only describe the field or method in that
   * exception message.
   */
  public NewOpenRoomActivity_ViewBinding(final NewOpenRoomActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its untyped lookup, its cast and its listener setup, then
    // is reused for the next one.
    View view;
    // Typed lookups find and cast in one call; a view of another class fails here rather than
    // later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clDetailtab = Utils.findRequiredViewAsType(source, R.id.cl_detailtab, "field 'clDetailtab'", ConstraintLayout.class);
    // Clickable fields are fetched untyped first and cast afterwards, so the same object can be
    // stored on the activity, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_orderdetail, "field 'tvOrderdetail' and method 'onClick'");
    target.tvOrderdetail = Utils.castView(view, R.id.tv_orderdetail, "field 'tvOrderdetail'", TextView.class);
    tvOrderdetailView = view;
    // DebouncingOnClickListener ignores further taps until the next frame after one is handled, so
    // a fast double tap reaches onClick once. Every listener in this class forwards to the same
    // onClick, which has to tell views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View fields such as vOrderdetail need no cast, so the untyped lookup result is stored
    // directly.
    target.vOrderdetail = Utils.findRequiredView(source, R.id.v_orderdetail, "field 'vOrderdetail'");
    view = Utils.findRequiredView(source, R.id.tv_reservedetail, "field 'tvReservedetail' and method 'onClick'");
    target.tvReservedetail = Utils.castView(view, R.id.tv_reservedetail, "field 'tvReservedetail'", TextView.class);
    tvReservedetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vReservedetail = Utils.findRequiredView(source, R.id.v_reservedetail, "field 'vReservedetail'");
    // Room name, hand code and order time lookups have no listener, so they are stored on the
    // activity only and unbind just nulls them.
    target.ll_roomname = Utils.findRequiredViewAsType(source, R.id.ll_roomname, "field 'll_roomname'", LinearLayout.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    target.tvHandcode = Utils.findRequiredViewAsType(source, R.id.tv_handcode, "field 'tvHandcode'", TextView.class);
    target.ll_handcode = Utils.findRequiredViewAsType(source, R.id.ll_handcode, "field 'll_handcode'", LinearLayout.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderremark, "field 'tvOrderremark' and method 'onClick'");
    target.tvOrderremark = Utils.castView(view, R.id.tv_orderremark, "field 'tvOrderremark'", TextView.class);
    tvOrderremarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsinfo, "field 'tvGoodsinfo' and method 'onClick'");
    target.tvGoodsinfo = Utils.castView(view, R.id.tv_goodsinfo, "field 'tvGoodsinfo'", TextView.class);
    tvGoodsinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vGoodsinfo = Utils.findRequiredView(source, R.id.v_goodsinfo, "field 'vGoodsinfo'");
    view = Utils.findRequiredView(source, R.id.tv_timecharge, "field 'tvTimecharge' and method 'onClick'");
    target.tvTimecharge = Utils.castView(view, R.id.tv_timecharge, "field 'tvTimecharge'", TextView.class);
    tvTimechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTimecharge = Utils.findRequiredView(source, R.id.v_timecharge, "field 'vTimecharge'");
    view = Utils.findRequiredView(source, R.id.tv_advancecharge, "field 'tvAdvancecharge' and method 'onClick'");
    target.tvAdvancecharge = Utils.castView(view, R.id.tv_advancecharge, "field 'tvAdvancecharge'", TextView.class);
    tvAdvancechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vAdvancecharge = Utils.findRequiredView(source, R.id.v_advancecharge, "field 'vAdvancecharge'");
    view = Utils.findRequiredView(source, R.id.tv_mergebill, "field 'tvMergebill' and method 'onClick'");
    target.tvMergebill = Utils.castView(view, R.id.tv_mergebill, "field 'tvMergebill'", TextView.class);
    tvMergebillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vMergebill = Utils.findRequiredView(source, R.id.v_mergebill, "field 'vMergebill'");
    // Goods list and its empty-state text and image are looked up as one group; all three must
    // exist in the layout.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    target.tvDetailempty = Utils.findRequiredViewAsType(source, R.id.tv_detailempty, "field 'tvDetailempty'", TextView.class);
    target.ivDetailempty = Utils.findRequiredViewAsType(source, R.id.iv_detailempty, "field 'ivDetailempty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onClick'");
    target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Discount amount is a display field only; it sits between two clickable views and gets no
    // listener.
    target.tvDicountamount = Utils.findRequiredViewAsType(source, R.id.tv_dicountamount, "field 'tvDicountamount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dillconsume, "field 'tvDillconsume' and method 'onClick'");
    target.tvDillconsume = Utils.castView(view, R.id.tv_dillconsume, "field 'tvDillconsume'", TextView.class);
    tvDillconsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_placeorder, "field 'tvPlaceorder' and method 'onClick'");
    target.tvPlaceorder = Utils.castView(view, R.id.tv_placeorder, "field 'tvPlaceorder'", TextView.class);
    tvPlaceorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectgoods, "field 'tvSelectgoods' and method 'onClick'");
    target.tvSelectgoods = Utils.castView(view, R.id.tv_selectgoods, "field 'tvSelectgoods'", TextView.class);
    tvSelectgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Member-info block: these views are only displayed, so none of them is kept in a private
    // field here.
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeLinearLayout.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    target.tvMemName = Utils.findRequiredViewAsType(source, R.id.tv_mem_name, "field 'tvMemName'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", RoundTextView.class);
    target.tvMemPhone = Utils.findRequiredViewAsType(source, R.id.tv_mem_phone, "field 'tvMemPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    // This field uses the underscore name tv_roomoperate on the activity, while its private copy
    // here is tvRoomoperateView; the two must be kept matched when renaming.
    view = Utils.findRequiredView(source, R.id.tv_roomoperate, "field 'tv_roomoperate' and method 'onClick'");
    target.tv_roomoperate = Utils.castView(view, R.id.tv_roomoperate, "field 'tv_roomoperate'", TextView.class);
    tvRoomoperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timesgoods, "field 'tvTimesgoods' and method 'onClick'");
    target.tvTimesgoods = Utils.castView(view, R.id.tv_timesgoods, "field 'tvTimesgoods'", TextView.class);
    tvTimesgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.rlMemberInfo = Utils.findRequiredViewAsType(source, R.id.rl_member_info, "field 'rlMemberInfo'", RelativeLayout.class);
    target.clOrderinfo = Utils.findRequiredViewAsType(source, R.id.cl_orderinfo, "field 'clOrderinfo'", ConstraintLayout.class);
    target.clOrderdetail = Utils.findRequiredViewAsType(source, R.id.cl_orderdetail, "field 'clOrderdetail'", ConstraintLayout.class);
    target.clActivity = Utils.findRequiredViewAsType(source, R.id.cl_activity, "field 'clActivity'", ConstraintLayout.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.clReservedetail = Utils.findRequiredViewAsType(source, R.id.cl_reservedetail, "field 'clReservedetail'", ConstraintLayout.class);
    target.rvOrderdata = Utils.findRequiredViewAsType(source, R.id.rv_orderdata, "field 'rvOrderdata'", RecyclerView.class);
    // Use time, remaining time, min and max money, and the auto-advance text are display-only
    // lookups with no listener.
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_surplus_time = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tv_surplus_time'", TextView.class);
    target.tv_min_money = Utils.findRequiredViewAsType(source, R.id.tv_min_money, "field 'tv_min_money'", TextView.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    target.tv_auto_advnce = Utils.findRequiredViewAsType(source, R.id.tv_auto_advnce, "field 'tv_auto_advnce'", TextView.class);
    // Auto-advance setting and pre-closing advance are the last views that are both activity
    // fields and clickable.
    view = Utils.findRequiredView(source, R.id.tv_set_auto_advnce, "field 'tv_set_auto_advnce' and method 'onClick'");
    target.tv_set_auto_advnce = Utils.castView(view, R.id.tv_set_auto_advnce, "field 'tv_set_auto_advnce'", TextView.class);
    tvSetAutoAdvnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_closing_advance, "field 'tv_pre_closing_advance' and method 'onClick'");
    target.tv_pre_closing_advance = Utils.castView(view, R.id.tv_pre_closing_advance, "field 'tv_pre_closing_advance'", TextView.class);
    tvPreClosingAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are looked up only for their clicks. The description string names just
    // the method, and nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.del, "method 'onClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_advnce_money, "method 'onClick'");
    addAdvnceMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity, "method 'onClick'");
    ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openorder, "method 'onClick'");
    openorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field. A second call then sees null and
    // fails at the check below.
    NewOpenRoomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so the caller must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this binding as released before any view reference is
    // dropped.
    this.target = null;

    // Drops the activity's references to the views of the released layout. Any later use of these
    // fields in the activity gets a NullPointerException.
    target.toolbar = null;
    target.clDetailtab = null;
    target.tvOrderdetail = null;
    target.vOrderdetail = null;
    target.tvReservedetail = null;
    target.vReservedetail = null;
    target.ll_roomname = null;
    target.tvRoomname = null;
    target.tvHandcode = null;
    target.ll_handcode = null;
    target.tvOrdertime = null;
    target.tvOrderremark = null;
    target.tvGoodsinfo = null;
    target.vGoodsinfo = null;
    target.tvTimecharge = null;
    target.vTimecharge = null;
    target.tvAdvancecharge = null;
    target.vAdvancecharge = null;
    target.tvMergebill = null;
    target.vMergebill = null;
    target.lvGoods = null;
    target.tvDetailempty = null;
    target.ivDetailempty = null;
    target.tvActivity = null;
    target.tvDicountamount = null;
    target.tvDillconsume = null;
    target.tvPlaceorder = null;
    target.tvSelectgoods = null;
    target.swipeItem = null;
    target.tvMemNameShort = null;
    target.ivIdentify = null;
    target.ctivMemHeader = null;
    target.editRounlay = null;
    target.tvMemName = null;
    target.text = null;
    target.tvMemPhone = null;
    target.tvMoney = null;
    target.tvCardNumber = null;
    target.tv_roomoperate = null;
    target.tvPoint = null;
    target.tvTimes = null;
    target.tvTimesgoods = null;
    target.edit = null;
    target.rlMemberInfo = null;
    target.clOrderinfo = null;
    target.clOrderdetail = null;
    target.clActivity = null;
    target.clBottom = null;
    target.clReservedetail = null;
    target.rvOrderdata = null;
    target.tv_use_time = null;
    target.tv_surplus_time = null;
    target.tv_min_money = null;
    target.tv_max_money = null;
    target.tv_auto_advnce = null;
    target.tv_set_auto_advnce = null;
    target.tv_pre_closing_advance = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener. This covers all nineteen clickable views, including the four that have
    // no activity field.
    tvOrderdetailView.setOnClickListener(null);
    tvOrderdetailView = null;
    tvReservedetailView.setOnClickListener(null);
    tvReservedetailView = null;
    tvOrderremarkView.setOnClickListener(null);
    tvOrderremarkView = null;
    tvGoodsinfoView.setOnClickListener(null);
    tvGoodsinfoView = null;
    tvTimechargeView.setOnClickListener(null);
    tvTimechargeView = null;
    tvAdvancechargeView.setOnClickListener(null);
    tvAdvancechargeView = null;
    tvMergebillView.setOnClickListener(null);
    tvMergebillView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    tvDillconsumeView.setOnClickListener(null);
    tvDillconsumeView = null;
    tvPlaceorderView.setOnClickListener(null);
    tvPlaceorderView = null;
    tvSelectgoodsView.setOnClickListener(null);
    tvSelectgoodsView = null;
    tvRoomoperateView.setOnClickListener(null);
    tvRoomoperateView = null;
    tvTimesgoodsView.setOnClickListener(null);
    tvTimesgoodsView = null;
    tvSetAutoAdvnceView.setOnClickListener(null);
    tvSetAutoAdvnceView = null;
    tvPreClosingAdvanceView.setOnClickListener(null);
    tvPreClosingAdvanceView = null;
    delView.setOnClickListener(null);
    delView = null;
    addAdvnceMoneyView.setOnClickListener(null);
    addAdvnceMoneyView = null;
    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    openorderView.setOnClickListener(null);
    openorderView = null;
  }
}
