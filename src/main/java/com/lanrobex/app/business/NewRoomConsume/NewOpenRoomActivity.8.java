package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOpenRoomActivity extends BaseActivity {


    private ShowGoodsBean preshow;//正在消费的房间费用信息
    private ArrayList<ShowGoodsBean> goodsList= new ArrayList<>();
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    private ArrayList<Object> dataList = new ArrayList<>();
    private NewRoomOrderDetail roomOrderDetail;
    private ArrayList<NewRoomOrderDetail.MergeOrderData> combineBillList= new ArrayList<>();
    private NewRoomRestOrder.ItemTotalInfo itemTotalInfo = new NewRoomRestOrder.ItemTotalInfo();
    private MemCardBean currentMember;
    private String currentHandleCode = "";
    private int detailIndex = 0;
    private double totalOriginalAmount;
    private String roomRemark;
    private int OrderVersion = 0;
    private String orderId;
    private String openRoomTime;
    private String preClosingDateValue;
    private double minSpend;
    private double maxSpend;
    private int useTime;
    private String cacheRestData = "";
    private boolean containTimeGood = false;

    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_handcode)
    TextView tvHandcode;
    @BindView(R.id.tv_placeorder)
    TextView tvPlaceorder;
    @BindView(R.id.tv_dillconsume)
    TextView tvDillconsume;
    @BindView(R.id.tv_dicountamount)
    TextView tvDicountamount;
    @BindView(R.id.tv_use_time)
    TextView tv_use_time;
    @BindView(R.id.tv_surplus_time)
    TextView tv_surplus_time;
    @BindView(R.id.tv_min_money)
    TextView tv_min_money;
    @BindView(R.id.tv_max_money)
    TextView tv_max_money;
    @BindView(R.id.tv_auto_advnce)
    TextView tv_auto_advnce;
    @BindView(R.id.tv_pre_closing_advance)
    TextView tv_pre_closing_advance;


    private PaymentAdapter paymentAdapter;

  
    /**
     * Loads a held (resting) room order and refreshes every field and view of this screen from it.
     * With a listener, the caller gets status 1 on success or on empty data and status 0 on
     * failure. Without one, the detail tab is redrawn on success, and on failure the user is sent
     * back to NewRoomActivity.
     */
    private void getOrderDetail(String restingOrderId, boolean isBilled, CommonListener listener) {
        Map map = new HashMap<>();
        map.put("OrderID", restingOrderId);
        // MemID is the current member's id. With no member and an order that is not yet billed,
        // the login's company id is sent in its place. For a billed order with no member, MemID is
        // left out.
        if (currentMember != null) {
            map.put("MemID", currentMember.getId());
        } else {
            if (!isBilled) {
                map.put("MemID", "" + NewNakeApplication.getInstance().getLoginInfo().getCompID());
            }

        }
        // Resting is always sent as "3" by this request.
        map.put("Resting", "3");
        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/getRestingOpenOrderData", map, new NetClient.ResultCallback<BaseResult<NewRoomOrderDetail, String, String>>() {

            @Override
            public void onSuccess(int errCode, BaseResult<NewRoomOrderDetail, String, String> response) {
                hideLoading();
                // A null response or null data still calls the listener with status 1, so the
                // caller goes on as if the load worked but nothing on screen changes.
                if (response == null || response.getData() == null) {
                    if (listener != null) {
                        listener.invoke(null, 1, null, null, null, null);
                    }
                    return;
                }


                roomOrderDetail = response.getData();
                OrderVersion = roomOrderDetail.RestingOrderVersion;
                //挂单编码
                currentOrderID =  roomOrderDetail.OrderID;
                //手工编码
                currentHandleCode = roomOrderDetail.HandCode;
                if(currentHandleCode==null){
                    currentHandleCode="";
                }
                tv_pre_closing_advance.setVisibility(View.VISIBLE);

                //处于预结账状态的消费单
                if (roomOrderDetail.status == 20){
                    Constant.PRE_CLOSING_ADVANCE_STOPING = true;
                    tv_pre_closing_advance.setText("继续消费");
                }else {
                    Constant.PRE_CLOSING_ADVANCE_STOPING = false;
                    tv_pre_closing_advance.setText("预结账");
                }

                tvPlaceorder.setText("仅下单");
                tvDillconsume.setText("结账");
                tvHandcode.setText(currentHandleCode);
                orderId = roomOrderDetail.OrderID;
                openRoomTime = roomOrderDetail.OpenOrderDate;

                //单号
                currentWaterCode = roomOrderDetail.WaterBillCode;
                if(currentWaterCode==null){
                    currentWaterCode="";
                }

                //预结账时间
                if (TextUtils.isEmpty(roomOrderDetail.advanceSettleTime)) {
                    tv_auto_advnce.setVisibility(View.GONE);
                } else {
                    tv_auto_advnce.setVisibility(View.VISIBLE);
                    preClosingDateValue = roomOrderDetail.advanceSettleTime;
                    tv_auto_advnce.setText("自动预结账时间：" + CommonUtils.parseDatess(preClosingDateValue));
                }
                //使用时长
                if (TextUtils.isEmpty(roomOrderDetail.useTime)) {
                    tv_use_time.setVisibility(View.GONE);
                } else {
                    tv_use_time.setVisibility(View.VISIBLE);
                    tv_use_time.setText("使用时长：" + changeTimeShow(roomOrderDetail.useTime));
                }
                //剩余时长
                if (TextUtils.isEmpty(roomOrderDetail.surplusTime)) {
                    tv_surplus_time.setVisibility(View.GONE);
                } else {
                    tv_surplus_time.setVisibility(View.VISIBLE);
                    tv_surplus_time.setText("剩余时长：" + changeTimeShow(roomOrderDetail.surplusTime));

                }
                //最低消费
                if (roomOrderDetail.minSpend <= 0) {
                    tv_min_money.setVisibility(View.GONE);
                    minSpend = 0;
                } else {
                    tv_min_money.setVisibility(View.VISIBLE);
                    minSpend = roomOrderDetail.minSpend;
                    tv_min_money.setText("保底消费：￥" + roomOrderDetail.minSpend);
                }

                //最高消费
                if (roomOrderDetail.maxSpend <= 0) {
                    maxSpend = 0;
                    tv_max_money.setVisibility(View.GONE);
                } else {
                    maxSpend = roomOrderDetail.maxSpend;
                    tv_max_money.setVisibility(View.VISIBLE);
                    tv_max_money.setText("封顶消费：￥" + roomOrderDetail.maxSpend);
                }


                if (roomOrderDetail.roomOrder != null) {
                    roomRemark = roomOrderDetail.roomOrder.roomRemark;
                } else {
                    roomRemark = "";
                }

                if(roomRemark==null){
                    roomRemark="";
                }


                // Concatenating with "" turns a null CreateTime into the text "null", so the null
                // check below never fails.
                String CreateTime = roomOrderDetail.CreateTime + "";
                if (CreateTime != null) {
                    CreateTime = DateUtils.getDate(true, CreateTime);
                    // A full "yyyy-MM-dd HH:mm:ss" string of 19 or more characters is cut to its
                    // first 16, dropping the seconds: "2020-01-02 10:30:45" becomes "2020-01-02
                    // 10:30".
                    if (CreateTime.length() >= 19) {
                        CreateTime = CreateTime.substring(0, 16);
                    }
                    tvOrdertime.setText("开台时间：" + CreateTime);
                }

                // When needClearAll is false, items added locally are kept and only the items that
                // came from the held order are dropped, so the reload below does not list them
                // twice.
                if (needClearAll) {
                    allSelectList.clear();
                } else {
                    int SelectedMenuIDsize = allSelectList.size();
                    if (SelectedMenuIDsize > 0) {
                        for (int i = 0; i < SelectedMenuIDsize; i++) {
                            if (allSelectList.get(i).isFromRest()) {
                                allSelectList.remove(i);
                                // After a removal the index is stepped back and the size shrinks
                                // by one, so the item that shifted into slot i is checked too.
                                i--;
                                SelectedMenuIDsize--;
                            }
                        }
                    }

                }

                // The total and the three lists are reset before rebuilding, so a repeated load
                // never adds onto the old values.
                totalOriginalAmount = 0;
                goodsList.clear();
                timeGoodsList.clear();
                combineBillList.clear();

                List<NewRoomOrderDetail.RoomDetails> Details = roomOrderDetail.Details;
                if (Details != null && Details.size() > 0) {
                    // A billed order passes 0 as the last argument and an unbilled one passes 1.
                    // Merged orders below always pass 1 and 0.
                    List<ShowGoodsBean> list = GeneralUtils.changeRoomRestDataToShowGoods(Details, 0, isBilled ? 0 : 1);
                    CommonUtils.logLongText(new Gson().toJson(list));
                    allSelectList.addAll(list);
                }
                for (int i = 0, size = allSelectList.size(); i < size; i++) {
                    ShowGoodsBean goodsBean = allSelectList.get(i);
                    int goodsType = goodsBean.getGoodsType();
                    // goods types 3 and 7 are timed items
                    if (goodsType == 3 || goodsType == 7) {
                        // containTimeGood is only ever set to true here, never back to false, so
                        // it stays true across later loads.
                        containTimeGood = true;
                        if (goodsBean.ChargeFinished != 1) {
                            preshow = goodsBean;
                        }
                        timeGoodsList.add(goodsBean);
                    } else {
                        goodsList.add(goodsBean);
                    }
                }

                // processPrePayment runs before the total is shown, so it can change
                // totalOriginalAmount first.
                processPrePayment();

                tvDicountamount.setText(CommonUtils.deletePoopZero("" + totalOriginalAmount));

                if (roomOrderDetail.MergeOrder != null) {
                    List<ShowGoodsBean> mergeList;
                    for (NewRoomOrderDetail.MergeOrderData order : roomOrderDetail.MergeOrder) {
                        if (order.Details != null) {
                            mergeList = GeneralUtils.changeRoomRestDataToShowGoods(order.Details, 1, 0);
                            order.GoodsList = mergeList;
                        }
                        combineBillList.add(order);
                    }
                }

                // A billed order takes its member and prices from the server. An unbilled one
                // recalculates prices locally.
                if (isBilled) {
                    setMemberInfo(roomOrderDetail.MemberInfo, true);
                } else {
                    calcSelectedGoodsPrice(true, true);
                }
                ArrayList<ShowGoodsBean> list = new ArrayList<>();
                for (ShowGoodsBean bean : allSelectList) {
                    if (bean.isFromRest()) {
                        list.add(bean);
                    }
                }

                // Only the items that came from the held order are cached as JSON, so local
                // additions are not part of the snapshot.
                cacheRestData = GeneralUtils.getGsonUtil().toJson(list);

                setCountNum();
                if (listener == null) {
                    changeDetail(detailIndex, 2);
                }
                if (listener != null) {
                    listener.invoke(null, 1, null, null, null, null);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // With a listener, the caller deals with the failure. Loading is not hidden here
                // and no toast is shown.
                if (listener != null) {
                    listener.invoke(null, 0, null, null, null, null);
                    return;
                }
                hideLoading();
                ToastUtil.show(errMsg);
                // If the room list screen comes back, it is marked so it reloads when shown.
                Activity activity = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                if (activity instanceof NewRoomActivity) {
                    ((NewRoomActivity) activity).needRefresh = true;
                }
            }
        });
    }


    private boolean needClearAll = true;

    private String currentOrderID;
    private String currentWaterCode = "";


    /**
     * Fetches the prepayment log for a bill. When showLoDialog is false, the request runs silently
     * and failures are not shown.
     */
    private void getAdvanceChargeList(String BillCode, boolean showLoDialog) {
        Map map = new HashMap<>();
        map.put("BillCode", BillCode);
        if (showLoDialog) {
            showLoading();
        }
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "api/GeneralInterface/GetAdvanceChargeLogsLists", map, new NetClient.ResultCallback<BaseResult<AdvanceChargeLogBean.AdvanceChargeList, String, String>>() {

            @Override
            public void onSuccess(int errCode, BaseResult<AdvanceChargeLogBean.AdvanceChargeList, String, String> response) {
                if (showLoDialog) {
                    hideLoading();
                }
                if (response == null) {
                    return;
                }
                AdvanceChargeLogBean.AdvanceChargeList Data = response.getData();
                if (Data == null) {
                    return;
                }
                // The old list is cleared only once non-null data has arrived, so a failed or
                // empty response keeps the previous entries.
                advancePaymentList.clear();

                List<AdvanceChargeLogBean> tempList = Data.list;
                if (tempList != null && tempList.size() > 0) {
                    advancePaymentList.addAll(tempList);
                    // Prepayments are reprocessed only when there is at least one entry. An empty
                    // result clears the list without reprocessing.
                    processPrePayment();
                }

                // Tab index 2 is the prepayment view, and it is only redrawn when that tab is
                // showing. A summary row goes last, and only when there are entries.
                if (detailIndex == 2) {
                    dataList.clear();
                    dataList.addAll(advancePaymentList);
                    if (dataList.size() > 0) {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                        showEmptyInfo(false);
                    } else {
                        showEmptyInfo(true);
                    }

                    paymentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (showLoDialog) {
                    hideLoading();
                    ToastUtil.show(errMsg);
                }
            }
        });
    }

}
