/*
 * Shows the details of one top-up order and lets a user with the right permission revoke it with a
 * password. onCreate binds the views, hides the revoke button when the permission is missing,
 * fetches the order named by the "OrderID" extra, and builds the list of payment names offered as
 * refund methods. The fetched order is kept in tempOrder, and the revoke button will not open the
 * dialog until it is set. The dialog's OK button calls refundOrder. A revoke failure with code
 * 300907 reopens the dialog with a refund-method chooser, whose chosen name is mapped back to
 * payCode for the next attempt.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ActInfoBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.TopUpOrderDetailBean;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//充值 详情
public class RechargeDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.ordernum_text)
    TextView ordernumText;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_activityinfo)
    TextView tvActivityinfo;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;///退单
    /**
     * Reused across showFrame calls; a successful revoke sets it back to null, so the next opening
     * builds a fresh dialog.
     */
    private MDialog mDialog = null;//撤单
    /**
     * Points at the selection label of the layout most recently set by showFrame; the
     * refund-method chooser writes the chosen name into it.
     */
    private TextView tvSelect;

    /**
     * Read from the launching intent; it stays empty when the extra is missing, and onClick then
     * refuses to continue.
     */
    private String orderID = "";
    /**
     * Set only when GetTopUpOrderByDetail returns data. Until then onClick will not open the
     * revoke dialog, and showFrame reads the payments from it.
     */
    private TopUpOrderDetailBean tempOrder = null;

    /**
     * Built on first use in selectPayType, so its items are fixed to the contents of array at that
     * time.
     */
    private MaterialDialog payTypeDialog = null;
    /**
     * Payment configuration taken from the login info; selectPayCode searches it by name to find
     * the matching code.
     */
    private List<PaymentConfigBean> paylist = null;
    /**
     * Names shown in the refund-method chooser, kept in the same order as paylist.
     */
    private List<String> array = null;
    /**
     * Code of the refund method picked in the chooser. It is cleared every time showFrame runs and
     * is sent as an empty PaymentCode when nothing was picked.
     */
    private String payCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargedetail);
        ButterKnife.bind(this);
        iniview();
        // The fetch runs only when the extra is present; without it the views stay empty and the
        // revoke button only shows a toast.
        orderID = getIntent().getStringExtra("OrderID");
        if (orderID != null) {
            getOrderData(orderID, this);
        }
        paylist = NewNakeApplication.getInstance().getLoginInfo().getSysArguments().getPaymentConfig();
        array = new ArrayList<>();
        for (PaymentConfigBean paymentConfigBean : paylist) {
            LogUtils.v("  "+paymentConfigBean.getCode()+"  "+paymentConfigBean.getName());
            //以下支付方式不列入退款方式
            switch (paymentConfigBean.getCode()){
                case "002":
                    break;
                case "003":
                case "020":
                case"010":
                    break;
                default:
                    array.add(paymentConfigBean.getName());
            }
        }

    }

    private void iniview() {

        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("充值详情");

        //检查权限
        if (!ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.order.topup.revokeorder")) {
            rtvConfirm.setVisibility(View.GONE);   //未授权 整单撤单
        }
    }

    /**
     * Posts OrderID to GetTopUpOrderByDetail and fills the detail views on success; activity is
     * used only as the Glide context for the avatar.
     */
    public void getOrderData(String orderid, Activity activity) {

        showLoading();
        Map<String, String> maps = new HashMap<>();
        maps.put("OrderID", orderid);

        NetClient.postJsonAsyn("GetTopUpOrderByDetail", maps, new NetClient.ResultCallback< BaseResult<TopUpOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult< TopUpOrderDetailBean, String, String> data) {
                hideLoading();
                LogUtils.d("  查询 成功了 ");
                TopUpOrderDetailBean topUpDetail = data.getData();
                // A null payload leaves every view unchanged and tempOrder untouched, so revoking
                // stays blocked.
                if (topUpDetail != null) {
                    tempOrder = topUpDetail;
                    String avatar = topUpDetail.getAvatar();
                    if (!TextUtils.isEmpty(avatar)) {
                        // Only avatar paths that start with "/" are loaded, by appending them to
                        // NewNakeApplication.ImageAddr; any other value leaves the default header
                        // in place.
                        if (avatar.startsWith("/")) {
                            RequestOptions options = new RequestOptions();
                            options.transforms(new CenterCrop(), new RoundedCorners(13));
                            options.placeholder(R.mipmap.header_default);//占位图

                            String imageUrl = NewNakeApplication.ImageAddr + avatar;
                            Glide.with(activity).load(imageUrl).apply(options).into(ctivMemHeader);
                        }
                    }

                    String cardName = topUpDetail.getCardName();
                    // Null text fields are shown as empty strings instead of being passed to
                    // setText.
                    if (cardName == null) cardName = "";
                    nameText.setText(cardName);

                    String cardID = topUpDetail.getCardID();
                    if (cardID == null) cardID = "";
                    cardNumText.setText(cardID);

                    String mobile = topUpDetail.getMobile();
                    if (mobile == null) mobile = "";
                    phoneText.setText(mobile);

                    String billCode = topUpDetail.getBillCode();
                    if (billCode == null) billCode = "";
                    ordernumText.setText(billCode);

                    // The revoke dialog later copies this exact text as the total to refund.
                    tvRechargeMoney.setText("¥"+ CommonUtils.showDouble(topUpDetail.getTotalMoney(),true));

                    List<ActInfoBean> actInfo = topUpDetail.getActInfo();
                    // Only the first activity entry's message is shown; any further entries are
                    // ignored.
                    if (actInfo != null && actInfo.size() > 0) {
                        tvActivityinfo.setText(actInfo.get(0).getActMsg());
                    }

                    List<PaymentsBean> payments = topUpDetail.getPayments();
                    if (payments != null && payments.size() > 0) {
                        String payInfo = "";
                        // Entries are joined with no separator, so two payments show as "NameA:¥a"
                        // followed directly by "NameB:¥b".
                        for (PaymentsBean payment : payments) {
                            payInfo+=(payment.getPaymentName() + ":"+"¥" + CommonUtils.showDouble(payment.getPayAmount(),true));
                        }
                        tvPayinfo.setText(payInfo);
                    }

                    tvRealMoney.setText("¥"+CommonUtils.showDouble(topUpDetail.getRealMoney(),true));
                    tvCreatetime.setText(TimeUtil.getTimeByLong(topUpDetail.getCreateTime()));

                    String userName = topUpDetail.getUserName();
                    if (userName == null) userName = "";
                    tvOperatorName.setText(userName);

                    String shopName = topUpDetail.getShopName();
                    if (shopName == null) shopName = "";
                    tvShopName.setText(shopName);

                    String remark = topUpDetail.getRemark();
                    if (remark == null) remark = "";
                    tvRemark.setText(remark);

                }

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Called through the binding's debouncing listener; isFastClick adds a further guard against
     * repeated taps.
     */
    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        if (CommonUtils.isFastClick()){
            return;
        }
        if (TextUtils.isEmpty(orderID)) {
            ToastUtil.show("订单号不能为空");
            return;
        }

        if (tempOrder == null) {
            ToastUtil.show("未获取到订单数据");
            return;
        }

        // false opens the plain revoke form, with the refund-method selector hidden.
        showFrame(false);
    }

    /**
     * 是否是退款失败的情况进来的 需要选择
     */
    private void showFrame(boolean b) {

        if (mDialog == null) {
            mDialog = new MDialog(this, R.style.MyDialog);
        }
        mDialog.show();
        // Because payCode is cleared here, a refund method must be picked again each time the form
        // opens.
        payCode = "";
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.order_refund_frame);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        EditText et_passwd = window.findViewById(R.id.et_input_passwd);//密码
        EditText et_remark = window.findViewById(R.id.et_remark);//原因
        TextView tvAmountTotal = window.findViewById(R.id.tv_should_refund_total);//退款总金额
        RoundTextView cancel_tv = window.findViewById(R.id.cancel);
        RoundRelativeLayout rrlRefundSelect = window.findViewById(R.id.rrl_refund_select);
        tvSelect = window.findViewById(R.id.tv_select_info);
        LinearLayout llSelectPay = window.findViewById(R.id.ll_select_pay);

        List<PaymentsBean> payments = tempOrder.getPayments();
        int size = 0;
        if (payments != null) {
            size = payments.size();
        }
        RoundTextView ok_tv = window.findViewById(R.id.ok);
        // Uses the text already shown on the detail screen, "¥" sign included, so both amounts
        // always match.
        tvAmountTotal.setText(tvRechargeMoney.getText().toString());

        if (b){
            llSelectPay.setVisibility(View.VISIBLE);
            tvTitle.setText("退款失败");
            tvTitle.setTextColor(Color.parseColor("#ffff0000"));
        }

        // Cancel also restores the default title, colour and hidden selector on the current views.
        cancel_tv.setOnClickListener(v -> {
            if (mDialog.isShowing())
                mDialog.dismiss();
            tvTitle.setText("整单撤单");
            tvTitle.setTextColor(Color.parseColor("#0ABE84"));
            llSelectPay.setVisibility(View.GONE);

        });

        ok_tv.setOnClickListener(v -> {
            //确定
            LogUtils.v(" 点击确认  ");
            String passwd = et_passwd.getText().toString().trim();
            String remark = et_remark.getText().toString().trim();
            // An empty password shows the field's own hint as the message and keeps the dialog
            // open.
            if (TextUtils.isEmpty(passwd)) {
                String text = et_passwd.getHint().toString();
                ToastUtil.show(text);
                return;
            }

            // hide keeps the dialog object alive, so a 300907 failure can show the same MDialog
            // again through showFrame.
            if (mDialog.isShowing())
                mDialog.hide();
            refundOrder(remark, passwd);

        });

        // The selector row is visible only when b is true, so a refund method can be picked only
        // after a 300907 failure.
        rrlRefundSelect.setOnClickListener(v -> {
            selectPayType();
        });

    }

    /***  退款接口
     *
     * @param remark
     * @param passwd
     */
    private void refundOrder(String remark, String passwd) {

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", orderID);//订单ID
        map.put("Remark", remark);//备注
        map.put("RevokePwd", passwd);//撤单密码
        if (TextUtils.isEmpty(payCode)){
            map.put("PaymentCode", "");
        }else {
            map.put("PaymentCode", payCode);
        }
        map.put("Source", "3");//撤单终端
        NetClient.postJsonAsyn("RevokeTopUpOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> data) {
                hideLoading();
                LogUtils.v(" 成功了");
                // Dropping the reference makes the next showFrame call create a new MDialog.
                mDialog.dismiss();
                mDialog = null;
                closeDetailRefresh();

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                LogUtils.v(" code:  "+code);
                // Code 300907 reopens the form with the refund-method selector. Any other failure
                // only shows the message for 2000 ms and dismisses the hidden dialog.
                if (300907 == code) {
                    showFrame(true);
                } else {
                    mDialog.dismiss();
                    ToastUtil.show(msg, 2000);
                }
            }
        });


    }

    private void closeDetailRefresh() {
        // Result 10001 is set before finish() so the calling screen receives it.
        setResult(10001);
        finish();
    }

    /**
     * 选择退款方式
     */
    private void selectPayType() {

        // Built once with nothing preselected (-1); returning true from the callback accepts the
        // choice.
        if (payTypeDialog == null) {
            payTypeDialog = new MaterialDialog
                    .Builder(this)
                    .title("请选退款方式 ")
                    .positiveText("确认")
                    .items(array)
                    .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                        LogUtils.v("   " + which + "   " + text);
                        // Writes to tvSelect from the latest showFrame layout, so the label in the
                        // open dialog updates.
                        if (text != null && tvSelect != null) {
                            tvSelect.setText(text);
                            selectPayCode(text.toString());
                        }
                        return true;
                    })
                    .build();
        }
        payTypeDialog.show();
    }

    private void selectPayCode(String s) {
        // Matches by display name. If two entries share a name, the last one's code wins; if
        // nothing matches, payCode keeps its previous value.
        for (PaymentConfigBean paymentConfigBean : paylist) {
            if (s.equals(paymentConfigBean.getName())){
                payCode = paymentConfigBean.getCode();
            }
        }
    }
}
