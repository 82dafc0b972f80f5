/*
 * Shows a non-cancelable dialog, pinned to the bottom of the screen, with two modes. In one mode
 * the user adds an hours-and-minutes offset to an existing pre-settlement time. In the other the
 * user picks a new end time from a date-time wheel. showDialog inflates the layout and wires every
 * listener. Each pick rebuilds the submitDate field and, when the region's prepay flag is 1 and a
 * charge rule id is present, calls callRoomAdvance to fetch the amount due into roomMoney. The
 * listeners share submitDate, roomMoney, the hour and minute picks, seleOperator and advanceSeq.
 * Confirm hands roomMoney and submitDate to AutoSettelCallBack, but only once submitDate is
 * non-empty.
 */
package com.lanrobex.app.business.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomCallAdvance;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AutoSettleAccountsDialog extends Dialog {

    private CommonListener listener;
    /**
     * Labels for the operation picker, in picker order: index 0 is the offset mode (seleOperator
     * 0) and index 1 is the absolute-time mode (seleOperator 1).
     */
    List<String> list = Arrays.asList("延时续费", "修改预结账时间");
    /**
     * Filled by showDialog with "0" to "48", so a picker position equals the number of hours it
     * shows.
     */
    List<String> hoursList = new ArrayList<>();
    /**
     * Filled by showDialog with "0" to "59", so a picker position equals the number of minutes it
     * shows.
     */
    List<String> minutesList = new ArrayList<>();
    private int inputHours = 0;
    private int inputMinutes = 0;
    /**
     * 0 while the offset mode is active and 1 while the absolute-time mode is active; confirm
     * reads it only to choose which toast to show.
     */
    private int seleOperator = 0;
    /**
     * End time sent to the server and to the confirm callback; an empty string means no usable
     * time has been chosen, and confirm then refuses to proceed.
     */
    String submitDate;
    /**
     * Amount due from the last accepted prepay response, clamped so it is never below 0; reset to
     * 0 whenever the mode changes or a response is null.
     */
    double roomMoney;
    private boolean isRoomFinished = false;
    /**
     * Value of CommonUtils.getValidTime(advanceSettleTime), recomputed on every hour or minute
     * pick before the offset is applied.
     */
    private String advanceDate = "";
    /**
     * Request counter: callRoomAdvance bumps it and keeps its own copy, and a mode switch also
     * bumps it, so a response whose copy no longer matches is dropped.
     */
    private int advanceSeq = 0;


    public AutoSettleAccountsDialog(@NonNull Context context) {
        super(context);
        // Both constructors run the same init step after the Dialog super constructor.
        init();
    }

    public AutoSettleAccountsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Builds and shows the dialog in one call. Any exception raised while building is caught and
     * printed, and in that case the dialog may never be shown. The callback receives the amount
     * due and the end time on confirm. The optional arguments (order detail, goods bean, region,
     * member) are null-checked before use.
     */
    public void showDialog(FragmentManager fragmentManager, NewRoomOrderDetail newRoomOrderDetail, String orderId, String advanceSettleTime, ShowGoodsBean showGoodsBean, NewRoomRegion newRoomRegion, MemCardBean currentMember, Activity activity, AutoSettelCallBack autoSettelCallBack) {
        try {

            // Fills the pickers with values 0 through 48; the loops add to the lists on every
            // call.
            for (int i = 0; i < 49; i++) {
                hoursList.add(i + "");
            }

            for (int i = 0; i < 60; i++) {
                minutesList.add(i + "");
            }
            // Logs which optional inputs are missing, since each one gates whether a prepay
            // request can be made.
            LogUtils.f(String.valueOf("advanceSettleTime:" + advanceSettleTime));
            LogUtils.f(String.valueOf("preshow:" + (showGoodsBean == null)));
            LogUtils.f(String.valueOf("region:" + (newRoomRegion == null ? "" : newRoomRegion.getPrePayOpen())));
            LogUtils.f(String.valueOf("currentMember:" + (currentMember == null)));

            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_auto_settle_accouts, null);
            setContentView(view);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvOperator = view.findViewById(R.id.tv_operator);
            TextView tvAutoPreClosing = view.findViewById(R.id.tv_auto_pre_closing);
            ImageView ivOperator = view.findViewById(R.id.iv_operator);
            ImageView ivAutoPreClosing = view.findViewById(R.id.iv_auto_pre_closing);
            Group moneyGroup = view.findViewById(R.id.money_group);

            TextView inputHour = view.findViewById(R.id.input_hour);
            TextView inputMinute = view.findViewById(R.id.input_minutes);

            TextView tv_renewal_fee = view.findViewById(R.id.tv_renewal_fee);
            TextView tv_room_billing_discmoney = view.findViewById(R.id.tv_room_billing_discmoney);

            // The fee summary stays hidden until a prepay response arrives.
            Group total_money_group = view.findViewById(R.id.total_money_group);
            total_money_group.setVisibility(View.GONE);
            ivAutoPreClosing.setVisibility(View.VISIBLE);

            // A non-empty advanceSettleTime starts the dialog in offset mode, with the current
            // settlement time shown read-only. Otherwise it opens in absolute-time mode with the
            // operation picker disabled and its arrow hidden, so the user can only pick a time.
            if (!TextUtils.isEmpty(advanceSettleTime)) {
                ivOperator.setVisibility(View.VISIBLE);
                tvOperator.setEnabled(true);
                tvOperator.setText("延时续费");
                inputHours = 0;
                inputMinutes = 0;
                tvAutoPreClosing.setText(CommonUtils.parseDate(advanceSettleTime));
                seleOperator = 0;
                tvAutoPreClosing.setEnabled(false);
                ivAutoPreClosing.setVisibility(View.GONE);
                submitDate = "";
                moneyGroup.setVisibility(View.VISIBLE);
            } else {
                tvAutoPreClosing.setEnabled(true);
                ivOperator.setVisibility(View.GONE);
                tvOperator.setEnabled(false);
                // The prompt text is overwritten two lines below with an empty string, so the
                // field starts blank.
                tvAutoPreClosing.setText("请选择");
                tvOperator.setText("修改预结账时间");
                seleOperator = 1;
                submitDate = "";
                inputHours = 0;
                inputMinutes = 0;
                tvAutoPreClosing.setText("");
                moneyGroup.setVisibility(View.GONE);
            }


            // Hour picker. The chosen position becomes inputHours and is combined with the current
            // inputMinutes, so the two pickers can be used in either order.
            inputHour.setOnClickListener((view1) -> {
                new MaterialDialog.Builder(activity)
                        .title("选择小时")
                        .negativeText("取消")
                        .items(hoursList).itemsCallback((dialog, itemView, position, text) -> {
                    inputHour.setText(text);
                    inputHours = position;

                    advanceDate = CommonUtils.getValidTime(advanceSettleTime);
                    LogUtils.f("选择小时 advanceDate:" + advanceDate);
                    LogUtils.f("选择小时 inputHours:" + inputHours);
                    LogUtils.f("选择小时 inputMinutes:" + inputMinutes);
                    // The assignment inside the call stores the value from
                    // CommonUtils.addTimeString(advanceDate, inputHours, inputMinutes) as
                    // submitDate before it is formatted for display.
                    tvAutoPreClosing.setText(CommonUtils.parseDate(submitDate = CommonUtils.addTimeString(advanceDate, inputHours, inputMinutes)));

                    // Three cases. If there is a base time and hours > 0, it requests the fee. If
                    // instead minutes are 0, the selection is cleared: for example, hours 0 and
                    // minutes 0 leave submitDate empty, so confirm shows a toast. Otherwise, such
                    // as hours 0 with minutes 15, it requests the fee.
                    if (!TextUtils.isEmpty(advanceDate) && inputHours > 0) {
                        // The fee is fetched only when the region's prepay flag is 1 and the goods
                        // bean carries a charge rule id. Without a request, submitDate keeps the
                        // computed value and roomMoney is left unchanged.
                        if (newRoomRegion != null && newRoomRegion.getPrePayOpen() == 1 && showGoodsBean != null && !TextUtils.isEmpty(showGoodsBean.ChargeRuleId)) {
                            // Type "0" is sent for offset-based requests; the absolute-time picker
                            // sends "1".
                            callRoomAdvance("0", showGoodsBean.ChargeRuleId, orderId, showGoodsBean.ChargeRuleVersion + "", submitDate, currentMember, new CalRoomAvanceCallBack() {
                                @Override
                                public void callBack(NewRoomCallAdvance newRoomCallAdvance) {
                                    if (newRoomCallAdvance != null) {
                                        total_money_group.setVisibility(View.VISIBLE);
                                        tv_room_billing_discmoney.setText("(开台费用￥" + CommonUtils.formatAmount(newRoomCallAdvance.getDiscountMoney()) + "，已支付￥" + CommonUtils.formatAmount(newRoomCallAdvance.getHasPay()) + ")");
                                        roomMoney = CommonUtils.doubleMinus(newRoomCallAdvance.getDiscountMoney(), newRoomCallAdvance.getHasPay());
                                        // Negative results are clamped. For example, if
                                        // CommonUtils.doubleMinus returns -30 for the discount
                                        // money and the paid amount, roomMoney becomes 0 and the
                                        // fee shows as 0.
                                        if (roomMoney <= 0) roomMoney = 0;
                                        tv_renewal_fee.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(roomMoney));
                                    } else {
                                        // A null response (failure or empty data) clears the
                                        // selection, so confirm is blocked until the user picks
                                        // again.
                                        roomMoney = 0;
                                        submitDate = "";
                                        total_money_group.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else if (inputMinutes == 0) {
                        roomMoney = 0;
                        submitDate = "";
                        total_money_group.setVisibility(View.GONE);
                    } else {
                        if (newRoomRegion != null && newRoomRegion.getPrePayOpen() == 1 && showGoodsBean != null && !TextUtils.isEmpty(showGoodsBean.ChargeRuleId)) {
                            callRoomAdvance("0", showGoodsBean.ChargeRuleId, orderId, showGoodsBean.ChargeRuleVersion + "", submitDate, currentMember, new CalRoomAvanceCallBack() {
                                @Override
                                public void callBack(NewRoomCallAdvance newRoomCallAdvance) {
                                    if (newRoomCallAdvance != null) {
                                        total_money_group.setVisibility(View.VISIBLE);
                                        tv_room_billing_discmoney.setText("(开台费用￥" + CommonUtils.formatAmount(newRoomCallAdvance.getDiscountMoney()) + "，已支付￥" + CommonUtils.formatAmount(newRoomCallAdvance.getHasPay()) + ")");
                                        roomMoney = CommonUtils.doubleMinus(newRoomCallAdvance.getDiscountMoney(), newRoomCallAdvance.getHasPay());
                                        if (roomMoney <= 0) roomMoney = 0;
                                        tv_renewal_fee.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(roomMoney));
                                    } else {
                                        roomMoney = 0;
                                        submitDate = "";
                                        total_money_group.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }).show();
            });

            // Minute picker. It mirrors the hour picker, with the roles of hours and minutes
            // swapped in the case checks.
            inputMinute.setOnClickListener((view1) -> {
                new MaterialDialog.Builder(activity)
                        .title("选择分钟")
                        .negativeText("取消")
                        .items(minutesList).itemsCallback((dialog, itemView, position, text) -> {
                    inputMinute.setText(text);
                    inputMinutes = position;

                    advanceDate = CommonUtils.getValidTime(advanceSettleTime);
                    LogUtils.f("选择分钟 advanceDate:" + advanceDate);
                    LogUtils.f("选择分钟 inputHours:" + inputHours);
                    LogUtils.f("选择分钟 inputMinutes:" + inputMinutes);
                    tvAutoPreClosing.setText(CommonUtils.parseDate(submitDate = CommonUtils.addTimeString(advanceDate, inputHours, inputMinutes)));

                    // If there is a base time and minutes > 0, it requests the fee. If instead
                    // hours are 0, the selection is cleared. Otherwise, such as 2 hours with 0
                    // minutes, it still requests the fee.
                    if (!TextUtils.isEmpty(advanceDate) && inputMinutes > 0) {
                        if (newRoomRegion != null && newRoomRegion.getPrePayOpen() == 1 && showGoodsBean != null && !TextUtils.isEmpty(showGoodsBean.ChargeRuleId)) {
                            callRoomAdvance("0", showGoodsBean.ChargeRuleId, orderId, showGoodsBean.ChargeRuleVersion + "", submitDate, currentMember, new CalRoomAvanceCallBack() {
                                @Override
                                public void callBack(NewRoomCallAdvance newRoomCallAdvance) {
                                    if (newRoomCallAdvance != null) {
                                        total_money_group.setVisibility(View.VISIBLE);
                                        tv_room_billing_discmoney.setText("(开台费用￥" + CommonUtils.formatAmount(newRoomCallAdvance.getDiscountMoney()) + "，已支付￥" + CommonUtils.formatAmount(newRoomCallAdvance.getHasPay()) + ")");
                                        roomMoney = CommonUtils.doubleMinus(newRoomCallAdvance.getDiscountMoney(), newRoomCallAdvance.getHasPay());
                                        if (roomMoney <= 0) roomMoney = 0;
                                        tv_renewal_fee.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(roomMoney));
                                    } else {
                                        roomMoney = 0;
                                        submitDate = "";
                                        total_money_group.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else if (inputHours == 0) {
                        roomMoney = 0;
                        submitDate = "";
                        total_money_group.setVisibility(View.GONE);
                    } else {
                        if (newRoomRegion != null && newRoomRegion.getPrePayOpen() == 1 && showGoodsBean != null && !TextUtils.isEmpty(showGoodsBean.ChargeRuleId)) {
                            callRoomAdvance("0", showGoodsBean.ChargeRuleId, orderId, showGoodsBean.ChargeRuleVersion + "", submitDate, currentMember, new CalRoomAvanceCallBack() {
                                @Override
                                public void callBack(NewRoomCallAdvance newRoomCallAdvance) {
                                    if (newRoomCallAdvance != null) {
                                        total_money_group.setVisibility(View.VISIBLE);
                                        tv_room_billing_discmoney.setText("(开台费用￥" + CommonUtils.formatAmount(newRoomCallAdvance.getDiscountMoney()) + "，已支付￥" + CommonUtils.formatAmount(newRoomCallAdvance.getHasPay()) + ")");
                                        roomMoney = CommonUtils.doubleMinus(newRoomCallAdvance.getDiscountMoney(), newRoomCallAdvance.getHasPay());
                                        if (roomMoney <= 0) roomMoney = 0;
                                        tv_renewal_fee.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(roomMoney));
                                    } else {
                                        roomMoney = 0;
                                        submitDate = "";
                                        total_money_group.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }).show();
            });

            // Absolute-time picker. It opens a wheel bounded from the moment of the click up to 31
            // December 2099, with second selection turned off by setType.
            tvAutoPreClosing.setOnClickListener((view1) -> {

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, 2099);
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);

                // Captured when the picker opens; a pick is accepted only if
                // CommonUtils.compareCalendarWithoutSeconds against this value returns zero or
                // more.
                Calendar selectTime = Calendar.getInstance();
                TimePickerView dd = new TimePickerBuilder(getContext(), (date, view2) -> {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(date);

                    if (CommonUtils.compareCalendarWithoutSeconds(calendar2, selectTime) >= 0) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // submitDate uses the compact pattern the server receives, while dataStr
                        // uses the minute-level pattern shown to the user.
                        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String dataStr = format.format(date);

                        submitDate = sf.format(date);

                        if (newRoomRegion != null && newRoomRegion.getPrePayOpen() == 1 && showGoodsBean != null && !TextUtils.isEmpty(showGoodsBean.ChargeRuleId)) {
                            callRoomAdvance("1", showGoodsBean.ChargeRuleId, orderId, showGoodsBean.ChargeRuleVersion + "", submitDate, currentMember, new CalRoomAvanceCallBack() {
                                @Override
                                public void callBack(NewRoomCallAdvance newRoomCallAdvance) {
                                    if (newRoomCallAdvance != null) {
                                        total_money_group.setVisibility(View.VISIBLE);
                                        tv_room_billing_discmoney.setText("(开台费用￥" + CommonUtils.formatAmount(newRoomCallAdvance.getDiscountMoney()) + "，已支付￥" + CommonUtils.formatAmount(newRoomCallAdvance.getHasPay()) + ")");
                                        roomMoney = CommonUtils.doubleMinus(newRoomCallAdvance.getDiscountMoney(), newRoomCallAdvance.getHasPay());
                                        if (roomMoney <= 0) roomMoney = 0;
                                        tv_renewal_fee.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(roomMoney));
                                    } else {
                                        submitDate = "";
                                        roomMoney = 0;
                                        total_money_group.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        // The label is set right after the request starts, before any response,
                        // and is not cleared if the response turns out to be null.
                        tvAutoPreClosing.setText(dataStr);


                    } else {
                        // A rejected pick clears submitDate, so a previously accepted time can no
                        // longer be confirmed.
                        submitDate = "";
                        ToastUtil.show("请选择大于当前时间的时间");
                    }


                })
                        .setSubmitColor(activity.getResources().getColor(R.color.themecolor))
                        .setRangDate(selectTime, calendar)
                        .setCancelColor(activity.getResources().getColor(R.color.themecolor))
                        .isDialog(true)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();

                dd.show();

            });

            tvCancel.setOnClickListener((view1) -> {
                dismiss();
            });

            // Switching operations bumps advanceSeq so that any fee request still in flight is
            // ignored. It then resets both pickers, the money and submitDate, and shows only the
            // views that belong to the chosen mode.
            tvOperator.setOnClickListener((view1) -> new MaterialDialog.Builder(activity).title("选择操作类型").negativeText("取消")
                    .items(list)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        LogUtils.v("  " + position + "    " + String.valueOf(text));
                        advanceSeq++;

                        if (position == 0) {
                            ivOperator.setVisibility(View.VISIBLE);
                            tvOperator.setEnabled(true);
                            tvOperator.setText("延时续费");
                            // Offset mode shows the existing settlement time, or "-" when there is
                            // none, and disables the absolute-time picker.
                            tvAutoPreClosing.setText("-");
                            if (!TextUtils.isEmpty(advanceSettleTime)) {
                                tvAutoPreClosing.setText(CommonUtils.parseDate(advanceSettleTime));
                            } else {
                                tvAutoPreClosing.setText("-");
                            }
                            inputMinute.setText("");
                            inputHour.setText("");
                            tvAutoPreClosing.setEnabled(false);
                            seleOperator = 0;
                            roomMoney = 0;
                            submitDate = "";
                            inputHours = 0;
                            inputMinutes = 0;
                            total_money_group.setVisibility(View.GONE);
                            ivAutoPreClosing.setVisibility(View.GONE);
                            moneyGroup.setVisibility(View.VISIBLE);
                        } else {
                            ivOperator.setVisibility(View.VISIBLE);
                            tvAutoPreClosing.setText("请选择");
                            tvAutoPreClosing.setEnabled(true);
                            inputMinute.setText("");
                            inputHour.setText("");
                            roomMoney = 0;
                            inputHours = 0;
                            inputMinutes = 0;
                            submitDate = "";
                            total_money_group.setVisibility(View.GONE);
                            ivAutoPreClosing.setVisibility(View.VISIBLE);
                            tvOperator.setText("修改预结账时间");
                            seleOperator = 1;
                            moneyGroup.setVisibility(View.GONE);
                        }
                        // Overwrites the label set in either branch with the text of the chosen
                        // list entry.
                        tvOperator.setText(text);
                    }).show());

            tvConfirm.setOnClickListener((view1) -> {

                // An empty submitDate means no valid choice exists; the toast wording depends on
                // which mode is active.
                if (TextUtils.isEmpty(submitDate)) {
                    if (seleOperator == 0) {
                        ToastUtil.show("请选择正确的续费时长");
                    } else {
                        ToastUtil.show("请选择正确的自动预结账时间");
                    }
                } else if (newRoomOrderDetail != null && newRoomOrderDetail.status == 20) {
                    AutoSettleAdvanceTipsDialog settleAuditDialog = AutoSettleAdvanceTipsDialog.newInstance();
                    settleAuditDialog.setOnAutoSettleAdvanceTipsDialogListener(() -> {
                        if (autoSettelCallBack != null) {
                            autoSettelCallBack.callBack(roomMoney, submitDate);
                        }
                    });
                    settleAuditDialog.show(fragmentManager, "AutoSettleAdvanceTipsDialog");
                } else {
                    if (autoSettelCallBack != null)
                        autoSettelCallBack.callBack(roomMoney, submitDate);
                }

            });

            // Stretches the window to full width (-1 is MATCH_PARENT), sizes it to its content and
            // anchors it to the bottom of the screen.
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            int width = -1;
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);

            show();

            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void init() {

    }

    /**
     * Requests the prepay amount for the given end time. The member id is sent only when a member
     * is selected. The callback is invoked, with null on failure or on an empty data field, unless
     * a newer request or an operation switch has superseded this one, so callers must handle null.
     */
    private void callRoomAdvance(String type, String roomRuleId, String orderId, String ruleVersion, String endTime, MemCardBean currentMember, CalRoomAvanceCallBack calRoomAvanceCallBack) {

        // Pre-increment gives each request a unique number. Any later request or mode switch
        // changes advanceSeq, and the comparisons in both handlers then drop this response. For
        // example, picks that fire requests 3 and 4 mean only request 4 updates the views.
        final int seq = ++advanceSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("roomRuleId", roomRuleId);
        params.put("endTime", endTime);
        params.put("orderId", orderId);
        params.put("ruleVersion", ruleVersion);

        // memId is included only when a member is selected.
        if (currentMember != null) {
            params.put("memId", currentMember.getId());
        }


        // The endpoint is built on NetClient.getJavaServerAddr(); the JSON body is the params map,
        // posted asynchronously.
        String url = NetClient.getJavaServerAddr() + "cashier/cal-room-advance";
        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<NewRoomCallAdvance, String, String>>() {
            @Override
            public void onSuccess(int msgID, BaseResult<NewRoomCallAdvance, String, String> result) {
                if (seq != advanceSeq) return;
                NewRoomCallAdvance preShowRoomResponse = result.getData();
                if (preShowRoomResponse != null) {
                    calRoomAvanceCallBack.callBack(preShowRoomResponse);
                } else {
                    // An empty data field gets its own toast, then is reported to the caller as
                    // null, the same way a transport failure is.
                    com.selsalor.modulebase.utils.ToastUtil.show("获取预付款信息失败");
                    calRoomAvanceCallBack.callBack(null);
                }
            }

            @Override
            public void onFailure(int reason, String error) {
                if (seq != advanceSeq) return;
                // Failures show the error text from NetClient before reporting null.
                ToastUtil.show(error);
                calRoomAvanceCallBack.callBack(null);
            }
        });

    }

}
