/*
 * Collects an advance payment amount and a payment method for a hanging order, then records the
 * payment on the server. dealDataAndShowDialog shows the dialog, keeps the caller's intent and
 * member, and builds the method picker from a cached list. The submit button checks the amount,
 * and for code "002" also the member's funds and password, before doSubmitAction runs.
 * doSubmitAction either saves the held order first or pays at once. The flow then continues
 * through observer notifications: password verified, hand/water code entered, order ID returned or
 * pay code scanned. payAdvanceAmount builds the charge records that successCallBack posts, and the
 * observer registered in onCreate is unregistered in dismiss.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.data.bean.AddAdvanceChargeBean;
import com.lanrobex.app.data.bean.RoomRestOrderBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.OnLinePayData;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YFKAddDialog extends Dialog {
    @BindView(R.id.et_amount)
    EditText etAdvanceAmount;
    @BindView(R.id.ll_paytype)
    LinearLayout llPaytype;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;

    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;


    private LoginBean loginBean;
    private SysArgumentsBean sysArguments;
    private MemCardBean receiveMember;

    /**
     * Re-read from the amount field on every submit tap. The bean builders, payAdvanceAmount and
     * the scan-pay branch all read it later, so a submit must set it before any of them run.
     */
    private double advanceTotalAmount = 0;//预付款总金额

    /**
     * Stays empty until dealDataAndShowDialog finds a non-empty method list, and submit refuses to
     * continue while it is empty.
     */
    private String selectedPayCode = ""; //选中的支付方式

    /**
     * Empty until the "observer.roomrest.advance.fordialogpay" notification supplies an ID. While
     * it is empty and the intent asks for "needRest", doSubmitAction saves the order instead of
     * paying.
     */
    private String hangingOrderID = ""; //挂单id

    /**
     * Set by dealDataAndShowDialog. While it is null, doSubmitAction returns without doing
     * anything and the hand/water-code branch of the observer is skipped.
     */
    private Intent dataIntent;//从沽清挂单dialog携带过来的数据

    /**
     * Cleared and refilled before each post, so a retried submit sends only the records of the
     * current attempt.
     */
    private ArrayList<AddAdvanceChargeBean> advancePayments = new ArrayList<>();//用于提交付款信息的list


    /**
     * Serves as the context for child dialogs and the scanner, as the host for the permission
     * request and as the owner of the loading indicator.
     */
    private BaseActivity activity;

    public YFKAddDialog(BaseActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yfk_add);
        ButterKnife.bind(this);
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Must be registered before any password, order-ID or scan notification can arrive;
        // dismiss is its counterpart.
        ObserverManager.getManager().registerObserver(observer);

        // When login info is null, sysArguments stays null, and every later check falls back: the
        // default code becomes "001", the password row stays hidden and the payment split is
        // balance-first.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (null != loginBean) {
            sysArguments = loginBean.getSysArguments();
        }

        // Limits input to 8 characters and 2 decimal places. The watcher below also clamps values
        // above 100000, so typing 100000.5 becomes "100000" with the cursor moved to the end.
        etAdvanceAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new MoneyValueFilter().setDigits(2)});
        etAdvanceAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String text = s.toString();
                    if (!TextUtils.isEmpty(text)) {
                        double dab = CommonUtils.getDoubleValue(text);
                        if (dab > 100000) {
                            // setText runs this watcher again, but "100000" is not above the
                            // limit, so it stops after one more pass.
                            etAdvanceAmount.setText("100000");
                            etAdvanceAmount.setSelection(etAdvanceAmount.length());
                        }
                    }
                }
            }
        });

        findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(selectedPayCode)) {
                ToastUtil.show("未获取到支付方式");
                return;
            }
            advanceTotalAmount = CommonUtils.getDoubleValue(etAdvanceAmount.getText().toString());
            // A zero or negative amount stops here, before any method-specific check.
            if (advanceTotalAmount <= 0) {
                ToastUtil.show("请输入预付款金额");
                return;
            }
            if (selectedPayCode.equals("002")) {
                if (receiveMember != null) {
                    // Spendable funds are the cash balance plus the given-account share that
                    // GeneralUtils allows for this amount. For example, a balance of 50 plus an
                    // allowed 30 permits up to 80. With no member, this check is skipped.
                    double memCount = CommonUtils.doubleSum(receiveMember.getMoney(), GeneralUtils.getMemberGivenUseMax(receiveMember, advanceTotalAmount));
                    if (advanceTotalAmount > memCount) {
                        ToastUtil.show("余额账户余额不足");
                        return;
                    }
                }
                // The password is required only when dealPassWordShow made its row visible.
                if (llPassword.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        ToastUtil.show("请输入会员密码");
                        return;
                    }
                }
                // Submission does not go on here. It resumes only when the observer receives
                // "observer.memberpassword.verify.foryfkdialog", which then calls doSubmitAction.
                GeneralUtils.verifyMemberPassWord(activity, receiveMember, etPassword.getText().toString());
            } else {
                doSubmitAction();
            }
        });
    }

    /**
     * Decides whether the held order must be saved before paying. It saves first only when the
     * intent sets "needRest" and no hangingOrderID exists yet. Payment then waits for the order-ID
     * notification, whose branch sets hangingOrderID and calls payAdvanceAmount.
     */
    private void doSubmitAction() {
        if (dataIntent == null) {
            return;
        }
        if (dataIntent.getBooleanExtra("needRest", false) && TextUtils.isEmpty(hangingOrderID)) {
            String handCode = dataIntent.getStringExtra("handCode");
            String waterCode = dataIntent.getStringExtra("waterCode");
            String remark = dataIntent.getStringExtra("remark");
            // With "needRestAct", codes are gathered in HandAndWaterlCodeDialog first, and the
            // save happens later in the observer's hand/water-code branch. Otherwise pendingParams
            // are saved directly, with printing off.
            if (dataIntent.getBooleanExtra("needRestAct", false)) {
                new HandAndWaterlCodeDialog(activity).dealDataAndShowDialog(true, true, handCode, waterCode, remark);
            } else {
                Map<String, String> pendingParams = (Map<String, String>) dataIntent.getSerializableExtra("pendingParams");
                boolean isDinnerDoing = dataIntent.getBooleanExtra("isDinnerDoing", false);
                GeneralUtils.saveRoomRestingOrder(activity, true, pendingParams, isDinnerDoing, false);
            }
        } else {
            payAdvanceAmount();
        }
    }


    public void dealDataAndShowDialog(Intent dataIntent, MemCardBean receiveMember) {
        // show() comes first because onCreate runs on the first show. That binds the views and
        // loads sysArguments before the picker code below reads them.
        show();
        this.dataIntent = dataIntent;
        this.receiveMember = receiveMember;

        // If the cached list is missing or empty, nothing is selected and submit reports
        // "未获取到支付方式".
        String subscribePayStr = MMKVCacheUtil.getStringMulti("subscribe_money_paylist");
        if (!TextUtils.isEmpty(subscribePayStr)) {
            SubscribePayMethod subscribePayMethod = JSON.parseObject(subscribePayStr, SubscribePayMethod.class);
            if (subscribePayMethod != null) {
                List<SubscribePayMethod.ListBean> payMethodList = subscribePayMethod.getList();
                if (payMethodList != null && payMethodList.size() > 0) {
                    if (this.receiveMember == null) {
                        //不传入会员时，剔除余额账户
                        for (SubscribePayMethod.ListBean temBean : payMethodList) {
                            // Removes only the first "002" entry. The break right after the
                            // removal ends the for-each loop before its iterator steps over the
                            // changed list.
                            if (temBean.getPaymentCode().equals("002")) {
                                payMethodList.remove(temBean);
                                break;
                            }
                        }
                    }
                    // Walk-in customers use the no-member default and members use the member
                    // default. A null or empty value falls back to "001".
                    String defaultPayCode = null;
                    if (sysArguments != null) {
                        if (this.receiveMember == null) {
                            defaultPayCode = sysArguments.getSankeDefaultPayment();
                        } else {
                            defaultPayCode = sysArguments.getMemberDefaultPayment();
                        }
                    }
                    if (defaultPayCode == null || TextUtils.isEmpty(defaultPayCode)) {
                        defaultPayCode = "001";
                    }
                    boolean findDefaultCode = false;
                    int payIndex = 0;
                    for (int i = 0; i < payMethodList.size(); i++) {
                        if (payMethodList.get(i).getPaymentCode().equals(defaultPayCode)) {
                            findDefaultCode = true;
                            payIndex = i;
                            break;
                        }
                    }
                    // When the default code is not in the list, the first method is chosen. For
                    // example, list [001, 003] with default "002" selects index 0.
                    if (!findDefaultCode) {
                        payIndex = 0;
                    }
                    // payNames runs parallel to payMethodList, so the picker index i is valid in
                    // both.
                    String[] payNames = new String[payMethodList.size()];
                    for (int i = 0; i < payMethodList.size(); i++) {
                        payNames[i] = payMethodList.get(i).getPaymentName();
                    }
                    selectedPayCode = payMethodList.get(payIndex).getPaymentCode();
                    tvPaytype.setText(payNames[payIndex]);
                    dealPassWordShow();
                    // The picker dialog is built on the first tap and reused on later taps, along
                    // with the names and list it captured then.
                    llPaytype.setOnClickListener(v -> {
                        LogUtils.i("选择支付方式");
                        if (paymentTypesDialog == null) {
                            paymentTypesDialog = new MaterialDialog.Builder(activity)
                                    .title("请选择支付方式")
                                    .positiveText("确认")
                                    .negativeText("取消")
                                    .items(payNames)
                                    .itemsCallback((materialDialog, view, i, charSequence) -> {
                                        // Each pick updates the code, the label and the password
                                        // row together, so the three stay consistent.
                                        try {
                                            selectedPayCode = payMethodList.get(i).getPaymentCode();
                                            tvPaytype.setText(payNames[i]);
                                            dealPassWordShow();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .show();
                        } else {
                            paymentTypesDialog.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Cached picker, created lazily by the pay-type click listener.
     */
    private MaterialDialog paymentTypesDialog;


    private void dealPassWordShow() {
        // Hidden by default and reset on every selection change, so switching away from "002"
        // hides the password row again.
        llPassword.setVisibility(View.GONE);
        if (selectedPayCode.equals("002")) {
            // Shown only when all of these hold: the security password is enabled (1), a member
            // exists, the member's card is not a daughter card, and the member has a password set.
            if (sysArguments != null && sysArguments.getIsEnableSecurityPwd() == 1 && receiveMember != null && receiveMember.getIsDaughterCard() != 1) {
                if (receiveMember.getIsExistPwd() == 1) {
                    llPassword.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Has three branches. Code "002" splits the amount into balance ("002") and given-account
     * ("011") records. Code "005" opens the scanner, and the observer's scan branch finishes that
     * payment. Any other code posts a single record for the full amount.
     */
    private void payAdvanceAmount() {
        if (selectedPayCode.equals("002")) {
            List<AddAdvanceChargeBean> balanceAmountDetails = new ArrayList<>();
            double giveAccountAmount = GeneralUtils.getMemberGivenUseMax(receiveMember, advanceTotalAmount);
            // When the allowed given-account amount is 0 or less, a single "002" record covers the
            // whole amount.
            if (giveAccountAmount > 0) { //赠送余额可使用金额大于0时 拆分付款报文
                boolean hasGivenAccount = true;
                boolean hasBalanceAccount = true;
                double giveUseAmount = 0;
                double balanceUseAmount = 0;
                // Given-account first. For an amount of 100 and a given allowance of 30, the split
                // is given 30 plus balance 70. An allowance of 120 uses given 100 alone.
                if (sysArguments != null && sysArguments.getFirstUseAccount() == 1) { //优先使用赠送 赠送余额足够时只用赠送余额，不足时用赠送余额+余额
                    if (giveAccountAmount >= advanceTotalAmount) {
                        hasGivenAccount = true;
                        giveUseAmount = advanceTotalAmount;
                        hasBalanceAccount = false;
                        balanceUseAmount = CommonUtils.doubleMinus(advanceTotalAmount, giveUseAmount, 2);
                    } else {
                        hasGivenAccount = true;
                        giveUseAmount = giveAccountAmount;
                        hasBalanceAccount = true;
                        balanceUseAmount = CommonUtils.doubleMinus(advanceTotalAmount, giveUseAmount, 2);
                    }
                } else { //优先使用余额 余额足够时只用余额 不足够用余额+赠送余额
                    // Balance first. With a balance of 60 and an amount of 100, the split is
                    // balance 60 plus given 40. A balance of 150 uses balance 100 alone.
                    // receiveMember is dereferenced here, and "002" is only kept in the picker
                    // when a member was passed.
                    if (receiveMember.getMoney() >= advanceTotalAmount) {
                        hasGivenAccount = false;
                        giveUseAmount = 0;
                        hasBalanceAccount = true;
                        balanceUseAmount = advanceTotalAmount;
                    } else {
                        hasGivenAccount = true;
                        giveUseAmount = CommonUtils.doubleMinus(advanceTotalAmount, receiveMember.getMoney(), 2);
                        hasBalanceAccount = true;
                        balanceUseAmount = receiveMember.getMoney();
                    }
                }
                // The balance record is always listed before the given-account record in the
                // posted list.
                if (hasBalanceAccount) {
                    AddAdvanceChargeBean balancePayLog = getBalancePayLogBean(true, balanceUseAmount);
                    balanceAmountDetails.add(balancePayLog);
                }
                if (hasGivenAccount) {
                    AddAdvanceChargeBean giveAccountPayLog = getBalancePayLogBean(false, giveUseAmount);
                    balanceAmountDetails.add(giveAccountPayLog);
                }
            } else {
                AddAdvanceChargeBean balancePayLog = getBalancePayLogBean(true, advanceTotalAmount);
                balanceAmountDetails.add(balancePayLog);
            }
            advancePayments.clear();
            advancePayments.addAll(balanceAmountDetails);
            successCallBack();
        } else if (selectedPayCode.equals("005")) {
            // If camera permission is refused, nothing further happens and the dialog stays open.
            PermissionsAssemblyUtils.getInstance().requestPermissions(activity, "申请授权相机权限，用于扫描付款码快速收款", granted -> {
                if (granted) {
                    Intent fullScreenIntent = new Intent(activity, FullScreenScanActivity.class);
                    // The observer's "observer.fullscreen.paycode.scan.success" branch picks up
                    // the scanned result.
                    fullScreenIntent.putExtra("isYFKAddDialog", true);
                    fullScreenIntent.putExtra("barcode", true);
                    activity.startActivity(fullScreenIntent);
                }
            }, new String[]{"android.permission.CAMERA"});
        } else {
            advancePayments.clear();
            advancePayments.addAll(getAddAdvanceChargeList("", selectedPayCode));
            successCallBack();
        }
    }

    //非余额、非付款码的支付方式生成付款记录
    private List<AddAdvanceChargeBean> getAddAdvanceChargeList(String payContent, String payCode) {
        // Builds one record for the full advanceTotalAmount with change type 0. The member ID is
        // set only when a member exists.
        List<AddAdvanceChargeBean> advanceList = new ArrayList<>();
        AddAdvanceChargeBean bean = new AddAdvanceChargeBean();
        if (loginBean != null) {
            bean.setShopID(loginBean.getShopID());
        }
        bean.setChangeType(0);
        bean.setPayContent(payContent);
        bean.setPaymentCode(payCode);
        bean.setPaymentAmount(advanceTotalAmount);
        if (receiveMember != null) {
            bean.setMemberID(receiveMember.getId());
        }

        // isEmpty also covers null, so a missing order ID is sent as "" rather than null.
        if (TextUtils.isEmpty(hangingOrderID)) {
            bean.setHangingOrderID("");
        } else {
            bean.setHangingOrderID(hangingOrderID);
        }
        advanceList.add(bean);
        return advanceList;
    }

    private AddAdvanceChargeBean getBalancePayLogBean(boolean isBalanceAccount, double amount) {
        // Marks the record "002" for the cash balance or "011" for the given account. It attaches
        // whatever is in the password field, which may be empty when that row is hidden.
        AddAdvanceChargeBean bean = new AddAdvanceChargeBean();
        if (loginBean != null) {
            bean.setShopID(loginBean.getShopID());
        }
        bean.setChangeType(0);
        bean.setPayContent("");
        if (isBalanceAccount) {
            bean.setPaymentCode("002");
        } else {
            bean.setPaymentCode("011");
        }
        bean.setPaymentAmount(amount);
        bean.setMemberPwd(etPassword.getText().toString());
        if (receiveMember != null) {
            bean.setMemberID(receiveMember.getId());
        }

        if (TextUtils.isEmpty(hangingOrderID)) {
            bean.setHangingOrderID("");
        } else {
            bean.setHangingOrderID(hangingOrderID);
        }
        return bean;
    }

    /**
     * 扫付款码后 组装线上支付数据
     */
    private OnLinePayData getOnlinePayData(String payContent, String payCode) {
        // Wraps one payment of the full advanceTotalAmount in an order carrying the held order ID,
        // the member and the shop. Unlike the charge beans, a null hangingOrderID is passed
        // through unchanged here.
        OnLinePayData onLinePayData = new OnLinePayData();
        OnLinePayData.OrderBean order = new OnLinePayData.OrderBean();
        order.setHangingOrderID(hangingOrderID);
        if (receiveMember != null) {
            order.setMemID(receiveMember.getId());
        }

        if (loginBean != null) {
            order.setShopID(loginBean.getShopID());
        }
        onLinePayData.setOrder(order);

        List<OnLinePayData.PaymentsBean> payments = new ArrayList<>();
        OnLinePayData.PaymentsBean paymentsBean = new OnLinePayData.PaymentsBean();
        paymentsBean.setPayAmount(advanceTotalAmount);
        paymentsBean.setPayContent(payContent);
        paymentsBean.setPaymentCode(payCode);
        payments.add(paymentsBean);
        onLinePayData.setPayments(payments);
        onLinePayData.setRequestId(OrderCodeFactory.getRequestId(0L));
        return onLinePayData;
    }

    private void successCallBack() {
        // Serializes advancePayments into the "AddAdvanceChargeList" parameter and posts it to
        // "AddAdvanceChargeLog". On success it notifies listeners with hangingOrderID and closes
        // the dialog. On failure it shows the error and keeps the dialog open for a retry.
        HashMap<String, String> params = new HashMap<>();
        params.put("AddAdvanceChargeList", GeneralUtils.getGsonUtil().toJson(advancePayments));
        activity.showLoading();
        NetClient.postJsonAsyn("AddAdvanceChargeLog", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int what, BaseResult<String, String, String> result) {
                activity.hideLoading();
                ToastUtil.show("预付款添加成功");

                ObserverManager.getManager().sendNotify(new Intent("observer.advanceamount.added.refreshroomdata").putExtra("HangingOrderID", hangingOrderID));
                dismiss();
            }

            @Override
            public void onFailure(int code, String error) {
                activity.hideLoading();
                ToastUtil.show(error);
            }
        });
    }


    /**
     * Each action is tested independently, and an intent with a null or empty action is ignored.
     */
    private ItemObserver observer = new ItemObserver("YFKAddDialog") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action) || action == null) {
                    return;
                }
                if (action.equals("observer.memberpassword.verify.foryfkdialog")) {
                    //密码校验成功
                    doSubmitAction();
                }

                if (action.equals("observer.handwatercode.dialog.foryfkdialog")) {
                    //沽清后
                    if (dataIntent != null) {
                        boolean needPrint = intent.getBooleanExtra("needPrint", false);
                        String handCode = intent.getStringExtra("handCode");
                        String waterCode = intent.getStringExtra("waterCode");
                        String remark = intent.getStringExtra("remark");
                        // Rewrites the "Order" JSON inside the intent's pendingParams map, turning
                        // null codes and remark into "". It then saves the order, printing only if
                        // the notification asked for it.
                        Map<String, String> pendingParams = (Map<String, String>) dataIntent.getSerializableExtra("pendingParams");
                        if (pendingParams != null) {
                            String orderStr = pendingParams.get("Order");
                            if (!TextUtils.isEmpty(orderStr)) {
                                RoomRestOrderBean order = GeneralUtils.getGsonUtil().fromJson(orderStr, RoomRestOrderBean.class);
                                if (order != null) {
                                    order.setHandCode(handCode == null ? "" : handCode);
                                    order.setWaterBillCode(waterCode == null ? "" : waterCode);
                                    order.setRemark(remark == null ? "" : remark);
                                    pendingParams.put("Order", GeneralUtils.getGsonUtil().toJson(order));
                                    boolean isDinnerDoing = dataIntent.getBooleanExtra("isDinnerDoing", false);
                                    GeneralUtils.saveRoomRestingOrder(activity, true, pendingParams, isDinnerDoing, needPrint);
                                }
                            }
                        }
                    }
                }

                if (action.equals("observer.roomrest.advance.fordialogpay")) {
                    //获取挂单id后支付预付款
                    String orderId = intent.getStringExtra("HangingOrderID");
                    // Payment starts right after the order ID arrives; a null ID later becomes ""
                    // in the charge beans.
                    hangingOrderID = orderId;
                    payAdvanceAmount();
                }

                //付款码支付扫描成功后
                if (action.equals("observer.fullscreen.paycode.scan.success")) {
                    String paycode = intent.getStringExtra("scan_result");
                    // An invalid pay code returns before the loading indicator is shown, so
                    // nothing needs to be hidden.
                    if (!GeneralUtils.linePaycodePass(false, paycode)) {
                        return;
                    }
                    activity.showLoading();
                    OnLinePayUtil payUtil = new OnLinePayUtil();
                    payUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                        @Override
                        public void paySuccess(String paycode, PrintBean printBean) {
                            activity.hideLoading();
                            ToastUtil.show("预付款添加成功");

                            ObserverManager.getManager().sendNotify(new Intent("observer.advanceamount.added.refreshroomdata").putExtra("HangingOrderID", hangingOrderID));
                            dismiss();
                        }

                        @Override
                        public void payFail() {
                            activity.hideLoading();
                        }

                        @Override
                        public void payCheckNow(String paycode) {

                        }
                    });
                    String memId = "";
                    if (receiveMember != null) {
                        memId = receiveMember.getId();
                    }
                    // Sends the scanned code both as the payContent under code "005" and as a
                    // separate argument, together with advanceTotalAmount and the member ID (""
                    // without a member).
                    payUtil.createTempOrderAndPayNow("26", GeneralUtils.getGsonUtil().toJson(getOnlinePayData(paycode, "005")), 0, "", paycode, advanceTotalAmount, memId);
                }
            }
        }
    };

    @Override
    public void dismiss() {
        // Unregistering first stops later notifications from acting on a closed dialog.
        ObserverManager.getManager().unRegisterObserver(observer);
        super.dismiss();
    }

}
