/*
 * Shows one reservation order's full details and lets staff open a room for it, edit it or cancel
 * it. onCreate takes the list item passed as the ReservationOrder extra, and getOrderData fetches
 * the full record by its Id. The reply is stored in orderDetailBean, which updateData and
 * dealAdvance render and every button handler reads. Edit and room opening are started for a
 * result; a successful return, like a successful cancel, sets actionType so goBack reports
 * RESULT_OK to the caller. The ItemObserver, registered in onCreate and removed in onDestroy, lets
 * other screens trigger a refund-aware cancel or a reload.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.ReservationOrderBean;
import com.lanrobex.app.data.bean.ReservationOrderDetailBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.CommonCloseDialog;
import com.lanrobex.app.ui.widget.YFKrebackDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeDillDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_openorder)
    TextView tvOpenorder;
    @BindView(R.id.tv_modifyorder)
    TextView tvModifyorder;
    @BindView(R.id.tv_cancelorder)
    TextView tvCancelorder;
    @BindView(R.id.ll_actionbutton)
    LinearLayout llActionbutton;

    /**
     * Stays 0 until an edit, room opening or cancel succeeds, then becomes 1; goBack sets
     * RESULT_OK only when it is above 0, so the caller can tell whether the order changed.
     */
    private int actionType = 0;
    /**
     * Summary row passed in by the caller; only its Id is used, to request the full record.
     */
    private ReservationOrderBean.ListBean orderBean = null;
    /**
     * Full record from FindReservationOrderInfo; it is null until the first reply, so every
     * handler checks it before use.
     */
    private ReservationOrderDetailBean orderDetailBean = null;
    @BindView(R.id.ll_advanceamount)
    LinearLayout llAdvanceamount;
    @BindView(R.id.tv_advanceamount)
    TextView tvAdvanceamount;
    @BindView(R.id.ll_paytypes)
    LinearLayout llPaytypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_details);

        ButterKnife.bind(this);

        // Registered before any request is made; onDestroy removes this same instance.
        ObserverManager.getManager().registerObserver(observer);
        View v = initToolbar(toolbar);
        ((TextView) v.findViewById(R.id.title)).setText("预约详情");
        LinearLayout ll_finsh_op = v.findViewById(R.id.ll_finsh_op);
        // The toolbar's back area goes through goBack, like the hardware back key, so the result
        // is set the same way on both paths.
        ll_finsh_op.setOnClickListener(v1 -> goBack());


        // A missing extra leaves orderBean null, and getOrderData then returns without loading, so
        // the fields stay unfilled.
        orderBean = (ReservationOrderBean.ListBean) getIntent().getSerializableExtra("ReservationOrder");
        getOrderData();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is redirected to goBack so a changed order still returns RESULT_OK; the key is not
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1000 is the edit screen and 1001 the room-opening screen. Either one succeeding
            // means the order changed, so this screen closes at once and reports it.
            if (requestCode == 1000 || requestCode == 1001) {
                actionType = 1;
                goBack();
            }
        }
    }
    private void goBack(){
        if (actionType > 0) {
            // The launch intent is handed back as the result data.
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    private void updateData() {
        if (orderDetailBean == null) {
            return;
        }
        // Status text and colour come from SubscribeDillActivity helpers, given the status, the
        // overtime flag and 1.
        tvOrderstate.setText(SubscribeDillActivity.getStatusText(orderDetailBean.getStatus(), orderDetailBean.getIsOvertime(), 1));
        tvOrderstate.setTextColor(SubscribeDillActivity.getStatusTextColor(orderDetailBean.getStatus(), orderDetailBean.getIsOvertime(), 1));
        tvOrdercode.setText(orderDetailBean.getResCode());
        tvOrdergoods.setText(orderDetailBean.getGoodsName());
        tvOrdertime.setText(orderDetailBean.getResDate() + " " + orderDetailBean.getResDateWeeks() + " " + orderDetailBean.getTimeSlot());
        // Bill mode 1 reuses the staff row to show a duration derived from the time slot, with its
        // title changed. Other modes show the staff row only when a technician ID is set, and the
        // address row only for service mode 1.
        if (orderDetailBean.getBillMode() == 1) {
            tvServicetype.setText("到店服务");
            String duration = SubscribeDillActivity.getDuration(orderDetailBean.getTimeSlot());
            tvOrderstaffTitle.setText("预约时长");
            tvOrderstaff.setText(duration);
            tvUsercount.setText(orderDetailBean.getCustomerNum()+"");
        } else {
            if (TextUtils.isEmpty(orderDetailBean.getTecID())) {
                llOrderstaff.setVisibility(View.GONE);
                tvUsercount.setText(orderDetailBean.getCustomerNum()+"");
            } else {
                llOrderstaff.setVisibility(View.VISIBLE);
                tvOrderstaff.setText(orderDetailBean.getStaffName());
                tvUsercount.setText(String.valueOf(orderDetailBean.getCustomerNum()));
            }

            llServicetype.setVisibility(View.VISIBLE);
            if (orderDetailBean.getServiceMode() == 1) {
                tvServicetype.setText("上门服务");
                tvOrderuseraddress.setText(orderDetailBean.getCustomerAddress());
                llOrderuseraddress.setVisibility(View.VISIBLE);
            } else {
                tvServicetype.setText("到店服务");
            }
        }
        tvOrderuser.setText(orderDetailBean.getCustomerName());
        tvOrderusermobile.setText(orderDetailBean.getMobile());
        tvOrderremark.setText(orderDetailBean.getRemark());

        // Statuses 1, 2 and 5 hide every action; 5 is also the status cancelOrder sets locally.
        // Status 0 offers open order only in bill mode 1. Any other status keeps the bar but never
        // shows the open button.
        switch (orderDetailBean.getStatus()) {
            case 1:
            case 2:
            case 5:
                llActionbutton.setVisibility(View.GONE);
                break;
            case 0:
                if (orderDetailBean.getBillMode() == 1) {
                    tvOpenorder.setVisibility(View.VISIBLE);
                } else {
                    tvOpenorder.setVisibility(View.GONE);
                }
                llActionbutton.setVisibility(View.VISIBLE);
                break;

            case 3:
            case 4:
            case 6:
            default:
                tvOpenorder.setVisibility(View.GONE);
                llActionbutton.setVisibility(View.VISIBLE);
                break;

        }

        // items counts the visible buttons. It starts at 2 for edit and cancel and gains one when
        // open is shown. Example: bill mode 1, status 0, no room module and no cancel permission
        // gives open hidden (2), edit hidden because openFlage is false (1) and cancel hidden (0),
        // so the whole bar is hidden.
        if (llActionbutton.getVisibility() == View.VISIBLE) {
            Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
            boolean openFlage = false;

            // openFlage is true only when the logged-in account's module JSON contains the room
            // open-order key; a null login leaves it false.
            if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.cashier.roomopenorder")){
                openFlage = true;
            }

            int items = 2;
            if (tvOpenorder.getVisibility() == View.VISIBLE) {
                if (openFlage) {
                    if (!mapPermission.containsKey("app.cashier.order.reservation.createorder")) {
                        tvOpenorder.setVisibility(View.GONE);
                    }else{
                        items++;
                    }
                }else{
                    tvOpenorder.setVisibility(View.GONE);
                }

            }

            // Edit is hidden when bill mode 1 lacks the room module, when the edit permission is
            // absent, or when the order has no project ID. Each of these cases decrements items
            // once.
            if (!openFlage && orderDetailBean.getBillMode() == 1) {
                items--;
                tvModifyorder.setVisibility(View.GONE);
            }else{
                if (!mapPermission.containsKey("app.cashier.order.reservation.edit")) {
                    items--;
                    tvModifyorder.setVisibility(View.GONE);
                }else{
                    if (TextUtils.isEmpty(orderDetailBean.getProjectID())){
                        items--;
                        tvModifyorder.setVisibility(View.GONE);
                    }
                }
            }

            if (!mapPermission.containsKey("app.cashier.order.reservation.cancle")) {
                items--;
                tvCancelorder.setVisibility(View.GONE);
            }

            if (items == 0) {
                llActionbutton.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Posts the order Id to FindReservationOrderInfo. On a reply with data it stores the record
     * and redraws both the detail and the advance sections. A reply without data only hides the
     * loader and leaves earlier content in place. It runs again from the observer when a room-open
     * refresh notice arrives.
     */
    private void getOrderData() {
        if (orderBean == null) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Id", orderBean.getId());

        showLoading();
        NetClient.postJsonAsyn("FindReservationOrderInfo", paramMap, new NetClient.ResultCallback<BaseResult<ReservationOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ReservationOrderDetailBean, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    orderDetailBean = result.getData();
                    updateData();
                    dealAdvance();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    @OnClick({R.id.tv_openorder, R.id.tv_modifyorder, R.id.tv_cancelorder})
    public void onClick(View view) {
        // When CommonUtils.isFasterClick(1000) returns true the click is ignored, so a quick
        // second tap does not start a second screen or a second cancel request.
        if (CommonUtils.isFasterClick(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_openorder:
                if (orderDetailBean != null) {
                    //开台
                    getOpenOrderData(orderDetailBean.getId());
                }

                break;
            case R.id.tv_modifyorder:
                if (orderDetailBean != null) {
                    //修改
                    Intent intent = new Intent(SubscribeDillDetailsActivity.this, SubscribeAddActivity.class);
                    intent.putExtra("ReservationOrderDetail", orderDetailBean);
                    // Request code 1000 is matched in onActivityResult.
                    startActivityForResult(intent, 1000);
                }

                break;
            // With advance-payment software on and an advance already charged, cancel opens the
            // refund dialog instead of the plain confirmation. In that case the cancel request is
            // sent from receiveNotify, carrying the chosen refund JSON.
            case R.id.tv_cancelorder:
                //取消预约

                if (Constant.hasAdvancepaymentSoft && orderDetailBean!=null && orderDetailBean.isAdvanceCharge()){
                    //有预付款的退预付款提醒
                    cancleYFKdillDialog();
                    return;
                }

                if (orderDetailBean != null){
                    // The confirmation dialog is built once and reused. Its listener sends a
                    // cancel with no refund data, which cancelOrder sends as an empty array.
                    if (confirmDialog == null) {
                        confirmDialog = new CommonCloseDialog(this, "取消预约", "确认取消该预约？");
                        confirmDialog.setListener(view1 -> {
                            confirmDialog.dismiss();
                            cancelOrder(null);
                        });
                    }
                    confirmDialog.show();
                }


                break;
        }
    }
    private CommonCloseDialog confirmDialog = null;




    /**
     * resID is the detail record's Id; result code 1001 is matched in onActivityResult.
     */
    private void getOpenOrderData(final String resID) {
        Intent intent = new Intent();
        intent.putExtra("reservationOrderID",resID);
        intent.setClass(this, RoomOpenActivity.class);
        startActivityForResult(intent,1001);
    }

    /**
     * json is the refund data; null or empty is sent as "[]". If orderDetailBean is null the Id
     * key is left out. On success the order is not fetched again: status is set to 5 locally, the
     * status label is recomputed, all buttons are hidden, and actionType records the change for
     * goBack.
     */
    private void cancelOrder(String json){
        Map<String, String> paramMap = new HashMap<>();
        if (orderDetailBean != null) {
            paramMap.put("Id", orderDetailBean.getId());
        }
        if (TextUtils.isEmpty(json)) {
            paramMap.put("Data", "[]");
        } else{
            paramMap.put("Data", json);
        }

        showLoading();
        NetClient.postJsonAsyn("CancelReservationOrder", paramMap, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                if (result != null) {
                    Object data = result.getData();
                }
                if (orderDetailBean != null) {
                    orderDetailBean.setStatus(5);
                    tvOrderstate.setText(SubscribeDillActivity.getStatusText(orderDetailBean.getStatus(), orderDetailBean.getIsOvertime(), 1));
                    tvOrderstate.setTextColor(SubscribeDillActivity.getStatusTextColor(orderDetailBean.getStatus(), orderDetailBean.getIsOvertime(), 1));
                    llActionbutton.setVisibility(View.GONE);
                }
                actionType = 1;
                ToastUtil.show("取消预约成功");
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Notifications are told apart by action string. The refund-selection success action carries
     * the refund JSON and triggers cancelOrder with it. The room-open refresh action reloads the
     * order from the server. Any other action is ignored.
     */
    private ItemObserver observer = new ItemObserver("SubscribeDillDetailsActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();

                if ((action != null) && (!TextUtils.isEmpty(action))) {
                    if (action.equals("observer.subscribe.rebackpaytypes.selected.success")) {
                        String data = intent.getStringExtra("subscribeMoneyRebackJson");
                        cancelOrder(data);
                    }
                    if (action.equals("observer.roomopen.rerested.refreshsubscribedata")) {
                        getOrderData();
                    }

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);// 反注册通知
        super.onDestroy();
    }

    /**
     * Clears the advance section first, so a reload without advance logs leaves it hidden and
     * empty. With advance-payment software on and at least one log, it shows the total and one
     * inflated row per log, giving the payment name and amount. removeAllViews runs before rows
     * are added, so repeated loads do not duplicate rows.
     */
    private void dealAdvance() {
        llAdvanceamount.setVisibility(View.GONE);
        tvAdvanceamount.setText("");
        LayoutInflater inflater = LayoutInflater.from(this);
        if (Constant.hasAdvancepaymentSoft && orderDetailBean != null) {
            List<AdvanceChargeLogBean> logsList = orderDetailBean.getAdvanceChargeLogsList();
            if (logsList != null && logsList.size() > 0) {
                llAdvanceamount.setVisibility(View.VISIBLE);
                tvAdvanceamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(orderDetailBean.getAdvanceChargeAmount(), true));

                llPaytypes.removeAllViews();

                for (AdvanceChargeLogBean bean : logsList) {
                    View viewAdd = inflater.inflate(R.layout.item_tvadvanceamount, null);
                    TextView tvContent = viewAdd.findViewById(R.id.tv_content);
                    tvContent.setText(bean.PaymentCodeName + " " + CommonUtils.getRMBMark() + CommonUtils.showDouble(bean.PaymentAmount, true));
                    llPaytypes.addView(viewAdd);
                }
                llPaytypes.postInvalidate();
            }
        }
    }
    /**
     * Created the first time a refund-aware cancel is requested and reused after that.
     */
    private YFKrebackDialog yfKrebackDialog;
    private void cancleYFKdillDialog() {
        if (yfKrebackDialog == null) {
            yfKrebackDialog = new YFKrebackDialog(this);
        }
        yfKrebackDialog.show();
        // Called after show(), with 0, the current detail record and null; orderDetailBean is
        // non-null here because onClick checks it before calling.
        yfKrebackDialog.dealDataAndShowDialog(0, orderDetailBean, null);
    }
}
