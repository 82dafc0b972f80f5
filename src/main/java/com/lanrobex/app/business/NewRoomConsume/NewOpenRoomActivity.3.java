package com.lanrobex.app.business.NewRoomConsume;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.business.widget.AddAdvancePaymentDialog;
import com.lanrobex.app.business.widget.AutoSettleAccountsDialog;
import com.lanrobex.app.business.widget.NewRoomOperateDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.ChooseOfferActivity;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.activity.RoomCountActivity;
import com.lanrobex.app.ui.activity.RoomOpenActivity;
import com.lanrobex.app.ui.activity.RoomProductActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开台功能
 */
public class NewOpenRoomActivity extends BaseActivity {

    //预设订单id
    private String orderId;
    //房台信息
    private NewRoomInfo roomInfo;
    //房台分组
    private NewRoomRegion region;
    // 开台时间
    private String openRoomTime;
    //房台备注
    private String roomRemark;
    //会员
    private MemCardBean currentMember;
    //订单详情
    private NewRoomOrderDetail roomOrderDetail;
    //手牌号与流水号
    private String currentHandleCode = "";
    private String currentWaterCode = "";

    //消费的商品集合(共用)
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    //消费的商品集合(计时)
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();
    //总订单活动集合(下单前)
    private ArrayList<ActivityBean> totalActList = new ArrayList<>();
    //参与活动的集合(下单前)
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    //参与活动总金额
    private double totalEnjoyActivityAmount;
    //当前参选活动类型
    private int activityType = 0;
    //显示详情界面类型 1计时商品 2储值充值 3归账 0商品信息
    private int detailIndex = 0;
    @BindView(R.id.tv_pre_closing_advance)
    TextView tv_pre_closing_advance;
    private ShowGoodsBean preshow;
    private String preClosingDateValue;
    private boolean isGoBack;
    private SysArgumentsBean sysArgumentsBean;
    private List<SubscribePayMethod.ListBean> depositPayList;
    private PaymentsBean advancePaymentBean;
    private AddAdvancePaymentDialog advanceDialog;
    //等待输入手牌号后继续消费的商品
    List<ShowGoodsBean> launcherGoodsList;
    //等待输入手牌号后继续开台的参数
    int nowmodifyType = 0;
    boolean nowisScanPlace;
    PaymentsBean nowpaymentBean;
    String nowpassword;
    boolean nowneedGoBack;
    AddAdvancePaymentDialog nowdialog;
    CommonListener nowlistener;

