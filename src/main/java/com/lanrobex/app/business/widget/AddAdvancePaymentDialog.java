/*
 * Records an advance payment through a bottom-anchored dialog, in one of three modes: a free
 * amount, a sum over ordered goods, or a sum over ordered timed goods. showDialog inflates the
 * layout and refills the shared paymentList through GeneralUtils.getPaymentList. It binds that
 * list to the adapter built in init, then routes the dialog's button clicks through one listener
 * that dispatches on view id. The mode buttons call changeAdvanceType, which moves the highlight
 * and resets advanceGoodsList. The goods field builds that list from the ordered goods and lets
 * AdvanceSelectGoodsDialog narrow it. On confirm, the mode, amount, chosen payment config, goods
 * list and an optional security password are handed to the CommonListener.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.PaymentOneRvAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加预付款的弹框
 */

public class AddAdvancePaymentDialog extends Dialog {

    /**
     * Passed together with valueDecimalLength to the EditInputFilter on the amount field each time
     * showDialog builds the view.
     */
    private int maxValueLength = 10;            //最大金额长度
    private int valueDecimalLength = 2;         //最大小数点后位数

    /**
     * The mode button currently highlighted and its check mark. showDialog points them at the
     * custom-amount pair on each call, and changeAdvanceType un-highlights them before storing the
     * newly tapped pair.
     */
    private TextView tvAdvanceSelect = null;
    private ImageView ivAdvanceSelect = null;
    /**
     * Created once in init and reused by every showDialog call; the adapter holds paymentList
     * itself, so that list is refilled in place, never replaced.
     */
    private PaymentOneRvAdapter paymentAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Shared with the adapter; showDialog clears it and lets GeneralUtils.getPaymentList fill it
     * again.
     */
    private ArrayList<PaymentConfigBean> paymentList = new ArrayList<PaymentConfigBean>();
    /**
     * Checked by the payment item click handler; while it is true, taps on payment items return
     * early.
     */
    private boolean isClickedPay = false; //是否已经点击支付
    /**
     * The payment config the user picked. Its selected flag is 1 while the previous pick is reset
     * to 0, and confirm refuses to continue while this is null.
     */
    private PaymentConfigBean selectedPayment = null; //选择的付款方式

    /**
     * The click handlers in showDialog read the method parameter of the same name, not this field;
     * the field is only assigned after the dialog is shown.
     */
    private CommonListener listener;     //点击事件
    /**
     * Goods offered for the advance. It is filled lazily when the goods field is tapped and
     * replaced by the selection dialog's result. Each real mode switch clears it, and confirm
     * hands it to the listener.
     */
    private List<AdvanceChargeLogBean.AdvanceChargeGoods> advanceGoodsList = new ArrayList<AdvanceChargeLogBean.AdvanceChargeGoods>();

