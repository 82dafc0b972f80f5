/*
 * Lets the user pick a courier company from a searchable, paged list and returns the choice to the
 * calling activity. GetExpressCompany posts the current page number, a fixed page size of 20 and
 * an optional name filter, each run through DESEncryption.encrypt. It then appends rows to the
 * data list the adapter shows, or replaces them. A search from the keyboard or the icon resets
 * paging to page 1, reaching the list end requests the next page, and tapping a row ends the
 * activity with that row as its result.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.WuliuAdapter;
import com.selsalor.app.bean.WuLiuBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.WuLiuResult;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WuLiuActivity extends BaseActivity {

    @BindView(R.id.et_input_wuliu_info)
    EditText etInputWuliuInfo;
    @BindView(R.id.kuai_list)
    UltimateRecyclerView kuaiList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    WuliuAdapter wuliuAdapter;
    String ExpName;
    /**
     * Number of the next page to request; starts at 1 and rises by one after each non-empty reply.
     */
    int PageIndex = 1;
    /**
     * 数据
     */
    ArrayList<WuLiuBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wu_liu);
        ButterKnife.bind(this);
        tvTitle.setText("选择快递");
        data = new ArrayList<>();
        kuaiList.setLayoutManager(new LinearLayoutManager(this));
        wuliuAdapter = new WuliuAdapter(this, data);
        kuaiList.setAdapter(wuliuAdapter);
        wuliuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent=new Intent();
                // Hands the chosen bean back under the extra key wuliu with RESULT_OK for the
                // calling activity.
                intent.putExtra("wuliu",data.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        wuliuAdapter.setCustomLoadMoreView(view);
        kuaiList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastPosition) {
                GetExpressCompany();
            }
        });
        // Enables paging from the start; later replies switch it off once every row has arrived.
        kuaiList.reenableLoadmore();
        etInputWuliuInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                // keyEvent is null for IME actions, so the check accepts either a hardware Enter
                // on key-down or the keyboard's search action.
                if ((keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ExpName = etInputWuliuInfo.getText().toString().trim();
                    hideKeyboard();
                    PageIndex = 1;
                    GetExpressCompany();
                    return true;
                }
                return false;
            }
        });
        GetExpressCompany();
    }

    private void GetExpressCompany() {
        showProgress();
        HashMap params = new HashMap<>();
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + "", "DES_KEY_PLACEHOLDER"));
        params.put("PageSize", DESEncryption.encrypt("20", "DES_KEY_PLACEHOLDER"));
        if (!TextUtils.isEmpty(ExpName))
            params.put("ExpName", DESEncryption.encrypt(ExpName, "DES_KEY_PLACEHOLDER"));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetExpressCompany, "DES_KEY_PLACEHOLDER"));
        new SmartClient(this).post(HttpUrlConstant.Express(), params, new SmartCallback<WuLiuResult>() {
            @Override
            public void onSuccess(int status, WuLiuResult data1) {
                if (data1.getData() != null&&data1.getData().size()>0) {
                    // A reply to page 1 belongs to a fresh search, so the old rows are dropped
                    // before the new ones are added.
                    if (PageIndex == 1) {
                        data.clear();
                    }
                    PageIndex++;
                    data.addAll(data1.getData());
                    wuliuAdapter.notifyDataSetChanged();
                    // PageIndex is now one past the pages received, so 20 * (PageIndex - 1) is the
                    // number of rows requested so far. With a total of 45, paging stays on after
                    // page 1 (20) and page 2 (40), and is switched off after page 3 (60 ≥ 45).
                    if (data1.getTotal() <= 20 * (PageIndex - 1)) {
                        if (kuaiList.isLoadMoreEnabled())
                            kuaiList.disableLoadmore();
                    } else {
                        kuaiList.reenableLoadmore();
                    }
                } else {
                    // An empty first page means the search found nothing, so the list is emptied
                    // and the user is told; an empty later page only ends paging.
                    if (PageIndex == 1) {
                        ToastUtil.showShortToast(WuLiuActivity.this, "暂无快递公司");
                        data.clear();
                        wuliuAdapter.notifyDataSetChanged();
                    } else {
                        kuaiList.disableLoadmore();
                    }
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int i, String s) {
                // Paging is switched off after an error so the list stops asking for more; a later
                // successful reply with rows still missing turns it back on.
                if (kuaiList.isLoadMoreEnabled())
                    kuaiList.disableLoadmore();
                dismissProgress();
                ToastUtil.showShortToast(WuLiuActivity.this, s);
            }
        }, WuLiuResult.class);
    }

    @OnClick(R.id.iv_search_bili)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_bili:
                // Same steps as the keyboard search: read the trimmed filter, reset to page 1 and
                // reload.
                ExpName = etInputWuliuInfo.getText().toString().trim();
                hideKeyboard();
                PageIndex = 1;
                GetExpressCompany();
                break;
        }
    }
}
