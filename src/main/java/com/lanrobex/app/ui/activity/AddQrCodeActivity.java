/*
 * Creates a restaurant QR code in one of two modes. Mode "0" generates a random code; mode "1"
 * binds a code the user scans with the camera. In bind mode, tapping the image asks for camera
 * permission and opens the scanner with request code 1000. The scan result is checked by format,
 * URL-decoded and trimmed, then validated by CheckQRCodeNumber, which sets qrCodeNumber and shows
 * the code's image and link. Submitting posts GenerateType and QRCodeNumber to
 * SaveRestaurantQRCode and finishes with RESULT_OK on success.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.QRCodeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.UrlEncodeUtil;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddQrCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_random)
    TextView tvRandom;  // 随机码
    @BindView(R.id.tv_bind)
    TextView tvBind;  // 绑定id
    @BindView(R.id.ll_qrcode)
    LinearLayout llQRcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_action)
    TextView tvAction;
    /**
     * "0" means random generation and "1" means bind a scanned code. The value is sent as
     * GenerateType.
     */
    private String generateType = "0";
    private Drawable selectedLayerDrawable;
    private Drawable unSelectedLayerDrawable;
    /**
     * Only set when CheckQRCodeNumber succeeds, and cleared before each new check. Bind mode
     * refuses to submit while it is empty.
     */
    private String qrCodeNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbuffetqrcode);
        ButterKnife.bind(this);
        selectedLayerDrawable = getResources().getDrawable(R.mipmap.ic_single_select);
        // Fixed bounds are needed because setCompoundDrawables draws using the drawable's own
        // bounds, unlike the intrinsic-bounds variant.
        selectedLayerDrawable.setBounds(0, 0, 35, 35);
        unSelectedLayerDrawable = getResources().getDrawable(R.mipmap.ic_no_select_circle);
        unSelectedLayerDrawable.setBounds(0, 0, 35, 35);
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(butterknife.R.id.title);
        textView.setText("新增二维码");

        // The screen opens in random mode with the scan area hidden. The two click handlers below
        // switch the radio-style icons and the visibility of the scan area.
        generateType = "0";
        tvRandom.setCompoundDrawables(selectedLayerDrawable, null, null, null);
        tvBind.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
        llQRcode.setVisibility(View.GONE);

        tvRandom.setOnClickListener(view1 -> {
            generateType = "0";
            tvRandom.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            tvBind.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            llQRcode.setVisibility(View.GONE);
        });

        tvBind.setOnClickListener(view1 -> {
            generateType = "1";
            tvBind.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            tvRandom.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            llQRcode.setVisibility(View.VISIBLE);
        });

        ivQrcode.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The scanner only opens once camera permission is granted. Request code 1000 must
                // match the check in onActivityResult.
                PermissionsAssemblyUtils.getInstance().requestPermissions(AddQrCodeActivity.this,
                        "申请授权相机权限，用于扫描识别二维码", isPermissionOpen -> {
                            if (isPermissionOpen) {
                                Intent intent = new Intent(AddQrCodeActivity.this, FullScreenScanActivity.class);
                                startActivityForResult(intent, 1000);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
            }
        });
        // 提交二维码码
        tvAction.setOnClickListener(view1 -> {
            // Random mode skips this check, so it sends whatever qrCodeNumber currently holds,
            // which may be empty.
            if (generateType.equals("1") && TextUtils.isEmpty(qrCodeNumber)) {
                ToastUtil.show("请扫二维码");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("GenerateType", generateType);
            map.put("QRCodeNumber", qrCodeNumber);
            // The loading indicator is hidden in both callbacks.
            showLoading();
            NetClient.postJsonAsyn("SaveRestaurantQRCode", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> result) {
                    hideLoading();
                    ToastUtil.show("保存成功");
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the scanner launched with code 1000 are handled.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                // The tip text is reset and the copy link hidden before validation, so a rejected
                // scan does not leave the previous code's link on screen.
                tvTip.setText("扫码绑定");
                tvCopy.setVisibility(View.GONE);
                String scan_result = data.getStringExtra("scan_result");
                LogUtils.v("  result : " + scan_result);

                // An empty scan only restores the placeholder image and leaves qrCodeNumber
                // unchanged.
                if (TextUtils.isEmpty(scan_result)) {
                    ivQrcode.setImageResource(R.mipmap.icon_default_square);
                } else {
                    try {
                        // Only text containing "mp/restaurant" is accepted. After decoding, the
                        // part between the first and second "=" is used; for example "x=ABC" gives
                        // "ABC". Text that ends at the "=" leaves no second element, and the
                        // resulting exception is caught below.
                        if (scan_result.contains("mp/restaurant")) { // 判断二维码格式
                            String result = UrlEncodeUtil.urlDecode(scan_result);
                            if (result.contains("=")) {
                                String[] split = result.split("=");
                                result = split[1];
                            }
                            checkScanContent(result);
                        } else {
                            ToastUtil.show("无效的二维码编号");
                        }
                    } catch (Exception e) {
                        ToastUtil.show("无效的二维码编号");
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    // 校验扫描到的二维码编号
    private void checkScanContent(String qrCode) {

        // Asks the server to validate a scanned code. On success it stores the code and shows its
        // image and link, with a copy button.
        Map<String, String> map = new HashMap<>();
        map.put("QRCodeNumber", qrCode);
        // Clearing first means a failed check leaves no stale code that bind mode could submit.
        qrCodeNumber = "";
        showLoading();
        NetClient.postJsonAsyn("CheckQRCodeNumber", map, new NetClient.ResultCallback<BaseResult<QRCodeBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<QRCodeBean, String, String> result) {
                hideLoading();
                // The code is accepted on any success callback, even when the response carries no
                // data to display.
                qrCodeNumber = qrCode;
                if (result != null && result.getData() != null) {
                    QRCodeBean data = result.getData();

                    // The image URL is the image domain joined directly to the code path, with no
                    // separator added.
                    String imageUrl = data.getImageDomain() + data.getQRCodePath();
                    Glide.with(AddQrCodeActivity.this)
                            .load(imageUrl)
                            .into(ivQrcode);

                    tvTip.setText(data.getQrCodeUrl());
                    tvCopy.setVisibility(View.VISIBLE);
                    // The copy listener is set again on each successful check, so it always copies
                    // the link from the latest response.
                    tvCopy.setOnClickListener(view -> {  // 一键复制
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the QR link shown in tvTip.
                        ClipData mClipData = ClipData.newPlainText("Label", data.getQrCodeUrl());
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show("复制成功");
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }


}
