package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.intf.QueryPayCallback;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.pay.SxfPosService;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;
import java.util.ArrayList;

// This file is an excerpt of the PaymentActivity class. It covers the order amount and discount
// dialog, the click handling on the payment screen, and the cleanup and key handling.
// Members used here but declared elsewhere in the class:
//   private ItemObserver observer
//   private Runnable query
//   private void payTypeChanged(PaymentConfigBean bean)
//   private void payAmountChanged()
//   private double getZeroResult(boolean z, double d)
//   private void totalAmountChanged(EditText text, EditText text1, boolean z, EditText text2, boolean z1)
//   private void doPay(PaymentConfigBean printsettingPaymentConfigBean, boolean z, String yfkPassWord)
//   private String getDillOrder(boolean z)
public class PaymentActivity extends BaseActivity {
    @BindView(R.id.RvPayOne)
    RecyclerView RvPayOne;
    @BindView(R.id.ll_payunion)
    LinearLayout llPayunion;

    @BindView(R.id.EtPayPassword)
    EditText EtPayPassword;//支付密码

    public static ArrayList<ChooseCouponBean> couponList;//选择的优惠券

    private double oilTotalMoney; //本次总油额

    private Drawable swFocus, swUnFocus;//组合支付按钮选中与未选中图标

    @BindView(R.id.BtnUnion)
    Button BtnUnion;

    @BindView(R.id.fl_flowerstage)
    FrameLayout flFlowerstage;

    private GunBean currentGunBean;
    private boolean discountAmountNoAutoChange;
    private boolean discountValueNoAutoChange;
    private double originalDiscountMoney;
    private QueryPayCallback queryPay;
    private MemCardBean memberInfo = null;
    private boolean stateUnion = false;
    private int consumeType = -1;
    private boolean isNeedPassword = false;
    private int couponSupportMultiple = 0;
    private int couponOilSupportMultiple = 0;
    private double activityAmount = 0.0;
    private ArrayList<ShowGoodsBean> goodsList = null;
    private double zeroAmount = 0.0;
    private double singleAmount = 0.0;
    private double cappingAmount = 0.0;
    private boolean zeroState = false;
    private double singleRatio = 1.0;
    private int singleState = 1;
    private String requestId = "";
    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();
    private Handler delayQuery = new Handler();
    private boolean bankUnionPaySelect = false;
    private ArrayList<StaffAndClassBean> selectStaffList = null;
    private ArrayList<HXStasffBean> toServiceStaff = null;
    private View rootView = null;
    private ViewTreeObserver.OnGlobalLayoutListener listener = null;
    private LoginBean loginBean = null;
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;
    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;
    private boolean isClickedPay = false;
    private double consumeDiscountMoney = 0.0;

    @Override
    protected void onDestroy() {
        // Listeners, the pending query and the callbacks registered with singletons are released
        // here, so the singletons do not keep calling a destroyed activity.
        ObserverManager.getManager().unRegisterObserver(observer);
        queryPay = null;
        if (delayQuery != null) {
            // The pending query is removed before the reference is cleared, otherwise the handler
            // would still hold and run it.
            delayQuery.removeCallbacks(query);
            query = null;
        }
        NetStateReceiver.getInstance().setCallback(null);
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        NewNakeApplication.getInstance().setQuitActivity(null, true, true);
        selectedPayment = null;
        // couponList is static and outlives this activity. It is cleared, not nulled, so the next
        // payment screen starts with no coupons; this throws if the list was never assigned.
        couponList.clear();
        toServiceStaff = null;
        selectStaffList = null;
        requestId = "";
        if (payInterfaceCallBack != null) {
            LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        }
        SxfPosService.getInstance().setCallSuccess(null);
        PrinterFactory.getInstance().noticeQueue();
        super.onDestroy();
    }

