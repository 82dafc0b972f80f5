/*
 * Shows the details of one order fetched by its ID, and lets the operator print it, revoke the
 * whole order, or return single lines. onCreate reads the intent extras and system arguments, then
 * getOrderData picks an endpoint by order type. On success it decides which action buttons appear
 * and calls setVisibleStatus, which fills the header through setBaseInfo and binds the item lists
 * to the inner adapters. Return buttons store the chosen line in one of the current* fields and
 * open showReturnDialog, whose OK button sends the revoke or return request. A failure with code
 * 300907 reopens that dialog in refund-failed mode so another refund method can be picked.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ConsumeOrderDetailBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.ReturnBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.YHAdapter;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ButterKnife binds the view fields below in onCreate. setVisibleStatus hides the optional row
 * layouts first and then shows the set that fits the current order type, so a row stays hidden for
 * any type that does not switch it on.
 */
public class ConsumptionDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_order_source)
    RelativeLayout rl_order_source;
    @BindView(R.id.rl_orderer_name)
    RelativeLayout rl_orderer_name;
    @BindView(R.id.rl_orderer_phone)
    RelativeLayout rl_orderer_phone;
    @BindView(R.id.tv_order_source)
    TextView tv_order_source;
    @BindView(R.id.tv_orderer_name)
    TextView tv_orderer_name;
    @BindView(R.id.tv_orderer_phone)
    TextView tv_orderer_phone;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.room_tag)
    TextView room_tag;

    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.tv_order_number)
    TextView ordernumText;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.ll_xflx)
    LinearLayout llXflx;
    @BindView(R.id.ll_zdje)
    LinearLayout llZdje;
    @BindView(R.id.ll_yhhd)
    LinearLayout llYhhd;
    @BindView(R.id.ll_yhxx)
    LinearLayout llYhxx;
    @BindView(R.id.ll_yfje)
    LinearLayout llYfje;
    @BindView(R.id.ll_hdjf)
    LinearLayout llHdjf;
    @BindView(R.id.ll_czaccount)
    LinearLayout llCzaccount;
    @BindView(R.id.ll_czje)
    LinearLayout llCzje;
    @BindView(R.id.ll_zsje)
    LinearLayout llZsje;
    @BindView(R.id.ll_dzje)
    LinearLayout llDzje;
    @BindView(R.id.ll_yqsc)
    LinearLayout llYqsc;
    @BindView(R.id.ll_ccje)
    LinearLayout llCcje;

    @BindView(R.id.ll_yfjf)
    LinearLayout llYfjf;
    @BindView(R.id.ll_yqskje)
    LinearLayout llYqskje;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_pointpayment)
    LinearLayout llPointpayment;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.tv_cdr)
    TextView tvCdr;
    @BindView(R.id.tv_cdtime)
    TextView tvCdtime;
    @BindView(R.id.tv_cdremark)
    TextView tvCdremark;

    @BindView(R.id.tv_consume_type)
    TextView tvConsumeType;
    @BindView(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.tv_activity_desc)
    TextView tvActivityDesc;
    @BindView(R.id.tv_ponit_pay)
    TextView tvPonitPay;
    @BindView(R.id.tv_pointpayinfo)
    TextView tvPointpayinfo;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_given_amount)
    TextView tvGivenAmount;
    @BindView(R.id.tv_dz_amount)
    TextView tvDzAmount;
    @BindView(R.id.tv_czaccount)
    TextView tvAzaccount;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;
    @BindView(R.id.tv_rechargetime_amount)
    TextView tvRechargetimeAmount;
    @BindView(R.id.tv_yqje)
    TextView tvYQje;
    @BindView(R.id.tv_yqsc)
    TextView tvYqsc;
    @BindView(R.id.wlv_room)
    WrapListView wlvRoom;
    @BindView(R.id.wlv_cd)
    WrapListView wlvVenues;
    @BindView(R.id.rv_goods)
    WrapListView wlvGoods;
    @BindView(R.id.wlv_givenlist)
    WrapListView wlv_givenlist;
    @BindView(R.id.wlv_yh_list)
    WrapListView wlvYHList;
    @BindView(R.id.bgf_print)
    BgFrameLayout bgfPrint;
    @BindView(R.id.bgf_revokeorder)
    BgFrameLayout bgfRevokeorder;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.ll_cdpart)
    LinearLayout llCdpart;
    @BindView(R.id.tv_yq_name)
    TextView tv_yq_name;
    @BindView(R.id.details_name)
    TextView details_name;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.ll_soncar_mark)
    LinearLayout llSoncarMark;
    @BindView(R.id.ll_oil_detail)
    LinearLayout llOilDetail;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.ll_cd)
    LinearLayout llCDDeatils;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.ll_givenlist)
    LinearLayout llGivenlist;
    @BindView(R.id.tv_gun)
    TextView tv_gun;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;

    /**
     * Replaced by every successful getOrderData response and null until the first one arrives. The
     * dialogs, the adapters and the print handlers all read it afterwards, and several of those
     * reads do not check it for null.
     */
    private ConsumeOrderDetailBean orderDetailsBean;

    /**
     * Taken from the "OrderID" extra, so it can become null even though it starts as "".
     * getOrderData and the reloads after a return only run when it is not empty.
     */
    private String orderID = "";

    /**
     * Quantity typed into the return-count field of the goods-return dialog. The TextWatcher
     * resets it to 0 on each edit, then parses the text and caps it at the line's refundable
     * quantity.
     */
    private double currentCount;

    /**
     * Read from the same "Bill_Manage" extra as billManage. It picks the toolbar title and hides
     * the ticket reprint and return buttons in TicketGoodsAdapter when false.
     */
    private boolean isBill;
    /**
     * Intent permission flags. getOrderData and the adapters test them before they show or wire
     * the print, revoke and return buttons.
     */
    private boolean canPrint;
    private boolean canRevokeorder;
    private boolean canReturn;
    /**
     * True when the screen was opened from bill management. Without it no print, revoke or return
     * button is ever shown.
     */
    private boolean billManage;
    /**
     * Chooses the fetch endpoint, the revoke endpoint, the visible rows and the detail lists. The
     * default 0 falls through to the consume endpoints and to the default branch of
     * setVisibleStatus.
     */
    private int orderType;
    /**
     * Assigned by the TicketGoodsAdapter constructor and then used by its convert for every ticket
     * image. Its value comes from the last adapter that was built.
     */
    private RequestOptions options;

    /**
     * Stays -1 when the extra is missing. In that case onActivityResult does not reprint after the
     * printer settings screen returns.
     */
    private int printType;

    /**
     * Sum of the pay amounts listed by refreshPayments, or 0 when getReturnInfo gets no refund
     * payments. The return requests send it as TotalMoney.
     */
    private double refundTotalMoney;
    /**
     * Cleared to "" whenever the dialog is built or switched to refund-failed mode, and set only
     * by the refund-method picker. In failed mode the OK button refuses to continue while it is
     * empty.
     */
    private String refundPayCode = "";
    /**
     * Display names for the refund-method picker, rebuilt from returnFailedPayments on every tap
     * of the select row.
     */
    private List<String> selectPayItemNames = new ArrayList<>();
    /**
     * Candidate refund methods for failed mode. onCreate seeds it from the system payment config,
     * and getReturnInfo replaces it whenever the server returns a non-empty payments list.
     */
    private List<PaymentConfigBean> returnFailedPayments = new ArrayList<>();
    //panel
    private MDialog revokeAndReturnDialog;

    /**
     * Dialog views. They are looked up again each time showReturnDialog sets the dialog content,
     * and they stay null until the first build. Failed mode reuses the views from the previous
     * build.
     */
    private LinearLayout ll_payments;
    private LinearLayout ll_select_pay;
    private RelativeLayout selectPay;
    private EditText et_shitui_count;
    private TextView tvSelect, tvRefundTotal;
    private TextView tvTitle;
    private EditText etPasswd, etReamrk;
    private RoundTextView rtCancel, rtOK;
    private MaterialDialog payTypeDialog;

    /**
     * The line being returned. Every adapter button sets one of these three fields and nulls the
     * other two before it opens the dialog. The OK handler and returnGoodNow branch on which one
     * is set.
     */
    private ConsumeOrderDetailBean.DetailsBean currentGoodBean;
    private ConsumeOrderDetailBean.TimeProduct currentTimeBean;
    private ConsumeOrderDetailBean.VenueBean currentVenueBean;
    /**
     * Set only when the system argument IsEnableRevokePwd equals 1. It adds the password row to
     * revoke, and, together with the stored "JAVA_COMMON_HIDE_KEY" flag, to goods returns.
     */
    private boolean superPassWordOpen;
    private SysArgumentsBean sysArgumentsBean;
    /**
     * Refund payments last returned by getReturnInfo, or null when there were none. The return
     * requests send them as RefundPayments.
     */
    private List<PaymentsBean> alreadyPayments;
    /**
     * Cleared when a getReturnInfo request starts and set only when it succeeds. The OK button
     * ignores single-line returns until it is true, so a failed or pending lookup blocks the
     * return.
     */
    private boolean infoLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumptiondetails);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, so orderID can end up null here.
        // The empty check below covers that case as well.
        orderID = getIntent().getStringExtra("OrderID");
        orderType = getIntent().getIntExtra("orderType", 0);
        LogUtils.f("orderType:" + orderType);
        billManage = getIntent().getBooleanExtra("Bill_Manage", false);
        canPrint = getIntent().getBooleanExtra("canPrint", false);
        canRevokeorder = getIntent().getBooleanExtra("canRevokeorder", false);
        canReturn = getIntent().getBooleanExtra("canReturn", false);
        printType = getIntent().getIntExtra("printType", -1);
        // This local variable shadows the tvTitle field. The field is kept for the return dialog's
        // title.
        TextView tvTitle = initToolbar(toolbar).findViewById(R.id.title);
        // billManage and isBill both come from the same extra, so they always hold the same value.
        isBill = getIntent().getBooleanExtra("Bill_Manage", false);
        if (isBill) {
            tvTitle.setText("单据详情");
        } else {
            // Order type 100 is a recharge (充值) here, matching the recharge branches in
            // getOrderData and setVisibleStatus.
            if (orderType == 100) {
                tvTitle.setText("充值详情");
            } else {
                tvTitle.setText("消费详情");
            }
        }
        // Cleared before seeding, so any earlier entries are dropped.
        returnFailedPayments.clear();
        if (NewNakeApplication.getInstance().getLoginInfo() != null && NewNakeApplication.getInstance().getLoginInfo().getSysArguments() != null) {
            sysArgumentsBean = NewNakeApplication.getInstance().getLoginInfo().getSysArguments();
            returnFailedPayments.addAll(sysArgumentsBean.getPaymentConfig());
            LogUtils.f("IsEnableRevokePwd():" + sysArgumentsBean.getIsEnableRevokePwd());
            // The revoke password is required only when this argument is exactly 1. Any other
            // value, or a missing login info, leaves it off.
            if (sysArgumentsBean.getIsEnableRevokePwd() == 1) {
                superPassWordOpen = true;
            }
        }
        // With no order ID no request is sent, and the bound views keep their layout defaults.
        if (!TextUtils.isEmpty(orderID)) {
            getOrderData();
        }
        // 所选房台
        String RoomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
        // The room section header is the cached room-name tag followed by "详情".
        room_tag.setText(RoomNameTag + "详情");
    }

    /**
     * Fetches the order and rebuilds the screen. It runs from onCreate and again after each
     * successful return. The endpoint depends on the order type: 100 uses the top-up detail, 200
     * the count-recharge detail, 300 the redeem detail, 19 and 20 share the member-card detail,
     * and every other type, tickets (28) and 0 included, uses GetConsumeOrderData.
     */
    public void getOrderData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", orderID);
        String url;
        if (orderType == 100) {
            url = "GetTopUpOrderByDetail";
        } else if (orderType == 200) {
            url = "GetRechargeCountOrderByDetail";
        } else if (orderType == 300) {
            url = "GetRedeemOrderByDetail";
        } else if (orderType == 19 || orderType == 20) {
            url = "GetMemCardOrderByDetail";
        } else {
            url = "GetConsumeOrderData";
        }

        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<ConsumeOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ConsumeOrderDetailBean, String, String> response) {
                // Every action control is hidden and unwired before the new data is read, so a
                // reload after a return drops buttons and listeners from the previous state.
                hideLoading();
                llCdpart.setVisibility(View.GONE);
                llControl.setVisibility(View.GONE);
                bgfRevokeorder.setVisibility(View.GONE);
                bgfPrint.setVisibility(View.GONE);
                bgfPrint.setOnClickListener(null);
                bgfRevokeorder.setOnClickListener(null);
                orderDetailsBean = response.getData();
                // A null data payload leaves the screen with all those controls hidden, and
                // setVisibleStatus is not called.
                if (orderDetailsBean != null) {
                    if (billManage) {
                        if (canPrint) {
                            llControl.setVisibility(View.VISIBLE);
                            bgfPrint.setVisibility(View.VISIBLE);
                            bgfPrint.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // Ticket orders print through dealPrintTicket with a count of
                                    // 2, and every other type prints through dealPrint. The type
                                    // and ID come from the nested order when there is one, and
                                    // from the top-level bean otherwise.
                                    if (orderType == 28) {//门票
                                        if (orderDetailsBean != null) {
                                            if (orderDetailsBean.getOrder() == null) {
                                                dealPrintTicket(orderDetailsBean.getOrderType(), orderDetailsBean.getId(),2);
                                            } else {
                                                dealPrintTicket(orderDetailsBean.getOrder().getOrderType(), orderDetailsBean.getOrder().getId(),2);
                                            }
                                        }
                                    } else {
                                        if (orderDetailsBean != null) {
                                            if (orderDetailsBean.getOrder() == null) {
                                                dealPrint(orderDetailsBean.getOrderType(), orderDetailsBean.getId());
                                            } else {
                                                dealPrint(orderDetailsBean.getOrder().getOrderType(), orderDetailsBean.getOrder().getId());
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        if (canRevokeorder) {
                            /**
                             * 判断撤单按钮是否显示
                             * 条件1：如果该订单操作员已经撤单
                             * 条件2：子订单不为空并且被撤单
                             * 条件3：含团购券的订单不显示撤单
                             */
                            boolean canRevoke = true;
                            // The revoke state is read from the top-level bean when there is no
                            // nested order, and from the nested order otherwise.
                            if (orderDetailsBean.getOrder() == null && orderDetailsBean.getRevokeState() == 1) {
                                canRevoke = false;
                            }
                            if (orderDetailsBean.getOrder() != null && orderDetailsBean.getOrder().getRevokeState() == 1) {
                                canRevoke = false;
                            }
                            // For tickets, a single line with write-off status 1 or 2 hides the
                            // whole-order revoke button.
                            if (orderType == 28) {
                                if (orderDetailsBean.getDetails() != null && orderDetailsBean.getDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.DetailsBean product : orderDetailsBean.getDetails()) {
                                        if (product.getIsWriteOff() == 1 || product.getIsWriteOff() == 2) {//已核销或者已取消
                                            canRevoke = false;
                                        }
                                    }
                                }
                            } else if (orderType != 100 && orderType != 200 && orderType != 300
                                    && orderType != 19 && orderType != 20) {
                                // For plain consumption orders, any goods line that has already
                                // been partly returned blocks revoke. For example, Number 3 with
                                // RefundableQty 2 gives canRevoke false. Venue, timed and room
                                // lines block it only when nothing is left to refund.
                                if (orderDetailsBean.getDetails() != null && orderDetailsBean.getDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.DetailsBean product : orderDetailsBean.getDetails()) {//商品
                                        if (product.getRefundableQty() < product.getNumber()) {
                                            canRevoke = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.getVenueDetails() != null && orderDetailsBean.getVenueDetails().size() > 0) {
                                    for (ConsumeOrderDetailBean.VenueBean venue : orderDetailsBean.getVenueDetails()) {//场地
                                        if (venue.getRefundableQty() == 0) {
                                            canRevoke = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.getTimDetails() != null && orderDetailsBean.getTimDetails().size() > 0) {//计时产品
                                    for (ConsumeOrderDetailBean.TimeProduct product : orderDetailsBean.getTimDetails()) {
                                        if (product.getRefundableQty() == 0) {
                                            canRevoke = false;
                                        }
                                    }
                                }
                                if (orderDetailsBean.RoomDetails != null && orderDetailsBean.RoomDetails.size() > 0) {
                                    for (ConsumeOrderDetailBean.TimeProduct product : orderDetailsBean.RoomDetails) {
                                        if (product.getRefundableQty() == 0) {
                                            canRevoke = false;
                                        }
                                        // Copies the charge-rule name into the goods name of each
                                        // room line. This runs only on this branch, so it happens
                                        // only when revoke permission is set.
                                        product.setGoodsName(product.ChargeRuleName);
                                    }
                                }
                            }
                            // The group-buy flag exists only on the nested order. Without a nested
                            // order it stays false and does not hide the button.
                            boolean hasToupon = false;
                            if (orderDetailsBean.getOrder() != null) {
                                hasToupon = orderDetailsBean.getOrder().isHasGroupBuy();
                            }

                            if (canRevoke) {
                                if (!hasToupon) {
                                    llControl.setVisibility(View.VISIBLE);
                                    bgfRevokeorder.setVisibility(View.VISIBLE);
                                    bgfRevokeorder.setOnClickListener(new OnNoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // Opens the dialog in whole-order revoke mode. The
                                            // refund rows come from the order's own payments, not
                                            // from getReturnInfo.
                                            showReturnDialog(true, false, false);
                                        }
                                    });
                                }
                            }

                        }
                    }
                    // Runs for every non-null response, whether or not the screen came from bill
                    // management.
                    setVisibleStatus();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen keeps what was shown before, so a failed reload leaves the
                // earlier details in place.
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Hides every optional row, shows the revoke section when the order is revoked, then fills the
     * rows and detail lists for the current order type. The revoke section has to be decided
     * before setBaseInfo runs, because setBaseInfo fills the revoke fields only when that section
     * is visible.
     */
    private void setVisibleStatus() {
        llXflx.setVisibility(View.GONE);
        llZdje.setVisibility(View.GONE);
        llYhhd.setVisibility(View.GONE);
        llYhxx.setVisibility(View.GONE);
        llYfje.setVisibility(View.GONE);
        llHdjf.setVisibility(View.GONE);
        llCzaccount.setVisibility(View.GONE);
        llCzje.setVisibility(View.GONE);
        llZsje.setVisibility(View.GONE);
        llDzje.setVisibility(View.GONE);
        llYqsc.setVisibility(View.GONE);
        llCcje.setVisibility(View.GONE);

        llYfjf.setVisibility(View.GONE);
        llYqskje.setVisibility(View.GONE);

        llPayment.setVisibility(View.GONE);
        llPointpayment.setVisibility(View.GONE);
        llRemark.setVisibility(View.GONE);
        rl_orderer_name.setVisibility(View.GONE);
        rl_orderer_phone.setVisibility(View.GONE);
        rl_order_source.setVisibility(View.GONE);

        // For order types that are read through the nested order, a null order leaves the header
        // and amounts unfilled. The payment text and detail lists are still filled.
        List<PaymentsBean> payments = orderDetailsBean.getPayments();
        ConsumeOrderDetailBean.OrderBean order = orderDetailsBean.getOrder();
        if (order == null) {
            if (orderDetailsBean.getRevokeState() == 1) {
                llCdpart.setVisibility(View.VISIBLE);
            }
        } else {
            if (order.getRevokeState() == 1) {
                llCdpart.setVisibility(View.VISIBLE);
            }
        }

        switch (orderType) {
            // Ticket orders show the consumption rows plus the orderer's name, phone and source
            // rows.
            case 28://门票

                llXflx.setVisibility(View.VISIBLE);
                llZdje.setVisibility(View.VISIBLE);
                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);

                rl_orderer_name.setVisibility(View.VISIBLE);
                rl_orderer_phone.setVisibility(View.VISIBLE);
                rl_order_source.setVisibility(View.VISIBLE);
                tvTypeName.setText("消费时间");
                if (order != null) {
                    setBaseInfo(order);
                    llSoncarMark.setVisibility(View.GONE);
                    // A sub-card order shows the sub-card number and name. The row is hidden
                    // first, so a reload for another order does not keep it.
                    if (order.getIsDaughterCard() == 1) {
                        llSoncarMark.setVisibility(View.VISIBLE);
                        TextView tv_card_number = findViewById(R.id.tv_card_number);
                        tv_card_number.setText("子卡卡号：" + order.getDauCardID());
                        TextView tv_card_name = findViewById(R.id.tv_card_name);
                        tv_card_name.setText("子卡姓名：" + order.getDauCardName());
                    }
                    // Stays "无" unless at least one activity entry has the type name "优惠活动".
                    tvActivityDesc.setText("无");
                    if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                            if (orderDetailsBean.getActInfo().get(i) != null) {
                                if (orderDetailsBean.getActInfo().get(i).getActTypeName() != null && orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                    // The separator goes only between matched entries; e.g.
                                    // entries A, B, C where only A and B match give "A、B".
                                    if (builder.length() > 0) {
                                        builder.append("、");
                                    }
                                    builder.append(orderDetailsBean.getActInfo().get(i).getActMsg());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(builder.toString())) {
                            tvActivityDesc.setText(builder.toString());
                        }
                    }
                    tvConsumeType.setText(order.getTypeName());
                    tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(order.getActualPayAmount(), true));
                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                    tv_orderer_name.setText(order.getOrderPeople());
                    tv_orderer_phone.setText(order.getOrderMobile());
                    // Source 4 is shown as online (线上), and every other value as offline (线下).
                    tv_order_source.setText(order.getSource() == 4 ? "线上" : "线下");
                    //优惠信息
                    List<String> yhs = new ArrayList<>();
                    // The discount line is total minus discounted money, and it is added for any
                    // non-zero difference. For example, total 100 and discountMoney 85 give
                    // "折扣优惠：¥ 15".
                    if (Math.abs(order.getTotalMoney() - order.getDiscountMoney()) > 0) {//折扣优惠
                        yhs.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getCappingAmount() > 0) {//封顶
                        yhs.add("封顶优惠：¥ " + CommonUtils.showDouble(order.getCappingAmount(), true));
                    }
                    if (order.getSingleAmount() > 0) {//整单
                        yhs.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {//抹零
                        yhs.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }
                    if (order.getActivityAmount() > 0) {//活动
                        yhs.add("活动优惠：¥ " + CommonUtils.showDouble(order.getActivityAmount(), true));
                    }

                    if (order.getCouponAmount() > 0) {//优惠券
                        yhs.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }

                    if (order.getCountAmount() > 0) {//次卡
                        yhs.add("次卡优惠：¥ " + CommonUtils.showDouble(order.getCountAmount(), true));
                    }

                    if (order.getComboCouponAmount() > 0) {//团购券
                        yhs.add("团购券优惠：¥ " + CommonUtils.showDouble(order.getComboCouponAmount(), true));
                    }

                    // When no discount applies the list holds the single entry "无", so the list
                    // view is never empty.
                    if (yhs.size() == 0) {
                        yhs.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, yhs, R.layout.item_text_normal));
                }

                // GeneralUtils turns the payments into HTML. Without payments the pay-info text
                // keeps its previous content.
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            // Plain consumption types. They show the same rows as tickets without the orderer rows
            // and read the same nested-order fields.
            case 1:
            case 2:
            case 4:
            case 5:
            case 9:
            case 10:
            case 18:
            case 21:
            case 22:
            case 30:

                llXflx.setVisibility(View.VISIBLE);
                llZdje.setVisibility(View.VISIBLE);
                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);

                tvTypeName.setText("消费时间");
                if (order != null) {
                    setBaseInfo(order);
                    llSoncarMark.setVisibility(View.GONE);
                    if (order.getIsDaughterCard() == 1) {
                        llSoncarMark.setVisibility(View.VISIBLE);
                        TextView tv_card_number = findViewById(R.id.tv_card_number);
                        tv_card_number.setText("子卡卡号：" + order.getDauCardID());
                        TextView tv_card_name = findViewById(R.id.tv_card_name);
                        tv_card_name.setText("子卡姓名：" + order.getDauCardName());
                    }
                    tvActivityDesc.setText("无");
                    if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        // In this branch a separator follows each matched message unless that
                        // message sits at the last index of the whole activity list.
                        for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                            if (orderDetailsBean.getActInfo().get(i) != null) {
                                if (orderDetailsBean.getActInfo().get(i).getActTypeName() != null && orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                    builder.append(orderDetailsBean.getActInfo().get(i).getActMsg());
                                    if (i != orderDetailsBean.getActInfo().size() - 1) {
                                        builder.append("、");
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(builder.toString())) {
                            tvActivityDesc.setText(builder.toString());
                        }
                    }
                    tvConsumeType.setText(order.getTypeName());
                    tvConsumeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(order.getActualPayAmount(), true));
                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                    //优惠信息
                    List<String> yhs = new ArrayList<>();
                    if (Math.abs(order.getTotalMoney() - order.getDiscountMoney()) > 0) {//折扣优惠
                        yhs.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getCappingAmount() > 0) {//封顶
                        yhs.add("封顶优惠：¥ " + CommonUtils.showDouble(order.getCappingAmount(), true));
                    }
                    if (order.getSingleAmount() > 0) {//整单
                        yhs.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {//抹零
                        yhs.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }
                    if (order.getActivityAmount() > 0) {//活动
                        yhs.add("活动优惠：¥ " + CommonUtils.showDouble(order.getActivityAmount(), true));
                    }

                    if (order.getCouponAmount() > 0) {//优惠券
                        yhs.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }

                    if (order.getCountAmount() > 0) {//次卡
                        yhs.add("次卡优惠：¥ " + CommonUtils.showDouble(order.getCountAmount(), true));
                    }

                    if (order.getComboCouponAmount() > 0) {//团购券
                        yhs.add("团购券优惠：¥ " + CommonUtils.showDouble(order.getComboCouponAmount(), true));
                    }

                    if (yhs.size() == 0) {
                        yhs.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, yhs, R.layout.item_text_normal));
                }

                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            // The account row appears only in the multi-account build. Types 1, 2 and 3 get fuel
            // account labels, and every other value gets the balance account label.
            case 100://充值
                if (Constant.hasOilMultyAccountSoft) {
                    llCzaccount.setVisibility(View.VISIBLE);
                    if (orderDetailsBean.getAccountType() == 1) {
                        tvAzaccount.setText("汽油账户");
                    } else if (orderDetailsBean.getAccountType() == 2) {
                        tvAzaccount.setText("柴油账户");
                    } else if (orderDetailsBean.getAccountType() == 3) {
                        tvAzaccount.setText("天然气账户");
                    } else {
                        tvAzaccount.setText("余额账户");
                    }

                }

                llCzje.setVisibility(View.VISIBLE);
                llZsje.setVisibility(View.VISIBLE);
                llDzje.setVisibility(View.VISIBLE);

                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhhd.setVisibility(View.VISIBLE);
                tvTypeName.setText("充值时间");
                // Recharge details come from the top-level bean, so the header is filled with a
                // null order.
                setBaseInfo(null);
                tvActivityDesc.setText("无");
                if (orderDetailsBean.getActInfo() != null && orderDetailsBean.getActInfo().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < orderDetailsBean.getActInfo().size(); i++) {
                        if (orderDetailsBean.getActInfo().get(i) != null) {
                            if (orderDetailsBean.getActInfo().get(i).getActTypeName() != null && orderDetailsBean.getActInfo().get(i).getActTypeName().equals("优惠活动")) {
                                builder.append(orderDetailsBean.getActInfo().get(i).getActMsg());
                                if (i != orderDetailsBean.getActInfo().size() - 1) {
                                    builder.append("、");
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(builder.toString())) {
                        tvActivityDesc.setText(builder.toString());
                    }
                }
                tvRechargeAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getTotalMoney(), true));
                // The given amount is real money minus total money. For example, a top-up of 100
                // that credits 120 shows given ¥ 20 and arrival ¥ 120.
                tvGivenAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getRealMoney() - orderDetailsBean.getTotalMoney(), true));
                tvDzAmount.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getRealMoney(), true));
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 200://充次
                // Count recharge shows the count-amount, payable, points, payment, remark and
                // discount-info rows.
                llCcje.setVisibility(View.VISIBLE);
                llYfje.setVisibility(View.VISIBLE);
                llHdjf.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
                llYhxx.setVisibility(View.VISIBLE);
                tvTypeName.setText("充次时间");
                if (order != null) {
                    setBaseInfo(order);
                    //优惠信息
                    List<String> yhs = new ArrayList<>();
                    if (Math.abs(order.getTotalMoney() - order.getDiscountMoney()) > 0) {//折扣优惠
                        yhs.add("折扣优惠：¥ " + CommonUtils.showDouble(order.getTotalMoney() - order.getDiscountMoney(), true));
                    }
                    if (order.getSingleAmount() > 0) {//整单
                        yhs.add("整单优惠：¥ " + CommonUtils.showDouble(order.getSingleAmount(), true));
                    }
                    if (order.getZeroAmount() > 0) {//抹零
                        yhs.add("抹零优惠：¥ " + CommonUtils.showDouble(order.getZeroAmount(), true));
                    }

                    if (order.getCouponAmount() > 0) {//优惠券
                        yhs.add("优惠券优惠：¥ " + CommonUtils.showDouble(order.getCouponAmount(), true));
                    }

                    if (order.getComboCouponAmount() > 0) {//团购券
                        yhs.add("团购券优惠：¥ " + CommonUtils.showDouble(order.getComboCouponAmount(), true));
                    }

                    if (yhs.size() == 0) {
                        yhs.add("无");
                    }
                    wlvYHList.setAdapter(new YHAdapter(this, yhs, R.layout.item_text_normal));
                    tvGetPoint.setText(CommonUtils.showDouble(order.getTotalPoint(), false));
                    tvRechargetimeAmount.setText("¥ " + CommonUtils.showDouble(order.getTotalMoney(), true));
                    // The payable amount is derived as discountMoney − singleAmount − zeroAmount −
                    // couponAmount. For example, 90 − 5 − 0.5 − 10 = 74.5.
                    double payMoney = order.getDiscountMoney() - order.getSingleAmount() - order.getZeroAmount() - order.getCouponAmount();
                    tvPayMoney.setText("¥ " + CommonUtils.showDouble(payMoney, true));
                }

                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 300://兑换
                // Redemption shows the order total in both point rows, formatted without a
                // currency sign.
                tvTypeName.setText("兑换时间");

                llYfjf.setVisibility(View.VISIBLE);
                llPointpayment.setVisibility(View.VISIBLE);

                if (order != null) {
                    setBaseInfo(order);
                    tvPonitPay.setText(CommonUtils.showDouble(order.getTotalMoney(), true));
                    tvPointpayinfo.setText(CommonUtils.showDouble(order.getTotalMoney(), true));
                }
                break;
            // Extension and card sale read CardMoney from the top-level bean. Only extension also
            // shows the DelayTime row.
            case 19://延期
                llXflx.setVisibility(View.VISIBLE);
                llYqskje.setVisibility(View.VISIBLE);

                llPayment.setVisibility(View.VISIBLE);
                llYqsc.setVisibility(View.VISIBLE);
                tvTypeName.setText("交易时间");
                tv_yq_name.setText("延期金额");
                setBaseInfo(null);
                tvConsumeType.setText("延期");
                tvYqsc.setText(orderDetailsBean.getDelayTime());
                tvYQje.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getCardMoney(), true));
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            case 20://售卡
                llXflx.setVisibility(View.VISIBLE);
                llYqskje.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.VISIBLE);
                tv_yq_name.setText("售卡金额");
                tvTypeName.setText("交易时间");
                setBaseInfo(null);
                tvConsumeType.setText("售卡");
                tvYQje.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getCardMoney(), true));
                if (payments != null && payments.size() > 0) {
                    tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));
                }
                break;
            // Any other order type leaves every summary row hidden. Only the revoke section and
            // the detail lists below can appear.
            default:
                break;
        }
        // The detail sections are hidden before they are rebuilt, so an empty list after a reload
        // hides its section.
        llOilDetail.setVisibility(View.GONE);
        llGoodsDetail.setVisibility(View.GONE);
        llCDDeatils.setVisibility(View.GONE);
        llRoom.setVisibility(View.GONE);

        List<ConsumeOrderDetailBean.OilBean> oilDetails = orderDetailsBean.getOilDetails();//加油明细
        List<ConsumeOrderDetailBean.VenueBean> venueDetails = orderDetailsBean.getVenueDetails();//场地明细
        List<ConsumeOrderDetailBean.DetailsBean> details = orderDetailsBean.getDetails();//商品明细
        List<ConsumeOrderDetailBean.TimeProduct> timDetails = orderDetailsBean.getTimDetails();//计时产品明细
        List<OilGivenBean> oilGiveawayDetails = orderDetailsBean.getOilGiveawayDetails();//赠品明细
        // Fuel orders (type 10) show only the first oil line, along with the giveaway list.
        if (orderType == 10) {//油品交易订单
            if (oilDetails != null && oilDetails.size() > 0) {
                ConsumeOrderDetailBean.OilBean oilBean = oilDetails.get(0);
                if (oilBean != null) {
                    llOilDetail.setVisibility(View.VISIBLE);
                    tv_gun.setText(oilBean.getOilGunNum());
                    tv_oil.setText(oilBean.getGoodsName());
                    tv_count.setText(CommonUtils.showDouble(oilBean.getNumber(), true) + oilBean.getUnit());
                    tv_totalprice.setText("¥ " + CommonUtils.showDouble(oilBean.getTotalMoney(), true));
                }
            }

            llGivenlist.setVisibility(View.GONE);
            if (oilGiveawayDetails != null && oilGiveawayDetails.size() > 0) {//赠品
                llGivenlist.setVisibility(View.VISIBLE);
                List<OilGivenBean> list = new ArrayList<>();
                list.addAll(oilGiveawayDetails);
                OilGivenAdapter adapter = new OilGivenAdapter(this, list, R.layout.item_zpitem);
                wlv_givenlist.setAdapter(adapter);
            }

        } else if (orderType == 28) {
            details_name.setText("门票详情");
            List<ConsumeOrderDetailBean.DetailsBean> tempList = new ArrayList<>();
            if (details != null && details.size() > 0) {//商品
                llGoodsDetail.setVisibility(View.VISIBLE);
                tempList.addAll(details);
            }

            if (tempList.size() > 0) {
                TicketGoodsAdapter adapter = new TicketGoodsAdapter(this, tempList, R.layout.item_ticket_goods_detail);
                wlvGoods.setAdapter(adapter);
            }
        } else {
            details_name.setText("商品详情");
            if (venueDetails != null && venueDetails.size() > 0) {//场地
                llCDDeatils.setVisibility(View.VISIBLE);
                List<ConsumeOrderDetailBean.VenueBean> list = new ArrayList<>();
                list.addAll(venueDetails);
                VenueAdapter adapter = new VenueAdapter(this, list, R.layout.item_cdxf);
                wlvVenues.setAdapter(adapter);
            }

            // Goods lines and timed products share one list and one GoodsAdapter, which tells them
            // apart with instanceof. For example, 2 goods and 1 timed product give 3 rows.
            List<Object> tempList = new ArrayList<>();
            if (details != null && details.size() > 0) {//商品
                llGoodsDetail.setVisibility(View.VISIBLE);
                tempList.addAll(details);
            }
            if (timDetails != null && timDetails.size() > 0) {//计时产品
                llGoodsDetail.setVisibility(View.VISIBLE);
                tempList.addAll(timDetails);
            }

            if (tempList.size() > 0) {
                GoodsAdapter adapter = new GoodsAdapter(this, tempList, R.layout.item_bill_detail);
                wlvGoods.setAdapter(adapter);
            }

            // Room lines are bound with a separate GoodsAdapter to their own list. They render as
            // timed products, which is their element type.
            List<ConsumeOrderDetailBean.TimeProduct> roomlist = orderDetailsBean.RoomDetails;//房台明细
            if (roomlist != null && roomlist.size() > 0) {
                llRoom.setVisibility(View.VISIBLE);
                List<Object> list = new ArrayList<>();
                list.addAll(roomlist);
                GoodsAdapter adapter = new GoodsAdapter(this, list, R.layout.item_bill_detail);
                wlvRoom.setAdapter(adapter);
            }
        }
    }

    /**
     * 设置基础信息
     *
     * @param order
     */
    private void setBaseInfo(ConsumeOrderDetailBean.OrderBean order) {
        // A null order means the details come from the top-level bean, which recharge, extension
        // and card sale use. The plate-number row is set only in the nested-order branch. The
        // revoke fields are filled only when llCdpart is visible, so the revoke visibility must be
        // set before this method is called.
        if (order == null) {
            String url = orderDetailsBean.getAvatar();
            RequestOptions options = new RequestOptions();
            // Avatars are center-cropped with 13px rounded corners and show the operator
            // placeholder until they load or when the URL is missing.
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.ic_operator_male);
            StringUtil.glideLoadImg(this, ctivMemHeader, url, 0, options);
            nameText.setText(orderDetailsBean.getCardName());
            cardNumText.setText(orderDetailsBean.getCardID());
            phoneText.setText(orderDetailsBean.getMobile());
            ordernumText.setText(orderDetailsBean.getBillCode());
            tvCreatetime.setText(TimeUtil.getTimeByLong(orderDetailsBean.getCreateTime()));
            tvShopName.setText(orderDetailsBean.getShopName());
            tvOperatorName.setText(orderDetailsBean.getUserName());
            tvRemark.setText(orderDetailsBean.getRemark());
            if (llCdpart.getVisibility() == View.VISIBLE) {
                tvCdr.setText(orderDetailsBean.getRevokeUserName());
                tvCdtime.setText(TimeUtil.getTimeByLong(orderDetailsBean.getRevokeTime()));
                tvCdremark.setText(orderDetailsBean.getRevokeRemark());
            }
        } else {
            String url = order.getAvatar();
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.ic_operator_male);
            StringUtil.glideLoadImg(this, ctivMemHeader, url, 0, options);
            nameText.setText(order.getCardName());
            cardNumText.setText(order.getCardID());
            phoneText.setText(order.getMobile());
            llCar.setVisibility(View.GONE);
            // A sub-card order shows the sub-card plate number, and any other order shows the main
            // plate. The row stays hidden when the chosen plate is empty.
            if (order.getIsDaughterCard() == 1) {
                if (!TextUtils.isEmpty(order.getDauPlateNumber())) {
                    llCar.setVisibility(View.VISIBLE);
                    carNumber.setText(order.getDauPlateNumber());
                }
            } else {
                if (!TextUtils.isEmpty(order.getPlateNumber())) {
                    llCar.setVisibility(View.VISIBLE);
                    carNumber.setText(order.getPlateNumber());
                }
            }
            ordernumText.setText(order.getBillCode());
            tvCreatetime.setText(TimeUtil.getTimeByLong(order.getCreateTime()));
            tvShopName.setText(order.getShopName());
            tvOperatorName.setText(order.getUserName());
            tvRemark.setText(order.getRemark());

            if (llCdpart.getVisibility() == View.VISIBLE) {
                tvCdr.setText(order.getRevokeUserName());
                tvCdtime.setText(TimeUtil.getTimeByLong(order.getRevokeTime()));
                tvCdremark.setText(order.getRevokeRemark());
            }
        }
    }

    /**
     * Builds or reuses the refund dialog in one of three modes. isRevokeOrder means the whole
     * order is revoked. Otherwise isGoodReturn selects a goods or timed-product return, and false
     * selects a venue return. When returnFailed is set and the dialog already exists, the content
     * is kept and only switched to picking a new refund method. The button listeners are wired
     * again in every case.
     */
    private void showReturnDialog(boolean isRevokeOrder, boolean isGoodReturn, boolean returnFailed) {
        //请选择退款方式
        try {
            LogUtils.f("showReturnDialog  revokeAndReturnDialog:" + (revokeAndReturnDialog == null));
            LogUtils.f("showReturnDialog  returnFailed:" + returnFailed);

            // Failed mode keeps the amounts and typed fields from the last build, locks the
            // quantity field and clears the chosen code so a new method has to be picked.
            if (revokeAndReturnDialog != null && returnFailed) {
                //设置重新选择付款方式
                et_shitui_count.setEnabled(false);
                refundPayCode = "";
                tvTitle.setText("退款失败");
                tvTitle.setTextColor(Color.parseColor("#ffff0000"));
                ll_select_pay.setVisibility(View.VISIBLE);

                selectPay.setOnClickListener(v -> {
                    selectPayItemNames.clear();
                    // Codes 003, 010 and 020 are always left out of the picker. Code 002 is left
                    // out when the card ID is null or "0000". For example, a config of 001, 002
                    // and 003 with card "0000" offers only the name for 001.
                    for (PaymentConfigBean bean : returnFailedPayments) {
                        String code = bean.getCode();
                        if (code.equals("003")) {
                            continue;
                        } else if (code.equals("010")) {
                            continue;
                        } else if (code.equals("020")) {
                            continue;
                        }//无会员卡号时不显示该方式
                        else if (code.equals("002")) {
                            String cardID;
                            if (orderDetailsBean.getOrder() == null) {
                                cardID = orderDetailsBean.getCardID();
                            } else {
                                cardID = orderDetailsBean.getOrder().getCardID();
                            }
                            if (cardID == null || cardID.equals("0000")) {
                                continue;
                            }
                        }
                        selectPayItemNames.add(bean.getName());
                    }
                    // The picker is built once, and its item list is refreshed from
                    // selectPayItemNames on every later tap.
                    if (payTypeDialog == null) {
                        // itemsCallbackSingleChoice starts with -1, so nothing is preselected.
                        payTypeDialog = new MaterialDialog.Builder(this).title("请选择退款方式 ")
                                .positiveText("确认")
                                .items(selectPayItemNames)
                                .itemsCallbackSingleChoice(-1,
                                        (dialog, view, which, text) -> {
                                            // The picked name is mapped back to its code by name.
                                            // If two entries share a name, the last match decides
                                            // refundPayCode.
                                            if (text != null) {
                                                if (tvSelect != null) {
                                                    tvSelect.setText(text);
                                                    for (PaymentConfigBean bean : returnFailedPayments) {
                                                        if (text.toString().equals(bean.getName())) {
                                                            refundPayCode = bean.getCode();
                                                        }
                                                    }
                                                }
                                            }

                                            // Returning true accepts the selection in
                                            // MaterialDialog's single-choice callback.
                                            return true; // allow selection
                                        })
                                .build();
                    } else {
                        payTypeDialog.setItems(selectPayItemNames.toArray(new CharSequence[0]));
                    }

                    payTypeDialog.show();
                });
            } else {
                // One MDialog instance is created and reused. setContentView inflates a fresh
                // layout on every open, so every view field is looked up again below.
                if (revokeAndReturnDialog == null) {
                    revokeAndReturnDialog = new MDialog(this, R.style.MyDialog);
                }
                revokeAndReturnDialog.show();
                Window window = revokeAndReturnDialog.getWindow();
                window.setContentView(R.layout.order_refund_frame);
                TextView tvRefundTotalName = window.findViewById(R.id.tv_total_typename);
                LinearLayout ll_cantui_count = window.findViewById(R.id.ll_cantui_count);
                LinearLayout ll_shitui_count = window.findViewById(R.id.ll_shitui_count);
                LinearLayout ll_password = window.findViewById(R.id.ll_password);
                LinearLayout ll_remark = window.findViewById(R.id.ll_remark);
                LinearLayout ll_tip = window.findViewById(R.id.ll_tip);
                TextView tvCanRefundCount = window.findViewById(R.id.tv_cantuicount);

                tvTitle = window.findViewById(R.id.tv_title);
                ll_payments = window.findViewById(R.id.ll_payments);
                ll_select_pay = window.findViewById(R.id.ll_select_pay);
                et_shitui_count = window.findViewById(R.id.et_shitui_count);
                //退款总计
                tvRefundTotal = window.findViewById(R.id.tv_should_refund_total);

                selectPay = window.findViewById(R.id.rrl_refund_select);
                tvSelect = window.findViewById(R.id.tv_select_info);
                etPasswd = window.findViewById(R.id.et_input_passwd);
                etReamrk = window.findViewById(R.id.et_remark);
                rtCancel = window.findViewById(R.id.cancel);
                rtOK = window.findViewById(R.id.ok);

                // All optional rows start hidden, and each mode below shows only its own rows.
                ll_payments.setVisibility(View.GONE);
                ll_select_pay.setVisibility(View.GONE);
                ll_cantui_count.setVisibility(View.GONE);
                ll_shitui_count.setVisibility(View.GONE);
                ll_password.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_tip.setVisibility(View.GONE);

                // The quantity field is enabled again and the code cleared, undoing what failed
                // mode set on the previous dialog.
                et_shitui_count.setEnabled(true);
                refundPayCode = "";

                tvRefundTotalName.setText("应退总额");
                if (isRevokeOrder) {
                    tvTitle.setText("整单撤单");
                    if (orderType == 300) {//兑换
                        // For redemption the total row reads as points instead of money.
                        tvRefundTotalName.setText("应退积分");
                    }
                    if (superPassWordOpen) {
                        ll_password.setVisibility(View.VISIBLE);
                    }
                    ll_remark.setVisibility(View.VISIBLE);
                    // Revoke lists the order's own payments, and it never calls getReturnInfo, so
                    // infoLoaded does not gate it.
                    refreshPayments(orderDetailsBean.getPayments());
                } else {
                    //退货
                    ll_tip.setVisibility(View.VISIBLE);
                    LogUtils.f("退货");
                    if (isGoodReturn) {
                        //商品退货
                        if (currentGoodBean != null) {
                            if (superPassWordOpen) {
                                // The goods-return password row needs both the revoke-password
                                // switch and the stored "JAVA_COMMON_HIDE_KEY" flag. The OK
                                // handler and returnGoodNow test the same pair.
                                if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                                    ll_password.setVisibility(View.VISIBLE);
                                }
                            }
                            tvTitle.setText(currentGoodBean.getGoodsName());
                            ll_cantui_count.setVisibility(View.VISIBLE);
                            ll_shitui_count.setVisibility(View.VISIBLE);


                            // The watcher is attached before the initial quantity is set, so
                            // setting "1" below already triggers the first getReturnInfo request.
                            // Every later edit sends a new request for the typed count.
                            et_shitui_count.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void afterTextChanged(Editable s) {
                                    currentCount = 0;
                                    String chars = s.toString();
                                    // Empty text, or text that starts with ".", counts as 0
                                    // without parsing. A valid number moves the cursor to the end
                                    // of the text.
                                    if (!TextUtils.isEmpty(chars) && !chars.startsWith(".") && !chars.equals(".")) {
                                        currentCount = Double.parseDouble(chars);
                                        et_shitui_count.setSelection(chars.length());
                                    }
                                    if (currentGoodBean != null) {
                                        if (currentCount > currentGoodBean.getRefundableQty()) {
                                            currentCount = currentGoodBean.getRefundableQty();
                                            // Writing the capped value back fires this watcher
                                            // once more. That value is no longer above the limit,
                                            // so the loop stops. For example, typing 5 with 2
                                            // refundable leaves "2" and requests payments for 2.
                                            et_shitui_count.setText(currentGoodBean.getRefundableQty() + "");
                                        }
                                        getReturnInfo(true, currentCount, currentGoodBean.getGoodsType(), currentGoodBean.getGoodsID(), currentGoodBean.getId());
                                    }
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }
                            });
                            tvCanRefundCount.setText(currentGoodBean.getRefundableQty() + "");
                            // Non-weighable goods accept only whole numbers. When less than 1 is
                            // refundable no text is set, so no payments are fetched and OK stays
                            // blocked by infoLoaded.
                            if (currentGoodBean.getIsWeighable() == 0) {
                                //整数
                                et_shitui_count.setInputType(InputType.TYPE_CLASS_NUMBER);
                                EditInputFilter[] inputFilters = {new EditInputFilter(0, 0, 8, 0)};
                                et_shitui_count.setFilters(inputFilters);
                                if (currentGoodBean.getRefundableQty() >= 1) {
                                    et_shitui_count.setText("1");
                                }
                            } else {
                                // Weighable goods allow three decimals. A refundable quantity
                                // below 1, such as 0.5, becomes the starting text, so the whole
                                // remainder is proposed.
                                et_shitui_count.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                EditInputFilter[] inputFilters = {new EditInputFilter(0, 0, 8, 3)};
                                et_shitui_count.setFilters(inputFilters);
                                if (currentGoodBean.getRefundableQty() >= 1) {
                                    et_shitui_count.setText("1");
                                } else {
                                    et_shitui_count.setText("" + currentGoodBean.getRefundableQty());
                                }
                            }
                        } else {
                            if (currentTimeBean != null) {
                                if (superPassWordOpen) {
                                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                                        ll_password.setVisibility(View.VISIBLE);
                                    }
                                }
                                tvTitle.setText(currentTimeBean.getGoodsName());
                                // Timed products are always returned as a single unit, so payments
                                // are requested for a count of 1 and no quantity row is shown.
                                double count = 1;
                                getReturnInfo(true, count, currentTimeBean.getGoodsType(), currentTimeBean.getGoodsID(), currentTimeBean.getId());
                            }
                        }


                    } else {
                        //场地退货
                        if (currentVenueBean != null) {
                            tvTitle.setText(currentVenueBean.getVenueName());
                            // Venue returns send no count or goods type. They never show the
                            // password row, and returnVenueNow sends no password.
                            getReturnInfo(false, 0, 0, currentVenueBean.getVenueID(), currentVenueBean.getId());
                        }
                    }

                }
            }
            // Cancel hides the keyboard and closes the dialog without clearing the selected line
            // or the loaded payments.
            rtCancel.setOnClickListener(v -> {
                hintKeyBoard();
                if (revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
            });
            rtOK.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();
                    // In failed mode nothing is sent until the picker has set a new refund code.
                    if (returnFailed) {
                        //设置了重新选择方式
                        if (TextUtils.isEmpty(refundPayCode)) {
                            ToastUtil.show("请选择新的退款方式");
                            return;
                        }
                    }
                    if (isRevokeOrder) {//整单撤单
                        String passwd = etPasswd.getText().toString().trim();
                        String remark = etReamrk.getText().toString().trim();
                        // The remark is optional. The password is checked only when the
                        // revoke-password switch is on, and the trimmed value is sent as typed.
                        if (superPassWordOpen) {//需要密码
                            if (TextUtils.isEmpty(passwd)) {//不能为空
                                ToastUtil.show("请先输入撤单密码");
                                return;
                            }
                        }
                        revokeOrder(passwd, remark);
                    } else {//单品退货
                        // Until the refund payments for the current selection have loaded, OK
                        // quietly does nothing.
                        if (!infoLoaded) {
                            return;
                        }
                        if (isGoodReturn) {
                            String passwd = etPasswd.getText().toString().trim();
                            if (superPassWordOpen) {
                                boolean isHideKey = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false);
                                if (isHideKey) {
                                    if (TextUtils.isEmpty(passwd)) {//不能为空
                                        ToastUtil.show("请先输入退货密码");
                                        return;
                                    }
                                }
                            }
                            if (currentGoodBean != null) {//商品
                                String chars = et_shitui_count.getText().toString();
                                double returnCount = 0;
                                // The count is parsed again from the field with the same rules as
                                // the watcher, so a cleared field gives 0 and the user is asked
                                // for a positive count.
                                if (!TextUtils.isEmpty(chars) && !chars.startsWith(".") && !chars.equals(".")) {
                                    returnCount = Double.parseDouble(chars);
                                }
                                if (returnCount > 0) {
                                    returnGoodNow(returnCount, passwd);
                                } else {
                                    ToastUtil.show("退货数量必须大于0");
                                }

                            } else if (currentTimeBean != null) {//计时产品
                                // Timed lines with goods type 7 go to the room return endpoint.
                                // Every other timed line is returned as one unit through
                                // returnGoodNow.
                                if (currentTimeBean.getGoodsType() == 7) {//房台退货方式不一样
                                    returnRoomNow(passwd);
                                } else {
                                    //整个数量退出
                                    returnGoodNow(1, passwd);
                                }
                            }

                        } else {//场地
                            returnVenueNow();
                        }

                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

    }

    /**
     * 更新支付方式列表
     *
     * @param payments
     */
    private void refreshPayments(List<PaymentsBean> payments) {
        // Rebuilds the refund rows and the total from the given payments. Lines with code "xfkc"
        // get no row but still count toward the total. For example, cash 30 and xfkc 20 give one
        // row and a total of ¥ 50. Before the dialog has been built, ll_payments is null and the
        // total stays 0.
        refundTotalMoney = 0;
        if (ll_payments != null) {
            ll_payments.removeAllViews();
            ll_payments.setVisibility(View.GONE);
            if (payments != null && payments.size() > 0) {
                ll_payments.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                for (PaymentsBean bean : payments) {
                    LogUtils.f("payments：" + bean.getPaymentName());
                    LogUtils.f("payments：" + bean.getPaymentCode());
                    if (!bean.getPaymentCode().equals("xfkc")) {//跳过消费卡抵扣方式
                        // Each row is inflated without a parent and then added, one per payment
                        // that is listed.
                        View view = inflater.inflate(R.layout.item_refund_payment, null);
                        TextView tvName = view.findViewById(R.id.tv_payname);
                        EditText etCount = view.findViewById(R.id.et_paycount);
                        tvName.setText(bean.getPaymentName() + "应退");
                        etCount.setText("¥ " + CommonUtils.showDouble(bean.getPayAmount(), true));
                        ll_payments.addView(view);
                    }
                    refundTotalMoney += bean.getPayAmount();

                }

            }
        }

        if (tvRefundTotal != null) {
            // Redemption shows the nested order's total rather than the payment sum. That needs a
            // non-null nested order.
            if (orderType == 300) {//兑换
                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(orderDetailsBean.getOrder().getTotalMoney(), true));
            } else {
                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(refundTotalMoney, true));
            }
        }
    }

    /**
     * 整单撤单
     *
     * @param passwd
     * @param remark
     */
    private void revokeOrder(String passwd, String remark) {
        // Sends the whole-order revoke. The endpoint follows the order type, with types 19 and 20
        // sharing one endpoint and tickets using the consume endpoint. PaymentCode is empty unless
        // a method was picked in failed mode.
        String url;
        if (orderType == 100) {
            url = "RevokeTopUpOrder";
        } else if (orderType == 200) {
            url = "RevokeRechargeCountOrder";
        } else if (orderType == 28) {//门票
            url = "RevokeConsumeOrder";
        } else if (orderType == 300) {
            url = "RevokeRedeemOrder";
        } else if (orderType == 20) {
            url = "RevokeMemCardOrder";
        } else if (orderType == 19) {
            url = "RevokeMemCardOrder";
        } else {
            url = "RevokeConsumeOrder";
        }
        //        RevokeTopUpOrder 充值
        //        RevokeConsumeOrder 消费
        //        RevokeRechargeCountOrder 充次
        //        RevokeRedeemOrder 兑换
        //        RevokeMemCardOrder 售卡
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("RevokePwd", passwd);
        param.put("PaymentCode", refundPayCode);
        param.put("Remark", remark);
        // The operation channel (操作渠道) sent with every revoke and return request here is the fixed
        // value "3".
        param.put("Source", "3");//操作渠道
        showLoading();
        LogUtils.f("撤单 revokeOrder:");
        LogUtils.f("serviceUrl:" + url);
        // 日志中不记录密码
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("RevokePwd");
        LogUtils.f("params:" + (new Gson().toJson(logParam)));
        // The request carries the full param map. The logged copy has the password removed.
        NetClient.postJsonAsyn(url, param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                // A successful revoke closes the dialog, tells bill lists to refresh through a
                // broadcast, returns RESULT_OK and closes this screen instead of reloading it.
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                ToastUtil.show("撤单成功");
                hideLoading();
                sendBroadcast(new Intent("com.billlist.refresh"));
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // 300907 switches the existing dialog to failed mode. After a new method is
                // picked, OK sends the revoke again with that code.
                if (code == 300907) {
                    showReturnDialog(true, false, true);
                } else {
                    ToastUtil.show(msg);
                }

            }
        });
    }

    /**
     * Ticket lines with an image, a write-off status and per-line reprint and return buttons. Its
     * constructor replaces the activity's shared options field.
     */
    class TicketGoodsAdapter extends CommonAdapter<ConsumeOrderDetailBean.DetailsBean> {
        private Context context;

        public TicketGoodsAdapter(Context context, List<ConsumeOrderDetailBean.DetailsBean> mData, int mLayoutId) {
            super(context, mData, mLayoutId);
            options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(5));
            options.placeholder(R.mipmap.icon_ticket_empty_default);
            // Ticket images skip the memory cache, use every disk cache strategy and are decoded
            // at 100x100.
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.override(100, 100);
            for (ConsumeOrderDetailBean.DetailsBean bean : mData) {
                LogUtils.f("mData:" + new Gson().toJson(bean));
            }
            this.context = context;
        }


        @Override
        public void convert(CommonVHolder holder, ConsumeOrderDetailBean.DetailsBean detailsBean, int position) {
            if (detailsBean != null) {
                ImageView iv_good_img = holder.getView(R.id.iv_good_img);
                TextView tv_good_name = holder.getView(R.id.tv_good_name);
                TextView tv_ticket_verification_status = holder.getView(R.id.tv_ticket_verification_status);
                TextView tv_good_total_price = holder.getView(R.id.tv_good_total_price);
                BgFrameLayout bgfReprint = holder.getView(R.id.bgf_reprint);
                BgFrameLayout bgfTui = holder.getView(R.id.bgf_tui);
                if (!TextUtils.isEmpty(detailsBean.getImages())) {
                    String images = detailsBean.getImages();
                    // Only image paths that start with "/" are loaded, prefixed with the image
                    // host. Anything else shows the ticket placeholder.
                    if (images != null && images.startsWith("/")) {
                        String url = NewNakeApplication.ImageAddr + images;
                        Glide.with(mContext).load(url)
                                .apply(options)
                                .into(iv_good_img);
                    } else {
                        iv_good_img.setImageResource(R.mipmap.icon_ticket_empty_default);
                    }
                } else {
                    iv_good_img.setImageResource(R.mipmap.icon_ticket_empty_default);
                }

                tv_good_name.setText(detailsBean.getGoodsName());

                // The switch below sets the return button again, so its final state follows the
                // write-off status: shown for 3 and for unlisted values, hidden for 1 and 2.
                if (detailsBean.getRefundableQty() > 0) {
                    bgfTui.setVisibility(View.VISIBLE);
                }else {
                    bgfTui.setVisibility(View.GONE);
                }

                tv_good_total_price.setText(CommonUtils.showDouble(detailsBean.getTotalMoney(), true));
                int isWriteOff = detailsBean.getIsWriteOff();
                // The default label placed first still matches only values with no case label, so
                // it covers every status other than 1, 2 and 3.
                switch (isWriteOff) {
                    default:
                        tv_ticket_verification_status.setText("待核销");
                        bgfTui.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_ticket_verification_status.setText("已核销");
                        bgfTui.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_ticket_verification_status.setText("已取消");
                        bgfTui.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_ticket_verification_status.setText("已过期");
                        bgfTui.setVisibility(View.VISIBLE);
                        break;
                }

                bgfTui.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Selects this ticket line as a goods return and clears the other
                        // selections before the dialog opens, which makes returnGoodNow send this
                        // line's IDs.
                        currentGoodBean = detailsBean;
                        currentTimeBean = null;
                        currentVenueBean = null;
                        showReturnDialog(false, true, false);
                    }
                });

                bgfReprint.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Reprints just this line's ticket through dealPrintTicket with a fixed
                        // type and a count of 3.
                        dealPrintTicket(917, detailsBean.getId(),3);
                    }
                });

                // Outside bill management both buttons are hidden whatever the status says.
                if (!isBill) {
                    bgfReprint.setVisibility(View.GONE);
                    bgfTui.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Binds goods lines (DetailsBean) and timed or room lines (TimeProduct) in one list. It
     * dispatches on the runtime type, and rows of any other type are left unfilled.
     */
    class GoodsAdapter extends CommonAdapter<Object> {
        private Context context;

        public GoodsAdapter(Context context, List<Object> mData, int mLayoutId) {
            super(context, mData, mLayoutId);
            for (Object object : mData) {
                LogUtils.f("mData:" + new Gson().toJson(object));
            }
            this.context = context;
        }


        @Override
        public void convert(CommonVHolder holder, Object t, int position) {
            if (t != null) {
                LinearLayout ll_cantui = holder.getView(R.id.ll_cantui);
                ImageView iv_good_img = holder.getView(R.id.iv_good_img);
                TextView tv_good_name = holder.getView(R.id.tv_good_name);
                TextView tv_goods_specs = holder.getView(R.id.tv_goods_specs);
                TextView tv_good_stock_mark = holder.getView(R.id.tv_good_stock_mark);
                TextView tv_good_stock_num = holder.getView(R.id.tv_good_stock_num);
                TextView tv_canreturn_num = holder.getView(R.id.tv_canreturn_num);
                TextView tv_pricemark = holder.getView(R.id.tv_pricemark);
                TextView tv_good_total_price = holder.getView(R.id.tv_good_total_price);
                BgFrameLayout bgf_tui = holder.getView(R.id.bgf_tui);
                TextView tv_tui = holder.getView(R.id.tv_tui);
                BgFrameLayout bgf_tccombo = holder.getView(R.id.bgf_tccombo);
                if (t instanceof ConsumeOrderDetailBean.DetailsBean) {
                    ConsumeOrderDetailBean.DetailsBean bean = (ConsumeOrderDetailBean.DetailsBean) t;
                    // The image host is always prepended, and the Glide options come from the
                    // goods type.
                    String url = NewNakeApplication.ImageAddr + bean.getImages();
                    Glide.with(context).load(url)
                            .apply(GeneralUtils.getGlideOption(bean.getGoodsType()))
                            .into(iv_good_img);
                    tv_good_name.setText(bean.getGoodsName());

                    if (orderType == 300) {//兑换
                        tv_pricemark.setText("积分 ");
                    } else {
                        tv_pricemark.setText("总价 " + CommonUtils.getRMBMark());
                    }
                    tv_good_total_price.setText(CommonUtils.showDouble(bean.getTotalMoney(), true));

                    tv_good_stock_mark.setText("数量 ");
                    // For count-recharge orders IsLimit 0 shows unlimited (不限次) instead of a
                    // number.
                    if (orderType == 200 && bean.getIsLimit() == 0) {//充次商品 IsLimit 为0时不限次
                        tv_good_stock_num.setText("不限次");
                    } else {
                        tv_good_stock_num.setText(CommonUtils.showDouble(bean.getNumber(), true));
                    }
                    tv_goods_specs.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.getSpecsName())) {//是否显示规格
                        tv_goods_specs.setVisibility(View.VISIBLE);
                        tv_goods_specs.setText(bean.getSpecsName() + "  ");
                    }

                    // The refundable row and the return button are reset before they are decided,
                    // so their state never depends on an earlier bind.
                    ll_cantui.setVisibility(View.GONE);
                    bgf_tui.setOnClickListener(null);
                    bgf_tui.setVisibility(View.GONE);

                    // The refundable quantity and any return button appear only for consumption
                    // orders, not for recharge, count recharge, redemption, extension or card
                    // sale.
                    if (orderType != 100 && orderType != 200//充值、充次
                            && orderType != 300//积分兑换
                            && orderType != 19//延期
                            && orderType != 20//售卡
                    ) {
                        tv_tui.setText("退货");
                        ll_cantui.setVisibility(View.VISIBLE);
                        if (bean.getRefundableQty() == 0) {
                            tv_canreturn_num.setText("0");
                        } else {
                            tv_canreturn_num.setText(CommonUtils.showDouble(bean.getRefundableQty(), true));
                        }
                        // The return button needs a nested order, bill management, a revoke state
                        // of 0, the canReturn flag and a refundable quantity above 0.
                        if (orderDetailsBean != null && orderDetailsBean.getOrder() != null) {
                            if (billManage) {
                                //操作员未曾撤单
                                if (orderDetailsBean.getOrder().getRevokeState() == 0) {
                                    if (canReturn && bean.getRefundableQty() > 0) {
                                        bgf_tui.setVisibility(View.VISIBLE);
                                        bgf_tui.setOnClickListener(new OnNoDoubleClickListener() {
                                            @Override
                                            public void onNoDoubleClick(View v) {
                                                currentGoodBean = bean;
                                                currentTimeBean = null;
                                                currentVenueBean = null;
                                                showReturnDialog(false, true, false);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    bgf_tccombo.setVisibility(View.GONE);
                    // Goods type 8 shows the extra combo badge, and every other type hides it.
                    if (bean.getGoodsType() == 8) {
                        bgf_tccombo.setVisibility(View.VISIBLE);
                    }
                } else if (t instanceof ConsumeOrderDetailBean.TimeProduct) {
                    // Timed and room lines are labelled refund (退款). They show the charged
                    // duration, and their price is the discounted amount rather than the total.
                    tv_tui.setText("退款");
                    ConsumeOrderDetailBean.TimeProduct bean = (ConsumeOrderDetailBean.TimeProduct) t;
                    GeneralUtils.setGoodImg(context, iv_good_img, bean.getGoodsType(), bean.getImages());
                    // Room lines (type 7) fall back to the charge-rule name when they have no
                    // goods name.
                    if (bean.getGoodsType() == 7) {
                        if (TextUtils.isEmpty(bean.getGoodsName())) {
                            tv_good_name.setText(bean.ChargeRuleName);
                        } else {
                            tv_good_name.setText(bean.getGoodsName());
                        }
                    } else {
                        tv_good_name.setText(bean.getGoodsName());
                    }

                    tv_good_stock_mark.setText("总时长 ");
                    tv_good_stock_num.setText(bean.getChargingDuration());

                    tv_good_total_price.setText(CommonUtils.showDouble(bean.getDiscountMoney(), true));
                    bgf_tui.setVisibility(View.GONE);
                    bgf_tui.setOnClickListener(null);

                    if (orderDetailsBean != null && orderDetailsBean.getOrder() != null) {
                        if (billManage) {
                            //操作员未曾撤单
                            if (orderDetailsBean.getOrder().getRevokeState() == 0) {
                                // The same gating as goods lines. This one selects
                                // currentTimeBean, so the dialog takes the timed branch with a
                                // fixed count of 1.
                                if (canReturn && bean.getRefundableQty() > 0) {
                                    bgf_tui.setVisibility(View.VISIBLE);
                                    bgf_tui.setOnClickListener(new OnNoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            currentGoodBean = null;
                                            currentTimeBean = bean;
                                            currentVenueBean = null;
                                            showReturnDialog(false, true, false);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    bgf_tccombo.setVisibility(View.GONE);
                    if (bean.getGoodsType() == 8) {
                        bgf_tccombo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 场地消费明细
     */
    class VenueAdapter extends CommonAdapter<ConsumeOrderDetailBean.VenueBean> {

        public VenueAdapter(Context context, List<ConsumeOrderDetailBean.VenueBean> mData, int mLayoutId) {
            super(context, mData, mLayoutId);
        }


        /**
         * ChargesType 0, 1 and 2 add the timed, limited and package suffixes. Any other value
         * shows the bare venue name.
         */
        @Override
        public void convert(CommonVHolder holder, ConsumeOrderDetailBean.VenueBean bean, int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_start_time = holder.getView(R.id.tv_start_time);
            TextView tv_end_time = holder.getView(R.id.tv_end_time);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_money = holder.getView(R.id.tv_money);
            TextView tv_desc = holder.getView(R.id.tv_desc);
            BgFrameLayout bgf_tui = holder.getView(R.id.bgf_tui);
            if (bean.getChargesType() == 0) {
                tv_name.setText(bean.getVenueName() + "(计时)");
            } else if (bean.getChargesType() == 1) {
                tv_name.setText(bean.getVenueName() + "(限时)");
            } else if (bean.getChargesType() == 2) {
                tv_name.setText(bean.getVenueName() + "(套餐)");
            } else {
                tv_name.setText(bean.getVenueName());
            }
            tv_start_time.setText(TimeUtil.getTimeByLong(bean.getStartTime()));
            tv_end_time.setText(TimeUtil.getTimeByLong(bean.getEndTime()));
            tv_time.setText(bean.getTimeLength());
            tv_money.setText("¥ " + CommonUtils.showDouble(bean.getTotalMoney(), true));
            // With NoCharge 1 the description is "(不计费)" followed by the charge type when present,
            // for example "(不计费)A". Otherwise it is just the charge type.
            String mark = "(不计费)";
            if (bean.getNoCharge() == 1) {
                if (!TextUtils.isEmpty(bean.getChargeType())) {
                    mark = mark + bean.getChargeType();
                }
            } else {
                mark = bean.getChargeType();
            }
            tv_desc.setText(mark);
            bgf_tui.setVisibility(View.GONE);
            bgf_tui.setOnClickListener(null);
            if (orderDetailsBean != null && orderDetailsBean.getOrder() != null) {

                if (billManage) {
                    //操作员未曾撤单
                    if (orderDetailsBean.getOrder().getRevokeState() == 0) {
                        // Venue returns also need an order type other than 5, read from the
                        // top-level bean, and a chargeable line, because no-charge lines cannot be
                        // returned.
                        if (orderDetailsBean.getOrderType() != 5) {
                            //不计费的不可退
                            if (canReturn && bean.getNoCharge() != 1) {
                                if (bean.getRefundableQty() > 0) {
                                    bgf_tui.setVisibility(View.VISIBLE);
                                    bgf_tui.setOnClickListener(new OnNoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            currentGoodBean = null;
                                            currentTimeBean = null;
                                            currentVenueBean = bean;
                                            showReturnDialog(false, false, false);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Fetches how a return of the given line and count would be refunded, and updates the refund
     * rows, the total and the failed-mode choices. Goods send GoodsType, GoodsID, Number and
     * OrderDetailID. Venues send VenueID and Id. A failure only shows a toast and leaves
     * infoLoaded false, so OK stays blocked.
     */
    private void getReturnInfo(boolean isGoods, double count, int type, String goodsID, String orderDetailID) {
        infoLoaded = false;
        String url;
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        if (isGoods) {
            //商品
            param.put("GoodsType", type + "");
            param.put("GoodsID", goodsID);
            // The count is sent in Java's double text form, so 1 becomes "1.0".
            param.put("Number", count + "");
            param.put("OrderDetailID", orderDetailID);
            url = "GetReturnGoodsPayments";
        } else {
            //场地
            param.put("VenueID", goodsID);
            param.put("Id", orderDetailID);
            url = "GetReturnVenueConsumePayments";
        }
        LogUtils.f("获取商品消费退货支付退款信息 getReturnInfo:");
        LogUtils.f("serviceUrl:" + url);
        LogUtils.f("params:" + (new Gson().toJson(param)));
        NetClient.postJsonAsyn(url, param, new NetClient.ResultCallback<BaseResult<ReturnBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ReturnBean, String, String> response) {
                infoLoaded = true;
                ReturnBean returnBean = response.getData();
                if (returnBean != null) {
                    if (returnBean.getPayments() != null && returnBean.getPayments().size() > 0) {
                        // The failed-mode choices are replaced only by a non-empty list. Otherwise
                        // the earlier config or the earlier server list stays.
                        returnFailedPayments.clear();
                        returnFailedPayments.addAll(returnBean.getPayments());
                    }
                    if (returnBean.getRefundPayments() != null && returnBean.getRefundPayments().size() > 0) {//支付方式信息
                        alreadyPayments = returnBean.getRefundPayments();
                        refreshPayments(alreadyPayments);
                    } else {
                        // With no refund payments the total drops to 0, and returns then send
                        // TotalMoney "0" and an empty RefundPayments. For redemption the label
                        // here has no currency sign.
                        alreadyPayments = null;
                        refundTotalMoney = 0;
                        if (tvRefundTotal != null) {
                            if (orderType == 300) {//兑换
                                tvRefundTotal.setText(CommonUtils.showDouble(orderDetailsBean.getOrder().getTotalMoney(), true));
                            } else {
                                tvRefundTotal.setText("¥ " + CommonUtils.showDouble(refundTotalMoney, true));
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Returns a goods line or a non-room timed line through MemberReturnGoods. Only one of the two
     * selection blocks below fills the goods fields, because the adapters set exactly one current
     * bean. RefundPayments is sent as a JSON string, or "" when there are none.
     */
    private void returnGoodNow(double returnCount, String passwd) {

        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("Source", "3");
        param.put("Number", returnCount + "");//当前商品数量
        // TotalMoney is sent as the formatted display string of the refund total.
        param.put("TotalMoney", CommonUtils.showDouble(refundTotalMoney, true));//支付总计
        param.put("PaymentCode", refundPayCode);
        if (alreadyPayments != null && alreadyPayments.size() > 0) {
            param.put("RefundPayments", new Gson().toJson(alreadyPayments));
        } else {
            param.put("RefundPayments", "");
        }
        if (currentGoodBean != null) {
            param.put("GoodsType", currentGoodBean.getGoodsType() + "");
            param.put("GoodsID", currentGoodBean.getGoodsID());
            param.put("OrderDetailID", currentGoodBean.getId());
        }

        if (superPassWordOpen) {
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                // The password is added only when both the switch and the stored flag are on, the
                // same condition that showed its input row.
                param.put("RevokePwd", passwd);
            }
        }
        if (currentTimeBean != null) {
            param.put("GoodsType", currentTimeBean.getGoodsType() + "");
            param.put("GoodsID", currentTimeBean.getGoodsID());
            param.put("OrderDetailID", currentTimeBean.getId());
        }

        LogUtils.f("消费退货 returnGoodNow:");
        LogUtils.f("serviceUrl:" + "MemberReturnGoods");
        // 日志中不记录密码
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("RevokePwd");
        LogUtils.f("params:" + (new Gson().toJson(logParam)));
        showLoading();
        NetClient.postJsonAsyn("MemberReturnGoods", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                // On success the dialog closes, the order reloads, which rebuilds the buttons and
                // refundable quantities, and bill lists are told to refresh. The screen stays
                // open.
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();
                if (orderType == 28) {//门票
                    ToastUtil.show("退票成功");
                } else {
                    ToastUtil.show("退货成功");
                }
                if (!TextUtils.isEmpty(orderID)) {
                    getOrderData();
                }
                sendBroadcast(new Intent("com.billlist.refresh"));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // 300907 switches the existing dialog to failed mode with the goods-return flag,
                // so OK sends the return again through this path.
                if (code == 300907) {
                    showReturnDialog(false, true, true);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Returns a venue line through RefundVenueConsume with the loaded refund total and payments.
     * No password is sent, matching the dialog, which never shows one for venues.
     */
    private void returnVenueNow() {
        Map<String, String> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("TotalMoney", CommonUtils.showDouble(refundTotalMoney, true));//支付总计
        param.put("PaymentCode", refundPayCode);
        param.put("Source", "3");
        if (currentVenueBean != null) {
            param.put("VenueID", currentVenueBean.getVenueID());
            param.put("Id", currentVenueBean.getId());
        }
        if (alreadyPayments != null && alreadyPayments.size() > 0) {
            param.put("RefundPayments", new Gson().toJson(alreadyPayments));
        } else {
            param.put("RefundPayments", "");
        }

        LogUtils.f("场地退货 returnVenueNow:");
        LogUtils.f("serviceUrl:" + "RefundVenueConsume");
        LogUtils.f("params:" + (new Gson().toJson(param)));
        showLoading();
        NetClient.postJsonAsyn("RefundVenueConsume", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();
                ToastUtil.show("退款成功");
                if (!TextUtils.isEmpty(orderID)) {
                    getOrderData();
                }
                sendBroadcast(new Intent("com.billlist.refresh"));
            }


            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                if (code == 300907) {
                    showReturnDialog(false, false, true);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    //房台退货
    private void returnRoomNow(String passwd) {
        // Room returns post a JSON object to the Java server path instead of a string map. Number
        // and Source are integers, TotalMoney is a rounded double, and RefundPayments is the list
        // itself, left out when there are none.
        Map<String, Object> param = new HashMap<>();
        param.put("OrderID", orderID);
        param.put("Number", 1);//当前商品数量
        // The total is rounded half-up to two decimals. For example, 12.345 becomes 12.35.
        param.put("TotalMoney", BigDecimal.valueOf(refundTotalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//支付总计
        param.put("PaymentCode", refundPayCode);
        param.put("Source", 3);
        if (currentTimeBean != null) {
            param.put("GoodsType", currentTimeBean.getGoodsType());
            param.put("OrderDetailID", currentTimeBean.getId());
        }
        if (alreadyPayments != null && alreadyPayments.size() > 0) {
            param.put("RefundPayments", alreadyPayments);
        }

        if (superPassWordOpen) {
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                param.put("RevokePwd", passwd);
            }
        }
        LogUtils.f("房台退款 returnRoomNow:");
        LogUtils.f("serviceUrl:" + NetClient.getJavaServerAddr() + "Order/Invoice/SaveReturnGoodsOrder");
        // 日志中不记录密码
        Map<String, Object> logParam = new HashMap<>(param);
        logParam.remove("RevokePwd");
        LogUtils.f("params:" + (GeneralUtils.getGsonUtil().toJson(logParam)));
        showLoading();
        // The JSON-object variant of the client is used here because some values are not strings.
        NetClient.postJsonObjectAsyn(NetClient.getJavaServerAddr() + "Order/Invoice/SaveReturnGoodsOrder", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                if (revokeAndReturnDialog != null && revokeAndReturnDialog.isShowing()) {
                    revokeAndReturnDialog.dismiss();
                }
                hideLoading();
                ToastUtil.show("退款成功");
                if (!TextUtils.isEmpty(orderID)) {
                    getOrderData();
                }
                sendBroadcast(new Intent("com.billlist.refresh"));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // On 300907 the dialog is reopened in failed mode with the goods flag. A timed
                // line with type 7 is still selected, so OK routes back to this method.
                if (code == 300907) {
                    showReturnDialog(false, true, true);
                } else {
                    ToastUtil.show(msg);
                }

            }
        });
    }

    /**
     * Prints right away when the device has a built-in or cloud printer, or when the Bluetooth
     * printer is connected. Otherwise it opens the printer settings with request code 1000, and
     * onActivityResult handles the return.
     */
    private void dealPrintTicket(int type, String orderId,int count) {
        if (PrinterFactory.deviceHasPrinter() || GeneralUtils.getExistPrintParams().isCloudDevice()) {
            ActivityShareData.getmInstance().printNow(true, type, orderId, "",count);
        } else {
            if (BluetoothPrinter.getInstance().isConnected()) {
                ActivityShareData.getmInstance().printNow(true, type, orderId, "",count);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, PrintingSettingsActivity.class);
                startActivityForResult(intent, 1000);
            }
        }
    }

    /**
     * Same printer selection as dealPrintTicket, but through the print call without a copy count.
     */
    private void dealPrint(int type, String orderId) {
        if (PrinterFactory.deviceHasPrinter() || GeneralUtils.getExistPrintParams().isCloudDevice()) {
            ActivityShareData.getmInstance().printNow(true, type, orderId);
        } else {
            if (BluetoothPrinter.getInstance().isConnected()) {
                ActivityShareData.getmInstance().printNow(true, type, orderId);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, PrintingSettingsActivity.class);
                startActivityForResult(intent, 1000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen returns, a reprint happens only when a printType extra was
        // given and Bluetooth is now connected. It always goes through dealPrint, ticket orders
        // included.
        if (requestCode == 1000) {
            if (printType != -1) {
                if (BluetoothPrinter.getInstance().isConnected()) {
                    if (orderDetailsBean != null) {
                        if (orderDetailsBean.getOrder() == null) {
                            dealPrint(orderDetailsBean.getOrderType(), orderDetailsBean.getId());
                        } else {
                            dealPrint(orderDetailsBean.getOrder().getOrderType(), orderDetailsBean.getOrder().getId());
                        }
                    }
                } else {
                    ToastUtil.show("蓝牙打印机未连接");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not left
        // attached. The reference is then dropped.
        if (revokeAndReturnDialog != null) {
            if (revokeAndReturnDialog.isShowing()) {
                revokeAndReturnDialog.dismiss();
            }
            revokeAndReturnDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Read-only giveaway list for fuel orders. The quantity controls of the shared row layout are
     * hidden.
     */
    class OilGivenAdapter extends CommonAdapter<OilGivenBean> {
        private Context context;

        public OilGivenAdapter(Context context, List<OilGivenBean> mData, int mLayoutId) {
            super(context, mData, mLayoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, OilGivenBean bean, int position) {
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_stock = holder.getView(R.id.tv_stock);
            ImageView iv_minus = holder.getView(R.id.iv_minus);
            TextView tv_number = holder.getView(R.id.tv_number);
            //增加按钮
            ImageView iv_add = holder.getView(R.id.iv_add);

            iv_add.setVisibility(View.INVISIBLE);
            iv_minus.setVisibility(View.INVISIBLE);
            tv_number.setVisibility(View.INVISIBLE);

            GeneralUtils.setGoodImg(context, iv_pic, bean.getGoodsType(), bean.getImages());

            // The giveaway count is cast to int, so a fractional value is truncated. For example,
            // 2.9 shows "数量 2".
            tv_stock.setText("数量 " + String.valueOf((int) bean.getGiveawayNum()));

            tv_name.setText(bean.getGoodsName());
        }


    }

}
