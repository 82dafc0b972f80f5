/*
 * Runs a quick stock-take screen. A code comes either from the barcode camera or from the search
 * field, and is looked up among the store's stock goods. A found item opens a keypad dialog where
 * the counted quantity is typed, and confirming posts an inventory record for it. An item that
 * isn't found goes on to a barcode-library lookup or straight to an add-goods screen. The camera
 * is stopped while the dialog is open and restarted after it closes; isDialogShow is the shared
 * flag that the delayed restart checks, while resultStringBuilder holds the typed digits and
 * goodsStockInSer the item being counted.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.data.bean.BarCodeOutPutDto;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.MZBarView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts both as the scanner's delegate and as the click listener for every keypad button in the
 * dialog, so onClick dispatches purely on view id.
 */
public class SingleInVentoryActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.zbarview)
    MZBarView mZBarView;
    /**
     * These dialog views are not bound by ButterKnife; showStockDialog looks them up from the
     * dialog window the first time it builds it, and they stay null before that.
     */
    TextView tvCurrentStock;
    TextView tvRealyStock;
    TextView tvGoodName;
    TextView tvGoodUnitLable;
    TextView tvGoodUnit2Lable;
    @BindView(R.id.et_goodscode)
    EditText etGoodCode;

    /**
     * Reused for every post; goodsInventory switches off grouping before formatting.
     */
    private NumberFormat nf = NumberFormat.getInstance(Locale.US);
    /**
     * Starts at 1 and is never reassigned here, so the title branch runs and the lookup always
     * sends Type "0" without IsAllocation.
     */
    private int activityType = 1;
    private boolean shouldPause = false;
    private MDialog stockTakeDialog = null;
    /**
     * True while the count dialog is up; the delayed task in startCamera skips the restart while
     * it is set.
     */
    private boolean isDialogShow = false;
    /**
     * The item whose count is being entered, kept from showStockDialog until the close button or
     * the end of the inventory post clears it.
     */
    private GoodsStockInBean goodsStockInSer = null;
    private LoginBean loginInfo;

    /**
     * Keypad input typed so far; after each accepted key its text is copied into tvRealyStock.
     */
    private StringBuilder resultStringBuilder = new StringBuilder();
    /**
     * Never set to false here, so the scanner is always switched to barcode style.
     */
    private boolean isBarScan = true;
    private final Handler cameraHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_in_ventory);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it uses the bound mZBarView and etGoodCode.
        iniview();
    }

    private void iniview() {
        // Cached for the module-permission check in processAfterQuery.
        loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        TextView tvTitle = (TextView) initToolbar(toolbar).findViewById(R.id.title);
        if (activityType == 1) {
            tvTitle.setText("快速盘点");
        }
        mZBarView.setDelegate(this);
        mZBarView.startCamera();
        // Only the search action starts a lookup and returns true; other actions return false and
        // get default handling.
        etGoodCode.setOnEditorActionListener((v, actionId, event) -> {
            boolean isEnterOk = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d("  按了搜索   ");
                getStockGoodsList(false, etGoodCode.getText().toString().trim());
                isEnterOk = true;
            }
            return isEnterOk;
        });
    }

    private void showStockDialog(GoodsStockInBean data) {
        // The dialog is built once; later calls reuse it and only refresh its labels.
        if (stockTakeDialog == null) {
            stockTakeDialog = new MDialog(SingleInVentoryActivity.this, R.style.MyDialog);
            // On key-down of Back this closes the dialog, clears the flag and restarts the camera.
            // It reports Back as consumed even when the flag is already false, so the dialog's own
            // back handling never runs.
            stockTakeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean isConsumed = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                if (isDialogShow) {
                                    LogUtils.d("  dialog isShow ing  " + stockTakeDialog.isShowing());
                                    stockTakeDialog.dismiss();
                                    LogUtils.d("  ==> 关闭 弹框");
                                    isDialogShow = false;
                                    startCamera();
                                }
                                isConsumed = true;
                                break;
                        }
                    }
                    return isConsumed;
                }
            });
            Window window = stockTakeDialog.getWindow();
            if (window != null) {
                // Keeps the soft keyboard hidden, since quantities come from the dialog's own
                // keypad.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                window.setContentView(R.layout.dialog_start_takestock);
                tvGoodName = window.findViewById(R.id.tv_good_name);
                tvGoodUnitLable = window.findViewById(R.id.tv_lable_unit);
                tvGoodUnit2Lable = window.findViewById(R.id.tv_lable2_unit);
                tvCurrentStock = window.findViewById(R.id.tv_current_stock);
                tvRealyStock = window.findViewById(R.id.tv_realy_stock);
                // Every keypad button, clear, done and close routes to this activity's onClick.
                window.findViewById(R.id.tv_one).setOnClickListener(this);
                window.findViewById(R.id.tv_two).setOnClickListener(this);
                window.findViewById(R.id.tv_three).setOnClickListener(this);
                window.findViewById(R.id.tv_four).setOnClickListener(this);
                window.findViewById(R.id.tv_five).setOnClickListener(this);
                window.findViewById(R.id.tv_six).setOnClickListener(this);
                window.findViewById(R.id.tv_seven).setOnClickListener(this);
                window.findViewById(R.id.tv_eight).setOnClickListener(this);
                window.findViewById(R.id.tv_nine).setOnClickListener(this);
                window.findViewById(R.id.tv_zero).setOnClickListener(this);
                window.findViewById(R.id.iv_clear).setOnClickListener(this);
                window.findViewById(R.id.tv_done).setOnClickListener(this);
                View ivClose = window.findViewById(R.id.iv_close);
                ivClose.setOnClickListener(this);
            }
        }
        // The shown count starts at "0" each time; the typed digits were already cleared by
        // resetDialogLable when the previous dialog closed.
        tvRealyStock.setText("0");
        tvGoodName.setText(data.getGoodsName());
        tvGoodUnitLable.setText(data.getMeasureUnit());
        tvGoodUnit2Lable.setText(data.getMeasureUnit());
        tvCurrentStock.setText(String.valueOf(data.getStockNum()));
        // The flag is set before the camera stops, so a restart already queued by startCamera sees
        // it when it fires and does not restart scanning under the dialog.
        isDialogShow = true;
        LogUtils.d("  开始停止  摄像头 ");
        stopCamera();
        goodsStockInSer = data;
        stockTakeDialog.show();
        LogUtils.d("  禁止 输入发 显示 ");
    }

    /**
     * Clears the item labels and the typed digits but leaves tvRealyStock alone, so the done path
     * can still read the entered count after calling this.
     */
    private void resetDialogLable() {
        // the dialog views only exist once the dialog has been created
        if (tvGoodName != null) {
            tvGoodName.setText("");
            tvGoodUnitLable.setText("");
            tvGoodUnit2Lable.setText("");
            tvCurrentStock.setText("0");
        }
        if ((resultStringBuilder != null)) {
            LogUtils.d("  清空数据  ");
            resultStringBuilder.setLength(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                setValue(true, false, "1");
                break;
            case R.id.tv_two:
                setValue(true, false, "2");
                break;
            case R.id.tv_three:
                setValue(true, false, "3");
                break;
            case R.id.tv_four:
                setValue(true, false, "4");
                break;
            case R.id.tv_five:
                setValue(true, false, "5");
                break;
            case R.id.tv_six:
                setValue(true, false, "6");
                break;
            case R.id.tv_seven:
                setValue(true, false, "7");
                break;
            case R.id.tv_eight:
                setValue(true, false, "8");
                break;
            case R.id.tv_nine:
                setValue(true, false, "9");
                break;
            case R.id.tv_zero:
                // A zero is dropped while the typed value evaluates to 0, so a quantity cannot
                // begin with "0"; after "5", pressing zero gives "50".
                double resultVoluetemp = CommonUtils.getDoubleValue(resultStringBuilder.toString());
                if (resultVoluetemp == 0) {
                    return;
                }
                setValue(true, false, "0");
                break;
            // Appends "00" only after a non-zero value. An empty value, or one that fails to parse
            // and so stays at 0, is ignored.
            case R.id.tv_zerotwo:
                String preValue = resultStringBuilder.toString();
                if (TextUtils.isEmpty(preValue)) {
                    return;
                }
                double preValueNum = 0d;
                try {
                    preValueNum = Double.parseDouble(preValue);
                } catch (NumberFormatException e) {

                }
                if (preValueNum == 0) {
                    return;
                }
                setValue(true, false, "00");
                break;
            // setValue rejects a point when nothing is typed yet or a point is already present.
            case R.id.tv_point:
                setValue(false, true, ".");
                break;
            // Works as backspace: the display drops to "0", the last character is removed, and any
            // remainder is shown. For example "12" becomes "1", and "1" leaves the display at "0".
            case R.id.iv_clear:
                setInputValue("0");
                if (!TextUtils.isEmpty(resultStringBuilder.toString())) {
                    resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
                    if (resultStringBuilder.length() > 0) {
                        setInputValue(resultStringBuilder.toString());
                    }
                }
                break;
            // Discards the item without posting and resumes scanning.
            case R.id.iv_close:
                if (stockTakeDialog != null) {
                    stockTakeDialog.dismiss();
                    isDialogShow = false;
                    goodsStockInSer = null;
                    resetDialogLable();
                }
                startCamera();
                break;
            // resetDialogLable runs before the count is read; this works only because it clears
            // the builder but not tvRealyStock, which still holds the entered text.
            case R.id.tv_done:
                LogUtils.d(" 确定  ");
                if (stockTakeDialog != null) {
                    stockTakeDialog.dismiss();
                    isDialogShow = false;
                    resetDialogLable();
                }
                String resultStr = tvRealyStock.getText().toString();
                LogUtils.d(" 盘点数量： " + resultStr);
                startCamera();
                // The display holds "0" or the builder's text. A trailing point still parses: "5."
                // gives 5.0.
                goodsStockInSer.setSelectedCount(Double.parseDouble(resultStr));
                // Posts using the item held since showStockDialog.
                goodsInventory(goodsStockInSer);
                break;
            default:
                LogUtils.d("未处理的 ");
                break;
        }
    }


    private void setInputValue(String num) {
        LogUtils.d("  设置值: " + num);
        tvRealyStock.setText(num);
    }

    /**
     * Keeps input at most 8 characters, with one point that is never first and at most 2 decimals.
     * For example "12.3" plus "4" gives "12.34", after which further digits are rejected, and
     * "1234567" plus "8" gives "12345678", after which any key is refused.
     */
    private void setValue(boolean isNum, boolean isPoint, String value) {
        String preValue = resultStringBuilder.toString();
        if ((preValue == null) || (preValue != null && preValue.length() >= 8)) return;
        if ((isPoint && TextUtils.isEmpty(preValue)) || (isPoint && !TextUtils.isEmpty(preValue) && preValue.contains("."))) {
            return;
        }
        if (isNum) {
            if (TextUtils.isEmpty(preValue)) {
                clearBuilder();
            }
            if (!TextUtils.isEmpty(preValue) && preValue.contains(".")) {
                // The split is on a literal point. "12." splits into one part, so a first decimal
                // digit is still allowed; "12.3" gives ["12","3"].
                String[] temp = preValue.split("\\.");
                if ((temp.length >= 2)) {
                    if ((!TextUtils.isEmpty(temp[1]) && temp[1] != null) && temp[1].length() >= 2) {
                        return;
                    }
                }
            }
            resultStringBuilder.append(value);
        }
        if (isPoint) {
            resultStringBuilder.append(".");
        }
        setInputValue(resultStringBuilder.toString());
    }

    /**
     * Removes characters one at a time from the end until the builder is empty.
     */
    private void clearBuilder() {
        if (!TextUtils.isEmpty(resultStringBuilder.toString())) {
            int leght = resultStringBuilder.length();
            for (int i = leght; i > 0; i--) {
                resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
            }
        }
    }

    @Override
    public void onStop() {
        LogUtils.v("        ------------------>  onStop ");
        // The camera is stopped before the activity leaves the screen; onStart starts it again.
        cameraHandler.removeCallbacksAndMessages(null);
        stopCamera();
        super.onStop();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.v("  --------------> onStart");
        // Permission is requested on every start, and the camera is restarted only from the grant
        // callback.
        checkCarema();
    }

    private void checkCarema() {
        // The callback acts only when every permission is granted; on denial nothing starts.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描商品信息以便于您快速的进行查询", allPermissionsGranted -> {
            if (allPermissionsGranted) {
                // Queues the delayed restart and also starts the view at once, configured for
                // high-frequency and then one-dimension barcode types.
                startCamera();
                if ((mZBarView != null)) {
                    mZBarView.startCamera();
                    if ((isBarScan)) {
                        mZBarView.changeToScanBarcodeStyle();
                        mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
                        mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
                    }
                    mZBarView.startSpotAndShowRect();
                }
            }
        }, new String[]{Manifest.permission.CAMERA});
    }


    @Override
    public void onResume() {
        LogUtils.v("  恢复   ");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.v("        ------------------>  onPause  ");
        stopCamera();
        super.onPause();
    }

    /**
     * Null-safe, because it can run from lifecycle callbacks and dialog handlers.
     */
    void stopCamera() {
        if ((mZBarView != null)) {
            LogUtils.d("  停止扫描 ");
            mZBarView.mStopCamera();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.v("        ------------------>  onDestroy  ");
        cameraHandler.removeCallbacksAndMessages(null);
        if ((mZBarView != null)) {
            // The delegate is cleared before the view is destroyed, so no scan result reaches the
            // activity afterwards.
            mZBarView.setDelegate(null);
            mZBarView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Waits 360 ms and then, if the dialog isn't open, configures barcode mode and starts
     * spotting. The lambda handed to mStartSpotAndShowRect calls startCamera again, which queues
     * another delayed attempt.
     */
    void startCamera() {
        if ((mZBarView != null)) {
            LogUtils.v("测试走了没有");
            cameraHandler.postDelayed(() -> {
                // This is checked again when the task runs, because the dialog may have opened
                // during the delay.
                if ((mZBarView != null) && !isDialogShow) {
                    LogUtils.v("测试走了没有  " + mZBarView.isCameraNull());
                    if ((isBarScan)) {
                        mZBarView.changeToScanBarcodeStyle();
                        mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
                        mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
                    }
                    mZBarView.changeToScanBarcodeStyle();
                    mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
                    mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
                    mZBarView.mStartSpotAndShowRect(() -> {
                        startCamera();
                        return null;
                    });
                }
            }, 360);
        } else {
            LogUtils.v("没有走");
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The lookup is asynchronous, so the dialog is normally not open yet here. The camera is
        // cycled now, and showStockDialog stops it later if an item is found.
        LogUtils.v("  --------->  onScanQRCode result: " + result);
        getStockGoodsList(true, result);
        if ((!isDialogShow)) {
            LogUtils.d(" 开始停止摄像头  ");
            stopCamera();
            LogUtils.d(" 开始打开 摄像头  ");
            startCamera();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.v("        ------------------>  iniview  ");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * shouldAllowBack always returns true, so this closes any open dialog and then always falls
     * through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (shouldAllowBack()) {
            LogUtils.d("  ==> 可以 返回 ");
            super.onBackPressed();
        } else {
            LogUtils.d("  ==> 不做处理");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("  ===>  keyCode:" + keyCode);
        // Back key-downs are consumed here and tracked, so the key-up still reaches onBackPressed.
        // An open dialog is closed through shouldAllowBack, and its return value is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            shouldAllowBack();
            event.startTracking();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Closes the dialog and resumes scanning when it is open, and always returns true.
     */
    private boolean shouldAllowBack() {
        LogUtils.d("  isDialogShow: " + isDialogShow);
        if ((isDialogShow)) {
            LogUtils.d("  dialog isShow ing  " + stockTakeDialog.isShowing());
            stockTakeDialog.dismiss();
            LogUtils.d("  ==> 关闭 弹框");
            isDialogShow = false;
            startCamera();
        }
        LogUtils.d("  ==>  return true ");
        return true;
    }


    private void getStockGoodsList(boolean isSingle, String barCode) {
        // An empty code shows a prompt and sends nothing.
        if (TextUtils.isEmpty(barCode)) {
            ToastUtil.show("请输入商品编码/货号");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Code", barCode);
        // Type is "1" only when activityType is 0; IsAllocation is added only when it is 3. Page
        // and Rows are both sent as "0".
        paramMap.put("Type", activityType == 0 ? "1" : "0");
        paramMap.put("Page", "0");
        paramMap.put("Rows", "0");
        if (activityType == 3) {
            paramMap.put("IsAllocation", "1");
        }
        showLoading();
        NetClient.postJsonAsyn(
                "GetStockGoodsList",
                paramMap,
                new NetClient.ResultCallback<BaseResult<ArrayList<GoodsStockInBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<ArrayList<GoodsStockInBean>, String, String> data) {
                        hideLoading();
                        ArrayList<GoodsStockInBean> list = data.getData();
                        // Only the first match is shown; an empty or null list goes on to
                        // processAfterQuery.
                        if (list != null && list.size() > 0) {
                            LogUtils.d(" 找到了商品，从本店后端 找到的 ");
                            showStockDialog(list.get(0));
                        } else {
                            processAfterQuery(barCode);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // On failure any digits typed so far are discarded along with the labels.
                        resetDialogLable();
                        ToastUtil.show(msg);
                    }
                });
    }

    /***
     * 查询条码
     * @param barCode
     */
    private void getProductFromBarcode(final String barCode) {
        // Only 13-character codes starting with "69" are sent; anything else is logged and no
        // screen opens.
        if (TextUtils.isEmpty(barCode) || !barCode.startsWith("69") || barCode.length() != 13) {
            LogUtils.f("商品编码不符合条形码查询库查询规则");
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("BarCode", barCode);
        ProgressDialogUtil.showLoading(this, false);
        NetClient.postJsonAsyn(
                "GetBarCodeInfo",
                paramMap,
                new NetClient.ResultCallback<BaseResult<BarCodeOutPutDto, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<BarCodeOutPutDto, String, String> data) {
                        ProgressDialogUtil.dismiss(SingleInVentoryActivity.this);
                        if (data != null && data.getData() != null) {
                            BarCodeOutPutDto dtoData = data.getData();
                            // The add-goods screen opens prefilled from the library record; when
                            // there is no record or the call fails, it opens with only the raw
                            // code and isNeedAppend true.
                            openAddGoodUi(false, dtoData, barCode);
                        } else {
                            LogUtils.d(" 未找到商品 ");
                            openAddGoodUi(true, null, barCode);
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        LogUtils.d("  code : " + status + "  msg: " + msg);
                        ProgressDialogUtil.dismiss(SingleInVentoryActivity.this);
                        openAddGoodUi(true, null, barCode);
                    }
                });
    }

    /**
     * Trims the code, then requires it to be numeric, to start with "69" and to be exactly 13
     * long. A 12-digit code starting with "69" returns false.
     */
    private boolean isEan13Code(String barcode) {
        String tempCode = barcode.trim();
        if ((!CommonUtils.isNumeric(tempCode))) return false;
        if ((tempCode.startsWith("69") && tempCode.length() == 13)) {
            return true;
        }
        return false;
    }

    private void processAfterQuery(String barCode) {
        if (isEan13Code(barCode)) {
            // The grant is a substring check on the module JSON. Without it, a matching code only
            // logs, and no screen opens.
            if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.manager.goodslist.barcode")) {
                LogUtils.f(" 有商品 识别条码 权限");
                getProductFromBarcode(barCode);
            } else {
                LogUtils.f("商品编码查询条形码库权限未授权");
            }
        } else {
            // Codes that don't match go straight to the add-goods screen with the raw code and no
            // prefill.
            openAddGoodUi(false, null, barCode);//是普通条形码
        }
    }

    private void openAddGoodUi(boolean isNeedAppend, BarCodeOutPutDto dto, String barCode) {
        Intent intent = new Intent(SingleInVentoryActivity.this, IdentifyGoodActivity.class);
        intent.putExtra("isNeedAppend", isNeedAppend);
        if (dto != null) {
            intent.putExtra("code", dto.getCode());
            intent.putExtra("goodsName", dto.getGoodsName());
            intent.putExtra("spec", dto.getSpec());
            intent.putExtra("price", dto.getPrice());
        } else {
            intent.putExtra("code", barCode);
        }
        // bistype is always 2 from this screen, and the screen is started with request code 530.
        intent.putExtra("bistype", 2);
        startActivityForResult(intent, 530);
    }

    private void goodsInventory(GoodsStockInBean goodsStockInSer) {
        Map param = new HashMap<>();
        // Order is a JSON object whose Remark is empty.
        String emptyObj = String.format("{\"Remark\":\"%s\"}", "");
        param.put("Order", emptyObj);
        // With grouping off, 1234 formats as "1234" rather than with separators.
        nf.setGroupingUsed(false);
        String goodSs = "";
        // Weighable items keep their decimals; others are truncated to an int first, so 3.7 is
        // sent as "3".
        if (goodsStockInSer.getIsWeighable() == 1) {
            goodSs += nf.format(goodsStockInSer.selectedCount);
        } else {
            goodSs += nf.format((int) goodsStockInSer.selectedCount);
        }
        String specID = goodsStockInSer.getSpecsId();
        if (specID == null) {
            // A null spec becomes an empty string, so the JSON gets "" rather than "null".
            specID = "";
        }
        LogUtils.d(" countStr: " + goodSs);
        // With ConvertNum above 1, the unit price is GXPrice divided by ConvertNum through
        // CommonUtils.doubleDivide with 2 as its last argument; for example 12 with 3 gives 4.
        // Otherwise GXPrice is used as is.
        if (goodsStockInSer.getConvertNum().intValue() > 1) { //单位转换
            goodsStockInSer.payPrice = CommonUtils.doubleDivide(goodsStockInSer.getGXPrice(), goodsStockInSer.getConvertNum().doubleValue(), 2);
        } else {
            goodsStockInSer.payPrice = goodsStockInSer.getGXPrice();
        }
        String detailsStr = "";
        // Price and Money are formatted to two decimals, and Money is selectedCount times
        // payPrice.
        detailsStr += String.format(Locale.US, "{\"Id\":\"%s\",\"GoodsCode\":%s,\"GoodsName\":%s,\"Price\":%.2f,\"Qty\":\"%s\",\"Money\":%.2f,\"SpecsId\":\"%s\"}",
                goodsStockInSer.getGoodsID(), new Gson().toJson(goodsStockInSer.getGoodsCode()), new Gson().toJson(goodsStockInSer.getGoodsName()),
                goodsStockInSer.payPrice, goodSs, goodsStockInSer.selectedCount * goodsStockInSer.payPrice,
                specID);
        // Details is a one-element JSON array sent as a string.
        param.put("Details", "[" + detailsStr + "]");
        showLoading();
        NetClient.postJsonAsyn(
                "GoodsInventory",
                param,
                new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<Object, String, String> data) {
                        hideLoading();
                        LogUtils.d("  成功了 ");
                        // The held item is cleared on both success and failure, so the next scan
                        // starts fresh.
                        SingleInVentoryActivity.this.goodsStockInSer = null;
                        ToastUtil.show("盘点成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        SingleInVentoryActivity.this.goodsStockInSer = null;
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

}
