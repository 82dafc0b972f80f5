/*
 * Looks up every view the ConsumptionDetailsActivity detail screen needs and stores each one
 * straight into the activity's fields, then clears those same fields on unbind. The constructor
 * runs all lookups in one pass against a root view, so the layout must already be inflated. Any id
 * missing from that layout, or bound to a widget of another type, stops construction with an
 * exception that names the field. No click listeners are attached here, so unbind only nulls
 * fields. The field list in the constructor and the one in unbind must stay matched whenever
 * either changes.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

public class ConsumptionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the one activity this binding filled; null means the binding has already been released.
   */
  private ConsumptionDetailsActivity target;

  @UiThread
  public ConsumptionDetailsActivity_ViewBinding(ConsumptionDetailsActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content view. Call
    // this only after setContentView, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form can fill the fields from any view tree that holds these ids; all lookups
   * go through source, never through target.
   */
  @UiThread
  public ConsumptionDetailsActivity_ViewBinding(ConsumptionDetailsActivity target, View source) {
    // Stored so unbind knows whose fields to clear.
    this.target = target;

    // Each call finds the id under source, checks that the view is the given class and assigns it.
    // The quoted text only names the field in the exception message, so keep it matching the field
    // name when renaming.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // AvatarImageView comes from an external library. The layout must declare this id with that
    // class or a subclass, or the type check fails.
    target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.ordernumText = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'ordernumText'", TextView.class);
    target.tvConsumeType = Utils.findRequiredViewAsType(source, R.id.tv_consume_type, "field 'tvConsumeType'", TextView.class);
    target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
    target.tvActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'tvActivityDesc'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayinfo = Utils.findRequiredViewAsType(source, R.id.tv_payinfo, "field 'tvPayinfo'", TextView.class);
    target.tvGetPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tvGetPoint'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    // BgFrameLayout and WrapListView are the app's own widget classes. If the layout swaps one for
    // a stock view, the type check fails at runtime, not at build time.
    target.bgfRevokeorder = Utils.findRequiredViewAsType(source, R.id.bgf_revokeorder, "field 'bgfRevokeorder'", BgFrameLayout.class);
    target.llOilDetail = Utils.findRequiredViewAsType(source, R.id.ll_oil_detail, "field 'llOilDetail'", LinearLayout.class);
    target.tv_gun = Utils.findRequiredViewAsType(source, R.id.tv_gun, "field 'tv_gun'", TextView.class);
    target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tvPonitPay = Utils.findRequiredViewAsType(source, R.id.tv_ponit_pay, "field 'tvPonitPay'", TextView.class);
    // Field names and ids do not always match here. ll_cd fills llCDDeatils, wlv_cd fills
    // wlvVenues, rv_goods fills wlvGoods, and tv_czaccount fills tvAzaccount. When tracing a
    // widget from the layout, search by id, not by field name.
    target.llCDDeatils = Utils.findRequiredViewAsType(source, R.id.ll_cd, "field 'llCDDeatils'", LinearLayout.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvRechargetimeAmount = Utils.findRequiredViewAsType(source, R.id.tv_rechargetime_amount, "field 'tvRechargetimeAmount'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvGivenAmount = Utils.findRequiredViewAsType(source, R.id.tv_given_amount, "field 'tvGivenAmount'", TextView.class);
    target.tvAzaccount = Utils.findRequiredViewAsType(source, R.id.tv_czaccount, "field 'tvAzaccount'", TextView.class);
    target.tvDzAmount = Utils.findRequiredViewAsType(source, R.id.tv_dz_amount, "field 'tvDzAmount'", TextView.class);
    target.tvYqsc = Utils.findRequiredViewAsType(source, R.id.tv_yqsc, "field 'tvYqsc'", TextView.class);
    target.tvYQje = Utils.findRequiredViewAsType(source, R.id.tv_yqje, "field 'tvYQje'", TextView.class);
    target.tv_yq_name = Utils.findRequiredViewAsType(source, R.id.tv_yq_name, "field 'tv_yq_name'", TextView.class);
    target.tvPointpayinfo = Utils.findRequiredViewAsType(source, R.id.tv_pointpayinfo, "field 'tvPointpayinfo'", TextView.class);
    target.tvCdr = Utils.findRequiredViewAsType(source, R.id.tv_cdr, "field 'tvCdr'", TextView.class);
    target.tvCdtime = Utils.findRequiredViewAsType(source, R.id.tv_cdtime, "field 'tvCdtime'", TextView.class);
    target.tvCdremark = Utils.findRequiredViewAsType(source, R.id.tv_cdremark, "field 'tvCdremark'", TextView.class);
    // bgfPrint and bgfRevokeorder are only assigned here; this class sets no listener on them, so
    // any click handling lives outside it.
    target.bgfPrint = Utils.findRequiredViewAsType(source, R.id.bgf_print, "field 'bgfPrint'", BgFrameLayout.class);
    target.wlvVenues = Utils.findRequiredViewAsType(source, R.id.wlv_cd, "field 'wlvVenues'", WrapListView.class);
    target.wlvYHList = Utils.findRequiredViewAsType(source, R.id.wlv_yh_list, "field 'wlvYHList'", WrapListView.class);
    // Although the id begins with rv, the check uses WrapListView, so the layout element with id
    // rv_goods must be a WrapListView or a subclass.
    target.wlvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'wlvGoods'", WrapListView.class);
    // This class only assigns the row containers that follow. It sets no visibility, so each keeps
    // what the layout declares until other code changes it.
    target.llXflx = Utils.findRequiredViewAsType(source, R.id.ll_xflx, "field 'llXflx'", LinearLayout.class);
    target.llZdje = Utils.findRequiredViewAsType(source, R.id.ll_zdje, "field 'llZdje'", LinearLayout.class);
    target.llYhhd = Utils.findRequiredViewAsType(source, R.id.ll_yhhd, "field 'llYhhd'", LinearLayout.class);
    target.llYhxx = Utils.findRequiredViewAsType(source, R.id.ll_yhxx, "field 'llYhxx'", LinearLayout.class);
    target.llYfje = Utils.findRequiredViewAsType(source, R.id.ll_yfje, "field 'llYfje'", LinearLayout.class);
    target.llHdjf = Utils.findRequiredViewAsType(source, R.id.ll_hdjf, "field 'llHdjf'", LinearLayout.class);
    target.llCzaccount = Utils.findRequiredViewAsType(source, R.id.ll_czaccount, "field 'llCzaccount'", LinearLayout.class);
    target.llCzje = Utils.findRequiredViewAsType(source, R.id.ll_czje, "field 'llCzje'", LinearLayout.class);
    target.llZsje = Utils.findRequiredViewAsType(source, R.id.ll_zsje, "field 'llZsje'", LinearLayout.class);
    target.llDzje = Utils.findRequiredViewAsType(source, R.id.ll_dzje, "field 'llDzje'", LinearLayout.class);
    target.llYqsc = Utils.findRequiredViewAsType(source, R.id.ll_yqsc, "field 'llYqsc'", LinearLayout.class);
    target.llCcje = Utils.findRequiredViewAsType(source, R.id.ll_ccje, "field 'llCcje'", LinearLayout.class);
    target.llYfjf = Utils.findRequiredViewAsType(source, R.id.ll_yfjf, "field 'llYfjf'", LinearLayout.class);
    target.llYqskje = Utils.findRequiredViewAsType(source, R.id.ll_yqskje, "field 'llYqskje'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.llPointpayment = Utils.findRequiredViewAsType(source, R.id.ll_pointpayment, "field 'llPointpayment'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.llCdpart = Utils.findRequiredViewAsType(source, R.id.ll_cdpart, "field 'llCdpart'", LinearLayout.class);
    target.llSoncarMark = Utils.findRequiredViewAsType(source, R.id.ll_soncar_mark, "field 'llSoncarMark'", LinearLayout.class);
    target.llGivenlist = Utils.findRequiredViewAsType(source, R.id.ll_givenlist, "field 'llGivenlist'", LinearLayout.class);
    target.wlv_givenlist = Utils.findRequiredViewAsType(source, R.id.wlv_givenlist, "field 'wlv_givenlist'", WrapListView.class);
    target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    target.wlvRoom = Utils.findRequiredViewAsType(source, R.id.wlv_room, "field 'wlvRoom'", WrapListView.class);
    // Orderer name, phone and source each bind as a RelativeLayout row plus its TextView, so both
    // ids of each pair must stay in the layout.
    target.rl_orderer_name = Utils.findRequiredViewAsType(source, R.id.rl_orderer_name, "field 'rl_orderer_name'", RelativeLayout.class);
    target.tv_orderer_name = Utils.findRequiredViewAsType(source, R.id.tv_orderer_name, "field 'tv_orderer_name'", TextView.class);
    target.rl_orderer_phone = Utils.findRequiredViewAsType(source, R.id.rl_orderer_phone, "field 'rl_orderer_phone'", RelativeLayout.class);
    target.tv_orderer_phone = Utils.findRequiredViewAsType(source, R.id.tv_orderer_phone, "field 'tv_orderer_phone'", TextView.class);
    target.rl_order_source = Utils.findRequiredViewAsType(source, R.id.rl_order_source, "field 'rl_order_source'", RelativeLayout.class);
    target.tv_order_source = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tv_order_source'", TextView.class);
    // The last two lookups are plain TextViews; any binding added after them needs a matching null
    // assignment at the end of unbind.
    target.details_name = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'details_name'", TextView.class);
    target.room_tag = Utils.findRequiredViewAsType(source, R.id.room_tag, "field 'room_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer holds the activity, and any later unbind trips the
    // check above.
    this.target = null;

    // After these assignments, every one of these activity fields reads null, so activity code
    // that runs after unbind must not assume the views are still there.
    target.toolbar = null;
    target.ctivMemHeader = null;
    target.nameText = null;
    target.llCar = null;
    target.cardNumText = null;
    target.phoneText = null;
    target.carNumber = null;
    target.ordernumText = null;
    target.tvConsumeType = null;
    target.tvConsumeAmount = null;
    target.tvActivityDesc = null;
    target.tvPayMoney = null;
    target.tvPayinfo = null;
    target.tvGetPoint = null;
    target.tvCreatetime = null;
    target.tvOperatorName = null;
    target.tvShopName = null;
    target.tvRemark = null;
    target.llGoodsDetail = null;
    target.bgfRevokeorder = null;
    target.llOilDetail = null;
    target.tv_gun = null;
    target.tv_oil = null;
    target.tv_count = null;
    target.tv_totalprice = null;
    target.tvPonitPay = null;
    target.llCDDeatils = null;
    target.llControl = null;
    target.tvTypeName = null;
    target.tvRechargetimeAmount = null;
    target.tvRechargeAmount = null;
    target.tvGivenAmount = null;
    target.tvAzaccount = null;
    target.tvDzAmount = null;
    target.tvYqsc = null;
    target.tvYQje = null;
    target.tv_yq_name = null;
    target.tvPointpayinfo = null;
    target.tvCdr = null;
    target.tvCdtime = null;
    target.tvCdremark = null;
    target.bgfPrint = null;
    // The three WrapListView fields are nulled like the rest; any adapters they hold are not
    // touched here.
    target.wlvVenues = null;
    target.wlvYHList = null;
    target.wlvGoods = null;
    target.llXflx = null;
    target.llZdje = null;
    target.llYhhd = null;
    target.llYhxx = null;
    target.llYfje = null;
    target.llHdjf = null;
    target.llCzaccount = null;
    target.llCzje = null;
    target.llZsje = null;
    target.llDzje = null;
    target.llYqsc = null;
    target.llCcje = null;
    target.llYfjf = null;
    target.llYqskje = null;
    target.llPayment = null;
    target.llPointpayment = null;
    target.llRemark = null;
    target.llCdpart = null;
    target.llSoncarMark = null;
    target.llGivenlist = null;
    target.wlv_givenlist = null;
    target.llRoom = null;
    target.wlvRoom = null;
    target.rl_orderer_name = null;
    target.tv_orderer_name = null;
    target.rl_orderer_phone = null;
    target.tv_orderer_phone = null;
    target.rl_order_source = null;
    target.tv_order_source = null;
    target.details_name = null;
    // Last of the cleared fields; keep this list the same length and membership as the
    // constructor's assignments.
    target.room_tag = null;
  }
}
