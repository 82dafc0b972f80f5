package com.lanrobex.app.business.NewRoomConsume;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomOrderAdapter;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.business.widget.StopTimeDialog;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

//包厢消费页面
public class NewOpenRoomActivity extends BaseActivity {
    LinearLayout rightLayout;
    TextView titleView;
    @BindView(R.id.rl_member_info)
    RelativeLayout rlMemberInfo;


    @BindView(R.id.cl_orderinfo)
    ConstraintLayout clOrderinfo;
    @BindView(R.id.tv_orderdetail)
    TextView tvOrderdetail;
    @BindView(R.id.v_orderdetail)
    View vOrderdetail;
    @BindView(R.id.tv_reservedetail)
    TextView tvReservedetail;
    @BindView(R.id.v_reservedetail)
    View vReservedetail;

    @BindView(R.id.cl_orderdetail)
    ConstraintLayout clOrderdetail;
    @BindView(R.id.cl_activity)
    ConstraintLayout clActivity;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;

    @BindView(R.id.cl_reservedetail)
    ConstraintLayout clReservedetail;
    //预约详情
    @BindView(R.id.rv_orderdata)
    RecyclerView rvOrderdata;

    @BindView(R.id.tv_dicountamount)
    TextView tvDicountamount;
    @BindView(R.id.tv_activity)
    TextView tvActivity;


    //数据
    private MemCardBean currentMember;

    //当前选择的商品
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    //预付记录
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    //子单
    private ArrayList<NewRoomOrderDetail.MergeOrderData> combineBillList = new ArrayList<>();

    private NewRoomInfo roomInfo;
    private NewRoomOrderDetail roomOrderDetail;
    //当前员工定金支付方式
    private List<SubscribePayMethod.ListBean> depositPayList;
    //全部优惠活动
    private ArrayList<ActivityBean> totalActList = new ArrayList<>();
    //选中优惠活动
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    //系统参数
    private SysArgumentsBean sysArgumentsBean;

    //菜品金额
    private double totalOriginalAmount;

    //消费总金额
    private double totalDiscountAmount;
    //计算会员价优惠金额
    private double discountAmount;
    //打骨折的商品金额
    private double totalEnjoyActivityAmount;
    //最低消费
    private double minSpend;
    //最高消费
    private double maxSpend;
    //满减 赠送
    private double actMinusAmount;
    private double actGetPoint;

    private StringBuilder actBuilder = new StringBuilder();

    private ArrayList<Object> dataList = new ArrayList<>();

    private NewRoomOrderAdapter reservationAdapter = null;
    private ArrayList<Object> reservationList = new ArrayList<>();
    private NewRoomGoodsAdapter goodsAdapter;


