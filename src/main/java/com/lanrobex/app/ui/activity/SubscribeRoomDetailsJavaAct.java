/*
 * Shows the details of one room reservation fetched from the server and lets the user cancel it.
 * onCreate binds the views and calls getOrderDetails, which requests the order named by the
 * intent's "id" extra. It fills the text views, the advance payment rows and the cancel button's
 * visibility, and keeps the result in reservationDetail for later actions. Tapping cancel opens
 * either a refund dialog, when advance payment rows are shown, or a plain confirm dialog. Both
 * paths end in cancelSubscribeOrder, which reloads the details with dataChanged set, so that
 * finish reports RESULT_OK to the caller.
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

import com.lanrobex.app.business.widget.NewRoomRefunDialog;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.ReservationRoomDetailJava;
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

public class SubscribeRoomDetailsJavaAct extends BaseActivity {

    /**
     * Bound fields are package-private because the generated binding class in the same package
     * assigns them directly, and a private field could not be reached.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_orderstate)
    TextView tvOrderstate;
    @BindView(R.id.tv_ordercode)
    TextView tvOrdercode;
    @BindView(R.id.tv_ordergoods)
    TextView tvOrdergoods;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_usercount)
    TextView tvUsercount;
    @BindView(R.id.tv_orderuser)
    TextView tvOrderuser;
    @BindView(R.id.tv_orderusermobile)
    TextView tvOrderusermobile;
    @BindView(R.id.tv_orderremark)
    TextView tvOrderremark;
    @BindView(R.id.tv_timelength)
    TextView tvTimeLength;
    @BindView(R.id.ll_actionbutton)
    LinearLayout llActionbutton;

    @BindView(R.id.ll_advanceamount)
    LinearLayout llAdvanceamount;//预付款
    @BindView(R.id.tv_advanceamount)
    TextView tvAdvanceamount;//预付款金额
    @BindView(R.id.ll_paytypes)
    LinearLayout llPaytypes;//支付方式们
    @BindView(R.id.tv_room_tag)
    TextView tv_room_tag;//房间标签

    /**
     * Set by each getOrderDetails call and read only by finish; it becomes true after a cancel
     * request succeeds.
     */
    private boolean dataChanged = false;

    /**
     * Stays null until a detail request succeeds; the cancel paths check it before using it.
     */
    private ReservationRoomDetailJava reservationDetail = null;

    /**
     * Created on the first cancel without advance payment and reused on later taps, so its
     * listener is attached only once.
     */
    private CommonCloseDialog confirmDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_room_details_java);
        // Binding must come after setContentView, because the binding looks views up in the
        // window's decor view, which holds the layout only once it is set.
        ButterKnife.bind(this);
        View toolbarCustom = initToolbar(toolbar);
        TextView title = (TextView) toolbarCustom.findViewById(R.id.title);
        title.setText("预约详情");
        LinearLayout finsh_op = (LinearLayout) toolbarCustom.findViewById(R.id.ll_finsh_op);
        finsh_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load passes false, so leaving the screen without cancelling sets no result.
        getOrderDetails(false);
        String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
        tv_room_tag.setText("预约"+roomNameTag);
    }


    /**
     * Loads the reservation asynchronously and refreshes every bound view in its success callback;
     * the flag records whether this load follows a change made on this screen.
     */
    private void getOrderDetails(boolean dataChanged) {
        // The flag is stored before the request, so it stays true even if the reload after a
        // cancel fails.
        this.dataChanged = dataChanged;
        String id = getIntent().getStringExtra("id");
        // Without an "id" extra no request is sent, no loading indicator appears and
        // reservationDetail stays null.
        if (!TextUtils.isEmpty(id)) {
            showLoading();
            Map<String, String> paramsObj = new HashMap<>();
            paramsObj.put("id", id);
            LogUtils.f("GetReservationRoomDetailPageJava PARAMS:" + id);
            NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "room/reservation/order/detail", paramsObj, new NetClient.ResultCallback<BaseResult<ReservationRoomDetailJava, String, String>>() {
                @Override
                public void onSuccess(int resultCode, BaseResult<ReservationRoomDetailJava, String, String> data) {
                    hideLoading();
                    if (data != null && data.getData() != null) {
                        try {
                            reservationDetail = data.getData();
                            // Text and color come from the same status groups; the overtime flag
                            // only changes the text of the pending group.
                            tvOrderstate.setText(getStatusText(reservationDetail.getStatus(),reservationDetail.getIsOvertime()));
                            tvOrderstate.setTextColor(getStatusTextColor(reservationDetail.getStatus()));
                            tvOrdercode.setText(reservationDetail.getResCode());
                            tvOrdergoods.setText(reservationDetail.getGoodsName());
                            tvOrdertime.setText(reservationDetail.getResDate() + " " + reservationDetail.getResDateWeeks() + " " + reservationDetail.getTimeSlot());
                            String durationText= getDuration(reservationDetail.getTimeSlot());
                            tvTimeLength.setText(durationText);
                            // Concatenating with an empty string turns the value into a String, so
                            // setText does not treat a number as a resource id.
                            tvUsercount.setText("" + reservationDetail.getCustomerNum());
                            tvOrderuser.setText(reservationDetail.getCustomerName());
                            tvOrderusermobile.setText(reservationDetail.getMobile());
                            tvOrderremark.setText(reservationDetail.getRemark());

                            //全无
                            llAdvanceamount.setVisibility(View.GONE);
                            tvAdvanceamount.setText("");
                            if (Constant.hasAdvancepaymentSoft) {//支持预约付款
                                LayoutInflater layoutInflater = LayoutInflater.from(SubscribeRoomDetailsJavaAct.this);
                                List<AdvanceChargeLogBean> advanceChargeSo = reservationDetail.getAdvanceChargeLogsList();
                                if (advanceChargeSo != null && !advanceChargeSo.isEmpty()) {
                                    llAdvanceamount.setVisibility(View.VISIBLE);
                                    tvAdvanceamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(reservationDetail.getAdvanceChargeAmount(), true));
                                    // Old rows are removed first so a reload does not stack a
                                    // second copy of each payment row.
                                    llPaytypes.removeAllViews();
                                    for (AdvanceChargeLogBean chargeDo : advanceChargeSo) {
                                        // One row is inflated per advance charge log, showing its
                                        // payment name followed by its amount.
                                        View payty_view = layoutInflater.inflate(R.layout.item_tvadvanceamount, null);
                                        TextView contentView = payty_view.findViewById(R.id.tv_content);
                                        contentView.setText(chargeDo.getPaymentCodeName() + " " + CommonUtils.getRMBMark() + CommonUtils.showDouble(chargeDo.getPaymentAmount(), true));
                                        llPaytypes.addView(payty_view);
                                    }
                                    llPaytypes.postInvalidate();
                                }
                            }
                            // The cancel button starts hidden and is shown only when both checks
                            // below pass.
                            llActionbutton.setVisibility(View.GONE);
                            Map<String, Boolean> premissions = ActivityShareData.getmInstance().getMapPermission();
                            // Only the presence of the key is checked, so an entry mapped to false
                            // still counts as granted.
                            if(premissions != null && premissions.containsKey("app.cashier.order.reservation.cancle")) {
                                // These are the statuses that getStatusText shows as still
                                // pending.
                                if(reservationDetail.getStatus() == 0 || reservationDetail.getStatus() == 3 || reservationDetail.getStatus() == 7){
                                    llActionbutton.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {

                        }
                    } else {
                        LogUtils.f("GetReservationRoomDetailPageJava EMPTY NULL");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    LogUtils.f("GetReservationRoomDetailPageJava onFailure:" + code + "  message: " + msg);
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    /**
     * Only the cancel button is wired here, through the binding class, which also debounces the
     * click.
     */
    @OnClick(R.id.tv_cancelorder)
    public void onClick(View v) {
        // A second tap within 1500 ms is ignored on top of the binding's own debouncing.
        if (CommonUtils.isFasterClick(1500)) {
            return;//固定时间内暂不能重复点击
        }
        switch (v.getId()) {
            case R.id.tv_cancelorder:
                if (reservationDetail == null) {
                    ToastUtil.show("未获取到单据详情");
                } else {
                    if (Constant.hasAdvancepaymentSoft) {
                        // The section's visibility works as the "has advance payment" flag:
                        // getOrderDetails makes it visible only when the logs list is non-empty,
                        // so changing that visibility elsewhere changes which cancel path runs.
                        if (llAdvanceamount.getVisibility() == View.VISIBLE) {//有预付款
                            showLoading();
                            Map<String, String> paramsObj = new HashMap<>();
                            NetClient.getAsyn(NetClient.getJavaServerAddr() + "Setup/SysArgument/getResPaymentTypeList", paramsObj, new NetClient.ResultCallback<BaseResult<List<SubscribePayMethod.ListBean>, String, String>>() {
                                @Override
                                public void onSuccess(int resultCode, BaseResult<List<SubscribePayMethod.ListBean>, String, String> data) {
                                    hideLoading();
                                    if (data != null && data.getData() != null) {
                                        List<SubscribePayMethod.ListBean> payBean_s = data.getData();
                                        List<AdvanceChargeLogBean> advanceChargeSoList = reservationDetail.getAdvanceChargeLogsList();
                                        // The logs list is non-null here because the section is
                                        // visible only for a non-empty list; it is copied into an
                                        // ArrayList for the dialog.
                                        ArrayList<AdvanceChargeLogBean> list_yfk = new ArrayList<>(advanceChargeSoList);
                                        NewRoomRefunDialog refunDialog = new NewRoomRefunDialog(SubscribeRoomDetailsJavaAct.this, R.style.Dialog);
                                        // The callback ignores all of its arguments, so any
                                        // confirmation in the refund dialog simply cancels the
                                        // order.
                                        refunDialog.showDialog(SubscribeRoomDetailsJavaAct.this, 1, null, list_yfk, reservationDetail.isIsExistMember(), false, payBean_s,
                                                false, false, (obj0, orderPayRequest_s, reservationBill_s, clean_residue_amount, bean_obj, sysPrinter) -> {
                                                    cancelSubscribeOrder();
                                                });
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
                        } else {//没有预付款
                            cancelSubscribeOrderDialog();
                        }
                    } else {//不支持预约付款
                        cancelSubscribeOrderDialog();
                    }
                }
                break;
        }
    }

    /**
     * Asks for confirmation before cancelling; the listener dismisses the dialog first and then
     * sends the cancel request.
     */
    private void cancelSubscribeOrderDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CommonCloseDialog(this, "取消预约", "您确认取消该预约吗？");
            confirmDialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    cancelSubscribeOrder();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Sends the cancel request for the loaded reservation, and on success reloads the details with
     * the changed flag set; it does nothing while reservationDetail is null.
     */
    private void cancelSubscribeOrder() {
        if (reservationDetail != null) {
            showLoading();
            // The JSON body is built by String.format with an "Id" key and a fixed source of 1.
            String content = String.format("{\"Id\":\"%s\",\"source\":1}", reservationDetail.getId());
            LogUtils.f("CancelReservationOrder_Java PARAMS:" + content);
            NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "room/reservation/order/cancel", content, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int resultCode, BaseResult<Object, String, String> data) {
                    hideLoading();
                    // Reloading shows the new status and recomputes the cancel button's
                    // visibility, and it sets dataChanged for finish.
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
    }

    /**
     * Overridden so every way of closing the screen, including the toolbar button, reports
     * RESULT_OK after a successful cancel.
     */
    @Override
    public void finish() {
        if (dataChanged) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    /**
     * Turns a slot such as "10:00-12:30" into a length in hours: 36,000,000 ms to 45,000,000 ms
     * gives 9,000,000 ms, that is 2 hours 30 minutes, so h_m is 2.5 and "2.50" goes through
     * deletePoopZero before "小时" is appended.
     */
    public String getDuration(String timeSlot) {
        String durationText = timeSlot;
        // A null or empty slot gives an empty string.
        if (timeSlot == null || timeSlot.isEmpty()) {
            return "";
        }
        // A slot without "-" splits into one part and comes back unchanged.
        String[] times = timeSlot.split("-");
        if (times.length > 1) {
            String beginStr = times[0];
            String endStr = times[1];
            if (beginStr != null && endStr != null) {
                long beginMillis = 0;
                long endMillis = 0;
                String[] beginSplit = beginStr.split(":");
                String[] endSplit = endStr.split(":");
                // If either side has no ":" the slot text is returned as it is.
                if (beginSplit.length > 1 && endSplit.length > 1) {
                    // unparsable times: show the slot text as it is
                    try {
                        long hour1 = Long.parseLong(beginSplit[0]) * 1000 * 60 * 60;
                        long min1 = Long.parseLong(beginSplit[1]) * 1000 * 60;
                        beginMillis = hour1 + min1;
                    } catch (Exception ex) {
                        return durationText;
                    }
                    try {
                        long hour2 = Long.parseLong(endSplit[0]) * 1000 * 60 * 60;
                        long min2 = Long.parseLong(endSplit[1]) * 1000 * 60;
                        endMillis = hour2 + min2;
                    } catch (Exception ex) {
                        return durationText;
                    }
                    // A slot that crosses midnight, such as "23:00-01:00", ends on the next day.
                    long durationMilli = endMillis - beginMillis;
                    if (durationMilli < 0) {
                        durationMilli += 24 * 60 * 60 * 1000;
                    }
                    // Integer division gives whole hours; the remainder is turned into whole
                    // minutes, so seconds never appear.
                    long hours = durationMilli / (60 * 60 * 1000);// 小时
                    long minutes = (durationMilli - (hours * 60 * 60 * 1000)) / (60 * 1000);//分钟
                    try {
                        // A whole number of hours skips decimal formatting, so "09:00-11:00" gives
                        // "2小时".
                        if (minutes > 0) {
                            // Minutes become a fraction of an hour; "09:00-09:20" gives 0.333…,
                            // formatted as "0.33".
                            double h_m = hours + minutes / 60.0;
                            durationText = (CommonUtils.deletePoopZero(String.format("%.02f", h_m)) + "小时");//保留2位小数
                        } else {
                            durationText = (hours + "小时");
                        }
                    } catch (Exception ex) {
                        durationText = "";
                    }
                }
            }
        }
        return durationText;
    }

    /**
     * Maps status codes to display text in three groups; any other code gives an empty string.
     */
    private String getStatusText(int status,int isOvertime) {
        String statusStr;
        switch (status) {
            case 0:
            case 3:
            case 7:
                statusStr = (isOvertime == 1)?"待核销（超时）":"待核销";
                break;
            case 1:
            case 2:
                statusStr = "已核销";
                break;
            case 5:
            case 6:
            case 8:
                statusStr = "已取消";
                break;
            default:statusStr = "";
        }
        return statusStr;
    }

    /**
     * Uses the same status groups as getStatusText, so the text and its color always come from the
     * same group.
     */
    public static int getStatusTextColor(int status) {
        int textColor;

        switch (status) {
            case 0:
            case 3:
            case 7:
                textColor = 0xFFFF1E29;
                break;
            case 1:
            case 2:
                textColor = 0xFF00C08C;
                break;
            case 5:
            case 6:
            case 8:
                textColor = 0xFFBFBFBF;
                break;
            // Any other status gives 0, which setTextColor takes as a fully transparent color.
            default:textColor = 0x00;
        }
        return textColor;
    }

}
