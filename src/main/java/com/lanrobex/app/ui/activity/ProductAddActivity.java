/*
 * Shows a paged, searchable list of stock goods loaded from the "GetStockGoodsList" request and
 * lets the user tick goods, returning the ticked ones to the caller as a serializable list.
 * onCreate fixes whether prices may be shown, then initData wires the adapter, pull-to-refresh,
 * load-more, the search box and the confirm button; refresh, load-more and search each set
 * currentPageIndex (and search also sets currentInputCode) before calling getStockGoodsList. The
 * success callback post-processes each item (spec name, pay price, tick restored from
 * selectedList), replaces totalList on page 1 or appends to it otherwise, and InnerAdapter draws
 * rows from totalList. activityType, read from the launching intent, changes both the request
 * parameters and how rows are drawn.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加商品
 */
public class ProductAddActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_order_input)
    EditText etOrderInput;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private InnerAdapter adapter;
    /**
     * Backs the adapter; the same instance is cleared and refilled rather than replaced, so
     * notifyDataSetChanged picks up each reload.
     */
    private List<GoodsStockInBean> totalList = new ArrayList<>();
    /**
     * Declared as ArrayList because the confirm handler passes it to putSerializable; it outlives
     * list reloads and searches, so ticks are restored from it by GoodsID.
     */
    private ArrayList<GoodsStockInBean> selectedList = new ArrayList<>();
    /**
     * 1-based page sent as "Page"; load-more increments it before the request and onFailure rolls
     * it back.
     */
    private int currentPageIndex = 1;
    /**
     * From the "ActivityType" extra, default 0: 0 sends Type "1", 1 sends Type "2", anything else
     * Type "0"; 3 also adds IsAllocation and changes the title and category lines, and 0 hides the
     * stock line.
     */
    private int activityType;
    private RequestOptions options;
    /**
     * Sent as "Code"; an empty string means the list is requested without a search term.
     */
    private String currentInputCode = "";
    private boolean isCanSeePrice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_add);
        ButterKnife.bind(this);
        // Prices are visible only when the shared permission map contains this key; the flag is
        // fixed here and read by every row bind.
        if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.inventory.manager.stock.xprice")) {
            isCanSeePrice = true;
        }else {
            isCanSeePrice = false;
        }
        LogUtils.d("   isCanSeePrice: " + isCanSeePrice);
        initData();
    }


    private void initData() {
        TextView tv_title = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        tv_title.setText("添加商品");
        // Read before the adapter is set and the first request is made, since both depend on it.
        activityType = getIntent().getIntExtra("ActivityType", 0);

        //自定义圆
        options = new RequestOptions();
        // Each row image is centre-cropped and given rounded corners with a radius of 15.
        options.transforms(new CenterCrop(), new RoundedCorners(15));

        adapter = new InnerAdapter(R.layout.item_product_add, totalList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // First load uses page 1 and an empty code.
        getStockGoodsList();

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPageIndex = 1;
            getStockGoodsList();
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is advanced before the request; if it fails, onFailure decrements it so the
            // next load-more asks for the same page again.
            currentPageIndex++;
            getStockGoodsList();
        });

        etOrderInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) etOrderInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard, then restarts from page 1 with the trimmed input as the
                // search code.
                imm.hideSoftInputFromWindow(etOrderInput.getWindowToken(), 0);
                currentPageIndex = 1;
                currentInputCode = etOrderInput.getText().toString().trim();
                getStockGoodsList();
                return true;
            }
            return false;
        });

        etOrderInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // Clearing the box reloads the unfiltered list at once; typing text only stores it
                // untrimmed and fetches nothing until the search key is pressed. Example: typing
                // "ab" stores "ab" and leaves the list unchanged.
                if (TextUtils.isEmpty(search)) {
                    currentPageIndex = 1;
                    currentInputCode = "";
                    getStockGoodsList();
                } else {
                    currentInputCode = s.toString();
                }
            }
        });

        tvConfirm.setOnClickListener(v -> {
            // Confirm is refused with a toast while nothing is ticked.
            if (selectedList.size() == 0) {
                ToastUtil.show("请选择商品");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller has to read the "bundle" extra and then the "selectedList" entry inside
            // it.
            bundle.putSerializable("selectedList", selectedList);
            intent.putExtra("bundle", bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Closes whichever indicator is active (header for refresh, footer for load-more); it is
     * called on both success and failure so the spinner never stays open.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader)
            refreshLayout.finishRefresh();
        if (refreshLayout.getState().isFooter)
            refreshLayout.finishLoadMore();
    }

    /**
     * Binds one GoodsStockInBean per row and toggles its selection; it reads the activity's
     * activityType, isCanSeePrice, options, adapter and selectedList.
     */
    class InnerAdapter extends BaseQuickAdapter<GoodsStockInBean, BaseViewHolder> {

        public InnerAdapter(int layoutResId, List<GoodsStockInBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsStockInBean item) {
            ImageView iv_img = holder.getView(R.id.iv_img);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_gg = holder.getView(R.id.tv_gg);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_unit = holder.getView(R.id.tv_unit);
            TextView tv_kc = holder.getView(R.id.tv_kc);
            ImageView iv_state = holder.getView(R.id.iv_state);

            // For type 3 the computed spec name is appended in brackets, but only when both the
            // name and the spec name are present.
            if (activityType == 3) {
                if (!TextUtils.isEmpty(item.getGoodsName()) && !TextUtils.isEmpty(item.specsName)) {
                    tv_title.setText(item.getGoodsName() + "(" + item.specsName + ")");
                } else {
                    tv_title.setText(item.getGoodsName());
                }
            } else {
                tv_title.setText(item.getGoodsName());
            }

            // Type 3 shows a category: multi-spec when SpecsId is set, otherwise weighable when
            // IsWeighable is 1, otherwise normal. Other types show the spec line only when both
            // SpecsId and specsName are set, and hide it otherwise.
            if (activityType == 3) {
                if (!TextUtils.isEmpty(item.getSpecsId())) {
                    tv_gg.setText("类别：多规格");
                } else {
                    if (item.getIsWeighable() == 1)
                        tv_gg.setText("类别：称重");
                    else
                        tv_gg.setText("类别：普通");
                }
            } else {
                if (!TextUtils.isEmpty(item.getSpecsId()) && !TextUtils.isEmpty(item.specsName)) {
                    tv_gg.setVisibility(View.VISIBLE);
                    tv_gg.setText("规格：" + item.specsName);
                } else {
                    tv_gg.setVisibility(View.GONE);

                }
            }

            LogUtils.d("   isCanSeePrice: " + isCanSeePrice);
            // Without the price permission the row shows a mask instead of payPrice.
            if (isCanSeePrice) {
                tv_price.setText(item.getPayPrice() + "");
            } else {
                tv_price.setText("****");
            }

            // Type 0 hides the stock count; every other type shows it.
            if (activityType == 0) {
                tv_kc.setText("");
                tv_kc.setVisibility(View.GONE);
            } else {
                tv_kc.setVisibility(View.VISIBLE);
                tv_kc.setText("库存 " + item.getStockNum());
            }

            StringUtil.glideLoadImg(mContext, iv_img, item.getImages(), R.mipmap.icon_goods, options);

            // Reset to the unselected icon first because holders are reused, so a row never keeps
            // a previous item's tick.
            iv_state.setImageResource(R.mipmap.ic_no_select_circle);
            if (item.isSelected) {
                iv_state.setImageResource(R.mipmap.icon_selected);
            }

            if (!TextUtils.isEmpty(item.getMeasureUnit())) {
                tv_unit.setText("/" + item.getMeasureUnit());
            }

            // The pack unit is written after the measure unit, so it wins when both are set:
            // measure "kg" and pack "box" show "/box".
            if (!TextUtils.isEmpty(item.getPackUnit())) {
                tv_unit.setText("/" + item.getPackUnit());
            }

            // Flips the item's flag, redraws all rows, and adds the item to or removes it from
            // selectedList to match the new state.
            iv_state.setOnClickListener(v -> {
                item.isSelected = !item.isSelected;
                adapter.notifyDataSetChanged();
                if (item.isSelected) {
                    selectedList.add(item);
                } else {
                    if (selectedList.size() > 0)
                        selectedList.remove(item);
                }

            });

        }
    }

    private void getStockGoodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("Code", currentInputCode);

        // Default mapping is type 0 → "1", any other type → "0"; the next line then overrides type
        // 1 to "2".
        map.put("Type", activityType == 0 ? "1" : "0");
        if (activityType == 1)
            map.put("Type", "2");
        map.put("Page", currentPageIndex + "");
        // Fixed page size of 20 rows.
        map.put("Rows", "20");
        if (activityType == 3)
            map.put("IsAllocation", "1");

        showLoading();
        NetClient.postJsonAsyn("GetStockGoodsList", map,
                new NetClient.ResultCallback<BaseResult<CommonListBean<GoodsStockInBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommonListBean<GoodsStockInBean>, String, String> response) {
                        hideLoading();

                        List<GoodsStockInBean> lists = response.getData().getList();
                        for (int i = 0; i < lists.size(); i++) {
                            GoodsStockInBean item = lists.get(i);

                            // Builds specsName for items that have a SpecsId and a SpecsDetail
                            // JSON array: each entry's value name goes into slot 1, 2 or 3 by its
                            // SoftNum, other SoftNum values are ignored, and a later entry with
                            // the same SoftNum overwrites an earlier one.
                            if (!TextUtils.isEmpty(item.getSpecsId())) {
                                if (item.getSpecsDetail() != null) {
                                    List<SpecsGoodsBean> specsGoodsBeans = JSON.parseArray(item.getSpecsDetail(), SpecsGoodsBean.class);
                                    if (specsGoodsBeans != null && specsGoodsBeans.size() > 0) {
                                        String firstSpecsValueName = "";
                                        String secondSpecsValueName = "";
                                        String thirdSpecsValueName = "";

                                        for (SpecsGoodsBean specsGoods : specsGoodsBeans) {
                                            String specsValueName = specsGoods.getSpecsValueName();
                                            if (specsValueName == null) {
                                                specsValueName = "";
                                            }

                                            switch (specsGoods.getSoftNum()) {
                                                case 1:
                                                    firstSpecsValueName = specsValueName;
                                                    break;
                                                case 2:
                                                    secondSpecsValueName = specsValueName;
                                                    break;
                                                case 3:
                                                    thirdSpecsValueName = specsValueName;
                                                    break;
                                            }

                                        }

                                        // Slots are joined with commas, skipping an empty second
                                        // or third. Example: entries {SoftNum 2, "L"} and {SoftNum
                                        // 1, "Red"} give "Red,L"; an empty first slot with a
                                        // second slot "L" gives ",L".
                                        if (!TextUtils.isEmpty(secondSpecsValueName))
                                            firstSpecsValueName += "," + secondSpecsValueName;
                                        if (!TextUtils.isEmpty(thirdSpecsValueName))
                                            firstSpecsValueName += "," + thirdSpecsValueName;

                                        item.specsName = firstSpecsValueName;

                                    }
                                }
                            }
                            // payPrice uses PXPrice when it is positive, otherwise GXPrice; this
                            // is the value rows display.
                            if (item.getPXPrice() > 0) {
                                item.payPrice = item.getPXPrice();
                            } else {
                                item.payPrice = item.getGXPrice();
                            }
                            // Every fetched item starts unticked and is re-ticked when
                            // selectedList holds an item with an equal GoodsID, so ticks survive
                            // paging and searches; items with a null GoodsID are never re-ticked.
                            item.isSelected = false;


                            if (selectedList.size() > 0 && item.getGoodsID() != null) {
                                for (GoodsStockInBean goodsStockInBean : selectedList) {
                                    if (goodsStockInBean.getGoodsID() != null && goodsStockInBean.getGoodsID().equals(item.getGoodsID()))
                                        item.isSelected = true;
                                }
                            }
                        }


                        // Page 1 (refresh, search, cleared box) replaces the list; later pages
                        // append.
                        if (currentPageIndex == 1) {
                            totalList.clear();
                        }
                        totalList.addAll(lists);
                        adapter.notifyDataSetChanged();
                        // The empty view is set only when the whole list is empty, not when a
                        // later page returns no rows.
                        if (totalList.size() == 0)
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        MToast.message(false, msg);
                        // Rolls back the load-more increment. Example: a failed request for page 3
                        // leaves the index at 2, so the next load-more asks for page 3 again.
                        if (currentPageIndex > 1)
                            currentPageIndex--;
                        finishRefresh();
                    }
                });

    }
}
