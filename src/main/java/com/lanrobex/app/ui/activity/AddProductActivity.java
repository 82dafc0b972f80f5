/*
 * Lets the user browse a paged, searchable list of goods and confirm a selection. The "type"
 * intent extra picks between two flows. Type 0 loads combo goods, copies quantities from the
 * shared ActivityShareData store onto loaded rows, and returns RESULT_OK with no data. Type 1
 * loads payment-code goods, toggles selection on item click and returns the selected beans as
 * "selectedList". Search, pull-to-refresh and load-more all go through getGoodsListByPage, whose
 * callbacks refill addProductBeans and stop the refresh layout's animation.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ComboGoodProductBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.ui.adapter.AddProductAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page number that returned rows. Load-more asks for pageIndex + 1, so this must only
     * advance when a page actually had data.
     */
    private int pageIndex = 1;
    /**
     * The list the adapter was built with. Page 1 replaces its contents and later pages append to
     * it, and every change is followed by notifyDataSetChanged.
     */
    private ArrayList<ListGoodsBean> addProductBeans = new ArrayList<>();
    /**
     * Used only in type 1. It holds the beans the user ticked, keeps them across pages and
     * searches, and is sent back as the "selectedList" extra.
     */
    private ArrayList<ListGoodsBean> selectGoodsList = new ArrayList<>();
    private AddProductAdapter addProductAdapter;  // 添加商品
    /**
     * Current search keyword. It is null until the first search and afterwards holds the trimmed
     * edit text, which refresh and load-more reuse as well.
     */
    private String goodinfo;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;  // 确认按钮
    /**
     * Read from the "type" extra, defaulting to 0. It picks the endpoint, whether item clicks
     * toggle selection, and what confirm returns.
     */
    private int type = 0;  // 1：收款码商品
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproduct);
        ButterKnife.bind(this);
        iniview();
    }

    @Override
    protected View initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        View view = null;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

            view = getLayoutInflater().inflate(R.layout.universalhead, null);
            ActionBar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            getSupportActionBar().setCustomView(view, params);

            // A tap on the header's back area only calls closeSoftKeyBoard here. That is the same
            // call the type 0 confirm makes after setting its result.
            view.findViewById(R.id.ll_finsh_op).setOnClickListener(view1 -> {
                LogUtils.v("  按了返回键 ");
                closeSoftKeyBoard();
            });
        }
        StatusBarUtil.setGradientColor(this, toolbar);
        return view;
    }

    /**
     * The type has to be read before the adapter is built, because the adapter takes it as an
     * argument and the selection listener is only registered when type is 1.
     */
    private void iniview() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        LogUtils.d(" 传递过来的type：  " + type);

        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(butterknife.R.id.title);
        textView.setText("添加商品");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addProductAdapter = new AddProductAdapter(R.layout.addshop_item, addProductBeans, type);
        recyclerView.setAdapter(addProductAdapter);
        addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);

        // The keyboard search action starts a fresh search from page 1. Returning false leaves the
        // event unconsumed.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                goodinfo = edit.getText().toString().trim();
                pageIndex = 1;
                getGoodsListByPage(1);
            }
            return false;
        });

        if (type == 1) {
            // Each click flips the bean's selected flag and adds it to or removes it from
            // selectGoodsList. For example, tapping an unselected row sets it selected and appends
            // it, and tapping it again clears the flag and removes it.
            addProductAdapter.setOnItemClickListener((adapter, view1, position) -> {
                LogUtils.v("  " + position);
                ListGoodsBean listGoodsBean = addProductBeans.get(position);
                int id = view1.getId();
                boolean newState = listGoodsBean.isSelected();
                listGoodsBean.setSelected(!newState);
                if (!newState) {
                    selectGoodsList.add(listGoodsBean);
                } else {
                    if (selectGoodsList.size() > 0) {
                        selectGoodsList.remove(listGoodsBean);
                    }
                }
                adapter.notifyDataSetChanged();
            });
        }

        // Refresh reloads page 1 using the last searched keyword. Load-more requests the page
        // after the last one that had rows.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getGoodsListByPage(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getGoodsListByPage(pageIndex + 1);
        });

        getGoodsListByPage(1);
    }


    /**
     * Type 1 goes to getChargeList. Otherwise it posts GetComboGoodsListPage with 20 rows per page
     * and IsShowShelf "0". In both cases page 1 replaces the list and later pages append to it.
     */
    public void getGoodsListByPage(int page) {
        if (type == 1) {  // 商品收款码
            getChargeList(page, goodinfo);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("Page", String.valueOf(page));
            map.put("Rows", "20");
            // TextUtils.isEmpty also covers a null goodinfo, so before any search the Key is sent
            // as an empty string.
            if (TextUtils.isEmpty(goodinfo)) {
                map.put("Key", "");
            } else {
                map.put("Key", goodinfo);
            }

            map.put("IsShowShelf", "0");
            NetClient.postJsonAsyn("GetComboGoodsListPage", map, new NetClient.ResultCallback<BaseResult<ComboGoodProductBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<ComboGoodProductBean, String, String> result) {

                    LogUtils.d("  成功了 ");
                    // A fresh first page clears old rows and resets the no-more-data flag, so
                    // load-more works again after an earlier end of list.
                    if (page == 1) {
                        addProductBeans.clear();
                        refreshLayout.setNoMoreData(false);
                    }

                    List<ListGoodsBean> list;
                    // The list is assigned inside the condition. Null data or an empty page is
                    // treated as the end of the list.
                    if (result.getData() != null && (list = result.getData().getList()).size() != 0) {
                        addProductBeans.addAll(list);
                        // 已选商品的数量同步到列表中
                        List<ListGoodsBean> listGoods = ActivityShareData.getmInstance().getListGoods();
                        if (listGoods.size() > 0) {
                            // For each shared good, the first loaded bean with a matching id gets
                            // the shared quantity. The shared good's id falls back to its GoodsID
                            // when null. For example, a shared good with id null and GoodsID "12"
                            // gives its qty to the loaded bean whose id is "12".
                            for (int j = 0; j < listGoods.size(); j++) {
                                ListGoodsBean bean = listGoods.get(j);
                                for (ListGoodsBean listBean : list) {
                                    String listGoodsID = bean.getId();
                                    if (listGoodsID == null) {
                                        listGoodsID = bean.getGoodsID();
                                    }
                                    if (listGoodsID.equals(listBean.getId())) {
                                        listBean.setQty(bean.getQty());
                                        break;
                                    }
                                }
                            }
                        }
                        // Advancing only here means an empty page leaves pageIndex unchanged. For
                        // example, with pages 1 and 2 loaded, load-more asks for 3; if page 3 is
                        // empty, pageIndex stays 2.
                        pageIndex = page;
                    } else {
                        // Tells the refresh layout there is nothing more to load. On page 1 the
                        // empty view is shown as well.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        if (page == 1) {
                            addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                        }
                    }
                    addProductAdapter.notifyDataSetChanged();
                    // Only the animation that is actually running, either the header refresh or
                    // the footer load, is finished.
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.getState().isFooter) {
                        refreshLayout.finishLoadMore();
                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure the rows already loaded stay visible. The empty view is only set
                    // when there is nothing to show.
                    if (addProductBeans.size() == 0) {
                        addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                    }
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.getState().isFooter) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtil.show(msg);
                }
            });
        }

    }


    /**
     * 获取收款码
     * 列表
     */
    private void getChargeList(int page, String goodinfo) {
        // Same paging contract as the type 0 branch, but it posts SelectBaseServiceGoodsPage with
        // lowercase keys and no shelf filter.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("rows", "20");
        if (TextUtils.isEmpty(goodinfo)) {
            map.put("key", "");
        } else {
            map.put("key", goodinfo);
        }
        NetClient.postJsonAsyn("SelectBaseServiceGoodsPage", map, new NetClient.ResultCallback<BaseResult<ComboGoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ComboGoodProductBean, String, String> result) {

                LogUtils.d("  成功了 ");
                if (page == 1) {
                    addProductBeans.clear();
                    refreshLayout.setNoMoreData(false);
                }

                List<ListGoodsBean> list;
                if (result.getData() != null && (list = result.getData().getList()).size() != 0) {
                    addProductBeans.addAll(list);
                    // Keep earlier selections attached to the freshly loaded beans.
                    for (ListGoodsBean bean : list) {
                        // A newly loaded bean whose id matches a selected entry is marked selected
                        // and replaces that entry. This way a later toggle removes the very object
                        // on screen. For example, after a refresh a new bean with id "7" takes the
                        // slot of the old selected "7".
                        for (int i = 0; i < selectGoodsList.size(); i++) {
                            if (bean.getId() != null && bean.getId().equals(selectGoodsList.get(i).getId())) {
                                bean.setSelected(true);
                                selectGoodsList.set(i, bean);
                                break;
                            }
                        }
                    }
                    // Same rule as in the type 0 branch: pageIndex only moves forward when the
                    // page had rows.
                    pageIndex = page;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (page == 1) {
                        addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                    }
                }
                addProductAdapter.notifyDataSetChanged();
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (addProductBeans.size() == 0) {
                    addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.show(msg);
            }
        });

    }

    @OnClick({R.id.iv_search, R.id.rtv_confirm})
    public void onClick(View view) {
        // Both the search icon and the confirm button land here through the ButterKnife binding.
        switch (view.getId()) {
            // The search icon does the same as the keyboard search action: new keyword, page 1.
            case R.id.iv_search:
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                goodinfo = edit.getText().toString().trim();
                pageIndex = 1;
                getGoodsListByPage(1);
                break;
            case R.id.rtv_confirm:
                // Type 0 checks the shared ActivityShareData store rather than selectGoodsList. It
                // sets RESULT_OK without an intent and then calls closeSoftKeyBoard.
                if (type == 0) {
                    List<ListGoodsBean> shareSelectGoods = ActivityShareData.getmInstance().getListGoods();
                    if (shareSelectGoods.size() == 0) {
                        ToastUtil.show("请先选择商品");
                        return;
                    }
                    setResult(RESULT_OK);
                    closeSoftKeyBoard();
                } else if (type == 1) {
                    // Type 1 requires at least one ticked row. It returns the list in the result
                    // intent and finishes.
                    if (selectGoodsList.size() == 0) {
                        ToastUtil.show("请先选择商品");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("selectedList", selectGoodsList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

}
