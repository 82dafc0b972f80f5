/*
 * Lets the user pick a courier from a server list fetched 20 at a time from GetExpressList,
 * optionally filtered by a name typed into the search box. currentPageIndex and currentExpressName
 * are shared state that getList reads when it builds each request. Pull-to-refresh and every text
 * change reset the page to 1, which tells the response handler to replace the list, while
 * load-more raises the page, which tells it to append. Tapping a row returns that LogistBean under
 * the extra "logistBean" with result code 200 and closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.LogistBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择物流商
 */
public class LogistActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_order_input)
    EditText et_order_input;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private InnerAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing it or adding to it and then calling
     * notifyDataSetChanged updates what is shown.
     */
    private List<LogistBean> arrayList = new ArrayList<>();

    /**
     * Page numbers start at 1; the success handler also uses the value 1 as the signal to discard
     * the old rows.
     */
    private int currentPageIndex = 1;
    /**
     * Sent as ExpressName on every request; it starts empty and goes back to empty when the search
     * box is cleared.
     */
    private String currentExpressName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logist);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(R.id.title);
        title.setText("选择物流");

        adapter = new InnerAdapter(R.layout.item_logistname, arrayList);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);

        // Loads the first page once, before any refresh, load-more or text listener is attached.
        getList();
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPageIndex = 1;
            getList();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPageIndex++;
            getList();
        });

        et_order_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts a new page-1 request; typing three characters sends three
                // requests, each with the longer text.
                if (editable.length() == 0) {
                    currentPageIndex = 1;
                    currentExpressName = "";
                    getList();
                } else {
                    currentPageIndex = 1;
                    currentExpressName = editable.toString();
                    getList();
                }
            }
        });
    }


    /**
     * 获取快递公司列表
     */
    public void getList() {

        // Request body: the page number as text, a fixed page size of 20, and the current name
        // filter.
        final int requestPageIndex = currentPageIndex;
        final String requestExpressName = currentExpressName;
        Map<String, String> map = new HashMap<>();
        map.put("Page", currentPageIndex + "");
        map.put("Rows", "20");
        map.put("ExpressName", currentExpressName);

        NetClient.postJsonAsyn("GetExpressList", map,
                new NetClient.ResultCallback<BaseResult<CommonListBean<LogistBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<LogistBean>, String, String> result) {

                        // A response for a search text that has since changed is dropped.
                        if (!requestExpressName.equals(currentExpressName)) {
                            return;
                        }
                        // Only page 1 clears the list, so later pages append; for example, loading
                        // page 2 with 20 results grows a list of 20 to 40.
                        if (requestPageIndex == 1) {
                            arrayList.clear();
                        }
                        if (result.getData() != null) {
                            List<LogistBean> logistBeans = result.getData().getList();
                            if (logistBeans.size() > 0) {
                                arrayList.addAll(logistBeans);
                            } else {
                                // An empty result sets the adapter's empty layout, which
                                // BaseQuickAdapter shows only while its data list is empty.
                                adapter.setEmptyView(R.layout.no_data_empty, recycler_view);
                            }

                        }
                        adapter.notifyDataSetChanged();
                        // Runs on every success so the refresh or load-more spinner stops whether
                        // or not rows arrived.
                        finishRefresh();

                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // Stops the spinner before showing the server's error text.
                        if (requestPageIndex > 1 && requestPageIndex == currentPageIndex) {
                            currentPageIndex--;
                        }
                        finishRefresh();
                        ToastUtil.show(error);
                    }

                });
    }


    /**
     * 更新下拉加载状态
     */
    private void finishRefresh() {
        // Reads the layout's current state so only the animation that is running is ended: the
        // header for a refresh, the footer for a load-more.
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    class InnerAdapter extends BaseQuickAdapter<LogistBean, BaseViewHolder> {

        public InnerAdapter(int layoutResId, List<LogistBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, LogistBean item) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item.getExpName());


            // The row click captures the bean for this row; passing it through putExtra needs
            // LogistBean to be Serializable or Parcelable.
            ll_item.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("logistBean", item);
                setResult(200, intent);
                finish();
            });


        }
    }
}