    /**
     * Each constructor calls init so the adapter and layout manager exist before showDialog binds
     * them to the RecyclerView.
     */
    public AddAdvancePaymentDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public AddAdvancePaymentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    protected AddAdvancePaymentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        paymentAdapter= new PaymentOneRvAdapter(getContext(),2,paymentList);
        // Payment methods are laid out three per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Handles a tap on a payment item. Taps are ignored when the network is down or
        // isClickedPay is set; otherwise the selection is toggled or moved.
        paymentAdapter.setOnItemClickListener((position, pConfig) -> {
            LogUtils.f("  click  pay type   ");
            if(!NetClient.getInstance().isConnected()){
                LogUtils.f(" network discount  当前网络已断开 ");
                ToastUtil.show("当前网络已断开");
                return;
            }
            if(isClickedPay){ //已经点击支付进入支付流程了  return
                LogUtils.e("  is paying process .... ");
                return;
            }

            // Example: with A selected, tapping A sets A.selected to 0 and clears selectedPayment.
            // Tapping B instead sets A to 0, B to 1 and makes B the selectedPayment.
            if(selectedPayment != null){//已选择支付方式（切换支付方式）
                // Reference comparison: only the very object stored in selectedPayment counts as
                // the same choice.
                if(selectedPayment == pConfig){//原选中的支付方式与当前的相同
                    selectedPayment.selected = 0;
                    selectedPayment = null;
                    // Redraw so the cleared flag shows; the return skips the new-selection steps
                    // below.
                    paymentAdapter.notifyDataSetChanged();
                    return;
                }else{
                    selectedPayment.selected = 0;
                }
            }
            pConfig.selected =1;
            selectedPayment = pConfig;

            // Redraw after the flags change so the grid shows the new pick.
            paymentAdapter.notifyDataSetChanged();
            if(!TextUtils.isEmpty(pConfig.getCode())){
                pConfig.getCode().equals("005");
                if(!pConfig.getCode().equals("021")){
                    LogUtils.f(" -----> trace call doPay  ");
                    if(CommonUtils.isFasterClickT(1000)){
                        LogUtils.e("  click too fast  1000 ms");
                    }
                }
            }
        });
    }

    //切换点击类型的下标选中状态
    private void changeAdvanceType(int advanceType,TextView tvAdvanceSelect,ImageView ivAdvanceSelect,View v_selectgoods,TextView tv_selectgoods,TextView et_selectgoods,ImageView iv_selectgoods,View v_payamount,TextView tv_payamount){
        // Acts only when the tapped mode is not already selected, so tapping the current mode
        // again keeps the entered goods and text.
        if(!tvAdvanceSelect.isSelected()) {
            tvAdvanceSelect.setSelected(true);
            tvAdvanceSelect.setBackgroundResource(R.drawable.shape_e7f9f4_stroke1_00c08c_radius4);
            tvAdvanceSelect.setTextColor(ContextCompat.getColor(getContext(),R.color.themecolor));
            ivAdvanceSelect.setVisibility(View.VISIBLE);
            // The fields still hold the previous mode's views here, so they are un-highlighted
            // before being overwritten below.
            if (this.tvAdvanceSelect != null) {
                this.tvAdvanceSelect.setSelected(false);
                this.tvAdvanceSelect.setBackgroundResource(R.drawable.shape_ffffff_stroke1_e0e0e0_radius4);
                this.tvAdvanceSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            }
            if (this.ivAdvanceSelect != null) this.ivAdvanceSelect.setVisibility(View.GONE);
            // Clearing forces the goods field to rebuild the list from goodsList on its next tap,
            // filtered for the new mode.
            this.advanceGoodsList.clear();
            this.tvAdvanceSelect = tvAdvanceSelect;
            this.ivAdvanceSelect = ivAdvanceSelect;

            // These defaults describe the custom mode, and also any type other than 1 or 2: the
            // goods row is hidden and the amount row keeps its own border drawable. Types 1 and 2
            // show the goods row and switch the amount row to the grey-outlined drawable.
            String advanceMoneyType = "预付款";
            int visibility = View.GONE;
            int background = R.drawable.shape_ffffff_stroke1_00c08c_radius4;
            if (advanceType == 1) {//选择商品
                advanceMoneyType = "商品合计";
                et_selectgoods.setHint("请选择已下单商品");
                visibility = View.VISIBLE;
                background = R.drawable.shape_ffffff_stroke1_e0e0e0_radius4;
            } else if (advanceType == 2) {//选择计时商品
                advanceMoneyType = "商品合计";
                et_selectgoods.setHint("请选择已下单计时商品");
                visibility = View.VISIBLE;
                background = R.drawable.shape_ffffff_stroke1_e0e0e0_radius4;
            }
            // The goods text is emptied to match the list cleared above.
            et_selectgoods.setText("");
            tv_payamount.setText(advanceMoneyType);
            v_selectgoods.setVisibility(visibility);
            tv_selectgoods.setVisibility(visibility);
            et_selectgoods.setVisibility(visibility);
            iv_selectgoods.setVisibility(visibility);
            v_payamount.setBackgroundResource(background);
        }
    }

    /**
     *
     * @param payMethods 付款方式列表
     * @param goodsList 已点的商品
     * @param memCardBean 会员卡信息
     * @param isCancel 是否能取消
     * @param cancelOutside 取消在外面
     * @param listener 点击事件
     *
     */
    public void showDialog(int dialogType,int advanceType,List<SubscribePayMethod.ListBean> payMethods,List<ShowGoodsBean> goodsList,MemCardBean memCardBean,boolean isCancel, boolean cancelOutside, CommonListener listener) {
        // Delegates with a preset amount of 0, so the mode buttons stay visible and the amount
        // starts empty.
        showDialog(0D,dialogType,advanceType,payMethods,goodsList,memCardBean,isCancel,cancelOutside,listener);
    }
    /**
     *
     * @param parm 预设付款金额，大于0时隐藏类型选择
     * @param payMethods 付款方式列表
     * @param goodsList 已点的商品
     * @param isCancel 是否能取消
     * @param cancelOutside 取消在外面
     * @param listener 点击事件
     *
     */
    public void showDialog(double parm,int dialogType, int advanceType,List<SubscribePayMethod.ListBean> payMethods,List<ShowGoodsBean> goodsList,MemCardBean memCardBean, boolean isCancel, boolean cancelOutside, CommonListener listener) {
        // The whole setup runs inside a try block; an exception is only printed, and the dialog
        // may then not be shown.
        try {
            // A fresh view is inflated on each call, so all view lookups and listeners below are
            // rebound every time.
            final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_addadvancepayment, null);
            setContentView(dialogView);
            setCancelable(isCancel);
            // Outside-touch cancelling is only configured when the dialog is cancellable at all.
            if(isCancel){
                setCanceledOnTouchOutside(cancelOutside);
            }

            TextView tv_customadvance = dialogView.findViewById(R.id.tv_customadvance);
            ImageView iv_customadvanceselect = dialogView.findViewById(R.id.iv_customadvanceselect);
            TextView tv_goodsadvance = dialogView.findViewById(R.id.tv_goodsadvance);
            ImageView iv_goodsadvanceselect = dialogView.findViewById(R.id.iv_goodsadvanceselect);
            TextView tv_timeadvance = dialogView.findViewById(R.id.tv_timeadvance);
            ImageView iv_timeadvanceselect= dialogView.findViewById(R.id.iv_timeadvanceselect);

            View v_selectgoods = dialogView.findViewById(R.id.v_selectgoods);
            TextView tv_selectgoods = dialogView.findViewById(R.id.tv_selectgoods);
            TextView et_selectgoods = dialogView.findViewById(R.id.et_selectgoods);
            ImageView iv_selectgoods = dialogView.findViewById(R.id.iv_selectgoods);

            View v_payamount = dialogView.findViewById(R.id.v_payamount);
            TextView tv_payamount = dialogView.findViewById(R.id.tv_payamount);
            EditText et_payamount = dialogView.findViewById(R.id.et_payamount);
            Group group = dialogView.findViewById(R.id.group_type);
            RecyclerView rvPayType = dialogView.findViewById(R.id.rv_paytype);

            // Custom amount is the starting mode. Marking it selected and storing it in the fields
            // lets the first mode switch un-highlight it.
            tv_customadvance.setSelected(true);
            tvAdvanceSelect = tv_customadvance;
            ivAdvanceSelect = iv_customadvanceselect;

            et_payamount.setFilters(new EditInputFilter[]{new EditInputFilter(0D, 0, maxValueLength, valueDecimalLength)});

            // The list lives across calls, so it is emptied before getPaymentList fills it. Its
            // return value becomes the preselected payment and may be null, in which case confirm
            // asks for a payment method.
            paymentList.clear();
            selectedPayment = GeneralUtils.getPaymentList(2,payMethods,memCardBean,false,paymentList);
            rvPayType.setLayoutManager(gridLayoutManager);
            rvPayType.setAdapter(paymentAdapter);

            // A positive preset hides the mode buttons and fills the amount. The mode stays
            // custom, so confirm reports type 0 with that amount unless the user edits it.
            if(parm>0){
                group.setVisibility(View.GONE);
                et_payamount.setText(CommonUtils.formatAmount(parm));
            }else{
                group.setVisibility(View.VISIBLE);
            }

            // One listener serves every button in the dialog and dispatches on view id.
            View.OnClickListener singleListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_close:
                            dismiss();
                            break;
                        // Without a listener, confirm just closes the dialog. With one, a payment
                        // method must be chosen first.
                        case R.id.tv_confirm:
                            if (listener != null) {
                                if (selectedPayment != null) {
                                    // The mode is read back from which button is selected, not
                                    // from the advanceType parameter of showDialog.
                                    int advanceType = -1;
                                    if (tv_goodsadvance.isSelected()) {
                                        advanceType = 1;
                                    } else if (tv_timeadvance.isSelected()) {
                                        advanceType = 2;
                                    } else {
                                        advanceType = 0;
                                    }
                                    double payAmount = 0D;
                                    try {
                                        // Empty or unparseable text leaves payAmount at 0, which
                                        // the custom-mode check below then rejects.
                                        payAmount = Double.valueOf(et_payamount.getText().toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    boolean canAdd = true;
                                    if (advanceType == 0) {
                                        // A small threshold stands in for zero. For example, "0"
                                        // or "0.00" show the prompt, while "0.01" passes.
                                        if (payAmount < 0.00001) {
                                            ToastUtil.show("请输入付款金额");
                                            canAdd = false;
                                        }
                                    } else {
                                        // Goods modes need at least one entry whose isSelected is
                                        // non-null; an empty list fails the check.
                                        boolean hasSelect = false;
                                        if (advanceGoodsList.size() > 0) {
                                            for (int i = 0; i < advanceGoodsList.size(); i++) {
                                                if (advanceGoodsList.get(i).isSelected != null) {
                                                    hasSelect = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!hasSelect) {
                                            canAdd = false;
                                            ToastUtil.show("请选择商品");
                                        }
                                    }
                                    if(canAdd){
                                        boolean needInputPassWord = false;
                                        // Only payment code "002" goes through the password check,
                                        // and only when the login's system arguments have
                                        // IsEnableSecurityPwd equal to 1. A missing login or
                                        // missing arguments skips it.
                                        if (selectedPayment.getCode()!=null &&selectedPayment.getCode().equals("002")) { //储值支付 校验安全密码 是否启用
                                            LoginBean loginInfoBean = NewNakeApplication.getInstance().getLoginInfo();
                                            if (null != loginInfoBean
                                                    && loginInfoBean.getSysArguments() != null
                                                    && loginInfoBean.getSysArguments().getIsEnableSecurityPwd() == 1) {//启用
                                                needInputPassWord = true;
                                            }
                                        }
                                        LogUtils.f("预付款金额  payAmount:" + payAmount);
                                        if (needInputPassWord) {
                                            // The password dialog opens on top while this dialog
                                            // stays open. Its views are looked up from its window
                                            // after the layout is set.
                                            MDialog securityDialog = new MDialog(getContext(), R.style.MyDialog);
                                            Window window = securityDialog.getWindow();
                                            window.setContentView(R.layout.dialog_inputpasswrod);//设置弹出框加载的布局
                                            securityDialog.show();
                                            ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
                                            EditText et_password = window.findViewById(R.id.et_password);
                                            TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
                                            TextView tvConfirm = (TextView) window.findViewById(R.id.tv_confirm);

                                            // Effectively final copies so the lambda below can
                                            // capture the mode and amount.
                                            int finalAdvanceType = advanceType;
                                            double finalPayAmount = payAmount;
                                            View.OnClickListener clickListener = view -> {
                                                switch (view.getId()) {
                                                    case R.id.iv_close:
                                                    case R.id.tv_cancel:
                                                        securityDialog.dismiss();
                                                        break;
                                                    case R.id.tv_confirm:
                                                        String pwd = et_password.getText().toString().trim();
                                                        // An empty or blank password shows the field's hint
                                                        // as a toast and keeps the password dialog open.
                                                        if (pwd.length() == 0) {
                                                            ToastUtil.show(et_password.getHint().toString());
                                                            return;
                                                        }
                                                        securityDialog.dismiss();
                                                        // The password goes as the sixth argument, where the
                                                        // path without a password passes null. This dialog
                                                        // itself is not dismissed here.
                                                        listener.invoke(AddAdvancePaymentDialog.this, finalAdvanceType,finalPayAmount,selectedPayment,advanceGoodsList,pwd);
                                                        break;
                                                }
                                            };
                                            ivClose.setOnClickListener(clickListener);
                                            tvCancel.setOnClickListener(clickListener);
                                            tvConfirm.setOnClickListener(clickListener);
                                        }else{
                                            listener.invoke(AddAdvancePaymentDialog.this, advanceType, payAmount,selectedPayment,advanceGoodsList,null);
                                        }
                                    }
                                } else {
                                    ToastUtil.show("请选择支付方式");
                                }
                            } else {
                                dismiss();
                            }
                            break;
                        // Custom mode clears the amount and makes it editable again.
                        case R.id.tv_customadvance:
                            et_payamount.setText("");
                            et_payamount.setEnabled(true);
                            changeAdvanceType(0,tv_customadvance,iv_customadvanceselect,v_selectgoods,tv_selectgoods,et_selectgoods,iv_selectgoods,v_payamount,tv_payamount);
                            break;
                        case R.id.tv_goodsadvance:
                            // Goods mode resets the amount to "0" and locks the field, because the
                            // amount is then computed from the selected goods. The reset only
                            // happens on a real switch, matching changeAdvanceType, which does
                            // nothing when the mode is unchanged.
                            if (!tv_goodsadvance.isSelected()) et_payamount.setText("0");
                            et_payamount.setEnabled(false);
                            changeAdvanceType(1,tv_goodsadvance,iv_goodsadvanceselect,v_selectgoods,tv_selectgoods,et_selectgoods,iv_selectgoods,v_payamount,tv_payamount);
                            break;
                        case R.id.tv_timeadvance:
                            if (!tv_timeadvance.isSelected()) et_payamount.setText("0");
                            et_payamount.setEnabled(false);
                            changeAdvanceType(2,tv_timeadvance,iv_timeadvanceselect,v_selectgoods,tv_selectgoods,et_selectgoods,iv_selectgoods,v_payamount,tv_payamount);
                            break;
                        // The picker receives type 2 in timed mode and type 1 otherwise.
                        case R.id.et_selectgoods:
                            int goodsType = 1;
                            if (tv_timeadvance.isSelected()) {
                                goodsType = 2;
                            }
                            // The list is built only when empty, so earlier selections survive
                            // reopening the picker; a mode switch empties it and forces a rebuild.
                            if (advanceGoodsList.size() == 0 && goodsList != null) {
                                for (ShowGoodsBean bean : goodsList) {
                                    // Goods without an order detail id are left out.
                                    if (!TextUtils.isEmpty(bean.getOrderDetailID())) {
                                        AdvanceChargeLogBean.AdvanceChargeGoods advanceOneGoods = null;
                                        // Goods types 3 and 7 are kept only in timed mode, and all
                                        // others only in goods mode. For example, in timed mode a
                                        // type-3 item is added with TotalMinutes while a type-1
                                        // item is skipped.
                                        if (bean.getGoodsType() == 3 || bean.getGoodsType() == 7) {
                                            if (goodsType == 2) {
                                                advanceOneGoods = new AdvanceChargeLogBean.AdvanceChargeGoods();
                                                // Each colon becomes 小时 and 分钟 is appended, so a
                                                // span "2:30" becomes "2小时30分钟".
                                                String timeSpan = GeneralUtils.showTimeProductTime(bean);
                                                timeSpan = timeSpan.replace(":", "小时");
                                                timeSpan = timeSpan + "分钟";
                                                advanceOneGoods.TotalMinutes = timeSpan;
                                            }
                                        } else {
                                            if(goodsType !=2){
                                                advanceOneGoods = new AdvanceChargeLogBean.AdvanceChargeGoods();
                                            }
                                        }
                                        if (advanceOneGoods != null) {
                                            advanceOneGoods.Id = bean.getOrderDetailID();
                                            advanceOneGoods.GoodsID = bean.getGoodsID();
                                            advanceOneGoods.GoodsName = bean.getGoodsName();
                                            advanceOneGoods.IsModify = bean.getIsModify();
                                            advanceOneGoods.Number = bean.getCurrentQuantity();
                                            advanceOneGoods.DiscountPrice = bean.getPayPrice();

                                            // TotalMoney is the reset total when that flag is set,
                                            // otherwise number times pay price; for example, 3 ×
                                            // 12.5 = 37.5. AdvanceMoney starts equal to it.
                                            if (bean.isUseResetTotal()) {
                                                advanceOneGoods.TotalMoney = bean.getTotalPrice();
                                            } else {
                                                advanceOneGoods.TotalMoney = bean.getNumber() * bean.getPayPrice();
                                            }
                                            advanceOneGoods.AdvanceMoney = advanceOneGoods.TotalMoney;
                                            advanceGoodsList.add(advanceOneGoods);
                                        }
                                    }
                                }
                            }

                            // The picker gets the shared list, and its callback rebuilds that list
                            // from the result.
                            AdvanceSelectGoodsDialog advanceSelectGoodsDialog = new AdvanceSelectGoodsDialog(getContext(), R.style.Dialog);
                            advanceSelectGoodsDialog.showDialog(goodsType, 0,advanceGoodsList, null, false, false, (parm1, parm2, parm3, parm4, parm5, parm6) -> {
                                // The list is emptied first and refilled from the returned list;
                                // if the result is not a List, it stays empty and the fields keep
                                // their text.
                                advanceGoodsList.clear();
                                if (parm1 instanceof List) {
                                    List<AdvanceChargeLogBean.AdvanceChargeGoods> xuanzhongList = (List<AdvanceChargeLogBean.AdvanceChargeGoods>) parm1;
                                    String goodsName = "";
                                    boolean isFrist = true;
                                    double payAmount = 0D;
                                    if (xuanzhongList.size() > 0) {
                                        for (int i = 0; i < xuanzhongList.size() - 1; i++) {
                                            AdvanceChargeLogBean.AdvanceChargeGoods bean = xuanzhongList.get(i);
                                            advanceGoodsList.add(bean);
                                            // Only entries with isSelected set count toward the
                                            // amount and name. For example, selected A at 10 and B
                                            // at 5.5 give "A/B" and 15.5.
                                            if (bean.isSelected != null) { //选中的商品
                                                payAmount = payAmount + bean.TotalMoney;
                                                if (bean.GoodsName != null) {
                                                    if (isFrist) {
                                                        isFrist = false;
                                                    } else {
                                                        goodsName = goodsName + "/";
                                                    }
                                                    goodsName = goodsName + bean.GoodsName;
                                                }
                                            }
                                        }
                                    }

                                    // Shows the joined names and puts the computed sum into the
                                    // locked amount field.
                                    et_selectgoods.setText(goodsName);
                                    et_payamount.setText(CommonUtils.showDouble(payAmount,true));
                                }
                            });
                            break;
                    }
                }
            };
            // Close and confirm are bound after show below; these four are bound here.
            tv_customadvance.setOnClickListener(singleListener);
            tv_goodsadvance.setOnClickListener(singleListener);
            tv_timeadvance.setOnClickListener(singleListener);
            et_selectgoods.setOnClickListener(singleListener);

            // Full width and anchored to the bottom, with height following content.
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);

            // show runs before close and confirm get their listeners and before the listener field
            // is stored.
            show();

            View iv_close = dialogView.findViewById(R.id.iv_close);
            if (iv_close != null) {
                iv_close.setOnClickListener(singleListener);
            }
            View tv_confirm = dialogView.findViewById(R.id.tv_confirm);
            if (tv_confirm != null) {
                tv_confirm.setOnClickListener(singleListener);
            }
            this.listener = listener;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
