/*
 * Shows the shop's ticket verification records twenty at a time from the
 * ticket-verification-record endpoint. pageIndex is the one cursor shared by the first load,
 * pull-to-refresh, load-more, the filter result and a successful revoke; each of these sets or
 * moves it and then calls getRecordList. The success callback clears the list only when the page
 * is 1 and otherwise appends, and a failed load-more steps the page back. Filter values live in
 * fiterParams, which goes to TicketRecordFilterActivity under request code 1000 and is replaced by
 * the map it returns.
 */
package com.lanrobex.app.ui.activity.ticket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.TicketVerificationRecordEntity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.ticket.adapter.TicketVerificationRecordAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核验记录: the shop's ticket verifications, paged and filtered through TicketRecordFilterActivity;
 * a record can be revoked.
 */
public class TicketVerificationHistoryActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number; the callbacks read it when the response arrives, not when the request
     * was sent.
     */
    private int pageIndex = 1;
    private final List<TicketVerificationRecordEntity> records = new ArrayList<>();
    private TicketVerificationRecordAdapter recordAdapter;
    /**
     * Only the CardCode, OptMinTime and OptMaxTime entries are read, as key, startTime and endTime
     * of the list request; an absent entry puts null for that parameter.
     */
    private Map<String, String> fiterParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical);
        ButterKnife.bind(this);
        View viewid = initToolbar(toolbar);
        ((TextView) viewid.findViewById(R.id.title)).setText("核验记录");
        LinearLayout rightLay = viewid.findViewById(R.id.ll_right_lay);
        TextView rightTitle = viewid.findViewById(R.id.tv_righttitle);
        rightLay.setVisibility(View.VISIBLE);
        rightTitle.setText("筛选");
        rightLay.setOnClickListener(v -> {
            Intent intent = new Intent(this, TicketRecordFilterActivity.class);
            intent.putExtra("title", "核验记录筛选");
            // The current filter goes along so the filter screen receives the values in use; the
            // map is either the initial HashMap or one read back with getSerializableExtra.
            intent.putExtra("params", (Serializable) fiterParams);
            startActivityForResult(intent, 1000);
        });
        recordAdapter = new TicketVerificationRecordAdapter(R.layout.item_ticket_verification_record, records, this);
        // A record's revoke action only opens a confirmation naming its verification code; revoke
        // runs from the positive button alone, and cancel just closes the dialog.
        recordAdapter.setCallback(item -> new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认撤销核销码 " + item.getVerificationCode() + " 的核验？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialog, which) -> revoke(item))
                .show());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recordAdapter);
        // Refresh and load-more skip the loading dialog because the refresh layout shows its own
        // header or footer indicator, which finishRefresh closes.
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            getRecordList(false);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex++;
            getRecordList(false);
        });
        // Only this first load and a newly applied filter show the blocking loading dialog.
        getRecordList(true);
    }

    private void getRecordList(boolean showLoadingDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("rows", 20);
        params.put("key", fiterParams.get("CardCode"));
        params.put("startTime", fiterParams.get("OptMinTime"));
        params.put("endTime", fiterParams.get("OptMaxTime"));
        if (showLoadingDialog) {
            showLoading();
        }
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "ticket/v1/ticket-verification-record", GeneralUtils.getGsonUtil().toJson(params),
                new NetClient.ResultCallback<BaseResult<CommonListBean<TicketVerificationRecordEntity>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<TicketVerificationRecordEntity>, String, String> result) {
                        if (showLoadingDialog) {
                            hideLoading();
                        }
                        List<TicketVerificationRecordEntity> data = null;
                        if (result != null && result.getData() != null) {
                            data = result.getData().getList();
                        }
                        // Clearing waits for the response, so old rows stay visible during a
                        // refresh, and happens only for page 1, so later pages append.
                        if (pageIndex == 1) {
                            records.clear();
                        }
                        if (data != null) {
                            records.addAll(data);
                        }
                        if (records.size() == 0) {
                            recordAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                        recordAdapter.notifyDataSetChanged();
                        // The no-more-data flag is cleared first, since a refresh may follow an
                        // exhausted list, and set again when a page comes back short. With 45
                        // records, page 3 returns 5 and stops loading; with exactly 40, page 3
                        // returns none.
                        refreshLayout.resetNoMoreData();
                        if (data == null || data.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (showLoadingDialog) {
                            hideLoading();
                        }
                        // Only a failed load-more rolls the page back. If page 3 fails, pageIndex
                        // returns to 2 and the next pull asks for page 3 again; a failed refresh
                        // stays on page 1.
                        if (refreshLayout.getState().isFooter && pageIndex > 1)
                            pageIndex--;
                        finishRefresh();
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    /**
     * Posts the record's verification code to the revoke endpoint and reloads from page 1 on
     * success; on failure the list is left as it was.
     */
    private void revoke(TicketVerificationRecordEntity item) {
        Map<String, Object> params = new HashMap<>();
        params.put("verificationCode", item.getVerificationCode());
        showLoading();
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "ticket/v1/ticket-verification-revoke", GeneralUtils.getGsonUtil().toJson(params),
                new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                        hideLoading();
                        ToastUtil.show("撤销成功");
                        pageIndex = 1;
                        getRecordList(false);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    /**
     * Ends whichever indicator is running; after a plain reload neither state is active and
     * nothing happens.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen with a non-null params map replaces the
        // filter and reloads page 1 with the dialog; cancelling keeps the current filter and list.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
            if (params != null) {
                fiterParams = params;
                pageIndex = 1;
                getRecordList(true);
            }
        }
    }
}
