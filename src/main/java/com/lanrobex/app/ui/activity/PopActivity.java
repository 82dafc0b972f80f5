/*
 * Shows an order dialog whose content depends on the status of the order passed in the intent.
 * Status 1 asks for a courier and tracking number and ships the order, 7 lists refund amounts and
 * revokes the order, 8 writes off one product with commission staff, and 10 shows a failed refund
 * and lets the user pick another payment method to retry. onCreate reads system arguments from the
 * login info, then refreshView builds rows into ll_dtadd and wires the confirm button, which
 * dispatches by status to one network call. Pickers return through onActivityResult, which finds
 * rows by position, so the row order built in refreshView must stay fixed.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.LogistBean;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.OrderInnerPayments;
import com.lanrobex.app.data.bean.OrderProduct;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单对话框
 */

public class PopActivity extends BaseActivity {

    @BindView(R.id.tv_acttitle)
    TextView tv_acttitle;
    @BindView(R.id.ll_dtadd)
    LinearLayout ll_dtadd;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;

    @BindView(R.id.tv_jinshj)
    TextView tv_jinshj;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.bgf_cancle)
    BgFrameLayout bgf_cancle;
    @BindView(R.id.bgf_sure)
    BgFrameLayout bgf_sure;
    /**
     * Order passed under the extra orderDetailsBean; its status selects both the rows shown and
     * the request sent.
     */
    private OrderDetailsBean bean;
    /**
     * Courier picked in LogistActivity; stays null until that screen returns one, and sendOut
     * refuses to ship while it is null.
     */
    private LogistBean logistBean;
    //是否需要输入退款密码
    private boolean openPwd;
    //提成员工列表
    private ArrayList<HXStasffBean> toServiceStaff = new ArrayList<>();
    /**
     * Staff last returned by CommissionEmployeeActivity, sent back to it as the preselection on
     * the next open; toServiceStaff holds the same people converted for the write-off request.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = new ArrayList<>();

    /**
     * Starts as the entry named 余额 if the filtered list has one, and is replaced when the payment
     * dialog is confirmed; the status 10 confirm does nothing while it is null.
     */
    private PaymentConfigBean currentPaymentConfig;// 当前选中的支付方式
    /**
     * Only the value 1 turns on the password row, and only for orders in status 7 or 10.
     */
    private int IsEnableRevokePwd; //	是否启用安全验证：0 关闭 1 开启
    // 可选的退款支付方式列表
    private List<PaymentConfigBean> paymentConfigBeanList;
    // 选择支付方式下标
    int currentIndex;
    // 选择支付方式对话框
    private android.app.AlertDialog paymentDialog;

    /**
     * Reads the password switch and payment methods before refreshView runs, because refreshView
     * uses IsEnableRevokePwd to decide whether to show the password row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pop);
        ButterKnife.bind(this);

        // The password row starts hidden, and only refreshView may show it.
        openPwd = false;
        ll_pwd.setVisibility(View.GONE);

        // 获取登录信息
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            SysArgumentsBean sysArguments = loginInfo.getSysArguments();
            if (sysArguments != null) {
                // 获取系统设置内是否启动退款密码
                IsEnableRevokePwd = sysArguments.getIsEnableRevokePwd();
                // 获取系统设置内的支付方式
                paymentConfigBeanList = sysArguments.getPaymentConfig();
                if (paymentConfigBeanList != null && paymentConfigBeanList.size() > 0) {
                    // 移除编码为 010、020、003 的支付方式
                    int j = paymentConfigBeanList.size();
                    // After a removal, i steps back and j shrinks, so the element shifted into
                    // slot i is checked and the loop stops at the new size; codes [010, 003, 001]
                    // remove index 0 twice and keep only 001.
                    for (int i = 0; i < j; i++) {
                        if (paymentConfigBeanList.get(i).getCode().equals("010") || paymentConfigBeanList.get(i).getCode().equals("020") || paymentConfigBeanList.get(i).getCode().equals("003")) {
                            paymentConfigBeanList.remove(i);
                            i--;
                            j--;
                        }
                    }
                    // If several entries carry this name the last one wins; if none does,
                    // currentPaymentConfig stays null until the dialog sets it.
                    for (PaymentConfigBean payMethod : paymentConfigBeanList) {
                        if (payMethod.getName().equals("余额")) {
                            currentPaymentConfig = payMethod;
                        }
                    }
                }
            }
        }


        // Rows and both button listeners are set up only when the order arrived in the intent.
        bean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean");
        if (bean != null) {
            refreshView();
        }

    }

    /**
     * Clears and rebuilds ll_dtadd for the order status, then attaches the confirm and cancel
     * listeners. Statuses other than 1, 7, 8 and 10 keep the layout's title, get an empty body,
     * and get a confirm button that does nothing.
     */
    private void refreshView() {
        // The amount note is hidden first and shown again only for status 7.
        tv_jinshj.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        ll_dtadd.removeAllViews();

        //退款时启用安全验证
        if ((bean.getStatus() == 7 || bean.getStatus() == 10) && IsEnableRevokePwd == 1) {
            // openPwd makes orderConsume demand the password and send it with the refund.
            openPwd = true;
            ll_pwd.setVisibility(View.VISIBLE);
        }

        //填写订单物流信息
        if (bean.getStatus() == 1) {
            tv_acttitle.setText("物流信息");
            //选择物流公司
            View fView = inflater.inflate(R.layout.item_pop_01, null);//创建子view布局
            LinearLayout ll_item = fView.findViewById(R.id.ll_item);//根布局
            TextView tv_title = fView.findViewById(R.id.tv_title);//标题
            TextView tv_content = fView.findViewById(R.id.tv_content);//内容
            tv_title.setText("选择物流");
            tv_content.setHint("请选择物流公司");
            // Opens the courier list; the pick comes back under request code 1000 and is written
            // into this row, which must stay child 0.
            ll_item.setOnClickListener(view -> {
                startActivityForResult(new Intent().setClass(PopActivity.this, LogistActivity.class), 1000);
            });
            ll_dtadd.addView(fView);

            //物流单号
            View sView = inflater.inflate(R.layout.item_pop_02, null);//创建子view布局
            TextView tv_title_2 = sView.findViewById(R.id.tv_title);//标题
            EditText et_content = sView.findViewById(R.id.et_content);//内容
            tv_title_2.setText("物流单号");
            et_content.setHint("请输入物流单号");
            // This row must stay child 1, because sendOut reads the tracking number from the
            // EditText of child 1.
            ll_dtadd.addView(sView);


        }
        //订单退款
        if (bean.getStatus() == 7) {
            tv_acttitle.setText("订单退款");
            tv_jinshj.setVisibility(View.VISIBLE);



            // Builds one row more than there are payments: row 0 holds the total and row i shows
            // payment i-1, so two payments give three rows.
            for (int i = 0; i < bean.getPayments().size() + 1; i++) {
                View fView = inflater.inflate(R.layout.item_pop_01, null);
                TextView tv_title = fView.findViewById(R.id.tv_title);
                TextView tv_content = fView.findViewById(R.id.tv_content);
                ImageView iv_arrow = fView.findViewById(R.id.iv_arrow);
                if (i == 0) {
                    tv_title.setText("应退总额");
                    // The refund total is discount money plus postage minus single amount; for
                    // example, 100 + 10 - 5 shows 105 as formatted by StringUtil.formatMoney.
                    tv_content.setText("¥" + StringUtil.formatMoney((bean.getDiscountMoney() + bean.getPostage() - bean.getSingleAmount())));
                    iv_arrow.setVisibility(View.GONE);
                } else {
                    if (bean.getPayments() != null && bean.getPayments().size() > 0) {
                        tv_title.setText(bean.getPayments().get(i - 1).getPaymentName() + "应退");
                        tv_content.setText("¥" + StringUtil.formatMoney(bean.getPayments().get(i - 1).getPayAmount()));
                        iv_arrow.setVisibility(View.GONE);
                    }

                }
                ll_dtadd.addView(fView);
            }
        }

        //核销
        if (bean.getStatus() == 8) {
            tv_acttitle.setText("商品核销");

            //产品名称
            View fView = inflater.inflate(R.layout.item_pop_01, null);//创建子view布局
            TextView tv_title = fView.findViewById(R.id.tv_title);//标题
            TextView tv_content = fView.findViewById(R.id.tv_content);//内容
            ImageView iv_arrow = fView.findViewById(R.id.iv_arrow);//箭头
            tv_title.setText("品名");
            // Uses the detail at getCurrentProductPosition, the same detail whose id orderWriteOff
            // sends.
            tv_content.setText(bean.getDetails().get(bean.getCurrentProductPosition()).getGoodsName());
            iv_arrow.setVisibility(View.GONE);
            ll_dtadd.addView(fView);


            //提成员工
            View sView = inflater.inflate(R.layout.item_pop_01, null);//创建子view布局
            LinearLayout ll_item = sView.findViewById(R.id.ll_item);//根布局
            TextView tv_title_2 = sView.findViewById(R.id.tv_title);//标题
            tv_title_2.setText("提成" + LoginCacheManager.getInstance().getEmployee());


            ll_item.setOnClickListener(view -> {
                Intent intent = new Intent();
                // StaffType 2 and the current selection go to the picker, so it opens with the
                // people already chosen.
                intent.putExtra("StaffType", 2);
                intent.putExtra("StaffList", selectStaffList);
                intent.setClass(PopActivity.this, CommissionEmployeeActivity.class);
                startActivityForResult(intent, 2000);
            });

            ll_dtadd.addView(sView);
        }

        //退款失败
        if (bean.getStatus() == 10) {
            tv_acttitle.setText("退款失败");
            tv_acttitle.setTextColor(0xFFFF514C);

            // Same row scheme as the refund list, but each row uses item_pop_03, whose bottom area
            // offers a retry choice.
            for (int i = 0; i < bean.getPayments().size() + 1; i++) {
                View fView = inflater.inflate(R.layout.item_pop_03, null);
                TextView tv_title = fView.findViewById(R.id.tv_title);
                TextView tv_content = fView.findViewById(R.id.tv_content);
                LinearLayout ll_bottom = fView.findViewById(R.id.ll_bottom);
                TextView tv_tip = fView.findViewById(R.id.tv_tip);
                LinearLayout ll_select = fView.findViewById(R.id.ll_select);

                if (i == 0) {
                    tv_title.setText("应退总额");
                    tv_content.setText("¥" + StringUtil.formatMoney((bean.getDiscountMoney() + bean.getPostage() - bean.getSingleAmount())));
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    if (bean.getPayments() != null && bean.getPayments().size() > 0) {
                        tv_title.setText(bean.getPayments().get(i - 1).getPaymentName() + "应退");
                        tv_content.setText("¥" + StringUtil.formatMoney(bean.getPayments().get(i - 1).getPayAmount()));
                        ll_bottom.setVisibility(View.GONE);
                        // Only payments named 微信 or 支付宝 show the retry area; tapping it opens the
                        // payment method dialog, which writes the choice into this row's
                        // tv_select.
                        if (bean.getPayments().get(i - 1).getPaymentName().equals("微信") || bean.getPayments().get(i - 1).getPaymentName().equals("支付宝")) {
                            ll_bottom.setVisibility(View.VISIBLE);
                            if (bean.getPayments().get(i - 1).getPaymentName().equals("微信")) {
                                tv_tip.setText("微信退款失败");
                            } else {
                                tv_tip.setText("支付宝退款失败");
                            }

                            ll_select.setOnClickListener(v -> {
                                // 点击切换支付方式
                                getAlertTranseInfo();
                            });
                        }
                    }

                }
                ll_dtadd.addView(fView);
            }
        }

        // Confirm dispatches by status: 1 ships, 7 refunds with an empty payment code, 8 writes
        // off, and 10 refunds with the chosen payment's code, doing nothing if no payment is
        // chosen.
        bgf_sure.setOnClickListener(view -> {
            switch (bean.getStatus()) {
                case 1:
                    //确定发货
                    sendOut();
                    break;
                case 10:
                    // 使用所选支付方式退款
                    if (currentPaymentConfig != null) {
                        orderConsume(currentPaymentConfig.getCode());}
                    break;
                case 7:
                    // 订单退款
                    orderConsume("");
                    break;
                case 8:
                    //确定核销
                    orderWriteOff();
                    break;
            }

        });

        bgf_cancle.setOnClickListener(view -> finish());
    }

    /**
     * 页面回传
     *
     * @param requestCode 1000 物流  2000 提成员工
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the current courier and staff choices untouched.
        if (data != null) {
            if (requestCode == 1000) {
                logistBean = (LogistBean) data.getSerializableExtra("logistBean");
                // The courier name goes into child 0, the courier row built for status 1.
                LinearLayout lin = (LinearLayout) ll_dtadd.getChildAt(0);
                if (lin != null) {
                    TextView tv_content = lin.findViewById(R.id.tv_content);
                    if (tv_content != null) {
                        tv_content.setText(logistBean.getExpName());
                    }
                }
            }

            if (requestCode == 2000) {
                if (data != null) {
                    // Both lists are cleared first, so a new pick fully replaces the previous one
                    // and an empty return clears the selection and the shown names.
                    selectStaffList.clear();
                    toServiceStaff.clear();
                    ArrayList<StaffAndClassBean> StaffList = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    StringBuilder sb = new StringBuilder();
                    if (StaffList != null && StaffList.size() > 0) {
                        selectStaffList.addAll(StaffList);
                        // Joins names with commas, so A and B give "A,B". Each staff member also
                        // becomes an HXStasffBean with id, commission as text, and remark for the
                        // write-off request.
                        for (int i = 0; i < StaffList.size(); i++) {
                            sb.append(StaffList.get(i).getStaffName());
                            if (i != StaffList.size() - 1) {
                                sb.append(",");
                            }
                            HXStasffBean postBean = new HXStasffBean();
                            postBean.setStaffId(StaffList.get(i).getId());
                            postBean.setCommissionMoney(StaffList.get(i).getCommissionMoney() + "");
                            postBean.setRemark(StaffList.get(i).getRemark());
                            toServiceStaff.add(postBean);
                        }

                    }

                    // The names go into child 1, the staff row of the write-off layout.
                    LinearLayout lin = (LinearLayout) ll_dtadd.getChildAt(1);
                    if (lin != null) {
                        TextView tv_content = lin.findViewById(R.id.tv_content);
                        if (tv_content != null) {
                            if (TextUtils.isEmpty(sb.toString())) {
                                tv_content.setText("");
                            } else {
                                tv_content.setText(sb.toString());
                            }

                        }
                    }


                }
            }
        }
    }

    /**
     * 显示选择支付方式对话框
     */
    private void getAlertTranseInfo() {
        // Builds a single-choice list of the filtered payment names, preselecting currentIndex,
        // which starts at 0 and keeps the last tapped choice across openings.
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        // 设置支付方式 默认第一位
        if (paymentConfigBeanList != null && paymentConfigBeanList.size() > 0) {

            String[] items = new String[paymentConfigBeanList.size()];
            for (int j = 0; j < paymentConfigBeanList.size(); j++) {
                items[j] = paymentConfigBeanList.get(j).getName();

            }
            // A tap only moves currentIndex; currentPaymentConfig changes only when 确定 is pressed.
            dialog.setSingleChoiceItems(items, currentIndex, (dialogInterface, i) -> {
                currentIndex = i;
            });
            dialog.setPositiveButton("确定", (dialogInterface, i) -> {
                hideLoading();
                currentPaymentConfig = paymentConfigBeanList.get(currentIndex);
                // Writes the chosen name into every row titled 微信应退 or 支付宝应退, the rows that carry
                // the retry area.
                for (int j = 0; j < ll_dtadd.getChildCount(); j++) {
                    TextView tv_title1 = ll_dtadd.getChildAt(j).findViewById(R.id.tv_title);
                    if (tv_title1.getText().toString().equals("微信应退") || tv_title1.getText().toString().equals("支付宝应退")) {
                        TextView tv_select = ll_dtadd.getChildAt(j).findViewById(R.id.tv_select);
                        if (currentPaymentConfig != null) {
                            tv_select.setText(currentPaymentConfig.getName());
                        }
                    }
                }
            });
            paymentDialog =dialog.create();
            paymentDialog.show();

        }

        // 没有可选的支付方式时不会创建对话框
        if (paymentDialog == null) {
            return;
        }
        // Widens the dialog to 95% of the display width after it is shown, so 1080 px gives 1026,
        // and lets the height wrap its content.
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = paymentDialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        paymentDialog.getWindow().setAttributes(params);

    }

    /**
     * Checks that a courier was picked and a tracking number typed, showing a toast and stopping
     * at the first one missing. It then posts DeliverMallOrder with the order id, courier code,
     * courier name and tracking number.
     */
    private void sendOut() {
        if (logistBean == null) {
            ToastUtil.show("请选择物流公司");
            return;
        }
        LinearLayout lin = (LinearLayout) ll_dtadd.getChildAt(1);
        String content = "";
        if (lin != null) {
            EditText et_content = lin.findViewById(R.id.et_content);
            if (et_content != null) {
                content = et_content.getText().toString();
            }
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入物流单号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (bean != null) {
            map.put("OrderID", bean.getId());
        }
        /**物流公司编码*/
        map.put("ExpressCode", logistBean.getSimpleName());
        /**物流名称*/
        map.put("ExpressName", logistBean.getExpName());
        /**物流单号*/
        map.put("ExpressNo", content);

        // Success returns result 200 and closes the screen; failure only shows the server message,
        // so the user can correct the input and confirm again.
        NetClient.postJsonAsyn("DeliverMallOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int status, BaseResult<String, String, String> baseResult) {
                setResult(200, new Intent());
                finish();
            }

            @Override
            public void onFailure(int errno, String message) {
                ToastUtil.show(message);
            }
        });

    }

    //商品核销
    private void orderWriteOff() {
        if (bean != null) {
            Map<String, String> map = new HashMap<>();
            //固定为1
            map.put("WriteOffType", "1");
            // WriteOffId is the detail at the current product position, matching the name shown in
            // row 0.
            map.put("WriteOffId", bean.getDetails().get(bean.getCurrentProductPosition()).getId());

            // Staffs is sent as a JSON array only when staff were picked; a write-off without
            // staff omits the key.
            if (toServiceStaff.size() > 0) {
                map.put("Staffs", new Gson().toJson(toServiceStaff));
            }
            // Success returns result 200 and closes the screen; failure shows the server message
            // and keeps the screen open.
            NetClient.postJsonAsyn("WriteOffMallOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int status, BaseResult<String, String, String> baseResult) {
                    setResult(200, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int errno, String message) {
                    ToastUtil.show(message);
                }
            });
        }
    }

    //订单退款
    private void orderConsume(String TransfeType) {
        // TransfeType is the payment code sent as PaymentCode: empty for a status 7 refund, and
        // the dialog's choice when retrying a status 10 refund.
        if (bean != null) {
            // With the password switch on, an empty password stops here with a toast before any
            // request is sent.
            if (openPwd && TextUtils.isEmpty(et_pwd.getText().toString())) {
                ToastUtil.show("请输入超级密码");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("OrderID", bean.getId());
            // 退款使用的支付方式编码
            map.put("PaymentCode", TransfeType);

            if (openPwd) {
                map.put("RevokePwd", et_pwd.getText().toString());
            }
            NetClient.postJsonAsyn("RevokeConsumeOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int status, BaseResult<String, String, String> baseResult) {
                    ToastUtil.show("退款成功");
                    setResult(200, new Intent());
                    finish();
                }

                @Override
                public void onFailure(int errno, String message) {
                    // Error number 300907 also returns result 200 and closes the screen; its
                    // message is shown like any other error's.
                    if (300907 == errno) {
                        setResult(200, new Intent());
                        finish();
                    }
                    ToastUtil.show(message);
                }
            });
        }
    }
}
