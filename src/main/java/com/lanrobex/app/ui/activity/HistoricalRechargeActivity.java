/*
 * Shows one member's recharge history as a paged, pull-to-refresh list and lets the user narrow it
 * with a filter screen. Setup builds the adapter over the shared rechargeRecordBeans list, seeds
 * default filter values, and loads page 1. Refresh, load-more and a returned filter all adjust
 * pageIndex and call getMemLevelList. That method sends the filter and page to the
 * GetTopUpOrderByPaged endpoint and merges the rows into the list. Tapping a row opens its detail
 * screen by order id.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.lanrobex.app.data.bean.RechargeRecordList;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.HistoricalRechargeAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoricalRechargeActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.recy)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * Current page, starting at 1: refresh resets it, load-more raises it before requesting, and a
   * failed request lowers it again.
   */
  private int pageIndex = 1;
  /**
   * The adapter is built on this same list, so the request callback changes it in place and then
   * notifies the adapter.
   */
  private List<RechargeRecordBean> rechargeRecordBeans = new ArrayList<>();
  private HistoricalRechargeAdapter historicalRechargeAdapter;
  private LoginBean loginBean;
  /**
   * Filter state: sent to the filter screen, replaced from its result, and read by every page
   * request.
   */
  private Map<String, String> fiterParams = new HashMap<>();
  private String cardID;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_historical);
    ButterKnife.bind(this);
    iniview();
  }

  private void iniview() {
    View viewid = initToolbar(toolbar);
    TextView textView = viewid.findViewById(R.id.title);
    textView.setText("历史充值记录");
    LinearLayout rightLayTwo = viewid.findViewById(R.id.right_lay_two);
    rightLayTwo.setVisibility(View.VISIBLE);
    ImageView next_page = viewid.findViewById(R.id.right_img_two);
    next_page.setImageResource(R.mipmap.rli);
    // The second right-hand toolbar button opens the filter screen with the current filters; the
    // result comes back through onActivityResult with request code 1000.
    rightLayTwo.setOnClickListener(v -> {
      Intent intent = new Intent(this, RecordFilterActivity.class);
      intent.putExtra("title", "历史充值记录筛选");
      intent.putExtra("params", (Serializable) fiterParams);
      startActivityForResult(intent, 1000);
    });
    // If no dates come back, the filter map stays empty and BTime, ETime, ShopID and UserID are
    // sent as null.
    String[] strings = TimeUtil.getPastDate(90, true, false);
    if (strings != null) {
      // Dashes are stripped and a time suffix is added, so the start becomes digits followed by
      // 000000 and the end (below) digits followed by 235959, spanning whole days.
      String startTime = strings[0] + "000000";
      startTime = startTime.replace("-", "");
      LogUtils.f("startTime:" + startTime);
      String endTime = strings[1] + "235959";
      endTime = endTime.replace("-", "");
      LogUtils.f("startTime:" + endTime);
      // currentSelectTimeIndex is not read by the request; it is only passed to and from the
      // filter screen.
      fiterParams.put("currentSelectTimeIndex", "4");
      fiterParams.put("OptMinTime", startTime);
      fiterParams.put("OptMaxTime", endTime);
      // Empty UserID and ShopID keys are stored so each request copies them under the same names.
      fiterParams.put("UserID", "");
      fiterParams.put("ShopID", "");
    }

    // The member id comes from the launching intent; every page request filters by it.
    cardID = getIntent().getStringExtra("MemID");
    loginBean = NewNakeApplication.getInstance().getLoginInfo();
    historicalRechargeAdapter = new HistoricalRechargeAdapter(R.layout.historical_item, rechargeRecordBeans);
    if (Constant.hasOilMultyAccountSoft) {
      historicalRechargeAdapter.setShowAccountType(true);//有油多账户的网点才有这个账户类型
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(historicalRechargeAdapter);
    // The first load shows the loading dialog; refresh and load-more pass false because the
    // refresh layout shows its own progress.
    getMemLevelList(true);
    historicalRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
      LogUtils.v("  点击了 " + position);
      // position indexes rechargeRecordBeans directly because it is the adapter's backing list.
      RechargeRecordBean rechargeRecordBean = rechargeRecordBeans.get(position);
      Intent intent = new Intent(this, ConsumptionDetailsActivity.class);
      intent.putExtra("OrderID", rechargeRecordBean.getId());
      // orderType 100 is passed with the order id to the detail screen.
      intent.putExtra("orderType", 100);
      startActivity(intent);
    });

    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageIndex = 1;
      getMemLevelList(false);
    });
    // The page is raised before the request; onFailure undoes this so a retry asks for the same
    // page.
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      pageIndex++;
      getMemLevelList(false);
    });
  }

  //分页获取充值记录
  private void getMemLevelList(boolean showLoadingDialog) {

    Map<String, String> parasms = new HashMap<>();
    parasms.put("Page", String.valueOf(pageIndex));
    // Page size 20 must match the short-page test in onSuccess, which decides when there is no
    // more data.
    parasms.put("Rows", "20");
    parasms.put("MemID", cardID);
    parasms.put("ShopID", fiterParams.get("ShopID"));
    parasms.put("UserID", fiterParams.get("UserID"));
    parasms.put("BTime", fiterParams.get("OptMinTime"));
    parasms.put("ETime", fiterParams.get("OptMaxTime"));
    if (showLoadingDialog) {
      showLoading();
    }
    NetClient.postJsonAsyn("GetTopUpOrderByPaged", parasms, new NetClient.ResultCallback<BaseResult<RechargeRecordList, String, String>>() {
      @Override
      public void onSuccess(int code, BaseResult<RechargeRecordList, String, String> result) {
        if (showLoadingDialog) {
          hideLoading();
        }
        List<RechargeRecordBean> data = null;
        // data stays null unless the response holds a non-empty list, which makes the checks below
        // treat an empty page and a missing page the same way.
        if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
          data = result.getData().getList();
        }

        // Page 1 replaces the list, so a refresh or new filter does not append to old rows.
        if (pageIndex == 1) {
          rechargeRecordBeans.clear();
        }
        if (data != null && data.size() > 0) {
          rechargeRecordBeans.addAll(data);
        }
        // The empty view is set only when the whole list, not just this page, has no rows.
        if (rechargeRecordBeans.size() == 0) {
          historicalRechargeAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        }
        historicalRechargeAdapter.notifyDataSetChanged();
        // No-more state is cleared and then set again if this page is short: 13 rows ends paging,
        // 20 rows allows another load-more, and an empty next page then ends it.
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
        // Rollback example: a load of page 3 fails, pageIndex returns to 2, and the next load-more
        // asks for page 3 again.
        if (pageIndex > 1) {
          pageIndex--;
        }
        finishRefresh();
        ToastUtil.show(errorMsg);
      }
    });
  }

  /**
   * Installs a universalhead layout as the action bar's custom view and returns it so the caller
   * can find the title and buttons; returns null when no support action bar is set.
   */
  @Override
  protected View initToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    View viewid = null;
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      viewid = getLayoutInflater().inflate(R.layout.universalhead, null);
      FrameLayout frameLayout = viewid.findViewById(R.id.content);
      Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
          Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
      getSupportActionBar().setCustomView(viewid, layoutParams);
      LinearLayout finshOp = viewid.findViewById(R.id.ll_finsh_op);
      // The header's ll_finsh_op area only calls closeSoftKeyBoard here.
      finshOp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          closeSoftKeyBoard();
        }
      });
    }
    StatusBarUtil.setGradientColor(this, toolbar);
    return viewid;
  }

  /**
   * Ends whichever animation is running: refresh for a header state, load-more for a footer state,
   * with each check made independently.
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
    // Request code 1000 matches the filter launch; any result that carries data is accepted.
    if (requestCode == 1000 && data != null) {
      Map<String, String> params = (Map<String, String>) data.getSerializableExtra("params");
      if (params != null) {
        // Times are copied only when non-empty, so after the clear an empty time from the filter
        // leaves that bound unset and it is sent as null.
        fiterParams.clear();
        fiterParams.put("currentSelectTimeIndex", params.get("currentSelectTimeIndex"));
        if (!TextUtils.isEmpty(params.get("OptMinTime"))) {
          fiterParams.put("OptMinTime", params.get("OptMinTime"));
        }
        if (!TextUtils.isEmpty(params.get("OptMaxTime"))) {
          fiterParams.put("OptMaxTime", params.get("OptMaxTime"));
        }
        fiterParams.put("ShopID", params.get("ShopID"));
        fiterParams.put("UserID", params.get("UserID"));
        // A new filter reloads from the first page.
        pageIndex = 1;
        getMemLevelList(true);
      }
    }
  }
}
