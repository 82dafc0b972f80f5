/*
 * Screen for changing the selling prices of many goods at once. Goods come from a typed search, a
 * barcode scan or a goods picker screen, are listed one per row, get a new price per row, and are
 * then sent together in one save request. productList is the one list shared with the adapter: the
 * server search, the picker result, delete, clear and save all change it in place and then notify
 * the adapter. branchStoreId starts at the login shop, is changed by the shop picker, and decides
 * which shop the search and the goods picker work against. The camera scanner restarts through a
 * delayed handler loop while the screen is visible, and a flag blocks new scan lookups until the
 * previous request returns.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.data.bean.BatchPriceBean;
import com.lanrobex.app.data.bean.BatchPriceModifyBean;
import com.lanrobex.app.data.bean.SelectShopDiscountsBean;
import com.lanrobex.app.data.bean.SpecsDetailBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.BatchPriceModifyAdapter;
import com.lanrobex.app.ui.view.MZBarView;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Uses the scanner view's QRCodeView.Delegate callbacks to receive decoded barcodes, which drive
 * the goods search.
 */
public class BatchPriceModifyActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zbarview)
    MZBarView mZBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchGoods)
    EditText searchGoods;
    @BindView(R.id.addGoodsFunction)
    TextView addGoodsFunction;
    @BindView(R.id.addShop)
    RoundTextView addShop;
    @BindView(R.id.chosenShop)
    RoundTextView ChooseShop;
    @BindView(R.id.goods_number)
    SlideRecyclerView slideRecyclerView;

    /**
     * Backing list passed to the adapter constructor, so it must be changed in place and never
     * reassigned, or the list on screen stops following it.
     */
    private ArrayList<BatchPriceModifyBean> productList = new ArrayList<>();
    private BatchPriceModifyAdapter batchPriceModifyAdapter;
    private MaterialDialog materialDialog;
    /**
     * Search key sent with each goods request; it is filled either from the search box or from a
     * scanned barcode.
     */
    private String searchContent = "";

    private static final int SHOP_REQUEST_CODE = 200;
    private static final int GOODS_REQUEST_CODE = 201;

    /**
     * Shop the search and goods picker work against. An empty value makes those requests fall back
     * to the login shop ID.
     */
    private String branchStoreId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_price_modify);
        // Views must be bound before the init calls below, which all read bound fields. initDialog
        // runs before initTitle because the title's clear button uses materialDialog. The adapter
        // is created last, which is why notifyDataChanged checks it for null.
        ButterKnife.bind(this);
        isScannigResult = true;
        searchContent = "";
        initDialog();
        initSelectShop();
        initSearchAction();
        initTitle();
        initBarScan();
        initRecyclerView();
    }

    @OnClick({R.id.addGoodsFunction, R.id.chosenShop, R.id.addShop, R.id.tvSaveValue})
    public void onViewClicked(View view) {
        // Returns early when CommonUtils reports a repeat click on the same view id that came too
        // fast.
        if (CommonUtils.isFasterClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.addGoodsFunction:
            case R.id.addShop: {/*添加商品*/
                String shopID = NewNakeApplication.getInstance().getLoginInfo().getShopID();
                Intent intent = new Intent(this, AddPriceGoodsActivity.class);
                // The picker gets the chosen shop, or the login shop when none has been set.
                intent.putExtra("branchStoreId", !TextUtils.isEmpty(branchStoreId) ? branchStoreId : shopID);
                // The current rows are saved as JSON in MMKV before launching. The picker's
                // selection comes back through the "pricegoods" MMKV key read in onActivityResult,
                // not through the result intent.
                MMKVCacheUtil.putString("currentData", new Gson().toJson(productList));
                startActivityForResult(intent, GOODS_REQUEST_CODE);
            }
            break;
            case R.id.chosenShop: {/*选择门店*/
                Intent intent = new Intent(this, SelectShopDiscountsActivity.class);
                intent.putExtra("branchStoreId", branchStoreId);
                startActivityForResult(intent, SHOP_REQUEST_CODE);
                break;
            }
            case R.id.tvSaveValue: {/*保存修改*/
                // With no rows, a save tap does nothing and shows no message.
                if (!productList.isEmpty()) {
                    if (isNotModifyConfirm()) {
                        MToast.message(false, "请先确认修改");
                    } else {
                        saveBatchUpdatePrice();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns true if any row has text in its content field but was never confirmed (isModify is
     * not 1). Save is then blocked with a toast. Rows with empty content never block, whatever
     * their isModify value.
     */
    private boolean isNotModifyConfirm() {
        for (int i = 0; i < productList.size(); i++) {
            BatchPriceModifyBean batchPriceModifyBean = productList.get(i);
            if (batchPriceModifyBean.getIsModify() != 1 &&
                    !TextUtils.isEmpty(batchPriceModifyBean.getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存修改的批量价格
     */
    private void saveBatchUpdatePrice() {
        ProgressDialogUtil.showLoading(this, false);
        // The whole list, including rows whose price was left alone, is sent as one JSON string in
        // the GoodsList parameter.
        String inputData = new Gson().toJson(productList);
        LogUtils.d("inputData:" + inputData);
        HashMap<String, String> params = new HashMap<>();
        params.put("GoodsList", inputData);

        NetClient.postJsonAsyn("BatchPricesUpdate", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                ProgressDialogUtil.dismiss(BatchPriceModifyActivity.this);
                LogUtils.d("statusCode:" + statusCode + ",result:" + response.getData());
                MToast.message(false, "保存成功");
                // After a successful save all rows are removed, so the screen starts empty for the
                // next batch.
                productList.clear();
                batchPriceModifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ProgressDialogUtil.dismiss(BatchPriceModifyActivity.this);
                MToast.message(false, message);
                LogUtils.d("statusCode:" + statusCode + ",message:" + message);
            }
        });
    }

    private void initSelectShop() {
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        // Only a headquarters login whose module JSON contains the shop-setting key gets the goods
        // button and the shop chooser. Every other login gets only the plain add button.
        if (isHeadquarters() && isGoodsShopSetting()) {
            addGoodsFunction.setVisibility(View.VISIBLE);
            addShop.setVisibility(View.GONE);
            ChooseShop.setVisibility(View.VISIBLE);
            ChooseShop.setText(String.format(Locale.getDefault(), "门店:%s", loginInfo.getShopName()));
        } else {
            addShop.setVisibility(View.VISIBLE);
            ChooseShop.setVisibility(View.GONE);
            addGoodsFunction.setVisibility(View.GONE);
        }
        // Runs for both branches, so branchStoreId is never left empty after start-up unless the
        // login shop ID is empty.
        branchStoreId = loginInfo.getShopID();
    }

    /**
     * 判断是否是总店
     */
    private boolean isHeadquarters() {
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            // A login counts as headquarters when its shop ID equals its main shop ID.
            // TextUtils.equals also treats two nulls as equal.
            return TextUtils.equals(loginInfo.getShopID(), loginInfo.getMShopID());
        }
        return false;
    }

    /**
     * 门店商品是否单独设置的功能
     */
    private boolean isGoodsShopSetting() {
        // Plain substring test on the raw module JSON, not a parsed lookup.
        return NewNakeApplication.getInstance().getLoginInfo().getSoftModuleJson()
                .contains("goods.manager.goodsshopsetting");
    }


    /**
     * 从服务端获取数据
     */
    private void getDataFromServer(boolean isScanAdd) {
        ProgressDialogUtil.showLoading(this, false);
        String shopId = NewNakeApplication.getInstance().getLoginInfo().getShopID();
        LogUtils.d("shopId:" + shopId);
        HashMap<String, String> params = new HashMap<>();
        // Asks for page 1 with Integer.MAX_VALUE rows, so every match comes back in a single
        // response.
        params.put("page", String.valueOf(1));
        params.put("rows", String.valueOf(Integer.MAX_VALUE));
        params.put("key", searchContent);
        params.put("classid", "");
        params.put("ShopID", !TextUtils.isEmpty(branchStoreId) ? branchStoreId : shopId);

        NetClient.postJsonAsyn("GoodsPageListForUpPrices", params, new NetClient.ResultCallback<BaseResult<BatchPriceBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<BatchPriceBean, String, String> result) {
                LogUtils.d("onSuccess---->statusCode:" + statusCode);
                // The scan guard is reset in both callbacks, so the next barcode can start a new
                // lookup whether or not this one succeeded.
                isScannigResult = true;
                ProgressDialogUtil.dismiss(BatchPriceModifyActivity.this);
                // A null result or null data leaves the list unchanged.
                if (result != null) {
                    BatchPriceBean data = result.getData();
                    if (data != null) {
                        List<BatchPriceModifyBean> list = data.getList();
                        notifyDataChanged(list, isScanAdd);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String accountBean) {
                LogUtils.d("onFailure---->statusCode:" + statusCode);
                isScannigResult = true;
                ProgressDialogUtil.dismiss(BatchPriceModifyActivity.this);
                MToast.message(true, accountBean);
            }
        });
    }

    /**
     * 筛选重复数据
     */
    private void filterDuplicateData(List<BatchPriceModifyBean> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BatchPriceModifyBean data = list.get(i);
            LogUtils.d("position:" + i + ",isSelect:" + data.getIsSelect() + ",data:" + data.getPrice());
            for (int j = 0; j < productList.size(); j++) {
                boolean isEqualGoodsID = TextUtils.equals(data.getGoodsID(), productList.get(j).getGoodsID());
                boolean isEqualSpecsId = TextUtils.equals(data.getSpecsId(), productList.get(j).getSpecsId());
                boolean isEqualShopSettingID = TextUtils.equals(data.getShopSettingID(), productList.get(j).getShopSettingID());
                boolean isEqualShopId = TextUtils.equals(data.getShopID(), productList.get(j).getShopID());
                if (isEqualGoodsID && isEqualSpecsId && isEqualShopSettingID && isEqualShopId) {
                    // After removing an item in place, i and size step back so the next item,
                    // which has shifted into this index, is not skipped. For example, with
                    // incoming [A, B, C] and B already listed, B is removed and C, now at index 1,
                    // is checked next.
                    list.remove(data);
                    i--;
                    size--;
                    break;
                }
            }
        }
    }

    /**
     * 通知RecyclerView改变
     */
    private void notifyDataChanged(List<BatchPriceModifyBean> list, boolean isScanAdd) {
        filterDuplicateData(list);

        for (BatchPriceModifyBean data : list) {
            data.setIsScanAdd(isScanAdd ? 1 : 0);
        }

        if (!isScanAdd) {
            int perSize = productList.size();
            // Counts down perSize and steps back i after each in-place removal, the same way
            // filterDuplicateData does.
            for (int i = 0; i < perSize; i++) {
                BatchPriceModifyBean data = productList.get(i);
                if (data.getIsScanAdd() == 0) {
                    productList.remove(data);
                    i--;
                    perSize--;
                }
            }
        }

        /*增加最新的商品*/
        productList.addAll(list);
        if (batchPriceModifyAdapter != null) {
            batchPriceModifyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索事件
     */
    private void initSearchAction() {
        searchGoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                LogUtils.d(" 搜索 按下了  ");
                // The search key is trimmed before use. An empty key is still sent as-is.
                hintKeyBoard();
                // 根据编辑框中的内容查询商品
                searchContent = searchGoods.getText().toString().trim();
                LogUtils.d("obtainData:" + searchContent);
                getDataFromServer(true);
            }
            // Returning false lets the keyboard action go on to its default handling.
            return false;
        });
    }

    /**
     * 解析规格信息
     */
    private String parseSpecsDetail(String specsDetail) {
        LogUtils.d("detail:" + specsDetail);
        SpecsDetailBean[] models = new Gson().fromJson(specsDetail, SpecsDetailBean[].class);
        if (models != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < models.length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                String specsValueName = models[i].getSpecsValueName();
                builder.append(specsValueName);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        batchPriceModifyAdapter = new BatchPriceModifyAdapter(R.layout.item_batch_price_modify, productList);
        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        batchPriceModifyAdapter.bindToRecyclerView(slideRecyclerView);
        // Child clicks use the same id-based double-click check as the toolbar buttons.
        batchPriceModifyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (CommonUtils.isFasterClick(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.deleteLayout: {/*删除条目*/
                    BatchPriceModifyBean data = productList.get(position);
                    String goodsName = data.getGoodsName();
                    String specsDetail = data.getSpecsDetail();
                    // Any specs names are added in brackets after the goods name in the delete
                    // prompt.
                    String specsTitle = parseSpecsDetail(specsDetail);

                    String suffix = "";
                    if (!TextUtils.isEmpty(specsTitle)) {/*有规格的*/
                        suffix = String.format(Locale.getDefault(), "(%s)", specsTitle);
                    }
                    String format = String.format(Locale.getDefault(), "是否删除商品：%s%s？", goodsName, suffix);
                    new MaterialDialog.Builder(BatchPriceModifyActivity.this)
                            .title(format).positiveText("确认").negativeText("取消")
                            .onPositive((dialog, which) -> {
                                // Removes by the position captured when the dialog was opened, not
                                // by item identity.
                                productList.remove(position);
                                batchPriceModifyAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }).onNeutral((dialog, which) -> dialog.dismiss()).show();
                }
                break;
                case R.id.tvConfirm: {/*确认信息*/
                    BatchPriceModifyBean data = productList.get(position);
                    String uuid = data.getUuid();
                    // Row views are looked up by the uuid tag stored on the item. When none
                    // carries it, a fresh uuid is made, set as the tag of the first tvModify view
                    // found in the list, and stored on the item.
                    EditText resultView = (EditText) slideRecyclerView.findViewWithTag(uuid);
                    LogUtils.d("resultView:" + resultView + ",position:" + position + ",uuid:" + uuid);

                    if (resultView == null) {
                        resultView = slideRecyclerView.findViewById(R.id.tvModify);
                        uuid = UUID.randomUUID().toString();
                        resultView.setTag(uuid);
                        data.setUuid(uuid);
                    }
                    LogUtils.d("resultView------>:" + resultView + ",position:" + position + ",uuid:" + uuid);

                    // Reads the price from the tvModify field next to the tapped confirm button,
                    // found through their shared parent.
                    EditText currentView = (EditText) getEditView(view);
                    LogUtils.d("currentView--->" + currentView + ",content:" + currentView.getText().toString());
                    int priceType = data.getSellingPriceType();/*价格类型,0无要求,1限价格*/
                    Editable inputEdittext = currentView.getText();
                    if (inputEdittext != null) {
                        String inputPrice = inputEdittext.toString().trim();
                        LogUtils.d("inputPrice:" + inputPrice + ",priceType:" + priceType);
                        // The row is marked confirmed as soon as the field's text is read, before
                        // any check on the number or the range, so isNotModifyConfirm no longer
                        // counts it.
                        data.setIsModify(1);
                        // Empty or non-numeric text leaves the stored price as it was, with no
                        // message.
                        if (!TextUtils.isEmpty(inputPrice) && isNumber(inputPrice)) {/*是否有输入价格*/
                            if (priceType == 1) {/*1:限价格,0无要求*/
                                double lowSellingPrice = data.getLowSellingPrice();
                                double maxSellingPrice = data.getMaxSellingPrice();
                                String content = inputEdittext.toString().trim();
                                boolean isPriceRegion = false;
                                if (!TextUtils.isEmpty(content)) {
                                    double price = Double.parseDouble(content);
                                    // With shop settings enabled, a bound of 0 means that side has
                                    // no limit. low 0 and max 0 accept any price, low 0 and max 10
                                    // accept up to 10, low 5 and max 0 accept 5 or more, and low 5
                                    // and max 10 accept only 5 to 10.
                                    if (isGoodsShopSetting()) {
                                        if (lowSellingPrice == 0) {
                                            if (maxSellingPrice == 0) {
                                                isPriceRegion = true;
                                            } else {
                                                isPriceRegion = price <= maxSellingPrice;
                                            }
                                        } else {
                                            if (maxSellingPrice == 0) {
                                                isPriceRegion = price >= lowSellingPrice;
                                            } else {
                                                isPriceRegion = price >= lowSellingPrice && price <= maxSellingPrice;
                                            }
                                        }
                                    } else {
                                        // Without shop settings, both bounds are compared as they
                                        // are, including zero. With low 5 and max 0, no price
                                        // passes.
                                        isPriceRegion = price >= lowSellingPrice && price <= maxSellingPrice;
                                    }

                                    if (isPriceRegion) {
                                        // Only an in-range price is stored on the row and shown in
                                        // that row's tvPrice.
                                        data.setPrice(price);
                                        TextView currentTvPrice = (TextView) getPriceView(view);
                                        currentTvPrice.setText(CommonUtils.showDouble(price, true));
                                        MToast.message(true, "设置成功");
                                    }
                                }
                                // The rejection toast shows both bounds formatted by
                                // CommonUtils.showDouble.
                                if (!isPriceRegion) {
                                    String format = String.format(Locale.getDefault(), "%s[%s-%s]", "售价设置不在区间范围内",
                                            CommonUtils.showDouble(data.getLowSellingPrice(), true),
                                            CommonUtils.showDouble(data.getMaxSellingPrice(), true));
                                    MToast.message(true, format);
                                }
                            } else {/*0:无要求*/
                                // With no price rule, any number is stored and shown without a
                                // range check.
                                data.setPrice(Double.parseDouble(inputPrice));

                                TextView currentTvPrice = (TextView) getPriceView(view);
                                currentTvPrice.setText(CommonUtils.showDouble(Double.parseDouble(inputPrice), true));
                                MToast.message(true, "设置成功");
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
        });
        slideRecyclerView.setAdapter(batchPriceModifyAdapter);
    }

    /**
     * Accepts any text Double.parseDouble accepts, which includes forms such as "1e3".
     */
    private boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Expects the confirm button and tvModify to share a direct parent in the row layout. Returns
     * null if the button has no parent.
     */
    private View getEditView(View view) {
        //父parent
        View parentView = (View) view.getParent();
        return parentView != null ? parentView.findViewById(R.id.tvModify) : null;
    }

    /**
     * Looks for tvPrice under the tapped view's grandparent, so it depends on that nesting depth
     * in the row layout.
     */
    private View getPriceView(View view) {
        //父parent
        View parentView = (View) view.getParent();

        if (parentView != null) {
            View secondView = (View) parentView.getParent();
            if (secondView != null) {
                View tvPrice = secondView.findViewById(R.id.tvPrice);
                LogUtils.d("parentView:" + secondView + ",tvPrice:" + tvPrice);
                return tvPrice;
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        // Starts the camera and scanning box as soon as the activity is visible. onResume then
        // schedules the delayed restart loop.
        if (mZBarView != null) {
            mZBarView.startCamera();
            mZBarView.startSpotAndShowRect();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        startCamera();
        super.onResume();
    }

    /**
     * Created during construction without a looper argument, so it posts to the main thread.
     * stopCamera clears every message on it.
     */
    private final Handler cameraHandler = new Handler();

    void startCamera() {
        // Each run waits 500 ms, then sets the scanner to barcode style and one-dimension codes.
        // It passes a callback that runs this method again when the view calls it, which keeps the
        // scanner re-arming.
        cameraHandler.postDelayed(() -> {
            if (mZBarView != null) {
                LogUtils.v("测试走了没有  " + mZBarView.isCameraNull());
                mZBarView.changeToScanBarcodeStyle();
                mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
                mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
                mZBarView.mStartSpotAndShowRect(() -> {
                    startCamera();
                    return null;
                });
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        // onPause and onStop both stop the camera, so pending restarts are cancelled at the first
        // of the two.
        stopCamera();
        super.onStop();
    }

    @Override
    protected void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mZBarView != null) {
            // The delegate is cleared before the view is destroyed, so no scan callback reaches
            // this activity afterwards.
            mZBarView.setDelegate(null);
            mZBarView.onDestroy();
        }

        productList.clear();
        super.onDestroy();
    }

    void stopCamera() {
        // Removes any queued startCamera run first, so the scanner is not restarted after the
        // camera has been stopped.
        cameraHandler.removeCallbacksAndMessages(null);
        if (mZBarView != null)
            mZBarView.mStopCamera();
    }

    private void initDialog() {
        // Built once here. The clear button attaches a new confirm action to its builder each time
        // it is tapped.
        materialDialog = new MaterialDialog.Builder(this)
                .title("是否清空商品")
                .positiveText("确认")
                .negativeText("取消")
                .build();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        View contentView = initToolbar(toolbar);
        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText("批量改价");

        View rightLayout = contentView.findViewById(R.id.ll_right_lay);
        rightLayout.setVisibility(View.VISIBLE);
        TextView rightTitle = contentView.findViewById(R.id.tv_righttitle);
        rightTitle.setText("清空商品");
        rightTitle.setOnClickListener(v -> {
            if (!materialDialog.isShowing()) {
                // Confirming removes every row at once. Nothing is sent to the server.
                materialDialog.getBuilder().onPositive((dialog, which) -> {
                    productList.clear();
                    if (batchPriceModifyAdapter != null) {
                        batchPriceModifyAdapter.notifyDataSetChanged();
                    }
                }).onNeutral((dialog, which) -> dialog.dismiss()).show();
            }
        });
    }

    /**
     * 初始化扫码操作
     */
    private void initBarScan() {
        if (mZBarView != null) {
            // Registers this activity to receive onScanQRCodeSuccess and the other scanner
            // callbacks.
            mZBarView.setDelegate(this);
        }
        View contentView = initToolbar(toolbar);
        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText("扫一扫");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The picked shop replaces branchStoreId, so later searches and goods-picker launches use
        // it, and the chooser label shows its name.
        if (requestCode == SHOP_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                SelectShopDiscountsBean serializableExtra = (SelectShopDiscountsBean) data.getSerializableExtra("shopdiscount");
                if (serializableExtra != null) {
                    LogUtils.d("shopName:" + serializableExtra.getShopName());
                    branchStoreId = serializableExtra.getId();
                    ChooseShop.setText(String.format(Locale.getDefault(), "门店:%s", serializableExtra.getShopName()));
                }
            }
        }

        // The goods list is read from MMKV under "pricegoods", not from the intent. The intent
        // only has to be non-null.
        if (requestCode == GOODS_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String pricegoods = MMKVCacheUtil.getString("pricegoods", "");
                //泛型类型
                Type type = new TypeToken<List<BatchPriceModifyBean>>() {
                }.getType();
                List<BatchPriceModifyBean> priceGoodsList = new Gson().fromJson(pricegoods, type);
                if (priceGoodsList != null) {
                    LogUtils.d("size:" + priceGoodsList.size());
                    // Picker results are merged as scan-added, so they survive a later non-scan
                    // refresh and are de-duplicated against the rows already listed.
                    notifyDataChanged(priceGoodsList, true);
                }
            }
        }
    }

    /**
     * True while no scan lookup is in flight. It is set false when a scan starts a request and set
     * back in either request callback.
     */
    private boolean isScannigResult = true;

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Every decoded code updates the search key and the search box, even while a lookup is
        // still running.
        searchContent = result;
        searchGoods.setText(result);
        // Stopping and then starting re-arms the scanner after the 500 ms delay, so the next
        // barcode can be read.
        stopCamera();
        startCamera();
        /*请求返回前忽略后续的扫码结果*/
        if (isScannigResult) {
            isScannigResult = false;
            getDataFromServer(true);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

}
