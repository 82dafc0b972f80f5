/*
 * Shows two tabs: a paged two-column grid of table QR codes and an order-number rule form, each
 * shown only when the user's permission map holds its key. The QR tab fetches
 * GetRestaurantQRCodePage twenty rows at a time into dataList, which QRCodeAdapter renders.
 * Pull-to-refresh, deletion and a successful return from AddQrCodeActivity reset currentPageIndex
 * to 1, so the next response replaces the list. The rules tab loads its current values with
 * FindBackKitchenConfigInfo and saves them with SaveRestaurantRule. The shared tvAction button
 * opens AddQrCodeActivity while the QR tab is selected and saves rules otherwise.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MediaStoreUtils;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.data.bean.BuffetQrCodeBean;
import com.lanrobex.app.data.bean.KitchenDataBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuffetSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_call_qrcode)
    TextView tvCallQrcode;
    @BindView(R.id.tv_dinner_rules)
    TextView tvDinnerRules;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_rules)
    LinearLayout llRules;
    @BindView(R.id.check_nosort)
    TextView checkNosort;
    @BindView(R.id.check_sort)
    TextView checkSort;
    @BindView(R.id.et_startnum)
    EditText etStartnum;
    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * Created only in initTabCode, and getPageData dereferences it, so page requests must not run
     * before that tab has been set up.
     */
    private QRCodeAdapter qrCodeAdapter;
    /**
     * 1-based page number sent as Page. Load-more increments it before requesting, and the value 1
     * makes the next response replace dataList instead of appending to it.
     */
    private int currentPageIndex = 1;
    /**
     * Backing list shared with QRCodeAdapter. It is changed in place and the adapter is then
     * notified, so the reference itself must not be replaced.
     */
    private List<BuffetQrCodeBean.ListBean> dataList = new ArrayList<>();
    /**
     * Check icons for the two rule options. They are built in initTabRules and reused both by the
     * option click handlers and by getSettings when its response arrives.
     */
    private Drawable selectedLayerDrawable;
    private Drawable unSelectedLayerDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetsetting);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(butterknife.R.id.title);
        title.setText("点餐设置");

        // b is true only when both the QR-code key and the rule-setting key are present.
        final boolean b = ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.qrcode")
                && ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.seting");
        // Both tabs start hidden and each init method shows its own, so a user with neither key
        // sees no tab at all.
        tvCallQrcode.setVisibility(View.GONE);
        tvDinnerRules.setVisibility(View.GONE);
        // With both keys, initTabRules runs first and initTabCode second, so the QR tab ends up
        // selected and tvAction shows the add label or is hidden. Swapping the two calls would
        // open on the rules tab instead.
        if (b) {
            initTabRules();
            initTabCode();
        } else {
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.qrcode")) {
                initTabCode();
            }
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.seting")) {
                initTabRules();
            }
        }
        // The selected state of tvCallQrcode decides what tvAction does: it either adds a QR code
        // or saves the rules.
        tvAction.setOnClickListener(v -> {
            if (tvCallQrcode.isSelected()) {
                Intent intent = new Intent();
                intent.setClass(this, AddQrCodeActivity.class);
                // Request code 1000 is matched in onActivityResult, which reloads page 1 after a
                // QR code has been added.
                startActivityForResult(intent, 1000);
            } else {
                // Type 0 with start 0 is sent while the start-number field is hidden, which is the
                // unsorted option. A visible field means the sorted option: it sends type 1 and
                // requires a non-empty start number.
                String ruleType = "0";
                String startNum = "0";
                if (etStartnum.getVisibility() == View.VISIBLE) {
                    startNum = etStartnum.getText().toString().trim();
                    if (TextUtils.isEmpty(startNum)) {
                        ToastUtil.show("请输入起始号码");
                        return;
                    }
                    ruleType = "1";
                }
                Map<String, String> params = new HashMap<>();
                params.put("RulesOrderNo", ruleType);
                params.put("RulesOrderNoStart", startNum);
                showLoading();
                // The response body is not inspected; reaching onSuccess is enough to report
                // success.
                NetClient.postJsonAsyn("SaveRestaurantRule", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                        hideLoading();
                        ToastUtil.show("操作成功");
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        hideLoading();
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });

    }

    /**
     * Shows and selects the QR tab, binds the adapter to a two-column grid and fetches page 1 at
     * once with the loading dialog.
     */
    private void initTabCode() {
        tvCallQrcode.setVisibility(View.VISIBLE);
        // On this tab tvAction only opens the add screen, so it stays hidden unless the addqrcode
        // key is present.
        tvAction.setVisibility(View.GONE);
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.addqrcode")) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("新增二维码");
        }
        tvCallQrcode.setSelected(true);
        tvDinnerRules.setSelected(false);
        refreshLayout.setVisibility(View.VISIBLE);
        llRules.setVisibility(View.GONE);
        qrCodeAdapter = new QRCodeAdapter(R.layout.item_buffet_setting, dataList);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_view.setAdapter(qrCodeAdapter);
        getPageData(true);

        // Re-selecting the tab only switches visibility and the button; it does not fetch the list
        // again.
        tvCallQrcode.setOnClickListener(v -> {
            tvCallQrcode.setSelected(true);
            tvDinnerRules.setSelected(false);
            refreshLayout.setVisibility(View.VISIBLE);
            llRules.setVisibility(View.GONE);
            tvAction.setVisibility(View.GONE);
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.addqrcode")) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("新增二维码");
            }
        });
        // Pull-to-refresh goes back to page 1 so the response clears dataList. It also shows the
        // loading dialog.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPageIndex = 1;
            getPageData(true);
        });
        // Load-more advances the page before requesting. For example, after pages 1 and 2 it
        // requests page 3 and appends the rows.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            currentPageIndex++;
            getPageData(false);
        });
    }

    /**
     * Shows and selects the rules tab and starts the settings fetch. It also prepares the two
     * check icons with 35x35 bounds, which setCompoundDrawables needs because it draws using each
     * drawable's own bounds.
     */
    private void initTabRules() {
        tvDinnerRules.setVisibility(View.VISIBLE);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("保存");
        tvCallQrcode.setSelected(false);
        tvDinnerRules.setSelected(true);
        refreshLayout.setVisibility(View.GONE);
        llRules.setVisibility(View.VISIBLE);
        getSettings();
        selectedLayerDrawable = getResources().getDrawable(R.mipmap.ic_single_select);
        selectedLayerDrawable.setBounds(0, 0, 35, 35);
        unSelectedLayerDrawable = getResources().getDrawable(R.mipmap.ic_no_select_circle);
        unSelectedLayerDrawable.setBounds(0, 0, 35, 35);


        // The two options act as a radio pair: choosing one swaps the icons. The start-number
        // field is shown only for the sorted option, and its visibility is what the save handler
        // reads.
        checkNosort.setOnClickListener(v -> {
            checkNosort.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            checkSort.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            etStartnum.setVisibility(View.GONE);
        });
        checkSort.setOnClickListener(v -> {
            checkSort.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            checkNosort.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            etStartnum.setVisibility(View.VISIBLE);
        });
        tvDinnerRules.setOnClickListener(v -> {
            tvCallQrcode.setSelected(false);
            tvDinnerRules.setSelected(true);
            refreshLayout.setVisibility(View.GONE);
            llRules.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("保存");
        });
    }

    /**
     * Requests one page of 20 QR codes for currentPageIndex. showLoadingDialog decides whether the
     * loading dialog is shown and hidden around the call.
     */
    public void getPageData(final boolean showLoadingDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("Page", "" + currentPageIndex);
        params.put("Rows", "20");

        if (showLoadingDialog) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetRestaurantQRCodePage", params,
                new NetClient.ResultCallback<BaseResult<BuffetQrCodeBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<BuffetQrCodeBean, String, String> result) {
                        if (showLoadingDialog) {
                            hideLoading();
                        }
                        List<BuffetQrCodeBean.ListBean> bean = null;
                        // A null result, null data, null list or empty list all leave bean null,
                        // so a page-1 response with no rows still clears dataList.
                        if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                            bean = result.getData().getList();
                        }
                        // currentPageIndex is read when the response arrives, not when the request
                        // was sent.
                        if (currentPageIndex == 1) {
                            dataList.clear();
                        }
                        if (bean != null && bean.size() > 0) {
                            dataList.addAll(bean);
                        }
                        qrCodeAdapter.notifyDataSetChanged();
                        // The empty view is set only when the combined list is empty, for example
                        // after a page-1 reply that has no rows.
                        if (dataList.size() == 0) {
                            qrCodeAdapter.setEmptyView(R.layout.no_data_empty, recycler_view);
                        }
                        // Any successful reply turns load-more back on, even an empty page.
                        refreshLayout.setEnableLoadMore(true);
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        if (showLoadingDialog) {
                            ProgressDialogUtil.dismiss(BuffetSettingActivity.this);
                        }
                        // Load-more stays disabled after any failure until a later page request
                        // succeeds.
                        refreshLayout.setEnableLoadMore(false);
                        finishRefresh();
                        ToastUtil.show(errorMessage);
                    }
                });
    }

    /**
     * Fetches the saved rule config with an empty body and copies it into the form. RulesOrderNo 1
     * selects the sorted option and shows the start field; any other value selects the unsorted
     * option and hides the field.
     */
    private void getSettings() {
        Map<String, String> params = new HashMap<>();
        NetClient.postJsonAsyn("FindBackKitchenConfigInfo", params,
                new NetClient.ResultCallback<BaseResult<KitchenDataBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<KitchenDataBean, String, String> result) {
                        if (result != null && result.getData() != null) {
                            KitchenDataBean data = result.getData();
                            // The start number is filled in even when the field is hidden, so
                            // switching to the sorted option shows the saved value.
                            etStartnum.setText(data.getRulesOrderNoStart());
                            if (data.getRulesOrderNo() == 1) {
                                checkSort.setCompoundDrawables(selectedLayerDrawable, null, null, null);
                                checkNosort.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
                                etStartnum.setVisibility(View.VISIBLE);
                            } else {
                                checkNosort.setCompoundDrawables(selectedLayerDrawable, null, null, null);
                                checkSort.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
                                etStartnum.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        ToastUtil.show(errorMessage);
                    }
                });
    }

    /**
     * Ends whichever animation is running: header state means pull-to-refresh and footer state
     * means load-more. With neither state, nothing is called.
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
     * Binds each ListBean to a grid cell with its number, image, save action and delete action.
     * Cells are reused, so delete visibility and its listener are reset on every bind.
     */
    class QRCodeAdapter extends BaseQuickAdapter<BuffetQrCodeBean.ListBean, BaseViewHolder> {

        public QRCodeAdapter(int layoutResId, @Nullable List<BuffetQrCodeBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuffetQrCodeBean.ListBean item) {
            ImageView iv_item_image = (ImageView) helper.getView(R.id.iv_item_image);
            TextView tv_item_number = (TextView) helper.getView(R.id.tv_item_number);
            TextView tv_delete = (TextView) helper.getView(R.id.tv_delete);
            TextView tv_save = (TextView) helper.getView(R.id.tv_save);

            tv_item_number.setBackgroundResource(R.drawable.bg_buffet_qrcode_call);

            String qrCodeNumber = item.getQRCodeNumber();
            if (!TextUtils.isEmpty(qrCodeNumber)) {
                // Numbers longer than 10 characters are cut to their first 10; a 12-character
                // number, for example, shows only its first 10.
                tv_item_number.setText(qrCodeNumber.length() > 10 ? qrCodeNumber.substring(0, 10) : qrCodeNumber);
            }
            String image_qr_Code = item.getQRCodePath();
            if (TextUtils.isEmpty(image_qr_Code)) {
                iv_item_image.setImageResource(R.mipmap.icon_default_square);
            } else {
                // QRCodePath is a relative path and is appended to the application's ImageAddr
                // base.
                String url = NewNakeApplication.ImageAddr + item.getQRCodePath();
                Glide.with(BuffetSettingActivity.this).load(url).into(iv_item_image);
            }
            // Once write-storage permission is granted, saving captures what the ImageView
            // currently shows, not the source file.
            tv_save.setOnClickListener(v -> {
                PermissionsAssemblyUtils.getInstance().requestPermissions(BuffetSettingActivity.this, "请求获取写入权限进行桌台二维码保存", new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean requestCallBack) {
                        if (requestCallBack) {
                            int width = iv_item_image.getWidth();
                            int height = iv_item_image.getHeight();
                            // The view is first drawn at its on-screen size, then scaled into a
                            // 400x400 white-backed bitmap. For example, a 300x280 view is
                            // stretched to 400x400, so a non-square view loses its aspect ratio.
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            //调用imageview的onDraw方法,将view的内容绘制到自定义的Canvas上,该bitmap上就有了
                            iv_item_image.draw(canvas);
                            int saveImgW = 400;
                            Bitmap FinalScaleBitmap = Bitmap.createBitmap(saveImgW, saveImgW, Bitmap.Config.ARGB_8888);
                            Canvas FinalScaleCanvas = new Canvas(FinalScaleBitmap);
                            FinalScaleCanvas.drawColor(Color.WHITE);
                            Rect sStart = new Rect(0, 0, width, height);
                            Rect sEnd = new Rect(0, 0, saveImgW, saveImgW);
                            FinalScaleCanvas.drawBitmap(bitmap, sStart, sEnd, null);
                            MediaStoreUtils.saveImages(BuffetSettingActivity.this, FinalScaleBitmap, item.getQRCodeNumber());
                            ToastUtil.show("二维码保存成功");
                        } else {
                            ToastUtil.show("请允许应用访问存储卡");
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            });
            // Delete starts hidden with no listener, so a reused cell never keeps the one from a
            // row bound earlier. It is turned on only when the deleteqrcode key is present.
            tv_delete.setVisibility(View.GONE);
            tv_delete.setOnClickListener(null);
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.consume.shop.restaurant.scan.deleteqrcode")) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(v -> {
                    showTipDialog(item);
                });
            }
        }
    }

    /**
     * Asks for confirmation, then deletes by the row's id. The dialog is dismissed before the
     * request starts, and on success page 1 is reloaded with the loading dialog so the deleted
     * item drops out.
     */
    private void showTipDialog(BuffetQrCodeBean.ListBean bean) {
        CommonDialog dialog = new CommonDialog(this, "确定要删除吗？");
        dialog.setListener(v -> {
            dialog.dismiss();
            Map<String, String> params = new HashMap<>();
            params.put("QRCodeID", bean.getId());
            NetClient.postJsonAsyn("DeleteRestaurantQRCode", params,
                    new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<String, String, String> result) {
                            ToastUtil.show("删除成功");
                            currentPageIndex = 1;
                            getPageData(true);
                        }

                        @Override
                        public void onFailure(int code, String errorMessage) {
                            ToastUtil.show(errorMessage);
                        }
                    });
        });
        dialog.show();
    }

    /**
     * Only request code 1000 with RESULT_OK and non-null data triggers a reload of page 1 without
     * the loading dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {
                currentPageIndex = 1;
                getPageData(false);
            }
        }
    }
}
