/*
 * Lets staff look up coupons or orders for write-off by typed code, camera scan, NFC tap or card
 * swipe, with the mode taken from the integer extra tagMark (0 coupons, 1 orders, default 0). In
 * coupon mode every input source ends by opening CouponWriteOffListActivity with the code as
 * searchInput. In order mode, typed or scanned codes go to getDetails, which posts them to
 * GetPreWriteOffOrder and opens ShopOrderDetailsAc with the order that comes back. onResume turns
 * on NFC foreground dispatch and the swipe-card listener, and onPause turns them off,
 * so card reads arrive only while this screen is in front.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.selsalor.modulebase.intf.OnEventListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠卷核销
 */
public class CouponWriteOffActivity extends BaseActivity {

    /**
     * These view fields are null until ButterKnife.bind in onCreate fills them, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.et_coupon_input)
    EditText etCouponInput;
    //0 是 优惠券核销  1 是 单据核销
    private int tagMark;
    /**
     * Created in iniview and set to null in onDestroy; onNewIntent, onResume and onPause all use
     * it, so they depend on iniview having run first.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Shared instance from SwipeCardFactory.getInstance(); this screen only installs its listener
     * between onResume and onPause.
     */
    private SwipeCardFactory swipeCardFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is built so iniview can choose the title and hints; values other
        // than 0 and 1 leave the layout's own texts, and the search and scan handlers then do
        // nothing.
        tagMark = getIntent().getIntExtra("tagMark", 0);
        setContentView(R.layout.activity_couponwriteoff);
        // Must come before iniview, which uses the bound toolbar, tv_tip1 and etCouponInput.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(R.id.title);

        // Mode 1 replaces the coupon prompt and hint with order-number and pickup-code wording;
        // mode 0 only sets the title.
        if (tagMark == 0) {
            textView.setText("优惠券核销");
        } else if (tagMark == 1) {
            textView.setText("单据核销");
            tv_tip1.setText("请顾客出示卡券，输入提货码或订单编号");
            etCouponInput.setHint("请输入订单编号、提货码");

        }

        LinearLayout right_lay_two = view.findViewById(R.id.right_lay_two);
        ImageView scanCouponIv = view.findViewById(R.id.right_img_two);
        right_lay_two.setVisibility(View.VISIBLE);
        scanCouponIv.setImageResource(R.mipmap.sao);
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //权限封装
                PermissionsAssemblyUtils.getInstance().requestPermissions(CouponWriteOffActivity.this, "申请授权相机权限，用于扫描优惠券信息进行快速查询核销", new PermissionsAssemblyUtils.PermissionCallBack() {
                    @Override
                    public void onBack(boolean result) {
                        // The scanner starts only once camera permission is granted; request code
                        // 200 is the value onActivityResult matches to read scan_result.
                        if (result) {
                            //扫码查询
                            Intent intent = new Intent(CouponWriteOffActivity.this, FullScreenScanActivity.class);
                            startActivityForResult(intent, 200);
                        }
                    }
                }, "android.permission.CAMERA");
            }
        });
        //输入框回车搜索：优惠券跳到卡券列表界面，单据查询订单详情
        etCouponInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled, and every path returns false, so the system's
            // default handling of the action still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                String textInput = etCouponInput.getText().toString().trim();
                // Input that trims to empty, for example three spaces, only clears the field.
                if (TextUtils.isEmpty(textInput)) {
                    etCouponInput.setText("");
                    return false;
                }
                // Coupon mode clears the field after opening the list; order mode keeps the text
                // and shows loading, which getDetails' callbacks hide.
                if (tagMark == 0) {
                    startActivity(new Intent(CouponWriteOffActivity.this, CouponWriteOffListActivity.class).putExtra("searchInput", textInput));
                    etCouponInput.setText("");
                } else if (tagMark == 1) {
                    showLoading();
                    getDetails(textInput);
                }
            }
            return false;
        });

    }

    /**
     * Shared target for NFC and swipe-card reads in coupon mode; an empty card number is ignored.
     */
    private void jumpToList(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }
        startActivity(new Intent(CouponWriteOffActivity.this, CouponWriteOffListActivity.class).putExtra("searchInput", cardNo));
        etCouponInput.setText("");
    }

    /**
     * 获取订单详情
     */
    private void getDetails(String inputCode) {
        // Sends the code under the key Code; callers show loading first and both callbacks hide
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("Code", inputCode);
        NetClient.postJsonAsyn("GetPreWriteOffOrder", map, new NetClient.ResultCallback<BaseResult<OrderDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<OrderDetailsBean, String, String> result) {
                hideLoading();
                // With data, the order goes to ShopOrderDetailsAc as the extra orderDetailsBean;
                // without data, the server message is toasted; with a null result, only the
                // loading indicator is hidden.
                if (result != null) {
                    if (result.getData() != null) {
                        OrderDetailsBean orderDetailsBean = result.getData();
                        Intent intent = new Intent();
                        intent.putExtra("orderDetailsBean", orderDetailsBean);
                        intent.setClass(CouponWriteOffActivity.this,
                                ShopOrderDetailsAc.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    //搜索提货单的入口
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns that carry data are handled; case 200 is the scanner launched
        // from the toolbar button.
        if (Activity.RESULT_OK == resultCode && data != null) {

            switch (requestCode) {
                case 200:
                    String result = data.getStringExtra("scan_result");
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // Coupon mode opens the list without touching the field; order mode first
                    // writes the scanned code into the field so the user can see what is being
                    // fetched.
                    if (tagMark == 0) {
                        startActivity(new Intent(CouponWriteOffActivity.this, CouponWriteOffListActivity.class).putExtra("searchInput", result));
                    } else if (tagMark == 1) {
                        showLoading();
                        etCouponInput.setText(result);
                        getDetails(result);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents from NFC foreground dispatch are passed to nfcManager_ together with the
        // logged-in M1 type; the callback acts only in coupon mode, so taps in order mode are
        // ignored.
        int cardType = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, cardType, new NfcManager.BadgeCallBack() {
            @Override
            public void onCallBack(boolean status, String cardNo, int type, String swipeType) {
                if (tagMark == 0) {
                    // A failed read shows a "no member found" toast, while a successful read with
                    // an empty card number is dropped silently.
                    if (status) {
                        if (TextUtils.isEmpty(cardNo)) {
                            return;
                        }
                        LogUtils.i(" 卡号: " + cardNo);
                        //有会员之后跳转
                        jumpToList(cardNo);
                    } else {
                        ToastUtil.show("未查询到会员");
                    }
                }
            }
        });
    }

    /****************************  其他不是初始化的东西  ***************************/
    @Override
    protected void onResume() {
        super.onResume();
        // While dispatch is enabled, NFC taps reach this activity through onNewIntent.
        nfcManager_.enableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean status, String cardNo, int type, String swipeType) {
                if (tagMark == 0) {
                    // After a failed swipe, startCheck is called again so the next swipe can still
                    // be read; reads in order mode are ignored.
                    if (status) {
                        LogUtils.v("  从实例回调到页面 的  " + cardNo);
                        jumpToList(cardNo);
                    } else {
                        swipeCardFactory.startCheck();
                    }
                }
            }
        });
        // The listener is set before the check starts, so its results reach this screen.
        swipeCardFactory.startCheck();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reverses the onResume setup, so a paused screen receives no NFC or swipe results.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        nfcManager_ = null;
        super.onDestroy();
    }
}
