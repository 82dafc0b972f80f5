/*
 * Connects PaymentActivity to the views of its payment screen and routes their clicks back to it.
 * The constructor looks up each view under a root view and stores it in a field of the activity.
 * For eight of those views it also installs a debounced click listener that forwards to the
 * activity's single onViewClicked handler, and it keeps a private reference to each of them.
 * unbind later reverses both steps: it nulls the activity's view fields and detaches every
 * listener it installed. It can run only once per binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

/**
 * Holds the binding state between construction and unbind. The eight private View fields below are
 * the views whose click listeners must be removed again.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and unbind also relies on that null to detect
   * a second call.
   */
  private PaymentActivity target;

  /**
   * Each of these eight fields holds one clickable view so that unbind can clear its listener. For
   * IvPreferentialAmountRight, IvStaffRight and BtnPayCollection, the activity has no matching
   * field, so the field here is the binding's only handle on them.
   */
  private View view7f090042;

  private View view7f0900b1;

  private View view7f0900bd;

  private View view7f090080;

  private View view7f090027;

  private View view7f09004a;

  private View view7f090050;

  private View view7f090017;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set before this runs, or the required lookups below fail.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in one pass against source. Any view that is missing, or has the wrong class, stops
   * construction with an exception whose message includes the quoted description string, so no
   * field is left silently null.
   */
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    // A scratch variable reused for every view that also gets a listener, letting the same
    // looked-up instance be cast into the field, remembered privately and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.TvMemberName = Utils.findRequiredViewAsType(source, R.id.TvMemberName, "field 'TvMemberName'", TextView.class);
    target.TvIdCard = Utils.findRequiredViewAsType(source, R.id.TvIdCard, "field 'TvIdCard'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThreee = Utils.findRequiredViewAsType(source, R.id.tv_threee, "field 'tvThreee'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.TvAmountDue = Utils.findRequiredViewAsType(source, R.id.TvAmountDue, "field 'TvAmountDue'", TextView.class);
    // IvEdit is fetched untyped first and cast afterwards, because the same View object must be
    // both stored in the activity's field and given the click listener.
    view = Utils.findRequiredView(source, R.id.IvEdit, "field 'IvEdit' and method 'onViewClicked'");
    target.IvEdit = Utils.castView(view, R.id.IvEdit, "field 'IvEdit'", ImageView.class);
    view7f090042 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one's
    // handling has been re-enabled, so a fast double tap calls onViewClicked only once. The
    // anonymous class captures the final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners call the same method, so onViewClicked must tell the views apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvPreferentialAmount, "field 'TvPreferentialAmount' and method 'onViewClicked'");
    target.TvPreferentialAmount = Utils.castView(view, R.id.TvPreferentialAmount, "field 'TvPreferentialAmount'", TextView.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.TvStaff, "field 'TvStaff' and method 'onViewClicked'");
    target.TvStaff = Utils.castView(view, R.id.TvStaff, "field 'TvStaff'", TextView.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // TvRemarks is typed as an EditText despite its Tv prefix, so the activity can read typed-in
    // text from it.
    target.TvRemarks = Utils.findRequiredViewAsType(source, R.id.TvRemarks, "field 'TvRemarks'", EditText.class);
    // The switch is both bound to a field and wired to onViewClicked, so toggling it reaches the
    // shared handler just like the buttons do.
    view = Utils.findRequiredView(source, R.id.STicketPrinting, "field 'STicketPrinting' and method 'onViewClicked'");
    target.STicketPrinting = Utils.castView(view, R.id.STicketPrinting, "field 'STicketPrinting'", SwitchButton.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.TvCollection = Utils.findRequiredViewAsType(source, R.id.TvCollection, "field 'TvCollection'", TextView.class);
    target.TvDiscount = Utils.findRequiredViewAsType(source, R.id.TvDiscount, "field 'TvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BtnUnion, "field 'BtnUnion' and method 'onViewClicked'");
    target.BtnUnion = Utils.castView(view, R.id.BtnUnion, "field 'BtnUnion'", Button.class);
    view7f090027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.LlVipMessage = Utils.findRequiredViewAsType(source, R.id.LlVipMessage, "field 'LlVipMessage'", LinearLayout.class);
    target.RvPayOne = Utils.findRequiredViewAsType(source, R.id.RvPayOne, "field 'RvPayOne'", RecyclerView.class);
    target.clCoupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
    target.clStaff = Utils.findRequiredViewAsType(source, R.id.cl_staff, "field 'clStaff'", ConstraintLayout.class);
    target.RvPayUnion = Utils.findRequiredViewAsType(source, R.id.RvPayUnion, "field 'RvPayUnion'", RecyclerView.class);
    target.llPayunion = Utils.findRequiredViewAsType(source, R.id.ll_payunion, "field 'llPayunion'", LinearLayout.class);
    target.EtPayPassword = Utils.findRequiredViewAsType(source, R.id.EtPayPassword, "field 'EtPayPassword'", EditText.class);
    target.RlPassword = Utils.findRequiredViewAsType(source, R.id.RlPassword, "field 'RlPassword'", RelativeLayout.class);
    target.clPrintticket = Utils.findRequiredViewAsType(source, R.id.cl_printticket, "field 'clPrintticket'", ConstraintLayout.class);
    // vEmpty is looked up without a type check and stays a plain View, so any widget class in the
    // layout satisfies it.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.TvFirstPay = Utils.findRequiredViewAsType(source, R.id.TvFirstPay, "field 'TvFirstPay'", TextView.class);
    target.TvFirstShow = Utils.findRequiredViewAsType(source, R.id.TvFirstShow, "field 'TvFirstShow'", TextView.class);
    target.EtFirstPay = Utils.findRequiredViewAsType(source, R.id.EtFirstPay, "field 'EtFirstPay'", EditText.class);
    target.llFirstPay = Utils.findRequiredViewAsType(source, R.id.ll_FirstPay, "field 'llFirstPay'", LinearLayout.class);
    target.TvSecondPay = Utils.findRequiredViewAsType(source, R.id.TvSecondPay, "field 'TvSecondPay'", TextView.class);
    target.bgfHbfqFirst = Utils.findRequiredViewAsType(source, R.id.bgf_hbfq1, "field 'bgfHbfqFirst'", BgFrameLayout.class);
    target.bgfHbfqSecond = Utils.findRequiredViewAsType(source, R.id.bgf_hbfq2, "field 'bgfHbfqSecond'", BgFrameLayout.class);
    target.tvHbfqFirst = Utils.findRequiredViewAsType(source, R.id.tv_hbfq1, "field 'tvHbfqFirst'", TextView.class);
    target.tvHbfqSecond = Utils.findRequiredViewAsType(source, R.id.tv_hbfq2, "field 'tvHbfqSecond'", TextView.class);
    target.TvSecondShow = Utils.findRequiredViewAsType(source, R.id.TvSecondShow, "field 'TvSecondShow'", TextView.class);
    target.EtSecondPay = Utils.findRequiredViewAsType(source, R.id.EtSecondPay, "field 'EtSecondPay'", EditText.class);
    target.llSecondPay = Utils.findRequiredViewAsType(source, R.id.ll_SecondPay, "field 'llSecondPay'", LinearLayout.class);
    target.bgfCardtypemark = Utils.findRequiredViewAsType(source, R.id.bgf_cardtypemark, "field 'bgfCardtypemark'", BgFrameLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.bgfWait = Utils.findRequiredViewAsType(source, R.id.bgf_wait, "field 'bgfWait'", BgFrameLayout.class);
    target.bgfDialog = Utils.findRequiredViewAsType(source, R.id.bgf_dialog, "field 'bgfDialog'", BgFrameLayout.class);
    target.flFlowerstage = Utils.findRequiredViewAsType(source, R.id.fl_flowerstage, "field 'flFlowerstage'", FrameLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvDialogcancle = Utils.findRequiredViewAsType(source, R.id.tv_dialogcancle, "field 'tvDialogcancle'", TextView.class);
    target.tvDialogsure = Utils.findRequiredViewAsType(source, R.id.tv_dialogsure, "field 'tvDialogsure'", TextView.class);
    // Like vEmpty, these two views are bound as untyped View fields.
    target.vPayoneunable = Utils.findRequiredView(source, R.id.v_payoneunable, "field 'vPayoneunable'");
    target.vPayunionunable = Utils.findRequiredView(source, R.id.v_payunionunable, "field 'vPayunionunable'");
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
    // tv_staff is a separate view from TvStaff. Its resource id differs only in spelling and case,
    // so renaming one in the layout must not touch the other.
    target.tv_staff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tv_staff'", TextView.class);
    target.llSubscribeMoney = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_money, "field 'llSubscribeMoney'", LinearLayout.class);
    target.tvSubscribeMoney = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_money, "field 'tvSubscribeMoney'", TextView.class);
    target.tvSubscribeMoneyExtend = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_money_extend, "field 'tvSubscribeMoneyExtend'", TextView.class);
    // This view only gets a listener and is never exposed to the activity. That is why the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.IvPreferentialAmountRight, "method 'onViewClicked'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.IvStaffRight, "method 'onViewClicked'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last wired view. Like the two before it, it exists here only for its click, and the
    // activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.BtnPayCollection, "method 'onViewClicked'");
    view7f090017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor so that views and listeners no longer reference the activity.
   */
  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any fields are cleared, so even if a later step throws, the binding
    // already counts as unbound.
    this.target = null;

    // From here on, activity code that reads any of these view fields gets null. Such code must
    // not run after unbind.
    target.toolbar = null;
    target.TvMemberName = null;
    target.TvIdCard = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThreee = null;
    target.tvFour = null;
    target.TvAmountDue = null;
    target.IvEdit = null;
    target.TvPreferentialAmount = null;
    target.TvStaff = null;
    target.TvRemarks = null;
    target.STicketPrinting = null;
    target.TvCollection = null;
    target.TvDiscount = null;
    target.BtnUnion = null;
    target.LlVipMessage = null;
    target.RvPayOne = null;
    target.clCoupon = null;
    target.clStaff = null;
    target.RvPayUnion = null;
    target.llPayunion = null;
    target.EtPayPassword = null;
    target.RlPassword = null;
    target.clPrintticket = null;
    target.vEmpty = null;
    target.TvFirstPay = null;
    target.TvFirstShow = null;
    target.EtFirstPay = null;
    target.llFirstPay = null;
    target.TvSecondPay = null;
    target.bgfHbfqFirst = null;
    target.bgfHbfqSecond = null;
    target.tvHbfqFirst = null;
    target.tvHbfqSecond = null;
    target.TvSecondShow = null;
    target.EtSecondPay = null;
    target.llSecondPay = null;
    target.bgfCardtypemark = null;
    target.tvCardType = null;
    target.bgfWait = null;
    target.bgfDialog = null;
    target.flFlowerstage = null;
    target.tvCancle = null;
    target.tvDialogcancle = null;
    target.tvDialogsure = null;
    target.vPayoneunable = null;
    target.vPayunionunable = null;
    target.ivIdentify = null;
    target.ctivMemHeader = null;
    target.tvMemNameShort = null;
    target.tv_staff = null;
    target.llSubscribeMoney = null;
    target.tvSubscribeMoney = null;
    target.tvSubscribeMoneyExtend = null;

    // Removing each listener drops the anonymous class, and with it the captured activity, from
    // the view. The saved field is then nulled as well. All eight saved fields are cleared in this
    // same way.
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090027.setOnClickListener(null);
    view7f090027 = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f090017.setOnClickListener(null);
    view7f090017 = null;
  }
}
