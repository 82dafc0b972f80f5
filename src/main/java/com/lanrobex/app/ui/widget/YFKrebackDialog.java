/*
 * Shows a non-cancelable dialog that lists the advance payments on an order and lets the user
 * pick, for each payment, the method its money is refunded through. dealDataAndShowDialog loads
 * the rows in one of two ways: from a server call keyed by bill code, or from an order detail the
 * caller already holds. dealData then fills the shared paymentList, the refund-method lists and
 * the total. The adapter reads and writes each row's RefundPaymentCode, and the submit handler
 * turns the rows into refund beans and sends them as a JSON notification whose action depends on
 * enterType. dismiss resets all of this state so the same dialog can be loaded again.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lanrobex.app.data.bean.ReservationOrderDetailBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YFKrebackDialog extends Dialog {

    private BaseActivity activity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_totalmark)
    TextView tvTotalmark;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.wlv_payments)
    WrapListView wlvPayments;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private ArrayList<AdvanceChargeLogBean> paymentList = new ArrayList<>();
    private PaymentAdapter paymentAdapter;
    /**
     * Parallel with rebackPaytypesShow: entry i of the names array is the display name of entry i
     * here. Both stay null until dealData finds refund methods, and become null again after
     * dismiss.
     */
    private List<SubscribePayMethod.ListBean> rebackPaytypes;
    private String[] rebackPaytypesShow;
    /**
     * 1 and 2 select specific notification actions; any other value, including the 0 that dismiss
     * restores, selects the third.
     */
    private int enterType;

    public YFKrebackDialog(BaseActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yfk_reback);
        ButterKnife.bind(this);
        // The back key cannot close the dialog, so it only closes through the cancel and submit
        // buttons, which both go through the resetting dismiss.
        this.setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        paymentAdapter = new PaymentAdapter(activity, paymentList, R.layout.item_yfk_payment);
        wlvPayments.setAdapter(paymentAdapter);

        // Builds one refund bean per row, refunding the row's full PaymentAmount through whatever
        // RefundPaymentCode the row holds at that moment. An empty list still sends the
        // notification, with a JSON array that has no elements.
        tvSubmit.setOnClickListener(v -> {
            List<SubscribeMoneyRebackBean> subscribePayments = new ArrayList<>();
            for (AdvanceChargeLogBean logItem : paymentList){
                SubscribeMoneyRebackBean rebackBean = new SubscribeMoneyRebackBean();
                rebackBean.setId(logItem.Id);
                rebackBean.setShopID(logItem.ShopID);
                rebackBean.setMemID(logItem.MemID);
                rebackBean.setBillCode(logItem.BillCode);
                rebackBean.setReservationBillCode(logItem.ReservationBillCode);
                rebackBean.setChangeType(logItem.ChangeType);
                rebackBean.setRefundCode(logItem.RefundPaymentCode);
                rebackBean.setRefundAmount(logItem.PaymentAmount);
                subscribePayments.add(rebackBean);
            }
            String subscribeMoneyRebackJson = GeneralUtils.getGsonUtil().toJson(subscribePayments);
            if (enterType == 1){
                ObserverManager.getManager().sendNotify(new Intent("observer.roomact.rebackpaytypes.selected.success").putExtra("subscribeMoneyRebackJson", subscribeMoneyRebackJson));
            }else if (enterType == 2){
                ObserverManager.getManager().sendNotify(new Intent("observer.roomdetails.rebackpaytypes.selected.success").putExtra("subscribeMoneyRebackJson", subscribeMoneyRebackJson));
            }else {
                ObserverManager.getManager().sendNotify(new Intent("observer.subscribe.rebackpaytypes.selected.success").putExtra("subscribeMoneyRebackJson", subscribeMoneyRebackJson));
            }
            // The JSON is built before this call because dismiss clears paymentList.
            dismiss();
        });

        tvCancle.setOnClickListener(v -> dismiss());
    }

    /**
     * Sets views bound in onCreate, so the dialog must already be created. A non-empty billCode
     * takes the server path; otherwise detailBean is used. If billCode is empty and detailBean is
     * null, nothing is loaded and the title and total keep their earlier text.
     */
    public void dealDataAndShowDialog(int enterType, ReservationOrderDetailBean detailBean, String billCode) {
        this.enterType = enterType;//1房态，2房态大详情，else预约大详情
        if (!TextUtils.isEmpty(billCode)) {//预约小详情(billCode有值)
            tvTitle.setText("确认取消挂单");
            tvTotalmark.setText("该挂单存在预付款 ");

            HashMap<String, String> params = new HashMap<>();
            params.put("BillCode", billCode);
            activity.showLoading();
            // dealData runs only when both the response and its data are non-null. On failure the
            // server message is shown as a toast and the list stays as it was.
            NetClient.postJsonAsyn("GetAdvanceChargeLogsLists", params, new NetClient.ResultCallback<BaseResult<SubscribeMoneyRecordBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<SubscribeMoneyRecordBean, String, String> response) {
                    activity.hideLoading();
                    if (response != null) {
                        SubscribeMoneyRecordBean subscribeMoneyRecordBean = response.getData();
                        if (subscribeMoneyRecordBean != null) {
                            boolean existMember = subscribeMoneyRecordBean.isExistMember();
                            List<AdvanceChargeLogBean> dataList = subscribeMoneyRecordBean.getList();
                            dealData(existMember, dataList);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    activity.hideLoading();
                    ToastUtil.show(msg);
                }
            });
        } else {//billCode为空，获取预约大单据详情
            if (detailBean != null) {
                tvTitle.setText("取消预约");
                tvTotalmark.setText("该预约单据存在预付款 ");
                String cardId = detailBean.getCardID();
                // Counts as a member only with a card ID that is neither empty nor "0000"; for
                // example, "" and "0000" both give false.
                boolean existMember = !TextUtils.isEmpty(cardId) && !cardId.equals("0000") ? true : false;
                List<AdvanceChargeLogBean> dataList = detailBean.getAdvanceChargeLogsList();
                dealData(existMember, dataList);
            }
        }
    }

    private void dealData(boolean existMember, List<AdvanceChargeLogBean> dataList){
        // The method list depends on existMember; the final 0 is passed through as is.
        rebackPaytypes = GeneralUtils.dealAdvanceRebackPayments(activity, existMember, 0);
        // If no methods come back, the names array keeps its previous value, and rows can then
        // offer no choice because the adapter checks rebackPaytypes first.
        if (rebackPaytypes != null && rebackPaytypes.size() > 0) {
            int length = rebackPaytypes.size();
            rebackPaytypesShow = new String[length];
            for (int i = 0; i < length; i++) {
                rebackPaytypesShow[i] = rebackPaytypes.get(i).getPaymentName();
            }
        }
        paymentList.clear();
        if (dataList != null && dataList.size() > 0) {
            paymentList.addAll(dataList);
            paymentAdapter.notifyDataSetChanged();
            // Sums all rows, so amounts of 100.0 and 50.5 show 150.5 after the currency mark. Each
            // row's refund method also starts out as the method it was paid with.
            double totalAmount = 0.0d;
            for (AdvanceChargeLogBean payment : paymentList) {
                totalAmount += payment.PaymentAmount;
                payment.RefundPaymentCode = payment.PaymentCode;
            }
            tvTotalamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(totalAmount, true));
        }
    }

    class PaymentAdapter extends CommonAdapter<AdvanceChargeLogBean> {

        public PaymentAdapter(Context context, List<AdvanceChargeLogBean> data, int itemRes) {
            super(context, data, itemRes);
        }

        @Override
        public void convert(CommonVHolder holder, AdvanceChargeLogBean item, int position) {
            TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
            LinearLayout llBack = (LinearLayout) holder.getView(R.id.ll_back);
            TextView tvBack = (TextView) holder.getView(R.id.tv_back);

            tvPay.setText(item.PaymentCodeName + "：" + CommonUtils.getRMBMark() + CommonUtils.showDouble(item.PaymentAmount, true));
            // Rows with ChangeType 1 show a fixed label. The click listener is cleared because row
            // views are reused and may still hold one from another row.
            if (item.ChangeType == 1) {//计次账户只显示，不选择
                tvBack.setText("计次账户");
                tvBack.setTextColor(Color.GRAY);
                llBack.setOnClickListener(null);
            } else {
                if (rebackPaytypes != null && rebackPaytypes.size() > 0) {
                    int length = rebackPaytypes.size();
                    // The loop keeps the last method whose code matches the row's refund code. If
                    // none matches, index stays 0, so the first method is shown and written back.
                    // For example, with methods [A, B] and a row code of C, the row shows A and
                    // its code becomes A.
                    int index = 0;
                    for (int i = 0; i < length; i++) {
                        if (rebackPaytypes.get(i).getPaymentCode().equals(item.RefundPaymentCode)) {
                            index = i;
                        }
                    }
                    item.RefundPaymentCode = rebackPaytypes.get(index).getPaymentCode();
                    tvBack.setText(rebackPaytypesShow[index]);
                    tvBack.setTextColor(0xFF333333);
                    // Opens a picker over the display names. which indexes both parallel lists,
                    // and the choice is written into the row bean, where submit reads it.
                    llBack.setOnClickListener(v -> {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).title("请选择退还方式").positiveText("确认").negativeText("取消");
                        builder.items(rebackPaytypesShow).itemsCallback((dialog, view, which, text) -> {
                            // If the lookup throws, the row keeps its previous choice.
                            try {
                                item.RefundPaymentCode = rebackPaytypes.get(which).getPaymentCode();
                                tvBack.setText(rebackPaytypesShow[which]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).show().show();
                    });
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // If onCreate never ran, the views and adapter are null. The exception that follows is
        // swallowed so that super.dismiss still runs.
        try {
            enterType = 0;
            tvTotalamount.setText("");
            paymentList.clear();
            paymentAdapter.notifyDataSetChanged();
            rebackPaytypes = null;
            rebackPaytypesShow = null;
        } catch (Exception e) {
        }
        super.dismiss();
    }

}
