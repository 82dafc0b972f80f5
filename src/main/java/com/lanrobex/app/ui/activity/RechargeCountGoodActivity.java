/*
 * Shows a pageable list of rechargeable count goods fetched from the server and lets the user pull
 * to refresh or load more. onCreate binds views, starts the first page request, then sets up the
 * toolbar, list adapter and refresh listeners. Every load goes through
 * getRechargeCountGoodsListPage, whose callback appends results to the list the adapter reads,
 * restores quantities already chosen that are held in ActivityShareData, records which page
 * loaded, and ends whichever refresh or load-more animation is running.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.RechargeCountGoodAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeCountGoodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recy)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page number that returned items; load-more asks for page + 1. It starts at 0 and is not
     * changed by an empty or failed response, so load-more asks for the same page again.
     */
    private int page=0;
    private RechargeCountGoodAdapter countGoodAdapter=null;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<ShowGoodsBean> addProductBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_count_good);
        ButterKnife.bind(this);
        getRechargeCountGoodsListPage("",1);
        iniview();
    }
    private void iniview() {
        ((TextView) initToolbar(toolbar).findViewById(butterknife.R.id.title)).setText("添加商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        countGoodAdapter =new RechargeCountGoodAdapter(R.layout.addshop_item,addProductBeans);
        recyclerView.setAdapter(countGoodAdapter);
        // With no items the adapter shows the shop_empty layout instead of rows.
        countGoodAdapter.setEmptyView(R.layout.shop_empty,recyclerView);
        // Pull-down restarts at page 1, which clears the list before adding the results.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getRechargeCountGoodsListPage("",1);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The lambda parameter is the layout, so page here is the field; after pages 1 and 2
            // have loaded it is 2 and this requests page 3.
            getRechargeCountGoodsListPage("",page+1);
        });
    }

    /**
     * classid is optional: when null or empty no ClassID filter is sent, and every caller in this
     * activity passes an empty string.
     */
    public void getRechargeCountGoodsListPage(String classid, int page){
        Map<String, String> map = new HashMap<>();
        map.put("Page", page + "");
        // Page size is fixed at 20 rows and Key is sent empty, so no search text narrows the
        // results.
        map.put("Rows", "20");
        map.put("Key", "");
        if (!TextUtils.isEmpty(classid)) {
            map.put("ClassID", classid);
        }
        map.put("IsCombo", "0");
        NetClient.postJsonAsyn("GetRechargeCountGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> response) {
                LogUtils.d("  通过分类查询 产品成功了 ");
                // page here is the request's own argument captured by the callback, not the field;
                // only a first-page response discards the old rows.
                if (page == 1) {
                    addProductBeans.clear();
                }
                List<ShowGoodsBean> showGoodsBeans = response.getData().getList();
                if (showGoodsBeans != null && showGoodsBeans.size() > 0) {
                    addProductBeans.addAll(showGoodsBeans);
                    // carry over quantities already chosen for goods that appear in this page
                    List<ShowGoodsBean> shopNumBeans=ActivityShareData.getmInstance().getShowGoods();
                    if(shopNumBeans!=null&&shopNumBeans.size()>0){
                        // For each stored selection the first item on this page with the same ID
                        // takes its quantity; if the store holds ID 7 with quantity 3 and this
                        // page contains ID 7, that row shows 3. Only this page's items are
                        // checked, not rows from earlier pages.
                        for (int i = 0; i <shopNumBeans.size() ; i++) {
                            ShowGoodsBean shopNumBean=shopNumBeans.get(i);
                            for(ShowGoodsBean goodsBean:showGoodsBeans){
                                if(goodsBean.getId().equals(shopNumBean.getId())){
                                    goodsBean.setCurrentQuantity(shopNumBean.getCurrentQuantity());
                                    break;
                                }
                            }
                        }
                    }
                    // The field is advanced only after a non-empty page, so an empty result leaves
                    // load-more pointing at the same next page.
                    RechargeCountGoodActivity.this.page=page;
                }
                countGoodAdapter.notifyDataSetChanged();
                // Only the animation currently shown is finished; the first load from onCreate is
                // neither header nor footer, so nothing is finished for it.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the list is left as it was and page is not advanced.
                ToastUtil.show(message);
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

}