    private void modifyOrderAmount() {
        MDialog dialog = new MDialog(this, R.style.MyDialog);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (null == dialogWindow) {
            return;
        }
        dialogWindow.setContentView(R.layout.dialog_changeprice);

        TextView tv_payvalue = dialogWindow.findViewById(R.id.tv_payvalue);
        ImageView iv_status_discountratio = dialogWindow.findViewById(R.id.iv_status_discountratio);
        TextView tv_discountratio = dialogWindow.findViewById(R.id.tv_discountratio);
        EditText et_discountratio = dialogWindow.findViewById(R.id.et_discountratio);

        ImageView iv_status_discountvalue = dialogWindow.findViewById(R.id.iv_status_discountvalue);
        TextView tv_discountvalue = dialogWindow.findViewById(R.id.tv_discountvalue);
        EditText et_discountvalue = dialogWindow.findViewById(R.id.et_discountvalue);

        SwitchButton sb_zero = dialogWindow.findViewById(R.id.sb_zero);
        EditText ev_discountamount = dialogWindow.findViewById(R.id.ev_discountamount);

        RoundTextView cancel = dialogWindow.findViewById(R.id.cancel);
        RoundTextView ok = dialogWindow.findViewById(R.id.ok);

        // The mode is remembered here so that Cancel can restore it. Clicking a mode or typing an
        // amount changes singleState at once, before OK is pressed.
        int tempState = singleState;
        tv_payvalue.setText(String.format("%.2f", originalDiscountMoney));
        ev_discountamount.setText(String.format("%.2f", consumeDiscountMoney));

        // singleState 1 stores a ratio in singleRatio, shown to three decimals with trailing zeros
        // removed. State 2 stores a fixed reduction amount in the same field, shown to two
        // decimals.
        if (singleState == 1) {
            et_discountvalue.setEnabled(false);
            et_discountratio.setText(CommonUtils.deletePoopZero(String.format("%.3f", singleRatio)));
            et_discountratio.setSelection(et_discountratio.length());
            iv_status_discountratio.setImageResource(R.mipmap.ic_single_select);
        } else if (singleState == 2) {
            et_discountratio.setEnabled(false);
            et_discountvalue.setText(String.format("%.2f", singleRatio));//将之前的单独优惠显示出来
            et_discountvalue.setSelection(et_discountvalue.length());
            iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
        }

        if (zeroState) {
            sb_zero.setChecked(true);
        }

        // The icon and the label of each mode run identical handlers. The amount flag is held true
        // during the recalculation so the actual-amount box is not treated as user input.
        iv_status_discountratio.setOnClickListener(v -> {
            //折扣率
            if (singleState != 1) {
                singleState = 1;
                LogUtils.f("  change singleState 1 ");
                et_discountvalue.setEnabled(false);
                et_discountratio.setEnabled(true);
                iv_status_discountratio.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });
        tv_discountratio.setOnClickListener(v -> {
            //折扣率
            if (singleState != 1) {
                singleState = 1;
                LogUtils.f("  change singleState 1 ");
                et_discountvalue.setEnabled(false);
                et_discountratio.setEnabled(true);
                iv_status_discountratio.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });

        iv_status_discountvalue.setOnClickListener(v -> {
            //折扣值
            if (singleState != 2) {
                singleState = 2;
                LogUtils.f("  change singleState 2 ");
                et_discountratio.setEnabled(false);
                et_discountvalue.setEnabled(true);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountratio.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });

        tv_discountvalue.setOnClickListener(v -> {
            //折扣值
            if (singleState != 2) {
                singleState = 2;
                LogUtils.f("  change singleState 2 ");
                et_discountratio.setEnabled(false);
                et_discountvalue.setEnabled(true);
                iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
                iv_status_discountratio.setImageResource(R.mipmap.ic_no_select_circle);
                discountAmountNoAutoChange = true;
                totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                discountAmountNoAutoChange = false;
            }
        });

        //顾客实际支付金额
        ev_discountamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The two text watchers guard each other with a pair of flags: a watcher sets the
                // other watcher's flag before it runs, and skips its own work while its own flag
                // is set. Without this, a setText made by totalAmountChanged would fire the other
                // watcher and the two boxes would keep rewriting each other.
                discountValueNoAutoChange = true;//先锁定其他输入框的联动触发
                if (!discountAmountNoAutoChange) {//对方输入框正在联动时不再处理

                    //只允许输入的金额小于等于优化后的总金额
                    if (s != null && !TextUtils.isEmpty(s.toString()) && CommonUtils.getDoubleValue(s.toString()) > originalDiscountMoney) {
                        double ss = originalDiscountMoney;
                        ev_discountamount.setText(String.valueOf(ss));
                    }

                    //因为是直接对金额进行了修改，所以优惠状态直接就会变成单独优惠
                    if (singleState != 2) {
                        singleState = 2;
                        LogUtils.f("  change singleState 2 ");
                        et_discountratio.setEnabled(false);
                        et_discountvalue.setEnabled(true);
                        iv_status_discountvalue.setImageResource(R.mipmap.ic_single_select);
                        iv_status_discountratio.setImageResource(R.mipmap.ic_no_select_circle);
                    }

                    String s1 = s.toString();
                    if (!s1.isEmpty()) {
                        if (s1.contains(".")) {
                            if (s1.length() - 1 - s1.indexOf(".") > 2) {
                                s1 = s1.subSequence(0, s1.indexOf(".") + 3).toString();
                                ev_discountamount.setText(s1);
                                ev_discountamount.setSelection(s1.length());
                            }
                        }
                    }

                    totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, true);
                }
                discountValueNoAutoChange = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //折扣值
        et_discountvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                discountAmountNoAutoChange = true;//先锁定其他输入框的联动触发
                if (!discountValueNoAutoChange) {//对方输入框正在联动时不再处理

                    if (singleState == 2) {

                        String s1 = s.toString();
                        if (!s1.isEmpty()) {
                            if (s1.contains(".")) {
                                if (s1.length() - 1 - s1.indexOf(".") > 2) {
                                    s1 = s1.subSequence(0, s1.indexOf(".") + 3).toString();
                                    et_discountvalue.setText(s1);
                                    et_discountvalue.setSelection(s1.length());
                                }
                            }
                        }
                        totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                    }
                }
                discountAmountNoAutoChange = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //折扣率
        et_discountratio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The ratio watcher only sets the amount flag and never checks the value flag, so
                // it runs even while the actual-amount box is driving the fields.
                discountAmountNoAutoChange = true;//不允许自动改变顾客实付金额框内容

                if (singleState == 1) {
                    String s1 = s.toString();
                    if (!s1.isEmpty()) {
                        if (s1.contains(".")) {
                            // The ratio keeps up to three decimals, e.g. "0.8567" is cut to
                            // "0.856". The value and amount boxes keep two decimals, e.g. "12.345"
                            // is cut to "12.34". The cut truncates and does not round.
                            if (s1.length() - 1 - s1.indexOf(".") > 3) {
                                String cut = s1.subSequence(0, s1.indexOf(".") + 4).toString();
                                // This setText re-enters the watcher with the shortened text,
                                // which passes the length check on the second pass.
                                et_discountratio.setText(cut);
                                et_discountratio.setSelection(cut.length());
                            }
                        }

                        try {
                            Double ratio = Double.valueOf(s1);
                            if (ratio > 1) {
                                hideLoading();
                                // Clearing the box fires this watcher again with an empty string,
                                // which skips parsing and recalculates through totalAmountChanged.
                                et_discountratio.setText("");
                                ToastUtil.show("折扣输入不正确，请输入大于等于0小于等于1的数字且最多两位小数");
                                // This early return leaves discountAmountNoAutoChange set to true,
                                // because the line that clears it is skipped. The actual-amount
                                // watcher then ignores input until another watcher or the zero
                                // switch clears the flag.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    totalAmountChanged(et_discountratio, et_discountvalue, sb_zero.isChecked(), ev_discountamount, false);
                }

                discountAmountNoAutoChange = false;//放开自动更改限制
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //抹零开关
        sb_zero.setOnCheckedChangeListener((view, isChecked) -> {
            // Both flags are raised because toggling the zero switch rewrites fields that both
            // watchers listen to.
            discountValueNoAutoChange = true;
            discountAmountNoAutoChange = true;
            totalAmountChanged(et_discountratio, et_discountvalue, isChecked, ev_discountamount, false);

            discountValueNoAutoChange = false;
            discountAmountNoAutoChange = false;
        });

        //确定
        ok.setOnClickListener(v -> {
            switch (singleState) {
                case 1://折扣率模式
                    String ratio = et_discountratio.getText().toString().trim();
                    if (ratio.isEmpty()) {
                        ToastUtil.show(et_discountratio.getHint().toString());
                        return;
                    }
                    // Double.valueOf throws NumberFormatException on text that is not a number,
                    // such as a lone ".", and this handler does not catch it.
                    singleRatio = Double.valueOf(ratio);
                    // Ratio mode: the reduction equals the original times one minus the ratio,
                    // e.g. 100.00 at 0.85 gives 15.00 off. A ratio above 1 would give a negative
                    // reduction, which is clamped to 0 below.
                    singleAmount = (originalDiscountMoney * (1 - singleRatio));//原价减去折扣结果
                    break;
                case 2://减免额模式
                    String value = et_discountvalue.getText().toString().trim();
                    if (value.isEmpty()) {
                        ToastUtil.show(et_discountvalue.getHint().toString());
                        return;
                    }
                    singleRatio = Double.valueOf(value);
                    // In value mode the reduction is capped at the original total, so the payable
                    // amount never drops below zero.
                    if (singleRatio > originalDiscountMoney) {
                        singleRatio = originalDiscountMoney;
                    }
                    singleAmount = singleRatio;
                    break;
            }
            LogUtils.f("  singleState:  " + singleState + "  singleRatio: " + singleRatio);

            // Rounding happens before the zero clamp and before the subtraction, so zeroAmount and
            // the payable amount are built from a two-decimal reduction.
            singleAmount = CommonUtils.doubleHalfUp(singleAmount, 2);
            if (singleAmount <= 0) {
                singleAmount = 0;
            }
            // 折扣后的金额
            double singleAmountLastMoney = CommonUtils.doubleMinus(originalDiscountMoney, singleAmount);

            if (sb_zero.isChecked()) {//抹零优惠
                zeroState = true;
                // With zeroing on, zeroAmount is the difference between the discounted amount and
                // the zeroed result, e.g. 85.37 zeroed to 85.00 gives 0.37.
                double zeroResult = getZeroResult(true, singleAmountLastMoney);//抹零后的金额
                zeroAmount = CommonUtils.doubleMinus(singleAmountLastMoney, zeroResult, 2);
                singleAmountLastMoney = zeroResult;
            } else {
                zeroState = false;
                zeroAmount = 0;
            }
            //更新本次折扣值
            consumeDiscountMoney = singleAmountLastMoney;
            //刷新UI显示
            payAmountChanged();
            //关闭弹框
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        //取消
        cancel.setOnClickListener(v -> {
            // Only the mode is restored; singleRatio, singleAmount and zeroState were not touched
            // while the dialog was open.
            singleState = tempState;
            LogUtils.f("  change singleState ： " + singleState);
            //关闭弹框
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

    }

    @OnClick({R.id.BtnReturn, R.id.IvEdit, R.id.TvStaff, R.id.BtnUnion, R.id.TvPreferentialAmount, R.id.IvPreferentialAmountRight,
            R.id.IvStaffRight, R.id.BtnPayCollection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IvEdit://本单折扣/抹零，折扣、抹零功能实现
                modifyOrderAmount();
                break;
            case R.id.TvPreferentialAmount://选择优惠券
            case R.id.IvPreferentialAmountRight:
                Intent couponInten = new Intent();
                if (loginBean !=null && loginBean.getSoftModuleJson().contains("marketing.center.conpon.anoanymous")) {
                    couponInten.setClass(this, AnonymousCouponActivity.class);
                }else {
                    couponInten.putExtra("fromCashSettlementActivity",true);
                    couponInten.setClass(this, ChooseCouponActivity.class);
                }

                couponInten.putExtra("ConsumeType", consumeType);
                if (memberInfo != null)
                    couponInten.putExtra("MemID", memberInfo.getId());
                couponInten.putExtra("ConsumeAmount", oilTotalMoney);//传递总金额
                if (consumeType == 7) {//加油
                    couponInten.putExtra("gunbean", currentGunBean);
                    couponInten.putExtra("CouponType", 1);//加油券
                    couponInten.putExtra("SupportMultiple", couponOilSupportMultiple);
                } else {
                    couponInten.putExtra("goodsList", goodsList);
                    couponInten.putExtra("SupportMultiple", couponSupportMultiple);
                }
                //优惠总金额
                couponInten.putExtra("totalYH",CommonUtils.doubleSum(activityAmount,
                        CommonUtils.doubleSum(zeroAmount, (singleAmount + cappingAmount)),2));
                couponInten.putExtra("orderData", getDillOrder(true));
                LogUtils.d("跳转到选择优惠卷的界面传输过去的金额ConsumeAmount: " + oilTotalMoney);
                startActivityForResult(couponInten, 202);

                break;
            case R.id.TvStaff://员工提成
            case R.id.IvStaffRight:
                // This maps the consume type to a staff type; any unlisted consume type sends -1.
                int type = -1;
                switch (consumeType) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                    case 105:
                        type = 2;
                        break;
                    case 2:
                    case 3:
                        type = 3;
                        break;
                    case 7://加油
                        type = 4;
                        break;
                    default:
                        break;
                }
                if (selectStaffList == null) {
                    selectStaffList = new ArrayList<>();
                }
                if (toServiceStaff == null) {
                    toServiceStaff = new ArrayList<>();
                }
                Intent staffIntent = new Intent(this, CommissionEmployeeActivity.class);
                staffIntent.putExtra("StaffList", selectStaffList);
                staffIntent.putExtra("StaffType", type);
                if (consumeType == 105) {//开台
                    staffIntent.putExtra("roomOpen", true);
                }
                startActivityForResult(staffIntent, 201);

                break;
            case R.id.BtnUnion:
                bankUnionPaySelect = false;
                onlinePaySelect = false;
                flowerStageSelect = false;
                stateUnion = !stateUnion;
                if (stateUnion) {
                    BtnUnion.setCompoundDrawables(swFocus, null, null, null);//切换到组合支付
                    RvPayOne.setVisibility(View.GONE);
                    llPayunion.setVisibility(View.VISIBLE);
                } else {

                    BtnUnion.setCompoundDrawables(swUnFocus, null, null, null);
                    llPayunion.setVisibility(View.GONE);
                    RvPayOne.setVisibility(View.VISIBLE);
                    // Each payTypeChanged call is given element 0 and the loop runs once per entry
                    // counted at the start, so the list is expected to shrink by one per call
                    // until every selected payment is deselected; if payTypeChanged did not remove
                    // the entry, the same item would be toggled repeatedly.
                    for (int i = selectedPayment.size(); i > 0; i--) {
                        payTypeChanged(selectedPayment.get(0));
                    }
                    EtPayPassword.setText("");
                }
                break;

            case R.id.BtnPayCollection://确认收款
                LogUtils.d("  check click 确认收款  ");
                // Taps closer than one second apart are ignored, and isClickedPay blocks a second
                // payment while one is running.
                if (CommonUtils.isFasterClickT(1000L)) {
                    LogUtils.e("  click too fast  1000 ms");
                } else {
                    if (!isClickedPay) {
                        LogUtils.f(" -----> trace call doPay  ");
                        doPay(null, isNeedPassword, null);
                    } else {
                        LogUtils.e("  is paying process .... ");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            LogUtils.v("    按下了back键   onKeyDown()   ");
            // Back is always consumed. It closes the screen only when the flower-stage panel is
            // not showing, and otherwise does nothing.
            if (flFlowerstage.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
