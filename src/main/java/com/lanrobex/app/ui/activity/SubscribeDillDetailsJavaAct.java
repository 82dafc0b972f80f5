/*
 * Shows one reservation order fetched from the server and lets the user cancel it. onCreate sets
 * up the toolbar and calls getOrderDetails, which reads "id" and "resCode" from the launching
 * intent, posts them, keeps the returned bean in reservationDetail and fills the views from it. A
 * cancel tap opens one of two dialogs. When the advance-payment row is showing, it first fetches
 * payment types and opens a refund dialog; otherwise it opens a plain confirm dialog. Both paths
 * end in cancelSubscribeOrder, which posts the cancel and reloads the details with dataChanged
 * set. finish() then returns RESULT_OK so the caller can refresh.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.business.widget.NewRoomRefunDialog;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.ReservationDillDetailJava;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.CommonCloseDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are filled by ButterKnife when ButterKnife.bind runs in onCreate, and are
 * nulled again by the generated binding's unbind.
 */
public class SubscribeDillDetailsJavaAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_orderstate)
    TextView tvOrderstate;
    @BindView(R.id.tv_ordercode)
    TextView tvOrdercode;
    @BindView(R.id.tv_ordergoods)
    TextView tvOrdergoods;
    @BindView(R.id.tv_orderstaff)
    TextView tvOrderstaff;
    @BindView(R.id.ll_orderstaff)
    LinearLayout llOrderstaff;
    @BindView(R.id.tv_orderstaff_title)
    TextView tvOrderstaffTitle;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.ll_servicetype)
    LinearLayout llServicetype;
    @BindView(R.id.tv_servicetype)
    TextView tvServicetype;
    @BindView(R.id.ll_usercount)
    LinearLayout llUsercount;
    @BindView(R.id.tv_usercount)
    TextView tvUsercount;
    @BindView(R.id.tv_orderuser)
    TextView tvOrderuser;
    @BindView(R.id.tv_orderusermobile)
    TextView tvOrderusermobile;
    @BindView(R.id.ll_orderuseraddress)
    LinearLayout llOrderuseraddress;
    @BindView(R.id.tv_orderuseraddress)
    TextView tvOrderuseraddress;
    @BindView(R.id.tv_orderremark)
    TextView tvOrderremark;
    @BindView(R.id.tv_cancelorder)
    TextView tvCancelorder;
    @BindView(R.id.ll_actionbutton)
    LinearLayout llActionbutton;

    @BindView(R.id.ll_advanceamount)
    LinearLayout llAdvanceamount;

    @BindView(R.id.tv_advanceamount)
    TextView tvAdvanceamount;

    @BindView(R.id.ll_paytypes)
    LinearLayout llPaytypes;

    /**
     * Written only by getOrderDetails. It is true after a successful cancel has triggered a
     * reload, and finish reads it to decide whether to return RESULT_OK.
     */
    private boolean dataChanged = false;
    /**
     * Null until the first successful detail response and replaced on each reload. onClick and
     * cancelSubscribeOrder check it before using it.
     */
    private ReservationDillDetailJava reservationDetail = null;
    /**
     * Created on first use and then reused, so its listener is attached only once.
     */
    private CommonCloseDialog confirmDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_subscribe_dill_details_java);
        // Must run after setContentView, because the binding looks every annotated id up in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);;

        // initToolbar returns the toolbar's content view. The title and the back area are looked
        // up inside it, not in the activity layout.
        View topView = initToolbar(toolbar);
        ((TextView) topView.findViewById(butterknife.R.id.title)).setText("预约详情");

        LinearLayout restartBtn = topView.findViewById(R.id.ll_finsh_op);
        // Calls the overridden finish, so a back tap still reports a change made by a cancel.
        restartBtn.setOnClickListener(view -> finish());

        // The first load passes false, so simply opening and closing the screen sets no result.
        getOrderDetails(false);

        String clientConfig = LoginCacheManager.getInstance().getEmployee();
        // The label is a fixed prefix followed by whatever string the login cache holds for the
        // employee.
        tvOrderstaffTitle.setText("服务" + clientConfig);
    }

    private void getOrderDetails(boolean dataChanged) {

        // Recorded before the id check, so a reload with true marks the screen as changed even
        // when no request is sent.
        this.dataChanged = dataChanged;

        String id = getIntent().getStringExtra("id");
        String resCode = getIntent().getStringExtra("resCode");

        // Without an id no request is made and no loading indicator appears; the views keep their
        // layout defaults.
        if (TextUtils.isEmpty(id)) return;

        showLoading();

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("id", id);
        postParams.put("resCode", resCode);

        LogUtils.f("GetReservationDillDetailPageJava PARAMS:" + JSON.toJSONString(postParams));
        String url = NetClient.getJavaServerAddr() + "cashier/reservation/reservation-order-info";
        NetClient.postJsonAsyn(url, postParams, new NetClient.ResultCallback<BaseResult<ReservationDillDetailJava, String, String>>() {

            @Override
            public void onSuccess(int status, BaseResult<ReservationDillDetailJava, String, String> result) {
                hideLoading();
                // A null result or null data only logs. Loading has already been hidden, and no
                // message is shown.
                if (result != null && result.getData() != null) {
                    // Any exception while filling views is logged and shown as a message; the
                    // screen may still be left partly filled.
                    try {

                        reservationDetail = result.getData();

                        // getStatusText uses isOvertime only for status 0. getStatusTextColor uses
                        // status alone.
                        tvOrderstate.setText(getStatusText(reservationDetail.getStatus(), reservationDetail.getIsOvertime()));
                        tvOrderstate.setTextColor(getStatusTextColor(reservationDetail.getStatus()));
                        tvOrdercode.setText(reservationDetail.getResCode());
                        tvOrdergoods.setText(reservationDetail.getGoodsName());
                        tvOrdertime.setText(reservationDetail.getResDate() + " " + reservationDetail.getResDateWeeks() + " " + reservationDetail.getTimeSlot());

                        // Hidden first on every load so a reload cannot leave an earlier staff row
                        // visible. The row shows only when serviceMode is not 1 and a staff name
                        // is present.
                        llOrderstaff.setVisibility(View.GONE);
                        if(reservationDetail.getServiceMode() != 1 && !TextUtils.isEmpty(reservationDetail.getStaffName())){
                            llOrderstaff.setVisibility(View.VISIBLE);
                            tvOrderstaff.setText(reservationDetail.getStaffName());
                        }

                        tvUsercount.setText(String.valueOf(reservationDetail.getCustomerNum()));

                        // serviceMode 1 gets the first label and shows the address row with the
                        // customer address. Any other value, for example 0 or 2, gets the second
                        // label and keeps the address row hidden.
                        llOrderuseraddress.setVisibility(View.GONE);
                        if (reservationDetail.getServiceMode() == 1) {
                            tvServicetype.setText("上门服务");
                            llOrderuseraddress.setVisibility(View.VISIBLE);
                            tvOrderuseraddress.setText(reservationDetail.getCustomerAddress());
                        } else {
                            tvServicetype.setText("到店服务");
                        }

                        tvOrderuser.setText(reservationDetail.getCustomerName());
                        tvOrderusermobile.setText(reservationDetail.getMobile());
                        tvOrderremark.setText(reservationDetail.getRemark());

                        // Reset on every load. The advance block is shown only when the Constant
                        // flag is on and the log list is non-empty; it then holds the total plus
                        // one inflated row per log entry.
                        llAdvanceamount.setVisibility(View.GONE);
                        tvAdvanceamount.setText("");
                        if (Constant.hasAdvancepaymentSoft) {
                            List<ReservationDillDetailJava.AdvanceChargeLogsListBean> advanceChargeLogsList = reservationDetail.getAdvanceChargeLogsList();
                            if (advanceChargeLogsList != null && !advanceChargeLogsList.isEmpty()) {
                                llAdvanceamount.setVisibility(View.VISIBLE);
                                // showDouble is given the bean's advance total, not a sum computed
                                // from the rows below.
                                tvAdvanceamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(reservationDetail.getAdvanceChargeAmount(), true));

                                // Cleared before adding rows so a reload after a cancel does not
                                // append duplicates.
                                llPaytypes.removeAllViews();
                                LayoutInflater layoutInflater = LayoutInflater.from(SubscribeDillDetailsJavaAct.this);
                                for (ReservationDillDetailJava.AdvanceChargeLogsListBean aBean : advanceChargeLogsList) {
                                    // Inflated without a parent, so layout params on the item's
                                    // root are not applied when the row is added.
                                    View aView = layoutInflater.inflate(R.layout.item_tvadvanceamount, null);
                                    ((TextView) aView.findViewById(R.id.tv_content)).setText(aBean.getPaymentCodeName() + " " + CommonUtils.getRMBMark() + CommonUtils.showDouble(aBean.getPaymentAmount(), true));
                                    llPaytypes.addView(aView);
                                }
                                llPaytypes.postInvalidate();
                            }
                        }

                        // The cancel container is shown only when the permission map contains the
                        // key and status is 0. containsKey is used, so a key mapped to false still
                        // counts.
                        llActionbutton.setVisibility(View.GONE);
                        Map<String, Boolean> permissionsMap = ActivityShareData.getmInstance().getMapPermission();
                        if (permissionsMap != null && permissionsMap.containsKey("app.cashier.order.reservation.cancle")) {
                            if (reservationDetail.getStatus() == 0) {
                                llActionbutton.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.f("GetReservationDillDetailPageJava bind error:" + e);
                        ToastUtil.show("单据详情加载异常");
                    }
                } else {
                    LogUtils.f("GetReservationDillDetailPageJava EMPTY NULL");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.f("GetReservationDillDetailPageJava onFailure:" + code + "  message: " + msg);
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick({R.id.tv_cancelorder})
    public void onClick(View view) {

        // Returns early when CommonUtils.isFasterClick(1500) reports a repeat tap. This adds to
        // the binding's own click debouncing.
        if (CommonUtils.isFasterClick(1500)) return;

        int vid = view.getId();
        if (vid == R.id.tv_cancelorder) {

            if (reservationDetail == null) {
                ToastUtil.show("未获取到单据详情");
                return;
            }

            // Which dialog opens depends on llAdvanceamount's visibility. getOrderDetails makes it
            // visible only when the flag is on and advance logs exist, so both checks must agree
            // before the refund path is taken.
            if (Constant.hasAdvancepaymentSoft) {
                if (llAdvanceamount.getVisibility() == View.VISIBLE) {

                    showLoading();
                    // The payment-type request sends an empty parameter map.
                    Map<String, Object> postParams = new HashMap<>();
                    String url = NetClient.getJavaServerAddr() + "Setup/SysArgument/getResPaymentTypeList";
                    NetClient.getAsyn(url, postParams, new NetClient.ResultCallback<BaseResult<List<SubscribePayMethod.ListBean>, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<List<SubscribePayMethod.ListBean>, String, String> result) {
                            hideLoading();

                            // A null result or null data shows a retry message; no dialog opens.
                            if (result != null && result.getData() != null) {

                                List<SubscribePayMethod.ListBean> pmlist = result.getData();

                                // Each detail log entry is copied field by field into the bean
                                // type the refund dialog takes. A null or empty list gives an
                                // empty list rather than null.
                                List<AdvanceChargeLogBean> advanceChargeLogs = new ArrayList<>();
                                if (reservationDetail.getAdvanceChargeLogsList() != null && !reservationDetail.getAdvanceChargeLogsList().isEmpty()) {
                                    for (ReservationDillDetailJava.AdvanceChargeLogsListBean aBean : reservationDetail.getAdvanceChargeLogsList()) {
                                        AdvanceChargeLogBean advanceChargeLog = new AdvanceChargeLogBean();
                                        advanceChargeLog.setChangeType(aBean.getChangeType());
                                        advanceChargeLog.setPaymentAmount(aBean.getPaymentAmount());
                                        advanceChargeLog.setPaymentCreateTime(aBean.getPaymentCreateTime());
                                        advanceChargeLog.setId(aBean.getId());
                                        advanceChargeLog.setReservationBillCode(aBean.getReservationBillCode());
                                        advanceChargeLog.setPaymentCode(aBean.getPaymentCode());
                                        advanceChargeLog.setPaymentCodeName(aBean.getPaymentCodeName());
                                        advanceChargeLog.setMemID(aBean.getMemId());
                                        advanceChargeLog.setShopID(aBean.getShopId());
                                        advanceChargeLog.setRefundPaymentName(aBean.getRefundPaymentName());
                                        advanceChargeLog.setRefundPaymentCode(aBean.getRefundPaymentCode());
                                        advanceChargeLog.setInputRefundAmount(aBean.getInputRefundAmount());
                                        advanceChargeLogs.add(advanceChargeLog);
                                    }
                                }
                                // The refund dialog receives the converted logs, the member flag
                                // and the fetched payment types. Its callback ignores all six
                                // arguments and cancels straight away, with no second
                                // confirmation.
                                new NewRoomRefunDialog(SubscribeDillDetailsJavaAct.this, R.style.Dialog)
                                        .showDialog(SubscribeDillDetailsJavaAct.this,
                                                1,
                                                null,
                                                advanceChargeLogs,
                                                reservationDetail.isExistMember(),
                                                false,
                                                pmlist,
                                                false,
                                                false,
                                                (a, b, c, d, e, f) -> {
                                                    cancelSubscribeOrder();
                                                }
                                        );

                            } else {
                                ToastUtil.show("获取预付款失败，请重试");
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.f("GetDepositPayList_Java onFailure:" + code + "  message: " + msg);
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                } else {
                    cancelSubscribeOrderDialog();
                }
            } else {
                cancelSubscribeOrderDialog();
            }
        }
    }

    private void cancelSubscribeOrderDialog() {

        // Built and wired once. Later taps only show the same instance again.
        if (confirmDialog == null) {
            confirmDialog = new CommonCloseDialog(SubscribeDillDetailsJavaAct.this, "取消预约", "您确认取消该预约吗？");
            confirmDialog.setListener(view -> {
                // Dismissed before the request starts, so the dialog is closed while the loading
                // indicator shows.
                confirmDialog.dismiss();
                cancelSubscribeOrder();
            });
        }
        confirmDialog.show();
    }

    private void cancelSubscribeOrder() {
        // Guards a callback that could fire before details have loaded.
        if (reservationDetail == null) {
            return;
        }
        showLoading();

        // The id is inserted into the JSON text as returned by the bean, and source is fixed at 1.
        // For example, id 42 gives {"Id":"42","source":1}.
        String postStr = String.format("{\"Id\":\"%s\",\"source\":1}", reservationDetail.getId());

        LogUtils.f("CancelReservationOrder_Java PARAMS:" + postStr);
        String url = NetClient.getJavaServerAddr() + "room/reservation/order/cancel";
        NetClient.postJsonStrAsyn(url, postStr, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {

            @Override
            public void onSuccess(int status, BaseResult<Object, String, String> result) {
                hideLoading();

                // Any successful response reloads with true, which sets dataChanged and refreshes
                // the status, colour and cancel-button visibility. The response body is not
                // inspected.
                getOrderDetails(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.f("CancelReservationOrder_Java onFailure:" + code + "  message: " + msg);
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }


    /**
     * Maps status codes 0, 1, 2, 5 and 7 to labels; any other code yields an empty string. For
     * example, status 0 with isOvertime 1 gives the overtime variant, and status 0 with any other
     * isOvertime gives the plain one.
     */
    private String getStatusText(int status, int isOvertime) {

        String state = "";
        switch (status) {
            case 0:
                if (isOvertime == 1) {
                    state = "待核销（超时）";
                } else {
                    state = "待核销";
                }
                break;
            case 1:
                state = "已开单";
                break;
            case 2:
                state = "已完成";
                break;
            case 7:
                state = "待付款";
                break;
            case 5:
                state = "已取消";
                break;
        }
        return state;
    }

    /**
     * Returns opaque ARGB colours, with 0 and 7 sharing the same red. Any other code returns 0,
     * which is fully transparent, so the status text would not be visible.
     */
    public static int getStatusTextColor(int status) {

        int color = 0;
        switch (status) {
            case 0:
                color = 0xFFFF1E29;
                break;
            case 1:
                color = 0xFF00C08C;
                break;
            case 2:
                color = 0xFF777777;
                break;
            case 5:
                color = 0xFFBFBFBF;
                break;
            case 7:
                color = 0xFFFF1E29;
                break;
        }
        return color;
    }

    @Override
    public void finish() {
        // Sets a result only when a cancel was followed by a reload. Otherwise the activity's
        // default result is left in place.
        if (dataChanged) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

}
