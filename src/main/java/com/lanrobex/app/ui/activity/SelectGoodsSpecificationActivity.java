/*
 * Lists goods specifications fetched from the GetGoodsSpecsKeyList endpoint, leaving out any whose
 * id appears in the SelectedSpecification extra. Tapping a row fetches that specification's values
 * from GetGoodsSpecsValueList. If values come back, the activity returns RESULT_OK with the
 * specification and its values and finishes; otherwise it shows a hint and stays open.
 * Pull-to-refresh reloads the list, load-more is off, and loadFinish chooses the empty view and
 * ends the refresh animation after every request.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.SelectGoodsSpecificationAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGoodsSpecificationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the last load that returned data; the request never sends it.
     */
    private int pageIndex = 0;

    SelectGoodsSpecificationAdapter specificationSettingAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * runs.
     */
    List<GoodsSpecificationBean> specificationBean =new ArrayList<>();
    /**
     * Declared as ArrayList so putExtra takes it as a Serializable. It is reused between taps and
     * cleared before each value fetch.
     */
    ArrayList<GoodsSpecificationBean> specificationValueList=new ArrayList<>();
    /**
     * Specifications the caller has already chosen; null when the extra is absent, which turns off
     * filtering.
     */
    List<SelectedSpecificationBean> selectedSpecificationBean=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsspecificationsetting);
        ButterKnife.bind(this);
        selectedSpecificationBean=(List<SelectedSpecificationBean>)getIntent().getSerializableExtra("SelectedSpecification");
        iniview();
        getGoodsSpecificationList(1);
    }
    private void iniview(){
        View headViews = initToolbar(toolbar);
        TextView textView = (TextView) headViews.findViewById(R.id.title);
        textView.setText("添加规格");
        specificationSettingAdapter =new SelectGoodsSpecificationAdapter(R.layout.selectgoodsspecification_item,specificationBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(specificationSettingAdapter);

        specificationSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes specificationBean directly, because that is the adapter's own
            // list.
            getGoodsSpecificationValueList(specificationBean.get(position));

        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getGoodsSpecificationList(1);
        });
        refreshLayout.setEnableLoadMore(false);
    }
    /**
     * When the list is empty, a failed request while NewNakeApplication.isNewWork is false shows
     * the network empty view and a toast, and every other case shows the no-data view. A non-empty
     * list keeps its rows. Either way, it then ends whichever header or footer animation is
     * running.
     */
    private void loadFinish(boolean error) {
        if (specificationBean.size() == 0) {
            if(error){
                if (!NewNakeApplication.isNewWork) {
                    ToastUtil.show("请检查您的网络设置");
                    specificationSettingAdapter.setEmptyView(R.layout.network_empty, recyclerView);
                }else{
                    specificationSettingAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
            }else{
                specificationSettingAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            }

        }
        specificationSettingAdapter.notifyDataSetChanged();
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * 获取商品规格
     * @param LoadPageIndex 加载的页码
     */
    public void getGoodsSpecificationList(final int LoadPageIndex) {
        // The request body is empty; LoadPageIndex 1 only means the old rows are cleared when the
        // call succeeds.
        final Map<String, String> map = new HashMap<>();
        showLoading();
        NetClient.postJsonAsyn("GetGoodsSpecsKeyList", map, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsSpecificationBean>, String, String> baseResult) {
                hideLoading();
                LogUtils.d("  成功了 ");
                if (LoadPageIndex == 1) {
                    specificationBean.clear();
                }
                if (baseResult != null && baseResult.getData() != null) {
                    List<GoodsSpecificationBean> data = baseResult.getData();
                    // An empty reply leaves the list empty after the clear, so loadFinish shows
                    // the no-data view.
                    if (data != null && data.size() > 0) {
                        pageIndex = LoadPageIndex;
                        // Each returned item is compared by id with every selected one; for
                        // example, 5 returned items and 2 selected ids make up to 10 comparisons
                        // and add 3 rows when both ids match.
                        if(selectedSpecificationBean!=null&&selectedSpecificationBean.size()>0) {
                            // 只添加尚未选中的规格
                            for (GoodsSpecificationBean item:data) {
                                boolean result=true;
                                for (SelectedSpecificationBean item0: selectedSpecificationBean) {
                                    if(item.getId().equals(item0.Id)){
                                        result=false;
                                        break;
                                    }
                                }
                                if(result){
                                    specificationBean.add(item);
                                }
                            }

                        }else{
                            specificationBean.addAll(data);
                        }

                    }
                }
                loadFinish(false);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                // A failure keeps the old rows, because nothing is cleared on this path.
                loadFinish(true);
                ToastUtil.show(error_msg);
            }
        });
    }

    /**
     * 获取商品规格属性
     *
     * @param goodsSpecificationBean 选中的规格
     */
    public void getGoodsSpecificationValueList(final GoodsSpecificationBean goodsSpecificationBean) {
        final Map<String, String> map = new HashMap<>();
        map.put("SpecsID", goodsSpecificationBean.getId());
        showLoading();
        // Cleared before the call so values from an earlier tap never mix with this reply.
        specificationValueList.clear();
        NetClient.postJsonAsyn("GetGoodsSpecsValueList", map, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsSpecificationBean>, String, String> baseResult) {
                hideLoading();
                LogUtils.d("  成功了 ");
                if (baseResult != null && baseResult.getData() != null && baseResult.getData().size() > 0) {
                    specificationValueList.addAll(baseResult.getData());
                }
                // Runs loadFinish for the main list again, even though only the value list
                // changed.
                loadFinish(false);
                if (specificationValueList.size() > 0) {
                    // The launching Intent is reused as the result, so it also still carries the
                    // SelectedSpecification extra.
                    Intent intent = getIntent();
                    intent.putExtra("GoodsSpecification",goodsSpecificationBean);
                    intent.putExtra("SpecificationValueList",specificationValueList);
                    SelectGoodsSpecificationActivity.this.setResult(RESULT_OK,intent);
                    SelectGoodsSpecificationActivity.this.finish();
                } else {
                    ToastUtil.show("规格还没有属性，请添加规格属性");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                // A failure leaves specificationValueList empty and the screen open.
                loadFinish(true);
                ToastUtil.show(error_msg);
            }
        });
    }
}