    /**
     * 延时
     *
     * @param selectGoods
     */
    private void clockDelayTime(ShowGoodsBean selectGoods) {
        // The dialog is opened in mode 1 for the goods row, and the callback fires once with the
        // user's choice; nothing is sent to the server until it does.
        StopTimeDialog StopTimeDialog = new StopTimeDialog(NewOpenRoomActivity.this, R.style.Dialog);
        StopTimeDialog.showDialog(1, 0, roomOrderDetail, selectGoods, false, false, (source, type, object1, object2, object3, object4) -> {
            int hours = 0;
            String endTime = "";
            int isAutoRecovery = 0;
            // The duration and end time are filled in only when object1 is Boolean true. Otherwise
            // the request still goes out with a duration of 0, an empty end time and
            // isAutoRecovery 0.
            if (object1 instanceof Boolean && (boolean) object1) {
                if (object2 instanceof Integer)
                    hours = (int) object2 * 60;
                if (object3 instanceof Integer)
                    hours += (int) object3;
                if (object4 instanceof String)
                    endTime = (String) object4;
                // Auto recovery is flagged only on the path where a duration was chosen.
                isAutoRecovery = 1;
            }
            String serverUrl = NetClient.getJavaServerAddr() + "cashier/delayRoomCLock";
            // detailId, endTime and orderID are quoted as strings, while clockStopDuration and
            // isAutoRecovery go in as bare integers, so the %d slots must stay int.
            String param = String.format("{\"detailId\":\"%s\",\"endTime\":\"%s\",\"clockStopDuration\":%d,\"isAutoRecovery\":%d,\"orderID\":\"%s\"}",
                    selectGoods.getOrderDetailID(), endTime, hours, isAutoRecovery, roomOrderDetail.OrderID);

            showLoading();
            NetClient.postJsonStrAsyn(serverUrl, param, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<Object, String, String> result) {
                    hideLoading();
                    //重新获取订单中的详情
                    getOrderDetail(roomOrderDetail.OrderID, true, null);
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    hideLoading();
                    ToastUtil.show(errorMsg);
                }
            });
        });
    }


    private void changeDetailTab(int position) {
        switch (position) {
            case 0:
                // Tapping a tab that is already selected does nothing, so the views are not reset
                // and the reservation list is not rebuilt.
                if (!tvOrderdetail.isSelected()) {
                    tvOrderdetail.setSelected(true);
                    vOrderdetail.setVisibility(View.VISIBLE);
                    tvOrderdetail.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                    tvReservedetail.setSelected(false);
                    vReservedetail.setVisibility(View.GONE);
                    tvReservedetail.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    titleView.setText("订单详情");
                    rightLayout.setVisibility(View.VISIBLE);
                    rlMemberInfo.setVisibility(View.VISIBLE);
                    clOrderinfo.setVisibility(View.VISIBLE);
                    clOrderdetail.setVisibility(View.VISIBLE);
                    clActivity.setVisibility(View.VISIBLE);
                    clBottom.setVisibility(View.VISIBLE);
                    clReservedetail.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (!tvReservedetail.isSelected()) {
                    tvReservedetail.setSelected(true);
                    vReservedetail.setVisibility(View.VISIBLE);
                    tvReservedetail.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
                    tvOrderdetail.setSelected(false);
                    vOrderdetail.setVisibility(View.GONE);
                    tvOrderdetail.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    titleView.setText("预约详情");
                    rightLayout.setVisibility(View.GONE);
                    rlMemberInfo.setVisibility(View.GONE);
                    clOrderinfo.setVisibility(View.GONE);
                    clOrderdetail.setVisibility(View.GONE);
                    clActivity.setVisibility(View.GONE);
                    clBottom.setVisibility(View.GONE);
                    clReservedetail.setVisibility(View.VISIBLE);

                    // The reservation adapter is built only on the first switch to this tab. The
                    // list is copied from roomInfo at that moment, and later changes to roomInfo
                    // are not picked up here.
                    if (reservationAdapter == null) {
                        reservationList.clear();
                        // If roomInfo or its reservation list is null, the tab shows an empty list
                        // instead of failing.
                        if (roomInfo != null && roomInfo.getReservationOrderList() != null)
                            reservationList.addAll(roomInfo.getReservationOrderList());
                        reservationAdapter = new NewRoomOrderAdapter(this, 1, reservationList, (object1, type, extrObj1, extrObj2, extrObj3, extrObj4) -> {
                            if (object1 instanceof NewRoomReservationOrderInfo) {
                                // Type 1 on a reservation row hands it to room operation 3. Any
                                // other type cancels the reservation.
                                if (type == 1) {
                                    doRoomOperate(3, object1);
                                } else {
                                    //取消预约
                                    NewRoomOrderListActivity.cancelReservationOrder(
                                            this,
                                            ((NewRoomReservationOrderInfo) object1).Id,
                                            null,
                                            depositPayList,
                                            (o, codeNums, o2, o3, o4, o5) -> {
                                                // A cancelled reservation is removed from both
                                                // reservationList and dataList so the two stay in
                                                // step. Only the reservation adapter is refreshed.
                                                reservationList.remove(object1);
                                                dataList.remove(object1);
                                                reservationAdapter.notifyDataSetChanged();
                                            }
                                    );
                                }
                            }
                        });
                        rvOrderdata.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        rvOrderdata.setAdapter(reservationAdapter);

                    }

                }
                break;

        }
    }


    /**
     * 处理中间的预付
     */
    private void processPrePayment() {
        try {
            if (allSelectList.size() > 0) {
                if (advancePaymentList.size() > 0) {
                    for (AdvanceChargeLogBean record : advancePaymentList) {
                        if (record.GoodsName != null) {
                            // GoodsName on a prepayment record holds a JSON array of prepaid
                            // goods, not a plain name. Records with a null value are skipped.
                            List<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList = GeneralUtils.getGsonUtil().fromJson(record.GoodsName, new TypeToken<List<AdvanceChargeLogBean.AdvanceChargeGoods>>() {
                            }.getType());
                            if (goodsList != null) {
                                for (AdvanceChargeLogBean.AdvanceChargeGoods goods : goodsList) {
                                    if (goods.Id != null) {
                                        //处理商品预付
                                        for (ShowGoodsBean goods1 : allSelectList) {
                                            // Only the first selected goods with a matching Id is
                                            // marked as prepaid. Later duplicates of the same Id
                                            // stay unmarked.
                                            if (goods1.getId() != null && goods1.getId().equals(goods.Id)) {
                                                goods1.IsPrePayment = 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // The goods list is refreshed even when nothing was selected or no prepayment exists.
            // If parsing throws, the exception is only printed, and neither the remaining marks
            // nor this refresh are applied.
            goodsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private List<ShowGoodsBean> getAllGoodsList() {
        // A new list is built here so that adding the merged sub-order goods does not grow
        // allSelectList. The selected goods come first, then each sub-order's goods in order, and
        // sub-orders with a null GoodsList are skipped.
        List<ShowGoodsBean> allGoodsList = new ArrayList<>();
        allGoodsList.addAll(allSelectList);
        if (combineBillList.size() > 0) {
            for (NewRoomOrderDetail.MergeOrderData item : combineBillList) {
                if (item.GoodsList != null) {
                    allGoodsList.addAll(item.GoodsList);
                }
            }
        }
        return allGoodsList;
    }


    /**
     * 计算选择的商品价格
     *
     * @param reloadGoods
     * @param reloadActivity
     */
    private void calcSelectedGoodsPrice(boolean reloadGoods, boolean reloadActivity) {
        // All totals are zeroed first so that nothing from the previous calculation carries over
        // into this one.
        totalOriginalAmount = 0;
        totalDiscountAmount = 0;
        discountAmount = 0;
        totalEnjoyActivityAmount = 0;
        actMinusAmount = 0;
        actGetPoint = 0;
        List<ShowGoodsBean> allGoodsList = getAllGoodsList();
        //计算商品价格
        CalcProductPrice.calcSelectedGoodsTotalPrice(allGoodsList, currentMember,
                reloadGoods, (originalAmount, discountAmountT, activityAmount, usable, giftPoint) -> {
                    totalOriginalAmount = originalAmount;
                    totalDiscountAmount = discountAmountT;
                    // totalDiscountAmount keeps the raw consumption total, while discountAmount
                    // may be clamped below. Activity calculation reads discountAmount.
                    discountAmount = discountAmountT;
                    totalEnjoyActivityAmount = activityAmount;
                    // The minimum and maximum spend limits apply only when at least one of them is
                    // positive. The last argument is 1 for the original amount and 0 for the
                    // discounted and activity amounts.
                    if (minSpend > 0 || maxSpend > 0) {
                        totalOriginalAmount = CalcProductPrice.getRealDiscountAmount(originalAmount, minSpend, maxSpend, 1);
                        discountAmount = CalcProductPrice.getRealDiscountAmount(discountAmountT, minSpend, maxSpend, 0);
                        totalEnjoyActivityAmount = CalcProductPrice.getRealDiscountAmount(activityAmount, minSpend, maxSpend, 0);
                    }
                });
        LogUtils.f("allSelectList:" + new Gson().toJson(allGoodsList));
        if (reloadGoods) {
            goodsAdapter.notifyDataSetChanged();
        }
        // Activities are recomputed from the same combined goods list with no rounding-off amount
        // (0), so they always follow the prices just calculated.
        calcActivity(reloadActivity, 0, allGoodsList);
    }


    /**
     * 计算活动
     */
    private void calcActivity(boolean reloadInfo, double toZeroAmount, List<ShowGoodsBean> allGoods) {
        // A null goods list means the caller wants the current combined list, main order plus
        // sub-orders.
        if (allGoods==null){
            allGoods=getAllGoodsList();
        }
        CalcProductPrice.calcActivity(reloadInfo, discountAmount, totalEnjoyActivityAmount, totalActList, selectedActList, currentMember, sysArgumentsBean,
                false, allGoods,
                toZeroAmount, (autoSelect, selActList, minusAmount, oCount, giftCount, goodsRealAmount, giftPoint, goodsString, giftString) -> {
                    // The activity text is rebuilt only when reloadInfo is set. Otherwise the
                    // amount is updated and the previous text is left as it is.
                    if (reloadInfo) {
                        CommonUtils.resetStringBuilder(actBuilder);
                        // If no activities exist at all, the text says so. If activities exist but
                        // none is selected, the user is prompted to pick one. Otherwise the
                        // selected names are listed, comma-separated, with no trailing comma.
                        if (totalActList.size() > 0) {
                            if (selActList != null && selActList.size() > 0) {
                                int size = selActList.size();
                                for (int i = 0; i < size; i++) {
                                    ActivityBean item = selActList.get(i);
                                    actBuilder.append(item.getActName());
                                    if (i != size - 1) {
                                        actBuilder.append(",");
                                    }
                                }
                            } else {
                                actBuilder.append("请选择优惠活动");
                            }
                        } else {
                            actBuilder.append("暂无优惠活动");
                        }
                        tvActivity.setText(actBuilder.toString());
                    }
                    actGetPoint = giftPoint;
                    actMinusAmount = minusAmount;
                    // The amount shown is the goods' real amount minus the activity reduction, to
                    // 2 decimals. For example, 120 - 20 shows 100.00.
                    tvDicountamount.setText(CommonUtils.convertNumberToString(goodsRealAmount - minusAmount, 2));
                });
    }


    /**
     * 将"x天y小时z分钟"转为"小时:分钟"
     */
    public String changeTimeShow(String goodsName){
        // Each unit is optional, but the numbers must be plain integers directly before their
        // unit. Other text throws NumberFormatException, and a null name throws as well.
        int dayIndex = goodsName.indexOf("天");
        int day = dayIndex != -1 ? Integer.parseInt(goodsName.substring(0, dayIndex)) : 0;
        int hourIndex = goodsName.indexOf("小时");
        int hour = 0;
        if (hourIndex != -1) {
            if (dayIndex != -1) {
                hour = Integer.parseInt(goodsName.substring(dayIndex + 1, hourIndex));
            } else {
                hour = Integer.parseInt(goodsName.substring(0, hourIndex));
            }
        }
        int minIndex = goodsName.indexOf("分钟");
        int min = 0;
        if (minIndex != -1) {
            if (hourIndex != -1) {
                // The minutes start 2 characters after the hour marker because "小时" is two
                // characters long, while "天" is one.
                min = Integer.parseInt(goodsName.substring(hourIndex + 2, minIndex));
            } else if (dayIndex != -1) {
                min = Integer.parseInt(goodsName.substring(dayIndex + 1, minIndex));
            } else {
                min = Integer.parseInt(goodsName.substring(0, minIndex));
            }
        }
        // Days are folded into hours and minutes are not zero-padded. For example, "1天2小时30分钟"
        // gives "26:30" and "5分钟" gives "0:5".
        hour += 24 * day;
        return hour + ":" + min;
    }

}
