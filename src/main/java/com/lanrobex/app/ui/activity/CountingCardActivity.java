/*
 * Lists the count cards of one member from a single request of up to 1000 rows, with
 * pull-to-refresh but no load-more. onCreate reads the member id and the canDoAction flag, wires
 * the adapter callback that opens the card details for a result, and loads the list. getCountCards
 * replaces the whole list on each reply. When the details screen returns RESULT_OK,
 * onActivityResult loads the list again so its changes show.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.CountingCardAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计次卡查询: the count cards of one member ("memberid"); a card opens CountingCardDetailsAct, where
 * it can be extended when "canDoAction" allows.
 */
public class CountingCardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private final List<ShowGoodsBean> countCards = new ArrayList<>();
    private CountingCardAdapter countingCardAdapter;
    /**
     * Read once from the "memberid" extra, then reused for every request and passed on as the
     * details screen's "MemID".
     */
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(R.id.title)).setText("计次卡查询");
        memberId = getIntent().getStringExtra("memberid");
        // When the extra is missing, the details screen is told to allow actions.
        boolean canDoAction = getIntent().getBooleanExtra("canDoAction", true);
        countingCardAdapter = new CountingCardAdapter(R.layout.countingcard_item, countCards);
        // Request code 1000 is the one onActivityResult matches. The bean goes in as the "item"
        // extra, so its type must be one an Intent can carry.
        countingCardAdapter.setCountingCallBack(bean -> startActivityForResult(new Intent(this, CountingCardDetailsAct.class)
                .putExtra("item", bean)
                .putExtra("MemID", memberId)
                .putExtra("canDoAction", canDoAction), 1000));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(countingCardAdapter);
        // The whole list comes back in one page, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getCountCards());
        getCountCards();
    }

    private void getCountCards() {
        Map<String, String> map = new HashMap<>();
        // Fetches the list as page 1 with up to 1000 rows, and no later page is ever requested.
        map.put("Page", "1");
        map.put("Rows", "1000");
        map.put("MemID", memberId);
        map.put("Key", "");
        map.put("Type", "3");
        map.put("ClassID", "");
        NetClient.postJsonAsyn("GetCashierGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> result) {
                refreshLayout.finishRefresh();
                // Clearing before adding makes a refresh replace the rows rather than duplicate
                // them; a reply without a list leaves the screen empty.
                countCards.clear();
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    countCards.addAll(result.getData().getList());
                }
                if (countCards.size() == 0) {
                    countingCardAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                countingCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure the previous cards stay shown and only the refresh indicator is
                // closed.
                refreshLayout.finishRefresh();
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as returning with back, leaves the list as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            getCountCards();
        }
    }
}
