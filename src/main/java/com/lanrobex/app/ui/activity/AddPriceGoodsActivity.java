/*
 * Shows a paged, searchable list of goods for a price change and lets the user tick rows, then
 * hands the ticked rows back to the caller. Selections from the caller come in as JSON under the
 * MMKV key currentData and are re-applied to every page loaded. Pull-to-refresh, load-more and the
 * keyboard search all set currentPageIndex and call getDataFromServer, whose callback fills the
 * list that the adapter renders. Saving writes the selected rows as JSON under pricegoods and
 * finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.BatchPriceBean;
import com.lanrobex.app.data.bean.BatchPriceModifyBean;
import com.lanrobex.app.data.bean.SpecsDetailBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddPriceGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lvAddGoods)
    RecyclerView lvAddGoods;
    @BindView(R.id.addGoods)
    EditText etAddGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AddPriceGoodsAdapter addPriceGoodsAdapter;
    /**
     * Backing list shared by reference with the adapter, so changing it plus notifyDataSetChanged
     * is what redraws the rows.
     */
    private ArrayList<BatchPriceModifyBean> addPriceGoodsBeans = new ArrayList<>();
    /**
     * When empty or null, the request falls back to the logged-in shop's ID.
     */
    private String branchStoreId = "";
    /**
     * One-based page number sent as page; reset to 1 by refresh and search, incremented by
     * load-more.
     */
    private int currentPageIndex = 1;
    /**
     * Rows already chosen by the caller, or null when nothing could be parsed; used only to
     * pre-tick matching rows.
     */
    private ArrayList<BatchPriceModifyBean> currentBatchPriceBeans;
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init methods run, because each of them touches a bound
        // field.
        setContentView(R.layout.activity_add_price_goods);
        ButterKnife.bind(this);
        getDataFromIntent();
        initSearchAction();
        initSmartRefreshLayout();
        initTitle();
        initPriceGoodsAdapter();
        // The first load runs after the adapter exists, because the async callback notifies it.
        getDataFromServer(true);
    }

    @OnClick(R.id.rtSave)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rtSave:
                // Swallows repeated taps on the save button within the debounce window.
                if (CommonUtils.isFasterClick(R.id.rtSave))
                    return;
                Intent intent = new Intent();
                ArrayList<BatchPriceModifyBean> priceGoodsList = new ArrayList<>();
                for (int i = 0; i < addPriceGoodsBeans.size(); i++) {
                    BatchPriceModifyBean priceGoodsBean = addPriceGoodsBeans.get(i);
                    // Only rows with isSelect equal to 1 count as chosen; every other value is
                    // treated as unselected.
                    if (priceGoodsBean.getIsSelect() == 1) {
                        priceGoodsList.add(priceGoodsBean);
                    }
                }
                // The result goes through MMKV rather than the Intent, which is returned empty, so
                // the caller must read pricegoods after RESULT_OK.
                MMKVCacheUtil.putString("pricegoods", new Gson().toJson(priceGoodsList));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            branchStoreId = intent.getStringExtra("branchStoreId");
            String currentData = MMKVCacheUtil.getString("currentData", "");
            Type type = new TypeToken<List<BatchPriceModifyBean>>() {
            }.getType();
            // Gson needs the TypeToken to keep the element type of the generic list.
            currentBatchPriceBeans = new Gson().fromJson(currentData, type);
        }
    }

    private void initSmartRefreshLayout() {
        // A refresh restarts from page 1, so the success callback clears the list before adding.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPageIndex = 1;
            getDataFromServer(true);
        });
        // The page number is raised before the request, so the callback sees a value above 1 and
        // appends.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPageIndex++;
            getDataFromServer(true);
        });
    }

    /**
     * Ends whichever animation is active, header for refresh or footer for load-more, on both
     * success and failure.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The same flag decides both showing and dismissing the loading dialog, so the two always pair
     * up.
     */
    private void getDataFromServer(boolean isShowDialgo) {
        if (isShowDialgo) {
            ProgressDialogUtil.showLoading(this, false);
        }
        NewNakeApplication application = NewNakeApplication.getInstance();
        String shopId = application.getLoginInfo().getShopID();
        LogUtils.d("shopId:" + shopId);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("page", String.valueOf(currentPageIndex));
        // The page size of 20 is matched by the size check in the success callback.
        requestMap.put("rows", "20");
        requestMap.put("key", etAddGoods.getText().toString().trim());
        requestMap.put("classid", "");
        requestMap.put("ShopID", TextUtils.isEmpty(branchStoreId) ? shopId : branchStoreId);

        NetClient.postJsonAsyn("GoodsPageListForUpPrices", requestMap, new NetClient.ResultCallback<BaseResult<BatchPriceBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<BatchPriceBean, String, String> response) {
                LogUtils.d("onSuccess---->statusCode:" + statusCode);
                if (isShowDialgo) {
                    ProgressDialogUtil.dismiss(AddPriceGoodsActivity.this);
                }
                if (response != null) {
                    BatchPriceBean priceBean = response.getData();
                    if (priceBean != null) {
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPageIndex == 1) {
                            addPriceGoodsBeans.clear();
                        }
                        List<BatchPriceModifyBean> priceGoodsBeans = priceBean.getList();
                        if (priceGoodsBeans != null && !priceGoodsBeans.isEmpty()) {
                            currentIndex = addPriceGoodsBeans.size();
                            addPriceGoodsBeans.addAll(priceGoodsBeans);
                            // Runs over the rows of the newly appended page only, so rows from
                            // the new page get pre-ticked and earlier rows keep the user's choice.
                            if (currentBatchPriceBeans != null && !currentBatchPriceBeans.isEmpty()) {
                                markSelectData(currentBatchPriceBeans);
                            }
                            addPriceGoodsAdapter.notifyDataSetChanged();
                            // A page with fewer than 20 rows means the last page, so load-more is
                            // turned off; for example, 7 rows returned stops further paging.
                            if (priceGoodsBeans.size() < 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                    // Shown when nothing has been loaded, even if the data field was null.
                    if (addPriceGoodsBeans.isEmpty()) {
                        addPriceGoodsAdapter.setEmptyView(R.layout.no_data_empty, lvAddGoods);
                    }
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                LogUtils.d("onFailure---->statusCode:" + statusCode);
                if (isShowDialgo) {
                    ProgressDialogUtil.dismiss(AddPriceGoodsActivity.this);
                }
                MToast.message(true, error);
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
                finishRefresh();
            }
        });
    }

    /**
     * Compares every preselected row with every row loaded from currentIndex on and ticks a row only when goods, specs,
     * shop setting and shop IDs all match; it only sets 1 and never unticks.
     */
    private void markSelectData(List<BatchPriceModifyBean> currentPriceGoods) {
        for (int i = 0; i < currentPriceGoods.size(); i++) {
            BatchPriceModifyBean currentPriceGoodBean = currentPriceGoods.get(i);
            for (int j = currentIndex; j < addPriceGoodsBeans.size(); j++) {
                BatchPriceModifyBean priceGoodsBean = addPriceGoodsBeans.get(j);
                // TextUtils.equals treats two nulls as equal, so rows without a specs ID still
                // match each other.
                boolean isSameGoodsId = TextUtils.equals(currentPriceGoodBean.getGoodsID(), priceGoodsBean.getGoodsID());
                boolean isSameSpecId = TextUtils.equals(currentPriceGoodBean.getSpecsId(), priceGoodsBean.getSpecsId());
                boolean isSameShopSettionId = TextUtils.equals(currentPriceGoodBean.getShopSettingID(), priceGoodsBean.getShopSettingID());
                boolean isSameShopId = TextUtils.equals(currentPriceGoodBean.getShopID(), priceGoodsBean.getShopID());
                if (isSameGoodsId && isSameSpecId && isSameShopSettionId && isSameShopId) {
                    priceGoodsBean.setIsSelect(1);
                }
            }
        }
    }

    private void initTitle() {
        TextView textView = (TextView) initToolbar(toolbar).findViewById(R.id.title);
        textView.setText("添加商品");
    }

    /**
     * Only the search action on the keyboard triggers a new search from page 1 with the current
     * text as key; other actions are passed on.
     */
    private void initSearchAction() {
        etAddGoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d("search goods!");
                currentPageIndex = 1;
                // The keyboard is hidden before loading so the results are not covered.
                hintKeyBoard();
                getDataFromServer(true);
                return true;
            }
            return false;
        });
    }

    private void initPriceGoodsAdapter() {
        addPriceGoodsAdapter = new AddPriceGoodsAdapter(R.layout.item_add_price_goods, addPriceGoodsBeans);
        lvAddGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvAddGoods.setAdapter(addPriceGoodsAdapter);
        addPriceGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LogUtils.d("view:" + view + ",position:" + position);
            ImageView ivSelectStatus = (ImageView) view;
            // Guards against a position outside the list, such as one for an empty view.
            if (position >= 0 && position < addPriceGoodsBeans.size()) {
                BatchPriceModifyBean priceGoodsBean = addPriceGoodsBeans.get(position);
                // Flips the row's flag and changes the tapped icon directly, without rebinding the
                // row.
                if (priceGoodsBean.getIsSelect() != 1) {
                    LogUtils.d("position:" + position);
                    priceGoodsBean.setIsSelect(1);
                    ivSelectStatus.setImageResource(R.mipmap.ic_has_select);
                } else {
                    priceGoodsBean.setIsSelect(0);
                    ivSelectStatus.setImageResource(R.mipmap.ic_no_select_circle);
                }
            }
        });
        addPriceGoodsAdapter.setEmptyView(R.layout.no_data_empty, lvAddGoods);
        addPriceGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each row's name, spec label, formatted price, selection icon and image.
     */
    private class AddPriceGoodsAdapter extends BaseQuickAdapter<BatchPriceModifyBean, BaseViewHolder> {

        public AddPriceGoodsAdapter(int layoutResId, List<BatchPriceModifyBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BatchPriceModifyBean item) {
            // Registers the select icon as a child view so the item-child click listener fires for
            // it.
            helper.addOnClickListener(R.id.ivGoodsSelect);
            helper.setText(R.id.tvShopTitle, item.getGoodsName());
            TextView tvGoodsSpecification = (TextView) helper.getView(R.id.tvGoodsSpecification);
            // A specs detail JSON takes priority; the plain specs name is used otherwise, and the
            // label is hidden when both are empty.
            if (TextUtils.isEmpty(item.getSpecsDetail())) {
                String specsName = item.getSpecsName();
                if (TextUtils.isEmpty(specsName)) {
                    tvGoodsSpecification.setVisibility(View.GONE);
                } else {
                    tvGoodsSpecification.setVisibility(View.VISIBLE);
                    tvGoodsSpecification.setText(String.format(Locale.getDefault(), "规格: %s", specsName));
                }
            } else {
                tvGoodsSpecification.setVisibility(View.VISIBLE);
                tvGoodsSpecification.setText(String.format(Locale.getDefault(), "规格: %s", parseSpecsDetail(item.getSpecsDetail())));
            }
            // Builds currency sign, price and unit joined by a slash, whose layout setGoodsPrice
            // depends on.
            String showPrice = String.format(Locale.getDefault(), "%s%s/%s", Html.fromHtml("&yen"), CommonUtils.showDouble(item.getPrice(), true), item.getMeasureUnit());
            setGoodsPrice(helper, showPrice, item.getMeasureUnit());
            int isSelect = item.getIsSelect();
            helper.setImageResource(R.id.ivGoodsSelect, isSelect != 1 ? R.mipmap.ic_no_select_circle : R.mipmap.ic_has_select);
            String url = item.getImages();
            ImageView ivLoadImg = (ImageView) helper.getView(R.id.ivGoodsImg);
            // Rows are recycled, so a different previous URL means a pending load for another item
            // is cleared before the new one starts.
            String oldUrl = (String) ivLoadImg.getTag(R.id.image_url);
            if (!TextUtils.equals(oldUrl, url)) {
                //先清除，再赋值
                Glide.with(AddPriceGoodsActivity.this).clear(ivLoadImg);
            }
            ivLoadImg.setTag(R.id.image_url, url);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_goods);
            StringUtil.glideLoadImg(mContext, ivLoadImg, url, R.mipmap.icon_goods, options);
        }
    }

    /**
     * Colours the sign and amount and resizes them, leaving the slash and unit plain. For
     * showPrice of length 9 with unit kg, the end is 9 minus 3, which is 6, so the colour covers
     * indices 0 to 5, the sign at 0 gets 0.6 and indices 1 to 5 get 1.33.
     */
    private void setGoodsPrice(BaseViewHolder helper, String showPrice, String unitName) {
        SpannableString spannableString = new SpannableString(showPrice);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF514C"));
        RelativeSizeSpan lowerFont = new RelativeSizeSpan(0.6f);
        RelativeSizeSpan middleFont = new RelativeSizeSpan(1.33f);
        spannableString.setSpan(colorSpan, 0, showPrice.length() - (unitName.length() + 1), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(lowerFont, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(middleFont, 1, showPrice.length() - (unitName.length() + 1), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tvGoodsPrice, spannableString);
    }

    /**
     * Parses a JSON array of spec entries and joins their value names with commas, so entries Red
     * and L give Red,L; null parse results give an empty string.
     */
    private String parseSpecsDetail(String specsDetails) {
        Gson gson = new Gson();
        SpecsDetailBean[] specsDetailBeans = gson.fromJson(specsDetails, SpecsDetailBean[].class);
        if (specsDetailBeans != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < specsDetailBeans.length; i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                SpecsDetailBean specsDetailBean = specsDetailBeans[i];
                String value = specsDetailBean.getSpecsValueName();
                stringBuilder.append(value);
            }
            return stringBuilder.toString();
        }
        return "";
    }
}
