/*
 * Shows a paged, filterable list of orders loaded from the server. The search box, the four status
 * tabs, pull-to-refresh, load-more and an OK result from the detail screen each adjust PageIndex,
 * bilicode or Status and then call GetNetOrder. GetNetOrder posts the company code plus the
 * account, page, page size 20, optional search code and optional state, each passed through
 * DESEncryption.encrypt. Its callback replaces or appends rows in the one shared data list.
 * PageIndex advances only in onSuccess, after a non-empty page arrives.
 */
package com.selsalor.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.BiliAdapter;
import com.selsalor.app.bean.BiliBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.BiliResult;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.BiliActivity;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BillFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.et_input_bili_info)
    EditText etInputBiliInfo;

    String bilicode;//发票号
    /**
     * Next page to request, starting at 1. After each non-empty page it is one ahead of the last
     * page loaded.
     */
    int PageIndex = 1;//当前页
    /**
     * -1 means no State filter is sent. The tabs set it to 1, 8 or 2.
     */
    int Status = -1;//状态
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_doing)
    TextView tvDoing;
    @BindView(R.id.tv_he)
    TextView tvHe;
    @BindView(R.id.bili_list)
    UltimateRecyclerView biliList;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * The same list instance the adapter was given, so it is cleared and filled in place and never
     * reassigned.
     */
    ArrayList<BiliBean> data;
    BiliAdapter biliAdapter;

    /**
     * True only during a pull-to-refresh request, so GetNetOrder skips the activity's progress
     * dialog for that request.
     */
    boolean refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bili, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        data = new ArrayList<>();
        biliList.setLayoutManager(new LinearLayoutManager(getActivity()));
        biliAdapter = new BiliAdapter(getActivity(), data);
        biliList.setAdapter(biliAdapter);
        // The first page is requested as soon as the adapter is attached, with Status -1 and no
        // search code.
        GetNetOrder();
        biliList.addItemDecoration(new MyItemDecoration());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_listview_footer, null);
        biliAdapter.setCustomLoadMoreView(view);
        biliAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Opens the detail screen with request code 100. onActivityResult reloads from
                // page 1 when that screen returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), BiliActivity.class).putExtra("bili",
                        data.get(position)), 100);
            }
        });
        biliList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Requests PageIndex as it stands, which onSuccess already moved past the last
                // loaded page.
                GetNetOrder();
            }
        });
        biliList.reenableLoadmore();
        etInputBiliInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && event.getAction() == KeyEvent.KEYCODE_UNKNOWN && actionId == KeyEvent
                        .KEYCODE_UNKNOWN) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search keeps the current Status filter and restarts at page 1, so
                    // onSuccess replaces the rows instead of appending.
                    bilicode = etInputBiliInfo.getText().toString().trim();
                    ((BaseActivity) getActivity()).hideKeyboard();
                    PageIndex = 1;
                    GetNetOrder();
                    return true;
                }
                return false;
            }
        });
        biliList.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear the old rows. The refresh flag
                // suppresses the progress dialog.
                PageIndex = 1;
                refresh = true;
                GetNetOrder();
            }
        });
    }

    @OnClick({R.id.iv_search_bili, R.id.tv_doing, R.id.tv_send, R.id.tv_he, R.id.tv_total})
    void OnClick(View view) {
        // Each tab highlights itself and greys the other three. It reloads only when its Status
        // differs from the current one, and it also clears the search code. Tapping the active tab
        // changes only the colours.
        switch (view.getId()) {
            case R.id.iv_search_bili:
                // Unlike the tabs, the search icon leaves Status unchanged and replaces only the
                // search code.
                bilicode = etInputBiliInfo.getText().toString().trim();
                PageIndex = 1;
                ((BaseActivity) getActivity()).hideKeyboard();
                GetNetOrder();
                break;
            case R.id.tv_doing:
                tvDoing.setBackgroundResource(R.drawable.green_coner);
                tvDoing.setTextColor(Color.parseColor("#35CD94"));
                tvHe.setBackgroundResource(R.drawable.gray_coner);
                tvHe.setTextColor(Color.parseColor("#999999"));
                tvTotal.setBackgroundResource(R.drawable.gray_coner);
                tvTotal.setTextColor(Color.parseColor("#999999"));
                tvSend.setBackgroundResource(R.drawable.gray_coner);
                tvSend.setTextColor(Color.parseColor("#999999"));
                if (Status != 1) {
                    Status = 1;
                    PageIndex = 1;
                    bilicode = "";
                    GetNetOrder();
                }
                break;
            case R.id.tv_he:
                tvHe.setBackgroundResource(R.drawable.green_coner);
                tvHe.setTextColor(Color.parseColor("#35CD94"));
                tvTotal.setBackgroundResource(R.drawable.gray_coner);
                tvTotal.setTextColor(Color.parseColor("#999999"));
                tvDoing.setBackgroundResource(R.drawable.gray_coner);
                tvDoing.setTextColor(Color.parseColor("#999999"));
                tvSend.setBackgroundResource(R.drawable.gray_coner);
                tvSend.setTextColor(Color.parseColor("#999999"));
                if (Status != 8) {
                    Status = 8;
                    PageIndex = 1;
                    bilicode = "";
                    GetNetOrder();
                }
                break;
            case R.id.tv_send:
                tvSend.setBackgroundResource(R.drawable.green_coner);
                tvSend.setTextColor(Color.parseColor("#35CD94"));
                tvHe.setBackgroundResource(R.drawable.gray_coner);
                tvHe.setTextColor(Color.parseColor("#999999"));
                tvDoing.setBackgroundResource(R.drawable.gray_coner);
                tvDoing.setTextColor(Color.parseColor("#999999"));
                tvTotal.setBackgroundResource(R.drawable.gray_coner);
                tvTotal.setTextColor(Color.parseColor("#999999"));
                if (Status != 2) {
                    Status = 2;
                    PageIndex = 1;
                    bilicode = "";
                    GetNetOrder();
                }
                break;
            case R.id.tv_total:
                tvTotal.setBackgroundResource(R.drawable.green_coner);
                tvTotal.setTextColor(Color.parseColor("#35CD94"));
                tvHe.setBackgroundResource(R.drawable.gray_coner);
                tvHe.setTextColor(Color.parseColor("#999999"));
                tvDoing.setBackgroundResource(R.drawable.gray_coner);
                tvDoing.setTextColor(Color.parseColor("#999999"));
                tvSend.setBackgroundResource(R.drawable.gray_coner);
                tvSend.setTextColor(Color.parseColor("#999999"));
                if (Status != -1) {
                    Status = -1;
                    PageIndex = 1;
                    bilicode = "";
                    GetNetOrder();
                }
                break;

        }
    }

    //获取订单
    private void GetNetOrder() {
        // A pull-to-refresh request skips the progress dialog. Every other caller shows it, and
        // both callbacks dismiss it.
        if (!refresh) {
            ((BaseActivity) getActivity()).showProgress();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName
                ()));
        // PageIndex is turned into a string before encryption. The page size here must match the
        // 20 used in onSuccess.
        map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        map.put("PageSize", DESEncryption.encrypt("20"));
        // BillCode is sent only for a non-empty search, and State is left out when Status is -1.
        if (!TextUtils.isEmpty(bilicode)) map.put("BillCode", DESEncryption.encrypt(bilicode));
        if (Status != -1) map.put("State", DESEncryption.encrypt(Status + ""));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetWeChatOrderList));
        new SmartClient(getActivity()).post(HttpUrlConstant.Interface(), map, new SmartCallback<BiliResult>() {
            @Override
            public void onSuccess(int statusCode, BiliResult result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    // Page 1 clears the old rows first, so a new search, tab or refresh replaces
                    // them rather than appending.
                    if (PageIndex == 1) data.clear();
                    PageIndex++;
                    data.addAll(result.getData());
                    biliAdapter.notifyDataSetChanged();
                    // Example with a total of 45: the page 1 result leaves PageIndex at 2, 20 < 45
                    // keeps load-more on, and the page 2 result gives 40 < 45. The page 3 result,
                    // with 5 rows, gives PageIndex 4, and 60 >= 45 turns load-more off.
                    if (result.getTotal() <= (PageIndex - 1) * 20) {
                        if (biliList.isLoadMoreEnabled())
                            biliList.disableLoadmore();
                    } else {
                        biliList.reenableLoadmore();
                    }

                } else {
                    // An empty first page empties the list and shows a toast. An empty later page
                    // only stops load-more, and PageIndex stays put.
                    if (PageIndex == 1) {
                        ToastUtil.showShortToast(getActivity(), "暂无订单");
                        data.clear();
                        biliAdapter.notifyDataSetChanged();
                    } else
                        biliList.disableLoadmore();
                }
                // Cleared so the next non-refresh request shows the progress dialog again.
                refresh = false;
                ((BaseActivity) getActivity()).dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ((BaseActivity) getActivity()).dismissProgress();
                // On failure the rows and PageIndex stay as they were, and load-more is turned off
                // until a later success re-enables it.
                refresh = false;
                if (biliList.isLoadMoreEnabled())
                    biliList.disableLoadmore();
                ToastUtil.showShortToast(getActivity(), message);
            }
        }, BiliResult.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView. It must run only once per bind.
        unbinder.unbind();
    }

    /**
     * Clears only the stored search code and keeps the current Status filter.
     */
    public void Refresh() {
        PageIndex = 1;
        bilicode = "";
        GetNetOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Refresh();
        }
    }
}
