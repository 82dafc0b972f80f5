/*
 * Shows a list of advance-payment records with their summed total, and lets each record be revoked
 * through the server. Records come either from a serialized list in the launching intent or, when
 * a BillCode extra is present, from the GetAdvanceChargeLogsLists request. The activity and its
 * adapter share one ArrayList, so each add or remove on recordList is what the adapter draws after
 * notifyDataSetChanged, and setAdvanceTotal recomputes the label from that same list. A successful
 * revoke removes the row, sends an observer notification whose content depends on the launch
 * flags, and closes the screen once no rows remain.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribeMoneyRecordBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 预付款明细列表
 * @fileName: SubscribeMoneyRecordAct
 **/
public class SubscribeMoneyRecordAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_moneymark)
    TextView tvMoneymark;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.recy_records)
    SlideRecyclerView rcvList;

    private RecordAdapter recordAdapter;
    /**
     * Single list instance handed to the adapter in onCreate; it is never reassigned, so the
     * adapter keeps seeing the changes made here.
     */
    private ArrayList<AdvanceChargeLogBean> recordList = new ArrayList<>();
    private boolean isSubscribeAddAct;//是否为预订新增页面
    private boolean isMemberScan;//是否为会员扫描进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribemoney_details);
        ButterKnife.bind(this);
        TextView tvTitle = initToolbar(toolbar).findViewById(R.id.title);
        tvTitle.setText("预付款明细");
        // Launch flags are read once here; the revoke callback later uses them to choose which
        // notification to send and what it carries.
        isSubscribeAddAct = getIntent().getBooleanExtra("isSubscribeAddAct", false);
        isMemberScan = getIntent().getBooleanExtra("isMemberScan", false);
        tvMoneymark.setText(CommonUtils.getRMBMark());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        // The adapter stores this reference, not a copy, so later addAll or remove calls on
        // recordList need only a notify to show up.
        recordAdapter = new RecordAdapter(this, recordList);
        rcvList.setAdapter(recordAdapter);
        recordList.clear();
        String billCode = getIntent().getStringExtra("BillCode");
        // An empty or null BillCode selects the intent-supplied list; any other value loads the
        // records from the server instead.
        if (TextUtils.isEmpty(billCode)) {
            // The extra must be a serialized List of AdvanceChargeLogBean; an absent or empty list
            // leaves the screen empty and the total label untouched.
            List<AdvanceChargeLogBean> logList = (List<AdvanceChargeLogBean>) getIntent().getSerializableExtra("logList");
            if (logList != null && logList.size() > 0) {
                recordList.addAll(logList);
                recordAdapter.notifyDataSetChanged();
                setAdvanceTotal();
            }
        } else {
            getRecords(billCode);
        }
    }

    /**
     * Posts BillCode as a JSON body and appends the returned list to recordList; the
     * non-cancelable loading dialog is dismissed in both callbacks. A null or empty response list
     * adds nothing and skips the total update, while a failure only shows the server message.
     */
    private void getRecords(String billCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BillCode", billCode);
        ProgressDialogUtil.showLoading(SubscribeMoneyRecordAct.this, false);
        NetClient.postJsonAsyn("GetAdvanceChargeLogsLists",
                map, new NetClient.ResultCallback<BaseResult<SubscribeMoneyRecordBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<SubscribeMoneyRecordBean, String, String> data) {
                        ProgressDialogUtil.dismiss(SubscribeMoneyRecordAct.this);
                        if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                            recordList.addAll(data.getData().getList());
                            recordAdapter.notifyDataSetChanged();
                            setAdvanceTotal();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ProgressDialogUtil.dismiss(SubscribeMoneyRecordAct.this);
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Sums PaymentAmount over every current record starting from zero through
     * CommonUtils.doubleSum rather than plain +, then writes the formatted result; for amounts
     * 100.5 and 49.5 the label gets showDouble(150.0, true). An empty list formats zero.
     */
    private void setAdvanceTotal() {
        double totalAmount = 0.00;
        for (AdvanceChargeLogBean record : recordList) {
            totalAmount = CommonUtils.doubleSum(totalAmount, record.PaymentAmount);
        }
        tvTotalamount.setText(CommonUtils.showDouble(totalAmount, true));
    }

    /**
     * Binds each AdvanceChargeLogBean in the shared list to one row and puts a revoke action on
     * the row's tv_reback view. The header hooks return plain holders with id 0 for every position
     * and bind nothing.
     */
    class RecordAdapter extends UltimateViewAdapter {

        private LayoutInflater inflater;
        private ArrayList<AdvanceChargeLogBean> dataList;

        public RecordAdapter(Context context, ArrayList<AdvanceChargeLogBean> dataList) {
            this.inflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        @Override
        public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            // attachToRoot is false so the RecyclerView attaches the row itself.
            View holderView = inflater.inflate(R.layout.item_subscribemoney_record, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(holderView);
            return viewHolder;
        }

        @Override
        public long generateHeaderId(int i) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            // Wraps the parent ViewGroup itself rather than an inflated header layout.
            return new UltimateRecyclerviewViewHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // item is captured as final so the click callback revokes and removes the exact record
            // shown when this row was bound, even if positions shift later.
            final AdvanceChargeLogBean item = dataList.get(i);
            holder.tv_amount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.PaymentAmount,true));
            holder.tv_paytype.setText(item.PaymentCodeName);
            holder.tv_time.setText(DateUtils.getDate(true, Long.valueOf(item.PaymentCreateTime)));
            // Tapping tv_reback posts the record's Id to RevokeAdvanceCharge behind a
            // non-cancelable loading dialog.
            holder.tv_reback.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Id", item.Id);
                    ProgressDialogUtil.showLoading(SubscribeMoneyRecordAct.this, false);
                    NetClient.postJsonAsyn("RevokeAdvanceCharge", map,
                            new NetClient.ResultCallback<BaseResult<SubscribeMoneyRecordBean, String, String>>() {
                                @Override
                                public void onSuccess(int code, BaseResult<SubscribeMoneyRecordBean, String, String> result) {
                                    // The response body is not inspected; success alone removes
                                    // the captured item from recordList, refreshes the rows and
                                    // recomputes the total.
                                    ProgressDialogUtil.dismiss(SubscribeMoneyRecordAct.this);
                                    recordList.remove(item);
                                    recordAdapter.notifyDataSetChanged();
                                    setAdvanceTotal();
                                    // With isSubscribeAddAct set, the sent Intent carries
                                    // isMemberScan, the refunded amount and canDeleteMember for
                                    // the listener; otherwise a bare refresh action is sent with
                                    // no extras.
                                    if (isSubscribeAddAct) {
                                        //如果删除的是储值或微信支付，并且删除后列表中不存在其他的储值或微信支付，则删除当前会员信息
                                        boolean canDeleteMember = true;//是否需要删除会员，默认为删除
                                        // canDeleteMember turns false if any remaining record has
                                        // PaymentCode 002 or 011 or ChangeType 1; for example,
                                        // remaining codes 001 and 011 give false, and an empty
                                        // remainder keeps true.
                                        for (AdvanceChargeLogBean bean : recordList) {
                                            if (bean.PaymentCode.equals("002")
                                                    || bean.PaymentCode.equals("011")
                                                    || bean.ChangeType == 1/*扣款*/) {
                                                canDeleteMember = false;//存在其他的储值支付或微信支付，不需要删除
                                            }
                                        }
                                        // Only a ChangeType 0 record passes its PaymentAmount on:
                                        // revoking a ChangeType 0 record of 200.0 sends 200.0,
                                        // while any other ChangeType sends 0.0.
                                        double paymentAmount = 0.00;
                                        if (item.ChangeType == 0) {
                                            //第一种是正常的预付款，需要返回会员信息和预收款
                                            paymentAmount = item.PaymentAmount;
                                        }
                                        ObserverManager.getManager().sendNotify(new Intent("observer.subscribeeditact.subscriberecord.revokesuccess")
                                                .putExtra("isMemberScan", isMemberScan)
                                                .putExtra("paymentAmount", paymentAmount)
                                                .putExtra("canDeleteMember", canDeleteMember));
                                    } else {
                                        ObserverManager.getManager().sendNotify(new Intent("observer.advanceamount.revoked.refreshroomdata"));
                                    }
                                    // The screen closes only after the notification has been sent,
                                    // once the last record is revoked.
                                    if (recordList.size() == 0)
                                        finish();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    ProgressDialogUtil.dismiss(SubscribeMoneyRecordAct.this);
                                    ToastUtil.show(msg);
                                }
                            });
                }
            });
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public int getAdapterItemCount() {
            // A null list counts as zero rows.
            if (dataList == null)
                return 0;
            return dataList.size();
        }

        /**
         * Row holder whose four TextView fields ButterKnife fills when bind(this, view) runs in
         * the constructor.
         */
        class ViewHolder extends UltimateRecyclerviewViewHolder {

            @BindView(R.id.tv_amount)
            TextView tv_amount;
            @BindView(R.id.tv_paytype)
            TextView tv_paytype;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_reback)
            TextView tv_reback;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
