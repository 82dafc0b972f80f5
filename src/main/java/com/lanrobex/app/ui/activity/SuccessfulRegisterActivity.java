/*
 * Shows a finished cashier payment: the amount, the order number, the current time and a
 * "+"-joined list of payment methods. The data comes from intent extras, from the order inside a
 * PrintBean if there is one, or else from the PrintBean itself. A consumeType extra picks the
 * label on the continue button, whether a member-details button appears, and which observer
 * notifications go out before the screen closes with RESULT_OK. The toolbar finish area, the
 * continue button and the member-details button all run the same closing listener.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.Date;
import java.util.List;

public class SuccessfulRegisterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.rtv_continue)
    RoundTextView rtvContinue;
    @BindView(R.id.rtv_memberdetails)
    RoundTextView rtvMemberdetails;
    @BindView(R.id.rl_payments)
    RelativeLayout rlPayments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Read from the intent in initView after the listener is built; the lambdas read it only at
     * click time, so they see the intent's value.
     */
    private int consumeType;

    private void initView() {
        View v = initToolbar(toolbar);
        ((TextView) v.findViewById(R.id.title)).setText("收银成功");
        // The shared closing path: it sends the notifications for the current consumeType, calls
        // setQuitActivity(null, false, false), returns RESULT_OK with an empty Intent and
        // finishes.
        View.OnClickListener listener = v1 -> {
            if (consumeType == 7) {
                ObserverManager.getManager().sendNotify(new Intent("observer.paysuccess.oilpay.reset"));
            }
            if (consumeType == 104) {
                ObserverManager.getManager().sendNotify(new Intent("observer.roomdetails.refresh"));
                ObserverManager.getManager().sendNotify(new Intent("observer.paysuccess.roomdill.success"));
            }
            NewNakeApplication.getInstance().setQuitActivity(null, false, false);
            setResult(RESULT_OK, new Intent());
            finish();
        };
        LinearLayout ll_finsh_op = v.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setOnClickListener(listener);

        consumeType = getIntent().getIntExtra("consumeType", 0);
        // A missing "payAmount" shows as CommonUtils.showDouble of 0.
        double payAmount = getIntent().getDoubleExtra("payAmount", 0);
        tvPayMoney.setText(CommonUtils.showDouble(payAmount, true));

        PrintBean printBean = (PrintBean) getIntent().getSerializableExtra("order_data");
        if (printBean != null) {
            // When the PrintBean holds an order, the bill code and payments come from that order;
            // otherwise the else branch reads the same fields from the PrintBean itself.
            ResOrderBean orderBean = printBean.getOrder();
            if (orderBean != null) {
                tvOrderNo.setText(orderBean.getBillCode());
                boolean hiddenPayments = getIntent().getBooleanExtra("hiddenPayments", false);
                if (hiddenPayments) {
                    rlPayments.setVisibility(View.GONE);
                } else {
                    // The payments row starts hidden and is shown only when there is at least one
                    // payment to list.
                    rlPayments.setVisibility(View.GONE);
                    List<PaymentsBean> payments = orderBean.getPayments();
                    if (payments != null && payments.size() > 0) {
                        rlPayments.setVisibility(View.VISIBLE);
                        boolean isYE = false;
                        boolean isZS = false;
                        // First pass: only records whether a balance entry and a gift-account
                        // entry exist, so that the second pass can decide between removing and
                        // renaming.
                        for (PaymentsBean paymentsBean : payments) {
                            String paymentName = paymentsBean.getPaymentName();
                            if (paymentName.equals("余额")) {
                                isYE = true;
                            }
                            if (paymentName.equals("赠送账户")) {
                                isZS = true;
                            }
                        }
                        // the gift account is dropped when a balance entry exists, otherwise shown as balance
                        if (isZS) {
                            // Only the first gift-account entry is handled. The loop breaks
                            // straight after the remove, which keeps the for-each iterator from
                            // being advanced over a changed list.
                            for (PaymentsBean paymentsBean : payments) {
                                String paymentName = paymentsBean.getPaymentName();
                                if (paymentName.equals("赠送账户")) {
                                    if (isYE) {
                                        // This changes the list held by the order bean itself, not
                                        // a copy made here.
                                        payments.remove(paymentsBean);
                                    } else {
                                        paymentsBean.setPaymentName("余额");
                                    }
                                    break;
                                }
                            }
                        }
                        // Joins the names with "+": [余额, 赠送账户] turns into [余额] by the removal and
                        // shows "余额", while [赠送账户, X] is renamed and shows "余额+X".
                        boolean addJH = false;
                        String payType = "";
                        for (PaymentsBean bean : payments) {
                            String paymentName = bean.getPaymentName();
                            if (addJH) {
                                payType += "+";
                            } else {
                                addJH = true;
                            }
                            payType += paymentName;
                        }
                        tvPayMethod.setText(payType);
                    }
                }
                // The time shown is when this screen opens, not a time from the order.
                tvPayTime.setText(DateUtils.commonFormatter.format(new Date()));
            } else {
                // The same payment-name handling as the order branch, applied to the PrintBean's
                // own bill code and payment list.
                tvOrderNo.setText(printBean.getBillCode());
                boolean hiddenPayments = getIntent().getBooleanExtra("hiddenPayments", false);
                if (hiddenPayments) {
                    rlPayments.setVisibility(View.GONE);
                } else {
                    rlPayments.setVisibility(View.GONE);
                    List<PaymentsBean> payments = printBean.getPayments();
                    if (payments != null && payments.size() > 0) {
                        rlPayments.setVisibility(View.VISIBLE);
                        boolean isYE = false;
                        boolean isZS = false;
                        for (PaymentsBean paymentsBean : payments) {
                            String paymentName = paymentsBean.getPaymentName();
                            if (paymentName.equals("余额")) {
                                isYE = true;
                            }
                            if (paymentName.equals("赠送账户")) {
                                isZS = true;
                            }
                        }
                        // the gift account is dropped when a balance entry exists, otherwise shown as balance
                        if (isZS) {
                            for (PaymentsBean paymentsBean : payments) {
                                String paymentName = paymentsBean.getPaymentName();
                                if (paymentName.equals("赠送账户")) {
                                    if (isYE) {
                                        payments.remove(paymentsBean);
                                    } else {
                                        paymentsBean.setPaymentName("余额");
                                    }
                                    break;
                                }
                            }
                        }
                        boolean addJH = false;
                        String payType = "";
                        for (PaymentsBean bean : payments) {
                            String paymentName = bean.getPaymentName();
                            if (addJH) {
                                payType += "+";
                            } else {
                                addJH = true;
                            }
                            payType += paymentName;
                        }
                        tvPayMethod.setText(payType);
                    }
                }
                tvPayTime.setText(DateUtils.commonFormatter.format(new Date()));
            }
        }
        // The member-details button is hidden and its listener cleared by default; only
        // consumeType 2 or 3 with a "member" extra turns it on.
        rtvMemberdetails.setVisibility(View.GONE);
        rtvMemberdetails.setOnClickListener(null);
        if (consumeType == 2 || consumeType == 3) {
            MemCardBean memCardBean = (MemCardBean) getIntent().getSerializableExtra("member");
            if (memCardBean != null) {
                rtvMemberdetails.setVisibility(View.VISIBLE);
                rtvMemberdetails.setOnClickListener(view -> {//会员详情
                    // Close notifications go out before MemberDetailsActivity starts; types 2 and
                    // 3 each close one more screen.
                    ObserverManager.getManager().sendNotify(new Intent("observer.paysuccess.memberdetails.close"));
                    if (consumeType == 2) {
                        ObserverManager.getManager().sendNotify(new Intent("observer.paysuccess.memberrecharge.close"));
                    }
                    if (consumeType == 3) {
                        ObserverManager.getManager().sendNotify(new Intent("observer.paysuccess.membercount.close"));
                    }
                    startActivity(new Intent(SuccessfulRegisterActivity.this, MemberDetailsActivity.class)
                            .putExtra("memcardinfo", memCardBean)
                            .putExtra("memberId", memCardBean.getId()));
                    // The click on the finish area runs the shared closing listener, so this
                    // screen also returns RESULT_OK and finishes after the details screen is
                    // started.
                    ll_finsh_op.performClick();
                });
            }
        }
        // Types 2 and 3 get their own continue labels, and every other type gets the cashier
        // label; all of them close through the same listener.
        if (consumeType == 2) {
            rtvContinue.setText("继续充值");
        } else if (consumeType == 3) {
            rtvContinue.setText("继续充次");
        } else {
            rtvContinue.setText("继续收银");
        }
        rtvContinue.setOnClickListener(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are only logged and returned as unhandled without reaching super.onKeyDown,
        // so the default back handling that starts there is skipped; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.v("    按下了back键   onKeyDown()   ");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
