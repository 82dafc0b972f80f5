package com.lanrobex.app.business.NewRoomConsume;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.business.widget.NewRoomRefunDialog;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.PaymentActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOpenRoomActivity extends BaseActivity {

    public static List<ActivityBean> ROOM_SHOP_LIMTED_ACTIVITY_LIST = new ArrayList<>();

    @BindView(R.id.tv_orderdetail)
    TextView tvOrderdetail;

    private NewRoomInfo roomInfo;
    private NewRoomReservationOrderInfo reservationOrderInfo = null;//预约单
    private NewRoomOrderDetail roomOrderDetail;
    private NewRoomRestOrder.NewRoomOperate roomOperate;
    private NewRoomGoodsAdapter goodsAdapter;
    private List<SubscribePayMethod.ListBean> depositPayList;

    private int useTime;
    private String openRoomTime;
    private ShowGoodsBean roomGoods;
    private MemCardBean currentMember;

    private int isAutoStopCharge;
    private int isAutoCloseLamp;
    private String roomRemark;
    private int isAdvanceSettle;
    private String cacheRestData = "";//缓存挂单商品
    private String currentHandleCode = "";
    private String currentWaterCode = "";
    //开台或续台获得优惠总金额
    private double totalDiscountAmount;

    private double discountAmount;
    private double actGetPoint;
    private double actMinusAmount;
    private double totalOriginalAmount;

    private double maxSpend;
    private double minSpend;

    private boolean containTimeGood = false;
    private long enterTime = 0L;

    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    private ArrayList<ActivityBean> totalActList = new ArrayList<>();
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();

    /**
     * Builds the pending (held) order from the current screen state; callBackPayment, when given,
     * becomes the only entry in Payments.
     */
    private NewRoomRestOrder getPendingParams(PaymentsBean callBackPayment) {
        NewRoomRestOrder restOrder = new NewRoomRestOrder();
        restOrder.RestingOrderVersion = OrderVersion;
        NewRoomRestOrder.NewRoomOrder order = new NewRoomRestOrder.NewRoomOrder();
        // A missing member is sent as an empty MemID rather than null.
        order.MemID = currentMember == null ? "" : currentMember.getId();
        order.TotalMoney = totalOriginalAmount;
        order.DiscountMoney = totalDiscountAmount;
        if (roomInfo != null) {
            order.RoomID = roomInfo.getId();
        }
        order.HandCode = currentHandleCode;
        order.WaterBillCode = currentWaterCode;
        order.RoomRemark = roomRemark;
        order.PlanUseTime = useTime;
        order.OpenTime = openRoomTime;
        order.AutoStopBilling = isAutoStopCharge;
        order.IsAdvanceSettle = isAdvanceSettle;
        order.AutoStopEquipment = isAutoCloseLamp;
        if (roomOperate != null) {
            order.ChargeRuleVersion = roomOperate.ChargeRuleVersion;
            order.ChargeRuleId = roomOperate.ChargeRuleId;
            order.ChargeRuleName = roomOperate.ChargeRuleName;
        }
        // An existing room order's BillCode takes precedence; the reservation ID is sent only when
        // there is no room order and the reservation has an Id.
        if (roomOrderDetail != null) {
            order.BillCode = roomOrderDetail.BillCode;
        } else if (reservationOrderInfo != null && reservationOrderInfo.Id != null) {
            order.ReservationOrderID = reservationOrderInfo.Id;
        }
        // Discount left after the activity reduction, rounded to 2 places, e.g. 100.00 - 15.50 =
        // 84.50.
        double leastPrice = CommonUtils.doubleMinus(totalDiscountAmount, actMinusAmount, 2);
        //新的商品详情
        List<ProductConsumeDetail> details = GeneralUtils.getRoomGoodsDetails(false, allSelectList, leastPrice, actMinusAmount, 0.0, 0.0);
        List operates = new ArrayList<>();
        // An empty cache or "[]" means nothing was held before, so every current goods line except
        // time goods (type 7) becomes an operate. Details still keep the time goods.
        if (TextUtils.isEmpty(cacheRestData) || cacheRestData.equals("[]")) {
            for (ProductConsumeDetail bean : details) {
                //如果不是时间类商品，需要添加进去
                if (bean.getGoodsType() != 7) {
                    operates.add(bean);
                }
            }
        } else {
            // With earlier held goods, the operates are only the changes between the cached lines
            // and the current lines, worked out by dealDifferentGoodList.
            List<ShowGoodsBean> cacheGoodList = JSON.parseArray(cacheRestData, ShowGoodsBean.class);
            //缓存的商品详情
            List<ProductConsumeDetail> cacheConsumeDetails = GeneralUtils.getRoomGoodsDetails(false, cacheGoodList, leastPrice, actMinusAmount, 0.0, 0.0);
            CommonUtils.logLongText("cacheGoodList:" + new Gson().toJson(cacheGoodList));
            CommonUtils.logLongText("cacheConsumeDetails:" + new Gson().toJson(cacheConsumeDetails));
            CommonUtils.logLongText("consumeDetails:" + new Gson().toJson(details));
            List<ProductConsumeDetail> list = GeneralUtils.dealDifferentGoodList(cacheConsumeDetails, details);
            CommonUtils.logLongText("list:" + new Gson().toJson(list));
            operates.addAll(list);
        }

        if (callBackPayment != null) {
            List<PaymentsBean> paymentsList = new ArrayList<>();
            paymentsList.add(callBackPayment);
            restOrder.Payments = paymentsList;
        }
        // The room operate is added after the goods operates, so it is always the last entry.
        if (roomOperate != null) {
            operates.add(roomOperate);
        }
        restOrder.Operates = operates;
        restOrder.Order = order;
        restOrder.Details = details;
        return restOrder;
    }

    private int detailIndex = 0;
    private int OrderVersion = 0;

    private void consumeNow(List<ShowGoodsBean> consumeList) {
        //含计时商品且进入页面超过10分钟时，提示计时商品按开单时间计算
        if (containTimeGood && (System.currentTimeMillis() - enterTime) > 600 * 1000) {
            if (roomOrderDetail != null && !TextUtils.isEmpty(roomOrderDetail.OpenOrderDate)) {
                // Slashes in the open date are turned into dashes before DateUtils formats it.
                String timeReference = roomOrderDetail.OpenOrderDate.replaceAll("/", "-");
                String time = DateUtils.getDate(true, timeReference);
                if (!TextUtils.isEmpty(time)) {
                    new MaterialDialog.Builder(NewOpenRoomActivity.this)
                            .title("计时产品的结束时间将会按" + time + "进行金额计算，如需刷新时间，请重新取单，确认结算？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> consume(consumeList))
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show();
                    // Returning here means consume runs only from the dialog's positive button.
                    return;
                }
            }
        }
        // Reached directly when there are no time goods, under 10 minutes have passed, or no open
        // date can be formatted.
        consume(consumeList);
    }

    /**
     * Hands the selected goods to PaymentActivity through the shared selection list, then starts
     * payment and locks this bill.
     */
    private void consume(List<ShowGoodsBean> consumeList) {
        // The shared list is cleared first so goods from an earlier checkout are not carried into
        // this one.
        NewNakeApplication.getSelectshoplist().clear();
        NewNakeApplication.getSelectshoplist().addAll(consumeList);
        Intent intent = new Intent(NewOpenRoomActivity.this, PaymentActivity.class);
        intent.putExtra("MemberInfo", currentMember);
        intent.putExtra("TotalMoney", totalOriginalAmount);
        intent.putExtra("ConsumeDiscountMoney", totalDiscountAmount);
        intent.putExtra("MinConsumeAmount", minSpend);
        intent.putExtra("MaxConsumeAmount", maxSpend);
        intent.putExtra("DiscountMoney", discountAmount);
        intent.putExtra("GetPoint", actGetPoint);
        intent.putExtra("ActivityAmount", actMinusAmount);
        intent.putExtra("waterBillCode", currentWaterCode);
        intent.putExtra("OrderVersion", OrderVersion);
        if (roomInfo != null) {
            intent.putExtra("roomId", roomInfo.getId());
        }
        intent.putExtra("ActivityList", selectedActList);
        double countNum = setCountNum();
        // hasCountingGood is only put when the count is positive; otherwise the extra is absent.
        if (countNum > 0) {
            intent.putExtra("hasCountingGood", true);
        }
        if (roomOrderDetail != null) {
            intent.putExtra("BillCode", roomOrderDetail.BillCode);
            intent.putExtra("OrderID", roomOrderDetail.OrderID);
            intent.putExtra("handCode", roomOrderDetail.HandCode);
            // Prepaid amounts are summed and rounded half up to 2 places, e.g. 10.10 + 23.235 =
            // 33.335, sent as 33.34.
            if (advancePaymentList != null) {
                double advanceAmount = 0;
                for (AdvanceChargeLogBean bean : advancePaymentList) {
                    advanceAmount += bean.PaymentAmount;
                }
                intent.putExtra("advanceChargeAmount", BigDecimal.valueOf(advanceAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
        } else if (reservationOrderInfo != null) {
            intent.putExtra("isSubscribeOpen", true);
            intent.putExtra("BillCode", reservationOrderInfo.BillCode);
            intent.putExtra("ReservationOrderID", reservationOrderInfo.Id);
            intent.putExtra("advanceChargeAmount", reservationOrderInfo.AdvanceChargeAmount);
        }
        //获取当前收费计划id值
        if (roomOrderDetail != null) {
            if (roomOrderDetail.Details != null) {
                // The first detail whose ChargeFinished is 0 supplies the charge rule; if none
                // qualifies, no rule extras are sent.
                for (NewRoomOrderDetail.RoomDetails detailsBean : roomOrderDetail.Details) {
                    if (detailsBean.ChargeFinished == 0) {
                        intent.putExtra("RoomChargeRuleId", detailsBean.ChargeRuleId);
                        intent.putExtra("RoomChargeRuleVersion", detailsBean.ChargeRuleVersion);
                        break;
                    }
                }
            }
        } else if (roomGoods != null) {
            intent.putExtra("RoomChargeRuleId", roomGoods.ChargeRuleId);
            intent.putExtra("RoomChargeRuleVersion", roomGoods.ChargeRuleVersion);
        }
        // 105 is the consume type passed to PaymentActivity for this screen.
        intent.putExtra("ConsumeType", 105);
        intent.putExtra("cacheRestData", cacheRestData);
        intent.putExtra("Remark", roomRemark);
        // Registered before startActivity so this screen is recorded for the payment flow.
        NewNakeApplication.getInstance().setQuitActivity(NewOpenRoomActivity.this, false, false);
        startActivity(intent);
        // The bill is locked only after payment has been started.
        lockDill(true);
    }

    //获取房台对应的购物车优惠活动
    private void getActivityList() {
        Map<String, String> map = new HashMap<>();
        if (currentMember != null) {
            // Members also get activity type 6; non-members get only types 1 and 8.
            map.put("ActTypes", "[1,6,8]");
        } else {
            map.put("ActTypes", "[1,8]");
        }
        map.put("MemID", currentMember == null ? "" : currentMember.getId());
        // Both lists are cleared before the request, so if it fails they stay empty.
        totalActList.clear();
        ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
        showLoading();
        NetClient.postJsonAsyn("BindActivityListSelect", map, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> response) {
                hideLoading();
                // Cleared again on success so only this response fills the shared list.
                ROOM_SHOP_LIMTED_ACTIVITY_LIST.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    for (ActivityBean bean : response.getData()) {
                        // Type 8 activities go only to the shared static list; every other type
                        // goes to totalActList.
                        if (bean.getActType() != 8){
                            totalActList.add(bean);
                        }
                        LogUtils.f("房台页面 ---  获取优惠活动");
                        if (bean.getActType() == 8) {
                            ROOM_SHOP_LIMTED_ACTIVITY_LIST.add(bean);
                        }
                    }
                }
                LogUtils.f("ROOM_SHOP_LIMTED_ACTIVITY_LIST:"+ROOM_SHOP_LIMTED_ACTIVITY_LIST.size());
                // Prices are recalculated only after the activity lists are filled, then the goods
                // list and totals are refreshed.
                calcSelectedGoodsPrice(true, true);
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                updateDetailTotal();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                hideLoading();
                // On failure, activities are recalculated with 0 and null instead of the full
                // price pass.
                calcActivity(true, 0, null);
            }
        });
    }

    private void exactSearch(String searchDate) {
        // The search runs only while the order-detail tab is selected and the input is not empty.
        if (tvOrderdetail.isSelected() && !TextUtils.isEmpty(searchDate)) {
            searchMember(false, false, searchDate, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memberBean, MemDetailsBean memDetails, String errorMsg) {
                    if (memberBean == null) {
                        ToastUtil.show(TextUtils.isEmpty(errorMsg) ? "未找到会员信息" : errorMsg);
                    }
                    // Member count products are removed and member info is set even when no member
                    // is found, so a failed search clears the current member.
                    removeMemberCountProduct();
                    setMemberInfo(memberBean, false);
                }
            });
        }

    }

    private void dealAdvance() {
    }

    private void getReservationOrderData(String billCode) {
    }

    private void getRoomDillOpenRest(boolean showLoading) {
    }

    private void lockDill(boolean lock) {
    }

    private void refreshList(int index) {
    }

    private class PaymentAdapter extends CommonAdapter<Object> {
        private View.OnClickListener onClickListener = v -> {
            Object tag = v.getTag();
            if (tag != null) {
                switch (v.getId()) {
                    case R.id.tv_detail:
                        // When detailIndex is 3 the rows are merged order data; otherwise they are
                        // advance charge logs. The casts below depend on this.
                        if (detailIndex == 3) {//订单详情
                            NewRoomOrderDetail.MergeOrderData bean = (NewRoomOrderDetail.MergeOrderData) tag;
                            Intent intent = new Intent();
                            intent.setClass(NewOpenRoomActivity.this, RoomBillDetailActivity.class);
                            intent.putExtra("RoomOrderDetail", bean);
                            startActivity(intent);
                        } else {
                            AdvanceChargeLogBean logBean = (AdvanceChargeLogBean) tag;
                            Intent intent = new Intent();
                            intent.setClass(NewOpenRoomActivity.this, NewRoomAdvanceDetailActivity.class);
                            intent.putExtra("RoomAdvanceCharge", logBean);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_revoke:
                        // The refund dialog is told there is a member only when the room order
                        // carries member info.
                        boolean hasMember = roomOrderDetail != null && roomOrderDetail.MemberInfo != null;
                        List<AdvanceChargeLogBean> list = new ArrayList<>();
                        list.add((AdvanceChargeLogBean) tag);
                        new NewRoomRefunDialog(NewOpenRoomActivity.this, R.style.Dialog).showDialog(NewOpenRoomActivity.this, 2, null, list, hasMember,
                                false, depositPayList, false,false,(order1, type, bossCode, payPassword, amount, showActList) -> {
                                    String orderId = null, billCode = null;
                                        if (roomOrderDetail != null) {
                                            orderId = roomOrderDetail.OrderID;
                                            billCode = roomOrderDetail.BillCode;
                                        }
                                        // After the refund dialog finishes, the advance charge
                                        // list is reloaded; billCode stays null when there is no
                                        // room order.
                                        getAdvanceChargeList(billCode, true);

                                });
                        break;
                }
            }
        };

        PaymentAdapter(Context context, List<Object> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, Object o, int position) {
            // One row layout serves both kinds of item; exactly one of the two sections is shown.
            ConstraintLayout clPayment = (ConstraintLayout) holder.getView(R.id.cl_payment);
            ConstraintLayout clTotal = (ConstraintLayout) holder.getView(R.id.cl_total);
            // Total rows show only a title and an amount, and get no click tags or listeners.
            if (o instanceof NewRoomRestOrder.ItemTotalInfo) {
                clPayment.setVisibility(View.GONE);
                clTotal.setVisibility(View.VISIBLE);
                TextView tvTotalTitle = (TextView) holder.getView(R.id.tv_totaltitle);
                TextView tvTotalAmount = (TextView) holder.getView(R.id.tv_totalamount);
                NewRoomRestOrder.ItemTotalInfo info = (NewRoomRestOrder.ItemTotalInfo) o;
                tvTotalTitle.setText(info.title);
                tvTotalAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(info.amount, true));
            } else {
                clPayment.setVisibility(View.VISIBLE);
                clTotal.setVisibility(View.GONE);
                TextView tvPayType = (TextView) holder.getView(R.id.tv_paytypename);
                TextView tvPayAmount = (TextView) holder.getView(R.id.tv_payamount);
                TextView tvPayDetail = (TextView) holder.getView(R.id.tv_detail);
                TextView tvPayRepeal = (TextView) holder.getView(R.id.tv_revoke);
                TextView tvPayTime = (TextView) holder.getView(R.id.tv_time);
                if (detailIndex == 3) {
                    tvPayRepeal.setVisibility(View.GONE);
                    NewRoomOrderDetail.MergeOrderData bean = (NewRoomOrderDetail.MergeOrderData) o;
                    double amount = 0;
                    if (bean.GoodsList != null) {
                        for (ShowGoodsBean item : bean.GoodsList) {
                            // Each goods line adds its total price when the reset total is used,
                            // otherwise quantity times pay price, e.g. 3 × 12.50 = 37.50.
                            if (item.isUseResetTotal()) {
                                amount += item.getTotalPrice();
                            } else {
                                amount += item.getCurrentQuantity() * item.getPayPrice();
                            }
                        }
                    }
                    LogUtils.f("name:" + bean.RoomName + "         ---     amount:" + amount);
                    tvPayType.setText(bean.RoomName);
                    tvPayAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(amount, true));
                    tvPayTime.setText(bean.MergeTime);
                } else {
                    AdvanceChargeLogBean bean = (AdvanceChargeLogBean) o;
                    LogUtils.f("name:" + bean.PaymentCodeName + "         ---     amount:" + bean.PaymentAmount);
                    // The detail button is shown only for advance charge types 1 and 2.
                    if (bean.Type == 1 || bean.Type == 2) {
                        tvPayDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvPayDetail.setVisibility(View.GONE);
                    }
                    tvPayType.setText(bean.PaymentCodeName);
                    tvPayAmount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(bean.PaymentAmount, true));
                    // PaymentCreateTime must be a numeric string; Long.valueOf throws
                    // NumberFormatException otherwise.
                    tvPayTime.setText(DateUtils.getDate(true, Long.valueOf(bean.PaymentCreateTime)));
                }
                // The row's own item is stored as the tag, and the click listener reads it back
                // and casts it by detailIndex.
                tvPayDetail.setTag(o);
                tvPayDetail.setOnClickListener(onClickListener);
                tvPayRepeal.setTag(o);
                tvPayRepeal.setOnClickListener(onClickListener);
            }
        }
    }
}
