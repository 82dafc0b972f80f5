/*
 * Shows a dialog that loads the advance-charge payment records for a bill, lets the user enter how
 * much of each record to refund and by which method, and on submit sends the refund list to
 * observers. Because Dialog.onCreate only runs when the dialog is first shown,
 * dealDataAndShowDialog must be called after that, since it writes to the bound views. It resets
 * the totals, fetches the records, and fills paymentList and the refund method choices.
 * PaymentAdapter renders each record, and its text watchers write InputRefundAmount into the
 * shared beans and recompute inputRebackTotal, which the submit button compares with
 * advanceRebackAmount.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribeMoneyRebackBean;
import com.lanrobex.app.data.bean.SubscribeMoneyRecordBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类描述的是：预付款退款
 */
public class YFKConsumerebackDialog extends Dialog {

    /**
     * Assigned by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.tv_inputtotal) TextView tvInputtotal;
    @BindView(R.id.tv_advanceamount) TextView tvAdvanceamount;
    @BindView(R.id.tv_needreback) TextView tvNeedreback;
    @BindView(R.id.wlv_payments) WrapListView wlvPayments;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.tv_cancle) TextView tvCancle;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    /**
     * Host activity, used for the loading indicator, as the adapter's context and for the method
     * picker.
     */
    private BaseActivity activity;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<AdvanceChargeLogBean> paymentList = new ArrayList<>();
    private PaymentAdapter paymentAdapter;

    /**
     * Sum of the amounts typed into every row, recomputed by getInputRebackTotal.
     */
    private double inputRebackTotal = 0d;
    /**
     * Amount that must be refunded, taken from needRebackMoney on each load.
     */
    private double advanceRebackAmount;

    /**
     * rebackPaytypesShow holds the names of these methods at the same indexes, so one picked index
     * selects from both.
     */
    private List<SubscribePayMethod.ListBean> rebackPaytypes;
    private String[] rebackPaytypesShow;
    /**
     * The picker opens only when this is 1: onCreate sets it for any dialogType other than 1, and
     * refundError sets it afterwards.
     */
    private int selectPayTypeState = 0;//1可选择退还方式

    /**
     * Decides whether each refund entry carries the reservation bill code or the plain bill code.
     */
    private boolean isSubscribeOpen;
    /**
     * 1 selects the full server endpoint, the original-route tip and method mode 2; any other
     * value uses the relative endpoint and mode 0.
     */
    private int dialogType;

