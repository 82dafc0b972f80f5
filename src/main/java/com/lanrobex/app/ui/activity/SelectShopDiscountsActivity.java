/*
 * Shows the company's shops in a single-choice list and returns the chosen shop to the caller.
 * onCreate reads the preselected shop id from the intent, builds the toolbar and adapter, then
 * requests the shop list for the logged-in company's CompCode. When the list arrives, the shop
 * whose id matches is marked selected. Row clicks then move the selection. The selected bean and
 * its icon are tracked in lastSelectShopBean and lastClickImageView, which convert also fills in.
 * Both the save button and the toolbar back area send the first bean with isSelect 1 back as the
 * "shopdiscount" extra with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.SelectShopDiscountsBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择分店 (列表形式)
 */
public class SelectShopDiscountsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.save_shop_discounts)
    RoundTextView saveDiscounts;
    @BindView(R.id.listview_shop_discounts)
    RecyclerView shopDiscountsrecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built over selectShopDiscountsBeans itself, so clearing and refilling that list and then
     * calling notifyDataSetChanged is enough to refresh the rows.
     */
    private ProductAdapter productAdapter;
    /**
     * Id of the shop the caller had chosen. It may be null, and it is only compared with
     * TextUtils.equals when the list loads.
     */
    private String branchStoreId;
    private ArrayList<SelectShopDiscountsBean> selectShopDiscountsBeans = new ArrayList<>();
    /**
     * The bean currently marked 1. A new click resets it to -1, so the old choice stops being
     * returned.
     */
    private SelectShopDiscountsBean lastSelectShopBean;//上一次被选择的分店
    /**
     * Icon view of the selected row, so the next click can switch it back to the empty circle.
     * convert sets it for a preselected row that was never clicked.
     */
    private ImageView lastClickImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_discounts);
        ButterKnife.bind(this);
        // Must run before getShopList, because the success callback matches shops against
        // branchStoreId. initRecycleAdapter must also run before the request, since both callbacks
        // use productAdapter.
        getIntentForSource();
        initTitle();
        initRecycleAdapter();
        getShopList();
    }

    private void getIntentForSource() {
        Intent intent = getIntent();
        if (null != intent) {
            branchStoreId = intent.getStringExtra("branchStoreId");
        }
    }


    @OnClick(R.id.save_shop_discounts)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_shop_discounts:
                // Sends back the first bean whose isSelect is 1. If the list is empty or nothing
                // is marked, the method returns without finishing, so the screen stays open.
                if (selectShopDiscountsBeans.isEmpty()) {
                    return;
                } else {
                    for (SelectShopDiscountsBean selectShopDiscountsBean : selectShopDiscountsBeans) {
                        if (selectShopDiscountsBean.getIsSelect() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("shopdiscount", selectShopDiscountsBean);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                }
                break;
        }
    }

    private void initTitle() {
        View rootView = initToolbar(toolbar);
        TextView tvTitle = rootView.findViewById(R.id.title);
        LinearLayout llBack = rootView.findViewById(R.id.ll_finsh_op);

        // Back behaves like save: it returns the current choice rather than just closing, and it
        // does nothing when no shop is marked.
        llBack.setOnClickListener(v -> {
            onViewClicked(saveDiscounts);
            closeSoftKeyBoard();
        });
        String title = "选择门店";
        tvTitle.setText(title);
    }

    private void initRecycleAdapter() {
        // 设置Adapter
        productAdapter = new ProductAdapter(R.layout.item_select_shop_discounts, selectShopDiscountsBeans);
        shopDiscountsrecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shopDiscountsrecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemChildClickListener(this);
        // Shown until data arrives. Both network callbacks may later swap it for a no-data or
        // network layout.
        productAdapter.setEmptyView(R.layout.no_data_empty, shopDiscountsrecyclerView);
    }

    /**
     * The only child click registered is R.id.shop_select_icon (see convert), which is why the
     * clicked view can be cast to ImageView.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ImageView shop = (ImageView) view;
        SelectShopDiscountsBean shopDiscountsBean = selectShopDiscountsBeans.get(position);
        // Example: shop A was preselected and the user taps shop B. A goes to -1, A's icon becomes
        // the empty circle, B's icon shows the check, and B goes to 1.
        if (lastSelectShopBean != null) {
            lastSelectShopBean.setIsSelect(-1);
        }
        if (lastClickImageView != null) {
            // Tapping the same row again skips the reset, so its icon stays checked and the bean
            // is set back to 1 below.
            if (lastClickImageView != shop) {
                lastClickImageView.setImageResource(R.mipmap.ic_no_select_circle);
            }
        }
        if (null != shop) {
            shop.setImageResource(R.mipmap.ic_has_select);
            shopDiscountsBean.setIsSelect(1);
        }

        lastSelectShopBean = shopDiscountsBean;
        lastClickImageView = shop;
    }

    /**
     * 分店列表
     */
    private void getShopList() {
        // Passing false to showLoading presumably makes the dialog non-cancelable. Both callbacks
        // dismiss it.
        ProgressDialogUtil.showLoading(this, false);
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", NewNakeApplication.getInstance().getLoginInfo().getCompCode());
        NetClient.postJsonAsyn("GetShopList", params, new NetClient.ResultCallback<BaseResult<List<SelectShopDiscountsBean>, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<List<SelectShopDiscountsBean>, String, String> data) {
                LogUtils.d("  成功了 ");
                ProgressDialogUtil.dismiss(SelectShopDiscountsActivity.this);
                List<SelectShopDiscountsBean> shopBeans = data.getData();
                // A null or empty result leaves the previous list and selection as they were and
                // only shows the empty layout.
                if (shopBeans == null || shopBeans.isEmpty()) {
                    productAdapter.setEmptyView(R.layout.no_data_empty, shopDiscountsrecyclerView);
                    return;
                }
                selectShopDiscountsBeans.clear();
                selectShopDiscountsBeans.addAll(shopBeans);
                if (selectShopDiscountsBeans.isEmpty()) {
                    return;
                }
                // Preselects only the first shop whose id equals branchStoreId. Example: ids [10,
                // 12, 15] with branchStoreId "12" marks index 1 and stores it as
                // lastSelectShopBean. If nothing matches, nothing is marked.
                for (int i = 0; i < selectShopDiscountsBeans.size(); i++) {
                    SelectShopDiscountsBean shopDiscountsBean = selectShopDiscountsBeans.get(i);
                    if (TextUtils.equals(shopDiscountsBean.getId(), branchStoreId)) {
                        shopDiscountsBean.setIsSelect(1);
                        lastSelectShopBean = shopDiscountsBean;
                        break;
                    }
                }
                // Needed because the adapter shares the list. convert then draws the check for the
                // matched shop and captures its icon view.
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss(SelectShopDiscountsActivity.this);
                // When NewNakeApplication.isNewWork is false, a network warning and the network
                // layout are shown. Otherwise the failure is treated as no data.
                if (!NewNakeApplication.isNewWork) {
                    MToast.message(false, "请检查您的网络设置");
                    productAdapter.setEmptyView(R.layout.network_empty, shopDiscountsrecyclerView);
                } else {
                    productAdapter.setEmptyView(R.layout.no_data_empty, shopDiscountsrecyclerView);
                }
            }

        });
    }


    /**
     * Renders one shop row. It reads the outer activity's selection fields, so it is tied to this
     * activity's state.
     */
    private class ProductAdapter extends BaseQuickAdapter<SelectShopDiscountsBean, BaseViewHolder> {

        public ProductAdapter(int layoutResId, List<SelectShopDiscountsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectShopDiscountsBean item) {
            // Registers the icon for child clicks, which routes taps to onItemChildClick with the
            // row's position.
            helper.addOnClickListener(R.id.shop_select_icon);
            ImageView shopImg = helper.getView(R.id.shop_img);


            // When this row is the selected bean's row, its icon view is captured so that a later
            // click can clear it. Without this, a preselected icon would stay checked after
            // another shop is picked.
            if (null != lastSelectShopBean && !selectShopDiscountsBeans.isEmpty() && selectShopDiscountsBeans.contains(lastSelectShopBean)) {
                int i = selectShopDiscountsBeans.indexOf(lastSelectShopBean);
                if (i == helper.getLayoutPosition()) {
                    lastClickImageView = helper.getView(R.id.shop_select_icon);
                }
            }
            // The icon is set on every bind from isSelect, so recycled views never keep a stale
            // check.
            if (item.getIsSelect() == 1) {
                helper.setImageResource(R.id.shop_select_icon, R.mipmap.ic_has_select);
            } else {
                helper.setImageResource(R.id.shop_select_icon, R.mipmap.ic_no_select_circle);
            }
            if (!TextUtils.isEmpty(item.getShopName())) {
                helper.setText(R.id.shop_name, item.getShopName());
            } else {
                helper.setText(R.id.shop_name, "");
            }
            // The image always goes through Glide, which replaces a load still pending for the
            // recycled row; without a photo URL it shows the default shop image.
            StringUtil.glideLoadImg(SelectShopDiscountsActivity.this, shopImg, item.getDoorPhoto(), R.mipmap.shop_default, null);

        }
    }
}
