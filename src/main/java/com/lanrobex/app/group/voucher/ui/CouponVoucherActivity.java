/*
 * Screen where the user enters or scans a group-buy coupon code and looks it up on the server. The
 * code is typed on a custom keyboard or filled in from VoucherScanActivity's result, and both
 * paths end in voucherSearch. voucherSearch posts the code as CouponData to a prepare endpoint
 * whose base address is chosen by a cached flag. A non-empty result list is handed to
 * CouponVoucherDetailsActivity inside CouponVoucherIntentData.
 */
package com.lanrobex.app.group.voucher.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.group.voucher.data.CouponVoucherIntentData;
import com.lanrobex.app.group.voucher.data.SearchCouponVoucherBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.VoucherKeyBoradView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 票券验证页面
 */
public class CouponVoucherActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife in onCreate and stay null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.input_voucher_code)
    TextView input_voucher_code;
    //键盘
    @BindView(R.id.keyborad)
    VoucherKeyBoradView keyborad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_voucher);
        // Binding must follow setContentView so the views exist, and must precede iniview, which
        // uses keyborad.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        title.setText("验券");

        // Unlike the count dialog, this keyboard does no numeric or length check; every key's text
        // is appended to the code as is.
        keyborad.setOnKeyClickListener(new VoucherKeyBoradView.OnKeyClickListener() {
            @Override
            public void onNumberClick(String text) {
                //键盘上的内容点击处理
                String content = input_voucher_code.getText().toString();
                input_voucher_code.setText(content + text);
            }

            @Override
            public void onClear() {
                //清空事件处理
                input_voucher_code.setText("");
            }

            @Override
            public void onDelete() {
                //删除事件处理
                StringBuilder sb = new StringBuilder();
                sb.append(input_voucher_code.getText().toString());
                if (sb.toString().length() > 0) {
                    input_voucher_code.setText(sb.toString().substring(0, sb.toString().length() - 1));
                } else {
                    input_voucher_code.setText("");
                }
            }

            @Override
            public void onSearch() {
                //查询事件处理
                voucherSearch();
            }
        });
    }

    /**
     * The scanner opens only if the camera permission callback reports true; a refusal does
     * nothing.
     */
    @OnClick({R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                //扫描
                PermissionsAssemblyUtils.getInstance().requestPermissions(this,
                        "申请授权相机权限，用于扫描团购券、优惠券等条码或者二维码信息",
                        b -> {
                            if (b) {
                                Intent intent = new Intent(CouponVoucherActivity.this, VoucherScanActivity.class);
                                // Request code 1012 must match the check in onActivityResult, or
                                // the scan result is ignored.
                                startActivityForResult(intent, 1012);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
                break;
        }
    }

    /***
     * 查询团购券信息
     */
    private void voucherSearch() {
        String code = input_voucher_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入或者通过扫码获取团购券码");
            return;
        }
        String codes[] = code.split("http");
        if (codes.length > 2) {
            ToastUtil.show("请输入或者扫描正确的团购券券码");
            return;
        }

        // Every path through both callbacks calls hideLoading, so the spinner shown here is always
        // closed.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("CouponData", code);
        LogUtils.f("param:" + new Gson().toJson(params));
        // The flag is read on each search. When it is true, the path is appended to
        // NetClient.getJavaServerAddr(); otherwise the fixed address is used.
        boolean JAVA_SERVER = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);
        String HTTP_URL;
        if (JAVA_SERVER) {
            HTTP_URL = NetClient.getJavaServerAddr() + "group-buy-vouchers/coupon/prepare";

        } else {
            HTTP_URL = "https://api.shop.example/admin/group-buy-vouchers/coupon/prepare";
        }
        NetClient.postJsonAsyn(HTTP_URL, params, new NetClient.ResultCallback<BaseResult<List<SearchCouponVoucherBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<SearchCouponVoucherBean>, String, String> result) {
                // A null result shows no message and only hides the loading indicator.
                if (null != result) {
                    if (null == result.getData() || result.getData().size() <= 0) {
                        ToastUtil.show("未查询到团购券信息");
                    } else {
                        startDetails(result.getData());
                        // The field is cleared only after a successful lookup with data, so an
                        // empty or failed lookup leaves the code in place for editing.
                        input_voucher_code.setText("");
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
                hideLoading();
            }
        });
    }


    /**
     * The list is wrapped in the Serializable holder to fit putExtra; "VOUCHER_DATA" is the key
     * the details screen must read.
     */
    private void startDetails(List<SearchCouponVoucherBean> data) {
        CouponVoucherIntentData couponVoucherIntentData = new CouponVoucherIntentData();
        couponVoucherIntentData.setData(data);
        Intent intent = new Intent(this, CouponVoucherDetailsActivity.class);
        intent.putExtra("VOUCHER_DATA", couponVoucherIntentData);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request is handled; a cancelled scan or missing data leaves the field
        // unchanged.
        if (requestCode == 1012) {
            // 处理扫描结果（在界面上显示）
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A missing extra yields null, which sets an empty field, so voucherSearch
                    // then shows the enter-or-scan prompt.
                    String content = data.getStringExtra("scan_result");
                    input_voucher_code.setText(content);
                    //扫码后直接查询团购券信息
                    voucherSearch();
                }
            }
        }
    }
}