    @OnClick({R.id.tv_goodsinfo
            , R.id.tv_timecharge, R.id.tv_advancecharge, R.id.tv_timesgoods,
            R.id.tv_placeorder, R.id.tv_selectgoods, R.id.tv_mergebill, R.id.tv_reservedetail, R.id.tv_orderdetail, R.id.tv_orderremark

            , R.id.iv_activity
            , R.id.tv_activity
            , R.id.tv_openorder, R.id.tv_roomoperate, R.id.tv_dillconsume, R.id.del, R.id.tv_set_auto_advnce,R.id.tv_pre_closing_advance,R.id.tv_add_advnce_money})
    public void onClick(View v) {
        hintKeyBoard();
        switch (v.getId()) {
            case R.id.tv_pre_closing_advance://预结账 / 取消预结账
                CharSequence s = tv_pre_closing_advance.getText();
                // The toggle is driven by the button's current label: "预结账" means not yet
                // pre-settled, any other text means pre-settled, so the label must be kept in step
                // with the order state whenever it changes.
                if(s.equals("预结账")){
                    // Pre-settlement stops timing, so a timed item with no OrderDetailID (added
                    // locally, not yet ordered) would be left out; it must be ordered first.
                    if(isTimeGoodsNewAdd()){
                        ToastUtil.show("有计时商品未下单,请先下单再预结账");
                    }else{
                        new MaterialDialog.Builder(this)
                                .title("预结账后将不再继续计时，确认预结账吗？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    advanceSettle();
                                })
                                .show();

                    }
                }else{
                    new MaterialDialog.Builder(this)
                            .title("确认取消预结账继续计时吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                cancelAdvanceSettle();
                            })
                            .show();
                }
                break;
            case R.id.tv_add_advnce_money:
                AddAdvancePaymentDialog addAdvancePaymentDialog = new AddAdvancePaymentDialog(this, R.style.Dialog);
                // Both recharge entry points share this callback: goods marked with a non-null
                // isSelected are copied, and the copy's isSelected is cleared so the flag stays on
                // the dialog's own objects.
                addAdvancePaymentDialog.showDialog(0, 0, depositPayList, allSelectList, currentMember, false, false, (dialog, code, amountData, configData, goodsData, remarkData) -> {

                    List<AdvanceChargeLogBean.AdvanceChargeGoods> currentList = null;
                    if (goodsData instanceof List) {
                        List<AdvanceChargeLogBean.AdvanceChargeGoods> cacheList = (List) goodsData;
                        // An empty or non-list goods result leaves currentList null rather than an
                        // empty list.
                        if (cacheList.size() > 0) {
                            currentList = new ArrayList<>();
                            for (int i = 0; i < cacheList.size(); i++) {
                                AdvanceChargeLogBean.AdvanceChargeGoods old = cacheList.get(i);
                                if (old.isSelected != null) {
                                    AdvanceChargeLogBean.AdvanceChargeGoods now = new AdvanceChargeLogBean.AdvanceChargeGoods();
                                    CommonUtils.copyFields(old, now, 0, false);
                                    now.isSelected = null;
                                    currentList.add(now);
                                }
                            }
                        }
                    }

                    String orderID = null;
                    String billCode = null;
                    // Without an opened order, orderID and billCode go out as null.
                    if (roomOrderDetail != null) {
                        orderID = roomOrderDetail.OrderID;
                        billCode = roomOrderDetail.BillCode;
                    }
                    String msg = null;
                    if (remarkData instanceof String) {
                        msg = (String) remarkData;
                    }
                    // configData and amountData are cast without checks, so the dialog must always
                    // return a PaymentConfigBean and a Double here; anything else throws
                    // ClassCastException.
                    PaymentConfigBean paymentConfigBean = (PaymentConfigBean) configData;
                    PaymentsBean paymentsBean = new PaymentsBean();
                    paymentsBean.setPaymentCode(paymentConfigBean.getCode());
                    // Type 3 marks this payment as an advance payment.
                    paymentsBean.setType(3);
                    Double amount = (Double) amountData;
                    paymentsBean.setPayAmount(amount);
                    addAdvancePayment(orderID, billCode, (AddAdvancePaymentDialog) dialog, code, amount, paymentsBean, currentList, msg, false);


                });
                break;
            case R.id.tv_set_auto_advnce:
                AutoSettleAccountsDialog autoSettleAccountsDialog = new AutoSettleAccountsDialog(this, R.style.dialog);