    /**
     * Only stores the settings; the views are bound later, in onCreate.
     */
    public YFKConsumerebackDialog(BaseActivity activity, boolean isSubscribeOpen, int dialogType) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.isSubscribeOpen = isSubscribeOpen;
        this.dialogType = dialogType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yfk_consumereback);
        ButterKnife.bind(this);

        // Back key and outside taps do not close the dialog, so only cancel or a matching submit
        // calls dismiss.
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Type 1 keeps the picker locked, so refunds follow the original payment method until
        // refundError unlocks it; other types can choose a method straight away.
        if (dialogType == 1) {
            tvTip.setText("预付款退款金额将原路返回到支付账户中，如果退款失败请选择其他退还方式");
        } else {
            selectPayTypeState = 1;
        }

        paymentAdapter = new PaymentAdapter(activity, paymentList, R.layout.item_yfkconsumereback_payment);
        wlvPayments.setAdapter(paymentAdapter);

        tvSubmit.setOnClickListener(v -> {
            // Totals must match exactly. For example, with 30 required, rows of 20 and 10 pass,
            // while 20 and 5 show the mismatch toast and keep the dialog open.
            if (inputRebackTotal == advanceRebackAmount) {
                //确定
                if (paymentList.size() > 0) {
                    // With an empty list nothing is sent and the dialog just closes.
                    List<SubscribeMoneyRebackBean> subscribeRefundList = new ArrayList<>();
                    for (AdvanceChargeLogBean advanceChargeLogBean : paymentList) {
                        SubscribeMoneyRebackBean sBean = new SubscribeMoneyRebackBean();
                        sBean.setId(advanceChargeLogBean.Id);
                        sBean.setShopID(advanceChargeLogBean.ShopID);
                        sBean.setMemID(advanceChargeLogBean.MemID);
                        if (isSubscribeOpen) {
                            sBean.setReservationBillCode(advanceChargeLogBean.ReservationBillCode);
                        } else {
                            sBean.setBillCode(advanceChargeLogBean.BillCode);
                        }
                        // Every entry is sent with ChangeType 0, and RefundCode is the method
                        // picked in its row, which defaults to the original payment code.
                        sBean.setChangeType(0);
                        sBean.setRefundCode(advanceChargeLogBean.RefundPaymentCode);
                        sBean.setRefundAmount(advanceChargeLogBean.InputRefundAmount);
                        subscribeRefundList.add(sBean);
                    }
                    // Listeners for this action get the list as a Serializable extra.
                    ObserverManager.getManager().sendNotify(new Intent("observer.consume.rebackpayments.selected").putExtra("SubscribeRefundList", (Serializable) subscribeRefundList));
                }
                dismiss();
            } else {
                ToastUtil.show("已选合计与应退预付款金额不一致");
            }
        });

        tvCancle.setOnClickListener(v -> dismiss());
    }

    /**
     * Does nothing for a null or empty billCode. Otherwise it resets the shown totals before the
     * request, so values from an earlier bill are not displayed while loading.
     */
    public void dealDataAndShowDialog(String billCode, double needRebackMoney, boolean isMember) {
        if (!TextUtils.isEmpty(billCode)) {

            advanceRebackAmount = needRebackMoney;

            tvNeedreback.setText(CommonUtils.showDouble(needRebackMoney, true));
            inputRebackTotal = 0d;
            tvInputtotal.setText("0");
            tvAdvanceamount.setText("0");

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("BillCode", billCode);

            activity.showLoading();
            // Type 1 posts to the full server address; other types pass only the relative name.
            NetClient.postJsonAsyn(dialogType == 1 ? NetClient.getJavaServerAddr() + "api/GeneralInterface/GetAdvanceChargeLogsLists" : "GetAdvanceChargeLogsLists", paramsMap, new NetClient.ResultCallback<BaseResult<SubscribeMoneyRecordBean, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<SubscribeMoneyRecordBean, String, String> response) {
                    activity.hideLoading();
                    // A missing or empty result leaves paymentList as it was and the advance total
                    // at 0.
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {

                        final List<AdvanceChargeLogBean> sldBeanList = response.getData().getList();

                        // The method list is built before the adapter refresh, because convert
                        // wires the picker and the amount watcher only when rebackPaytypes is
                        // non-empty.
                        rebackPaytypes = GeneralUtils.dealAdvanceRebackPayments(activity, isMember, dialogType == 1 ? 2 : 0);
                        if (rebackPaytypes != null && rebackPaytypes.size() > 0) {
                            int size = rebackPaytypes.size();
                            rebackPaytypesShow = new String[size];
                            for (int i = 0; i < size; i++) {
                                rebackPaytypesShow[i] = rebackPaytypes.get(i).getPaymentName();
                            }
                        }

                        paymentList.clear();
                        paymentList.addAll(sldBeanList);
                        paymentAdapter.notifyDataSetChanged();

                        // Sums PaymentAmount with doubleSum (for example, 50 and 30.5 give 80.5)
                        // and defaults each record's refund method to the one it was paid with.
                        double advanceAmount = 0d;
                        for (AdvanceChargeLogBean bean : sldBeanList) {
                            advanceAmount = CommonUtils.doubleSum(advanceAmount, bean.PaymentAmount);
                            bean.RefundPaymentCode = bean.PaymentCode;
                            bean.RefundPaymentName = bean.PaymentCodeName;
                        }
                        tvAdvanceamount.setText(CommonUtils.showDouble(advanceAmount, true));
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    activity.hideLoading();
                    ToastUtil.show(error);
                }
            });
        }
    }

    /**
     * Unlocks the method picker, for example after an original-route refund fails, so another
     * method can be chosen.
     */
    public void refundError() {
        selectPayTypeState = 1;
    }

    /**
     * Rebuilds the sum from every row instead of applying a delta, so an edit to any row yields a
     * consistent total.
     */
    private void getInputRebackTotal() {
        inputRebackTotal = 0d;
        for (AdvanceChargeLogBean bean : paymentList) {
            inputRebackTotal = CommonUtils.doubleSum(inputRebackTotal, bean.InputRefundAmount);
        }
        tvInputtotal.setText(CommonUtils.showDouble(inputRebackTotal, true));
    }

    @Override
    public void dismiss() {
        // The catch still lets super.dismiss run if clearing fails, for example when
        // paymentAdapter is null because onCreate never ran.
        try {
            paymentList.clear();
            paymentAdapter.notifyDataSetChanged();
            rebackPaytypes = null;
            rebackPaytypesShow = null;
        } catch (Exception e) {
        }
        super.dismiss();
    }

    /**
     * One row per record; each row edits its bean in paymentList directly.
     */
    class PaymentAdapter extends CommonAdapter<AdvanceChargeLogBean> {

        public PaymentAdapter(Context context, List<AdvanceChargeLogBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final AdvanceChargeLogBean item, final int position) {

            TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
            EditText etInputAmount = (EditText) holder.getView(R.id.et_inputamount);
            TextView tvPayTypeName = (TextView) holder.getView(R.id.tv_paytype);
            LinearLayout llBack = (LinearLayout) holder.getView(R.id.ll_back);
            TextView tvBack = (TextView) holder.getView(R.id.tv_back);

            tvAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.PaymentAmount, true));
            tvPayTypeName.setText(item.PaymentCodeName);

            // ChangeType 1 rows disable both the method row and the amount field.
            if (item.ChangeType == 1) {
                //计次账户
                tvBack.setText("计次账户");
                tvBack.setTextColor(Color.GRAY);
                llBack.setEnabled(false);
                etInputAmount.setEnabled(false);
            } else {
                // Re-enabled explicitly because a reused row view may have been disabled for a
                // ChangeType 1 record.
                llBack.setEnabled(true);
                etInputAmount.setEnabled(true);
                if (rebackPaytypes != null && rebackPaytypes.size() > 0) {
                    tvBack.setTextColor(0xff333333);
                    tvBack.setText(item.RefundPaymentName);

                    llBack.setOnClickListener(v -> {
                        // Without selectPayTypeState 1, tapping the row does nothing.
                        if (selectPayTypeState == 1) {
                            new MaterialDialog.Builder(activity)
                                    .title("请选择退还方式")
                                    .positiveText("确认")
                                    .negativeText("取消")
                                    .items(rebackPaytypesShow)
                                    .itemsCallback((dialog, itemView, which, text) -> {
                                        try {
                                            // which indexes both arrays. An exception here is
                                            // caught and printed, leaving the row unchanged.
                                            item.RefundPaymentCode = rebackPaytypes.get(which).getPaymentCode();
                                            item.RefundPaymentName = rebackPaytypesShow[which];
                                            tvBack.setText(item.RefundPaymentName);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }).show().show();
                        }
                    });

                    // The watcher from this view's previous record is removed first; otherwise the
                    // setText below would fire it and write this row's value into the other
                    // record.
                    if (etInputAmount.getTag() instanceof TextWatcher) {
                        etInputAmount.removeTextChangedListener((TextWatcher) etInputAmount.getTag());
                    }
                    // The value is set before the new watcher is attached, so showing it does not
                    // recompute the total.
                    etInputAmount.setText(CommonUtils.showDouble(item.InputRefundAmount, true));
                    etInputAmount.setSelection(etInputAmount.getText().length());
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null) {
                                double inputTotal = CommonUtils.getDoubleValue(s.toString());
                                // Caps the entry at the row's paid amount. For example, typing 120
                                // on a 100 row resets the text to 100, which re-enters this
                                // watcher with 100, is not capped again, and stores 100.
                                if (inputTotal > item.PaymentAmount) {
                                    inputTotal = item.PaymentAmount;
                                    String temp = CommonUtils.deletePoopZero(String.valueOf(item.PaymentAmount));
                                    etInputAmount.setText(temp);
                                    etInputAmount.setSelection(temp.length());
                                }
                                item.InputRefundAmount = inputTotal;
                                getInputRebackTotal();
                            }
                        }
                    };
                    etInputAmount.addTextChangedListener(watcher);
                    // The tag keeps the watcher so the next convert on this view can remove it.
                    etInputAmount.setTag(watcher);
                }
            }
        }
    }
}
