/*
 * Hosts a camera scanner view that decodes codes and returns the first decoded text to the calling
 * activity. The boolean "barcode" intent extra, read in iniview, decides in startCamera whether
 * decoding is limited to the scan box with high-frequency and one-dimensional barcode types, or
 * accepts all types. The camera is started on every resume and stopped on pause and stop. A
 * successful decode puts the text under "result", sets RESULT_OK and finishes.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.modulebase.utils.ToastUtil;

import kotlin.jvm.functions.Function0;

public class NewMipCaptureActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zbarview)
    MZBarView zbarview;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set once in iniview. It defaults to false, so callers that omit the extra get the all-types
     * mode.
     */
    private boolean isBarScan = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mip_capture);
        ButterKnife.bind(this);
        tvTitle.setText("扫一扫");
        iniview();
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    private void iniview() {
        zbarview.setDelegate(this);
        isBarScan = getIntent().getBooleanExtra("barcode", false);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the camera and decode types are set up again each time
        // the activity comes back to the foreground.
        startCamera();
        super.onResume();

    }

    private void startCamera() {
        if (zbarview != null) {
            zbarview.startCamera();
            if (isBarScan) {
                zbarview.changeToScanBarcodeStyle();
                zbarview.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                zbarview.setType(BarcodeType.HIGH_FREQUENCY, null);
                zbarview.setType(BarcodeType.ONE_DIMENSION, null);
            } else {
                zbarview.setType(BarcodeType.ALL, null);
            }
            // The callback passed here calls startCamera again, which repeats the camera start and
            // type setup whenever MZBarView invokes it.
            zbarview.mStartSpotAndShowRect(new Function0() {
                @Override
                public Object invoke() {
                    startCamera();
                    return null;
                }
            });
        }
    }


    @Override
    protected void onStop() {
        // Both onPause and onStop stop the camera, so a normal pause followed by stop calls
        // mStopCamera twice.
        if (zbarview != null) {
            zbarview.mStopCamera();
        }
        super.onStop();

    }

    @Override
    protected void onPause() {
        if (zbarview != null) {
            zbarview.mStopCamera();
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (zbarview != null)
            zbarview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("result", "result:" + result);
        // The caller reads the decoded text from the "result" extra in its onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown and the activity stays open.
        ToastUtil.show("打开相机出错");
    }
}
