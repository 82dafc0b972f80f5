/*
 * Runs a camera scanner and returns the first decoded text to the caller as the "scan_result"
 * extra with RESULT_OK. A "barcode" intent flag picks between one-dimensional barcode mode and all
 * code types. The camera starts in onResume and stops in onPause and onStop. The scan view calls
 * back through the QRCodeView.Delegate methods.
 */
package com.lanrobex.app.group.voucher.ui;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VoucherScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.zbarview)
    MZBarView mZBarView;
    private boolean isBarScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_scan);
        ButterKnife.bind(this);
        // Read before iniview and before onResume, so startCamera sees the chosen mode.
        isBarScan = getIntent().getBooleanExtra("barcode", false);
        iniview();

    }

    private void iniview() {
        mZBarView.setDelegate(this);
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the camera restarts after each pause or stop.
        startCamera();
        super.onResume();
    }


    private boolean retry = true;

    private void startCamera() {
        mZBarView.startCamera();  // 打开后置摄像头开始预览，但是并未开始识别
        if (isBarScan) {
            mZBarView.changeToScanBarcodeStyle();
            mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null); // 只识别高密度格式
            mZBarView.setType(BarcodeType.ONE_DIMENSION, null); // 只识别一维条形码
        } else {
            mZBarView.setType(BarcodeType.ALL, null); // 识别所有类型的码
        }

        // The callback runs startCamera again, which reopens the camera and sets the code types
        // once more.
        mZBarView.mStartSpotAndShowRect(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                startCamera();
                return null;
            }
        });
    }

    @Override
    protected void onStop() {
        stopCamera();
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Stopping in both onPause and onStop means mStopCamera can run twice in a row.
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    void stopCamera() {
        // The null check covers a call after the view field has been cleared.
        if (mZBarView != null) {
            mZBarView.mStopCamera();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.i("result","result:" + result);
        // The caller reads the text from the "scan_result" extra when the result code is
        // RESULT_OK.
        Intent data = new Intent();
        data.putExtra("scan_result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.show("打开相机出错");
    }


    /**
     * Returning true for the back key consumes both its down and up events, so Back does not close
     * this screen; only the toolbar or a scan result can.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回键，使其不被后续逻辑处理
        if(event.getKeyCode() == event.KEYCODE_BACK)
            return true;
        return super.dispatchKeyEvent(event);
    }
}