                autoSettleAccountsDialog.showDialog(getSupportFragmentManager(), roomOrderDetail, orderId, preClosingDateValue,preshow, region, currentMember, NewOpenRoomActivity.this, (money,
                                                                                                                                                                                                                                      time) -> {
                    autoSettleAccountsDialog.dismiss();

                    // If no order exists yet, the room is opened first and the auto-settle time
                    // and amount are set only after the new order's detail loads with code 1;
                    // otherwise they are set at once.
                    if (roomOrderDetail == null) {
                        roomOpen(null, null, false, null, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                            if (roomInfo != null) {
                                //开台成功后直接修改桌台状态
                                roomInfo.setRoomStatus(3);
                            }
                            // data is cast to PrintBean without a check, so placing the order must
                            // return one.
                            String orderID = ((PrintBean) data).getOrderID();
                            if (orderID != null) {
                                getOrderDetail(orderID, true, (data1, code1, msg1, offerAmount1, requestParams1, detailMember1) -> {

                                    if (code1 == 1) {
                                        setAdvanceTime(time,money);
                                    }
                                });
                            }
                        });
                    } else {
                        setAdvanceTime(time,money);
                    }

                });
                break;
            case R.id.del:
                // The member is cleared only when judgeAdvancePayments(true) allows it.
                if (judgeAdvancePayments(true)) {
                    setMemberInfo(null, false);
                }
                break;
            case R.id.tv_dillconsume://快速开单

                //已选择的商品
                List<ShowGoodsBean> selectList = getAllGoodsList();
                // An empty selection is rejected before any room is opened or order placed.
                if (selectList.size() == 0) {
                    ToastUtil.show("订单未选择任何商品");
                    return;
                }

                // With an open time set but no order yet, the room is opened first and the same
                // member and hand-code checks run on the reloaded order before consuming.
                if (roomOrderDetail == null && !TextUtils.isEmpty(openRoomTime)) {
                    roomOpen(null, null, false, null, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                        if (roomInfo != null) {
                            //开台成功后直接修改桌台状态
                            roomInfo.setRoomStatus(3);
                        }
                        String orderID = ((PrintBean) data).getOrderID();
                        if (orderID != null) {
                            getOrderDetail(orderID, true, (data1, code1, msg1, offerAmount1, requestParams1, detailMember1) -> {
                                //已选商品
                                List<ShowGoodsBean> oldSelectList = getAllGoodsList();
                                if (code1 == 1) {
                                    if (sysArgumentsBean != null) {
                                        // When DisableSankeConsume is 1, consuming without a
                                        // member is refused.
                                        if (sysArgumentsBean.getDisableSankeConsume() == 1) {//开单 传 1 要选会员
                                            if (currentMember == null) {
                                                ToastUtil.show("请选择会员");
                                                return;
                                            }
                                        }
                                        // When IsConsumeInputWaterBillCode is 1 and the order has
                                        // no WaterBillCode, the goods are parked in
                                        // launcherGoodsList and consuming resumes after the
                                        // hand-code dialog returns.
                                        if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                                            if (roomOrderDetail == null || TextUtils.isEmpty(roomOrderDetail.WaterBillCode)) {
                                                //开单传1要输入手牌号
                                                launcherGoodsList = oldSelectList;
                                                launcher.launch(DialogHandActivity.getThisIntent(NewOpenRoomActivity.this, currentHandleCode, currentWaterCode, 2));

                                                return;
                                            }
                                        }
                                    }

                                    consumeNow(oldSelectList);
                                }
                            });
                        }
                    });
                    // Return here so the flow is not run a second time on the order that does not
                    // exist yet.
                    return;
                }

                //判断是否必须选会员、是否必须输入手牌号
                if (sysArgumentsBean != null) {
                    // The same rules as the open-first branch, applied to an order that already
                    // exists.
                    if (sysArgumentsBean.getDisableSankeConsume() == 1) {//开单 传 1 要选会员
                        if (currentMember == null) {
                            ToastUtil.show("请选择会员");
                            return;
                        }
                    }
                    if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                        if (roomOrderDetail == null || TextUtils.isEmpty(roomOrderDetail.WaterBillCode)) {
                            //开单传1要输入手牌号
                            launcherGoodsList = selectList;
                            launcher.launch(DialogHandActivity.getThisIntent(NewOpenRoomActivity.this, currentHandleCode, currentWaterCode, 2));
                            return;
                        }
                    }
                }
                consumeNow(selectList);
                break;
            case R.id.tv_placeorder://开台下单
                roomOpen(null, null, false, null, null);
                break;
            case R.id.tv_timesgoods://计次商品

                if (currentMember != null) {
                    // Throttles repeat taps within 1000 ms so the screen opens only once.
                    if (CommonUtils.isFasterClick(1000)) {
                        return;
                    }
                    //已选商品同步到共用集合
                    List<ShowGoodsBean> goodsList = RoomOpenActivity.allSelectList;
                    goodsList.clear();
                    for (ShowGoodsBean selected : allSelectList
                    ) {
                        if (selected.getGoodsType() == 4 || selected.getGoodsType() == 8) {
                            goodsList.add(selected);
                        }
                    }
                    // Request code 3000 identifies the result from the count-goods screen.
                    startActivityForResult(new Intent(this, RoomCountActivity.class).putExtra("memberId", currentMember.getId()), 3000);
                }
                break;
            case R.id.tv_selectgoods://商品（包厢）
                if (CommonUtils.isFasterClick(1000)) {
                    return;
                }
                // The same button changes meaning by tab: on the recharge tab (2) it adds an
                // advance payment, and on the merge-bill tab (3) it runs operation 4.
                if (detailIndex == 2) {//储值充值tab页面时改为充值操作
                    new AddAdvancePaymentDialog(this, R.style.Dialog)
                            .showDialog(0, 0, depositPayList, allSelectList, currentMember, false, false,
                                    (dialog, code, amountData, configData, goodsData, remarkData) -> {

                                        List<AdvanceChargeLogBean.AdvanceChargeGoods> currentList = null;
                                        if (goodsData instanceof List) {
                                            List<AdvanceChargeLogBean.AdvanceChargeGoods> cacheList = (List) goodsData;
                                            if (cacheList.size() > 0) {
                                                currentList = new ArrayList<>();
                                                for (int i = 0; i < cacheList.size(); i++) {
                                                    AdvanceChargeLogBean.AdvanceChargeGoods old = cacheList.get(i);
                                                    if (old.isSelected != null) {
                                                        AdvanceChargeLogBean.AdvanceChargeGoods now = new AdvanceChargeLogBean.AdvanceChargeGoods();
                                                        CommonUtils.copyFields(old, now, 0, false);
                                                        now.isSelected = null;
                                                        currentList.add(now);
                                                    }
                                                }
                                            }
                                        }

                                        String orderID = null;
                                        String billCode = null;
                                        if (roomOrderDetail != null) {
                                            orderID = roomOrderDetail.OrderID;
                                            billCode = roomOrderDetail.BillCode;
                                        }
                                        String msg = null;
                                        if (remarkData instanceof String) {
                                            msg = (String) remarkData;
                                        }
                                        PaymentConfigBean paymentConfigBean = (PaymentConfigBean) configData;
                                        PaymentsBean paymentsBean = new PaymentsBean();
                                        paymentsBean.setPaymentCode(paymentConfigBean.getCode());
                                        paymentsBean.setType(3);
                                        Double amount = (Double) amountData;
                                        paymentsBean.setPayAmount(amount);
                                        addAdvancePayment(orderID, billCode, (AddAdvancePaymentDialog) dialog, code, amount, paymentsBean, currentList, msg, false);

                                    });
                    return;
                }
                if (detailIndex == 3) {//归账
                    doRoomOperate(4, null);
                    return;
                }

                // The shared static list is refilled with every selected item except type 7 before
                // the product screen opens with request code 4000.
                List<ShowGoodsBean> allSelectList2 = RoomOpenActivity.allSelectList;
                allSelectList2.clear();
                for (ShowGoodsBean selected : allSelectList) {
                    if (selected.getGoodsType() != 7) {
                        allSelectList2.add(selected);
                    }
                }
                startActivityForResult(new Intent(this, RoomProductActivity.class).putExtra("memberInfo", currentMember), 4000);
                break;
            case R.id.tv_mergebill://归账
                changeDetail(3, 0);
                break;
            case R.id.tv_openorder:
                doRoomOperate(3, null);
                break;
            case R.id.tv_timecharge://计时（非包厢）
                changeDetail(1, 0);
                break;
            case R.id.tv_goodsinfo://商品信息（非包厢）
                changeDetail(0, 0);
                break;
            case R.id.tv_advancecharge://储值充值（非包厢）
                changeDetail(2, 0);
                break;
            case R.id.tv_orderdetail://订单详情
                changeDetailTab(0);
                break;
            case R.id.tv_reservedetail://预定信息
                changeDetailTab(1);
                break;
            case R.id.tv_orderremark://订单备注
                // Only a String msg updates the remark, so other results leave it unchanged.
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom_remark, null, null, 1, 0, roomRemark, null, false, false, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                    if (msg instanceof String) {
                        roomRemark = (String) msg;
                    }
                });
                break;
            case R.id.tv_roomoperate://快捷操作
                // Both branches show the same dialog; only when activityType is not 1 is a null
                // roomInfo guarded. With activityType 1, roomInfo must not be null.
                if (activityType != 1) {
                    if (roomInfo != null) {
                        new NewRoomOperateDialog(NewOpenRoomActivity.this, R.style.Dialog).showDialog(roomOrderDetail != null, 0, 0, 0, roomInfo.getRoomStatus(), false, false, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                            doRoomOperate(code, msg);
                        });
                    }
                } else {
                    new NewRoomOperateDialog(NewOpenRoomActivity.this, R.style.Dialog).showDialog(roomOrderDetail != null, 0, 0, 0, roomInfo.getRoomStatus(), false, false, (data, code, msg, offerAmount, requestParams, detailMember) -> {
                        doRoomOperate(code, msg);
                    });
                }
                break;
            case R.id.iv_activity:
            case R.id.tv_activity: {
                // An empty activity list stops here before the throttle check, so the toast still
                // shows on quick taps.
                if (totalActList.size() == 0) {
                    ToastUtil.show("暂无优惠活动");
                    return;
                }

                if (CommonUtils.isFasterClick(1000)) {
                    return;
                }
                Intent intent = new Intent(this, ChooseOfferActivity.class);
                // A missing member is sent as an empty id rather than null.
                intent.putExtra("memberId", currentMember == null ? "" : currentMember.getId());
                intent.putExtra("ConsumeAmount", totalEnjoyActivityAmount);
                // The previous choice is passed only when there is one, so the next screen opens
                // with nothing preselected otherwise.
                if (selectedActList.size() > 0) {
                    intent.putExtra("ActivityList", selectedActList);
                }
                // Request code 6000 identifies the activity-choice result.
                startActivityForResult(intent, 6000);

                break;
            }
        }
    }

    //是否有未下单的计时商品（新加的）
    private boolean isTimeGoodsNewAdd() {
        // True if any timed item has an empty OrderDetailID; a null or empty list gives false.
        boolean summit = false;
        if(timeGoodsList!=null&&timeGoodsList.size()>0){
            for (ShowGoodsBean goodsBean:timeGoodsList
                 ) {
                LogUtils.f("goodsBean:"+goodsBean.getGoodsName());
                LogUtils.f("goodsBean:getOrderDetailID:"+goodsBean.getOrderDetailID());
                if(TextUtils.isEmpty(goodsBean.getOrderDetailID())){
                    summit = true;
                }
            }
        }
        return summit;
    }

    /**
     * 解除预结账
     */
    private void cancelAdvanceSettle() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/cancel_advance_settle", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                // After cancelling, the order detail is reloaded so the screen shows the new
                // state.
                getOrderDetail(orderId, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 预结账
     */
    private void advanceSettle() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/advance_settle", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                // Reloading the order detail after success refreshes the pre-settle state on
                // screen.
                getOrderDetail(orderId, true, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * The camera permission must be granted before scanning; the payment, dialog and go-back flag
     * are kept in fields so the scan result for request code 9002 can finish the payment. If
     * permission is refused, nothing happens.
     */
    private void scanPlaceOrder(PaymentsBean paymentsBean, String password, boolean goBack, AddAdvancePaymentDialog advancePaymentDialog) {
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描付款码快速收款", isGranted -> {
            if (isGranted) {
                isGoBack = goBack;
                advanceDialog = advancePaymentDialog;
                advancePaymentBean = paymentsBean;
                LogUtils.f("  start scan code pay  ui");
                startActivityForResult(new Intent(NewOpenRoomActivity.this, FullScreenScanActivity.class), 9002);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    private void roomOpen(PaymentsBean paymentsBean, String password, boolean goBack, AddAdvancePaymentDialog advancePaymentDialog, CommonListener listener) {

        // Only payment code "005" takes the scan path; a null bean or code means no scan.
        boolean needScan = paymentsBean != null && paymentsBean.getPaymentCode() != null && paymentsBean.getPaymentCode().equals("005");
        int code = getRoomOpenNeedHandCode();
        // A non-zero code from getRoomOpenNeedHandCode means a hand code must be entered first;
        // every argument is kept in the now* fields so opening can go on after launcherNow
        // returns.
        if (code != 0) {//需要输入手牌号，保存参数待输入后继续
            nowmodifyType = code;
            nowisScanPlace = needScan;
            nowpaymentBean = paymentsBean;
            nowpassword = password;
            nowneedGoBack = goBack;
            nowdialog = advancePaymentDialog;
            nowlistener = listener;
            launcherNow.launch(DialogHandActivity.getThisIntent(NewOpenRoomActivity.this, currentHandleCode, currentWaterCode, code));
            return;
        }
        if (!needScan) {
            // Without a scan, the order is placed at once with pending params built from the
            // payment bean, which may be null.
            placeOrder(getPendingParams(paymentsBean), listener);
            return;
        }
        scanPlaceOrder(paymentsBean, password, goBack, advancePaymentDialog);
    }

}
