/*
 * Shows a searchable list of staff fetched from the server, lets the user tick entries, and
 * returns the ticked ones to the calling screen. onCreate reads CommType into consumeType, which
 * picks the server action for each request. getStaffListData runs with an empty name at start, and
 * with the trimmed search text on refresh, load-more, the keyboard search action and the search
 * icon. Each successful response replaces the contents of staffList, the list instance
 * StaffListAdapter also holds. The confirm button then collects the ticked rows from that same
 * list.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.StaffListAdapter;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.bean.StaffListBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.StaffListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectEmployeActivity extends BaseActivity {
    String TAG = "SelectEmployeActivity";
    private TextView tvTitle;
    private UltimateRecyclerView mRecyclerView = null;
    private boolean isEnd=false;
    private int PageIndex = 1;
    private String PageSize = "20";
    private StaffListAdapter mDataAdapter = null;
    private Button btSure;
    /**
     * Defaults to 0 when the CommType extra is missing; only the values 2 to 5 add a "do" action
     * to the request.
     */
    private int consumeType = 0;
    /**
     * Shared with mDataAdapter, so it is only ever cleared and refilled, never reassigned; a new
     * list would leave the adapter showing the old one.
     */
    private ArrayList<StaffListBean> staffList = new ArrayList<>();
    private EditText etInputMemInfo;
    private LinearLayoutManager stafflayoutmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_employe_activity);
        initView();
        tvTitle.setText("选择员工");
        // Must be read before the first getStaffListData call below, because that request's action
        // depends on it.
        consumeType = getIntent().getIntExtra("CommType",0);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose IsSel is anything other than 1 are skipped, so with nothing ticked an
                // empty list is still returned.
                ArrayList<SelectStaffBean> listData = new ArrayList<>();
                for (int i=0;i<staffList.size();i++){
                    if (staffList.get(i).getIsSel()==1){
                        SelectStaffBean staffBean = new SelectStaffBean();
                        staffBean.setId(staffList.get(i).getID());
                        staffBean.setStaffName(staffList.get(i).getStaffName());
                        staffBean.setRemark("");
                        listData.add(staffBean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("staff",listData);
                // -1 is the value of Activity.RESULT_OK, so the caller sees a successful result
                // under the "staff" extra.
                setResult(-1,intent);
                finish();
            }
        });
        // An empty name leaves StaffName out of the request, so the first load is unfiltered.
        getStaffListData("");
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btSure = (Button) findViewById(R.id.do_pay);
        etInputMemInfo = (EditText) findViewById(R.id.et_input_mem_info);
        ImageView ivSearch = (ImageView) findViewById(R.id.iv_search);
        mRecyclerView = (UltimateRecyclerView) findViewById(R.id.list);
        //适配器
        mDataAdapter = new StaffListAdapter(this, staffList);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        //LayoutManager
        stafflayoutmanager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(stafflayoutmanager);
        mRecyclerView.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));

        mRecyclerView.setOnParallaxScroll(new UltimateRecyclerView.OnParallaxScroll() {
            @Override
            public void onParallaxScroll(float percentage, float offset, View parallax) {

            }
        });
        // 刷新
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.v(" 刷 新一下 ");
                // Refresh reloads the whole list for the current search text rather than only new
                // rows.
                searchStaff();
                stafflayoutmanager.scrollToPosition(0);
            }
        });
        // Load-more is enabled here but switched off after the first non-empty result. Until then,
        // reaching the end only repeats the same full search and does not fetch a further page.
        mRecyclerView.reenableLoadmore();
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                LogUtils.d(" 加载更多。。。 ");
                LogUtils.v("  itemsCount:   " + itemsCount + "   maxLastVisiblePosition:  " + maxLastVisiblePosition);
                LogUtils.v(" pageindex: " + PageIndex);
                searchStaff();
            }
        });
        //搜索
        etInputMemInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives with a KeyEvent and actionId IME_NULL. Only its
                // ACTION_DOWN half triggers a search, so one press searches once.
                if(event!=null){
                    if(event.getAction()==KeyEvent.ACTION_DOWN&&actionId== EditorInfo.IME_NULL){
                        //处理事件
                        LogUtils.v(" 向下按了 ,开始搜索 ");
                        hideKeyboard();
                        searchStaff();
                        return true;
                    }
                }
                // The soft keyboard's search button arrives with no KeyEvent, so it is caught here
                // instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    Log.i("---", "搜索操作执行");
                    hideKeyboard();
                    searchStaff();
                    return true;
                }
                // Returning false leaves any other editor action to its default handling.
                return false;
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(" 搜索开始  ");
                searchStaff();
            }
        });
        mRecyclerView.setAdapter(mDataAdapter);
    }

    private void searchStaff() {
        // Trimming makes whitespace-only input count as empty, which drops the StaffName filter.
        getStaffListData(etInputMemInfo.getText().toString().trim());
    }

    private void getStaffListData(String name){
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // CompCode is sent as is, while the account name is DES-encrypted.
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if(!StringUtils.isEmpty(name)) {
            params.put("StaffName", DESEncryption.encrypt(name));
        }
        // Types 2 and 3 share the recharge staff action. Any other value sends no "do" entry at
        // all.
        switch (consumeType) {
            case 2:
            case 3:
                params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetRechargeStaff));
                break;
            case 4:
                params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetQuickConsumeStaff));
                break;
            case 5:
                params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsConsumeStaff));
                break;
        }
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(),params, new SmartCallback<StaffListResult>() {
            @Override
            public void onSuccess(int statusCode, StaffListResult response) {
                LogUtils.d("  toal :   " + response.getTotal());
                LogUtils.v(" size : " + response.getRows().size());
                // The list is replaced rather than appended to. For example, a search returning 3
                // rows after an earlier load of 20 leaves exactly 3 rows.
                staffList.clear();
                stafflayoutmanager.scrollToPosition(0);
                if(response.getRows().size()>0){
                    staffList.addAll(response.getRows());
                    // Once rows are shown, load-more is turned off so scrolling to the end does
                    // not resend the same request.
                    if (mRecyclerView.isLoadMoreEnabled()) {
                        mRecyclerView.disableLoadmore();
                    }
                }else{
                    // On an empty result the list stays cleared. The notify below still runs, so
                    // the old rows disappear from the screen.
                    showMsg("暂无员工信息");
                }
                mDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // A failure keeps whatever rows were already loaded, and turns load-more off only
                // if there are some.
                if (staffList.size() > 0) {
                    if (mRecyclerView.isLoadMoreEnabled()) {
                        mRecyclerView.disableLoadmore();
                    }
                }
                dismissProgress();
                showMsg(error);
            }
        }, StaffListResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged; this screen starts no activity for a result itself.
        LogUtils.d(" requestCode:  " + requestCode + "  resultCode: " + resultCode);
    }
}
