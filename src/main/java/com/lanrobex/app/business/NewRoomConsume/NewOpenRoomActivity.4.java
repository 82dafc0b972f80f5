package com.lanrobex.app.business.NewRoomConsume;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.business.NewRoomConsume.data.RoomOpenOrderStatus;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.business.widget.AddAdvancePaymentDialog;
import com.lanrobex.app.business.widget.OpenRoomOrderStatusTipsDialog;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewOpenRoomActivity extends BaseActivity {

    private ArrayList<Object> dataList = new ArrayList<>();
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_selectgoods)
    TextView tvSelectgoods;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    //支付方式
    private List<SubscribePayMethod.ListBean> depositPayList;
    @BindView(R.id.tv_auto_advnce)
    TextView tv_auto_advnce;
    AddAdvancePaymentDialog addAdvancePaymentDialog;
    private MemCardBean currentMember;
    private NewRoomInfo roomInfo;
    private NewRoomOrderDetail roomOrderDetail;
    private SysArgumentsBean sysArgumentsBean;
    private String currentHandleCode = "";
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>();
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    private ArrayList<NewRoomOrderDetail.MergeOrderData> combineBillList = new ArrayList<>();
    private NewRoomRestOrder.ItemTotalInfo itemTotalInfo = new NewRoomRestOrder.ItemTotalInfo();

    private void initialize(boolean fg) {
        setRoomInfo();
        enterTime = System.currentTimeMillis();

    }

    private void advanceMoney() {
        addAdvancePaymentDialog = new AddAdvancePaymentDialog(this, R.style.Dialog);
        addAdvancePaymentDialog.showDialog(roomMoney, 0, 0, depositPayList, allSelectList, currentMember, false, false, (advanceDialog, payType, payAmountObj, payConfigObj, selectedGoodsObj, passwordObj) -> {
            //选择的商品
            List<AdvanceChargeLogBean.AdvanceChargeGoods> selectedAdvanceGoods = null;
            if (selectedGoodsObj instanceof List) {
                List temp = (List) selectedGoodsObj;
                if (temp.size() > 0) {
                    selectedAdvanceGoods = new ArrayList<>();
                    for (int i = 0; i < temp.size(); i++) {
                        AdvanceChargeLogBean.AdvanceChargeGoods advanceGoods = (AdvanceChargeLogBean.AdvanceChargeGoods) temp.get(i);
                        // Only entries with a non-null isSelected are kept. Each is copied to a
                        // new object with isSelected cleared, so the dialog's own list is left
                        // unchanged.
                        if (advanceGoods.isSelected != null) {
                            //这里要new 一个
                            AdvanceChargeLogBean.AdvanceChargeGoods advanceChargeGoods1 = new AdvanceChargeLogBean.AdvanceChargeGoods();
                            CommonUtils.copyFields(advanceGoods, advanceChargeGoods1, 0, false);
                            advanceChargeGoods1.isSelected = null;
                            selectedAdvanceGoods.add(advanceChargeGoods1);
                        }
                    }
                }
            }
            String orderId = null;
            String billCode = null;
            if (roomOrderDetail != null) {
                orderId = roomOrderDetail.OrderID;
                billCode = roomOrderDetail.BillCode;
            }
            String password = null;
            if (passwordObj instanceof String) {
                password = (String) passwordObj;
            }
            PaymentConfigBean payMethod = (PaymentConfigBean) payConfigObj;
            PaymentsBean payments = new PaymentsBean();
            payments.setPaymentCode(payMethod.getCode());
            // Type 3 is the same value passed as the payment type to addAdvancePayment below.
            payments.setType(3);
            // The dialog callback passes untyped objects; the pay config and amount are cast
            // directly, so they must be a PaymentConfigBean and a Double.
            Double payAmount = (Double) payAmountObj;
            payments.setPayAmount(payAmount);

            // With no existing order, the on-behalf mode on and a set open time, the order status
            // is queried first; otherwise the advance payment is added to the existing order, or
            // with null IDs when none exists.
            if (roomOrderDetail == null && isAdvanceSettle == 1 && !TextUtils.isEmpty(openRoomTime)) {//代客开台
                openRoomStatus((AddAdvancePaymentDialog) advanceDialog, payAmount, payments, password);
            } else {
                addAdvancePayment(orderId, billCode, (AddAdvancePaymentDialog) advanceDialog, 3, payAmount, payments, selectedAdvanceGoods, password, false);
            }

        });
    }

    /**
     * 查询订单状态
     */
    private void openRoomStatus(AddAdvancePaymentDialog finalAddAdvancePaymentDialog, double payAmount, PaymentsBean payments, String password) {
        NewRoomRestOrder postData = getPendingParams(payments);//上传的数据
        Gson gson = new Gson();
        String json = gson.toJson(postData);
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/order_status", json, new NetClient.ResultCallback<BaseResult<RoomOpenOrderStatus, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<RoomOpenOrderStatus, String, String> baseResult) {
                hideLoading();
                // A null result or null data ends the request silently once loading is hidden.
                if (baseResult != null) {
                    RoomOpenOrderStatus data = baseResult.getData();
                    if (data != null) {
                        // Status 0 lets the payment go ahead directly. Any other status asks the
                        // user first, and on confirmation the payment is retried with the last
                        // flag set to true.
                        if (data.getStatus() == 0) {//可以正常下订单
                            addAdvancePayment(null, null, finalAddAdvancePaymentDialog, 3, payAmount, payments, null, password, false);
                        } else {//有未下单的订单
                            OpenRoomOrderStatusTipsDialog dialog = OpenRoomOrderStatusTipsDialog.newInstance();
                            dialog.setOnOpenRoomOrderStatusTipsDialogListener(() -> {
                                addAdvancePayment(null, null, finalAddAdvancePaymentDialog, 3, payAmount, payments, null, password, true);
                            });
                            dialog.show(getSupportFragmentManager(), "OpenRoomOrderStatusTipsDialog");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }


//房间信息

    /**
     * 根据model 处理开房需要录入搭台编号等信息
     */
    private int getRoomOpenNeedHandCode() {
        if (roomInfo == null) {
            String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
            ToastUtil.show("没有选择" + roomNameTag + "，不可开" + roomNameTag);
            return 0;
        }
        // The flags combine: handle code needed gives 1, bill code needed gives 2, both give 3.
        // Returns 0 both when nothing is needed and when no room is selected.
        int modifyType = 0;//处理标志 1、搭台编号 2、流水单号 3、搭台编号和流水单号
        if (sysArgumentsBean != null) {
            if (sysArgumentsBean.getIsConsumeInputHandleCode() == 1) {
                if (currentHandleCode == null || currentHandleCode.length() == 0) {
                    modifyType = 1;//需要录入搭台编号
                }
            }
            LogUtils.f("sysArgumentsBean.getIsConsumeInputHandleCode():" + sysArgumentsBean.getIsConsumeInputHandleCode());
            LogUtils.f("sysArgumentsBean.getIsConsumeInputWaterBillCode():" + sysArgumentsBean.getIsConsumeInputWaterBillCode());
            LogUtils.f("modifyType:" + modifyType);
            // 流水号录入
            if (sysArgumentsBean.getIsConsumeInputWaterBillCode() == 1) {
                // A bill code is only asked for when no existing order carries one.
                if (roomOrderDetail == null || TextUtils.isEmpty(roomOrderDetail.WaterBillCode)) {
                    if (modifyType == 1) {//搭台编号
                        modifyType = 3;
                    } else {
                        modifyType = 2;//流水号
                    }
                }
            }
        }
        return modifyType;
    }


    private NewRoomRestOrder.NewRoomOperate roomOperate;

    //商品相关信息
    private void initRoomGoods(Intent intent) {
        // The previous room-fee item is taken out of both lists before a new rule is read, so
        // re-entering with new extras never leaves two room-fee rows.
        if (roomGoods != null) {
            allSelectList.remove(roomGoods);
            timeGoodsList.remove(roomGoods);
        }
        roomGoods = null;
        roomOperate = null;

        useTime = intent.getIntExtra("UseTime", 0);
        isAdvanceSettle = intent.getIntExtra("IsAdvanceSettle", 0);
        isAutoStopCharge = intent.getIntExtra("AutoStopCharge", 0);
        isAutoCloseLamp = intent.getIntExtra("AutoCloseLamp", 0);
        roomMoney = intent.getDoubleExtra("Money", 0);
        preClosingDateValue = intent.getStringExtra("PreClosingDateValue");

        roomRemark = intent.getStringExtra("RoomRemark");
        if (!TextUtils.isEmpty(preClosingDateValue) && isAdvanceSettle == 1) {
            tv_auto_advnce.setVisibility(View.VISIBLE);
            tv_auto_advnce.setText("自动预结账时间：" + CommonUtils.parseDatess(preClosingDateValue));
        } else {
            tv_auto_advnce.setVisibility(View.GONE);
        }
        // A positive Money extra opens the advance payment dialog right away with that amount.
        if (roomMoney > 0) {
            advanceMoney();
        }


        NewRoomChargeRule newRoomChargeRule = intent.getParcelableExtra("RoomChargeRule");
        // Without a charge rule no room-fee item or open-room operation is created, and roomGoods
        // and roomOperate stay null.
        if (newRoomChargeRule != null) {
            roomGoods = new ShowGoodsBean();
            timeGoodsList.add(roomGoods);//时间商品
            allSelectList.add(roomGoods);
            // Type 7 marks the timed room-fee item; it starts at one unit and zero minutes used.
            roomGoods.setNumber(1);
            roomGoods.setGoodsType(7);
            roomGoods.setGID(CommonUtils.getGid());
            roomGoods.setTotalMinutes("0");//总的使用分钟


            roomGoods.ChargeRuleId = newRoomChargeRule.getRuleId();
            roomGoods.ChargeRuleName = newRoomChargeRule.getRuleName();
            roomGoods.ChargeRuleVersion = newRoomChargeRule.getRevision();//版本号


            roomOperate = new NewRoomRestOrder.NewRoomOperate();//开台的数据
            // If roomInfo is still null here, the item and operation keep no room ID or name.
            if (roomInfo != null) {
                roomGoods.setGoodsID(roomInfo.getId());
                roomGoods.setGoodsName(roomInfo.getRoomName());

                roomOperate.GoodsID = roomInfo.getId();
                roomOperate.GoodsName = roomInfo.getRoomName();
            }
            roomOperate.ChargeRuleId = newRoomChargeRule.getRuleId();
            roomOperate.ChargeRuleName = newRoomChargeRule.getRuleName();
            roomOperate.ChargeRuleVersion = newRoomChargeRule.getRevision();
            roomOperate.ruleValue = newRoomChargeRule;
            roomOperate.GID = CommonUtils.getGid();
            preshow = roomGoods;
        }

    }

    //预付款 金额
    private double roomMoney;
    private ShowGoodsBean roomGoods;//房间费用goods
    private String openRoomTime;//代客下
    private String preClosingDateValue;
    private ShowGoodsBean preshow;//pre endtime 改变取消优惠的商品对象
    private PaymentAdapter paymentAdapter;
    private NewRoomGoodsAdapter goodsAdapter;

    private void setRoomInfo() {
        Date curDate = new Date(System.currentTimeMillis());
        //判断是否存在数据
        if (roomOrderDetail != null) {
            // Concatenating with an empty string turns a null CreateTime into the text "null", so
            // this null check never fails.
            String date = roomOrderDetail.CreateTime + "";
            if (date != null) {
                date = DateUtils.getDate(true, date);
                // Formatted times of 19 or more characters are cut to their first 16, e.g.
                // "2020-01-02 10:30:45" becomes "2020-01-02 10:30".
                if (date.length() >= 19) {
                    date = date.substring(0, 16); // yyyy-MM-dd HH:mm
                }
                tvOrdertime.setText("开台时间：" + date);
            }
        } else {
            // Without an open time the current device time is shown.
            if (TextUtils.isEmpty(openRoomTime)) {
                tvOrdertime.setText("开台时间：" + NewNakeApplication.dateFormatter2.format(curDate));
            } else {
                if (openRoomTime != null) {
                    String date = DateUtils.getDate(true, openRoomTime);
                    if (date.length() >= 19) {
                        date = date.substring(0, 16); // yyyy-MM-dd HH:mm
                    }
                    tvOrdertime.setText("开台时间：" + date);
                } else {
                    tvOrdertime.setText("开台时间：" + NewNakeApplication.dateFormatter2.format(curDate));
                }
            }
        }
        String roomName = null;
        if (roomInfo != null) {
            roomName = roomInfo.getRoomName();
        }
        if (roomName == null) {
            roomName = "";
        }
        tvRoomname.setText(roomName);

    }

    private long enterTime = 0;
    private int detailIndex = 0;
    private int useTime = 0;//使用时间
    private int isAdvanceSettle = 0;//是否是代客
    private int isAutoStopCharge = 0;//到期是自动暂停
    private int isAutoCloseLamp = 0;//到期是否自动关灯
    private String roomRemark;

    /**
     * 删除商品
     */
    private void deleteGoods(ShowGoodsBean showGoods) {
        LogUtils.f("减退商品信息：" + showGoods.getGoodsName());
        LogUtils.f("减退商品信息：" + showGoods.getCurrentQuantity());
        LogUtils.f("减退商品信息：" + showGoods.getGoodsID());
        // Type 8 items come from a package; the matching package entry has its use and selection
        // counts zeroed so the package can be chosen again, then the link is dropped.
        if (showGoods.getGoodsType() == 8) {
            List<GoodsTicketPackgeListBean> packgeListBeans;
            if (showGoods.getPackageConsumeInfo() != null && (packgeListBeans = showGoods.getPackageConsumeInfo().getGoodsList()) != null && packgeListBeans.size() > 0) {
                for (int c = 0; c < packgeListBeans.size(); c++) {
                    if (packgeListBeans.get(c).getGoodsId().equals(showGoods.getGoodsID())) {
                        packgeListBeans.get(c).setOrderUseCount(0);
                        packgeListBeans.get(c).setSelectNum(0);
                    }
                }
            }
            showGoods.setPackageConsumeInfo(null);
            showGoods.setCurrentQuantity(0);
        }

        dataList.remove(showGoods);
        allSelectList.remove(showGoods);//删除全部的变量
        // Only the list of the active tab is updated besides allSelectList, so a goods item must
        // be deleted while its own tab is showing.
        if (detailIndex == 0) {
            goodsList.remove(showGoods);
        } else if (detailIndex == 1) {
            timeGoodsList.remove(showGoods);
        }

        //只剩下小计一行时清空列表
        if (dataList.size() == 1) {
            dataList.clear();
            showEmptyInfo(true);
        } else {
            updateDetailTotal();
        }
        goodsAdapter.notifyDataSetChanged();
        calcSelectedGoodsPrice(false, true);
    }

    /**
     * @Description  更新detail合计字段显示
     */
    private void updateDetailTotal() {
        // amount is reset before summing because the same itemTotalInfo object is reused across
        // tabs and calls; without the reset totals would accumulate.
        if (itemTotalInfo != null) {
            itemTotalInfo.amount = 0;
            switch (detailIndex) {
                case 0://商品
                    itemTotalInfo.title = "商品小计：";
                    for (ShowGoodsBean data : goodsList) {
                        //用返回的总价计算
                        if (data.isUseResetTotal()) {
                            itemTotalInfo.amount += data.getTotalPrice();
                        } else {
                            itemTotalInfo.amount += data.getCurrentQuantity() * data.getPayPrice();
                        }
                    }
                    break;
                case 1:
                    itemTotalInfo.title = "计时小计：";
                    for (ShowGoodsBean data : timeGoodsList) {
                        //用返回的总价计算
                        if (data.isUseResetTotal()) {
                            itemTotalInfo.amount += data.getTotalPrice();
                        } else {
                            itemTotalInfo.amount += data.getCurrentQuantity() * data.getPayPrice();
                        }
                    }
                    break;
                case 2:
                    itemTotalInfo.title = "预付款小计：";
                    for (AdvanceChargeLogBean data : advancePaymentList) {
                        itemTotalInfo.amount += data.PaymentAmount;
                    }
                    break;
                case 3:
                    itemTotalInfo.title = "账单小计：";
                    for (NewRoomOrderDetail.MergeOrderData data : combineBillList) {
                        if (data.GoodsList != null) {
                            for (ShowGoodsBean item : data.GoodsList) {
                                //用返回的总价计算
                                if (item.isUseResetTotal()) {
                                    itemTotalInfo.amount += item.getTotalPrice();
                                } else {
                                    itemTotalInfo.amount += item.getCurrentQuantity() * item.getPayPrice();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds dataList for the tab at index (0 goods, 1 timed goods, 2 advance payments, 3 merged
     * bills) and appends itemTotalInfo as the last row when the tab has items. refreshType 0 with
     * an unchanged index does nothing.
     */
    private void changeDetail(int index, int refreshType) {
        if (detailIndex != index) {
            int c1 = ContextCompat.getColor(this, R.color.color_333333);
            int c2 = ContextCompat.getColor(this, R.color.themecolor);
            changeDetailTab(detailIndex, c1, false);
            detailIndex = index;
            // Switching tabs forces a full refresh so the matching adapter is attached to the
            // list; a refreshType of 2 or more only recomputes the rows and notifies the current
            // adapter.
            refreshType = 1;//切换后需要重新设置适配器
            changeDetailTab(detailIndex, c2, true);
        }
        if (refreshType > 0) {
            boolean isEmpty = false;
            switch (detailIndex) {
                case 0:
                    dataList.clear();
                    dataList.addAll(goodsList);
                    if (goodsList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("选择\n" + "商品");
                        lvGoods.setAdapter(goodsAdapter);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    dataList.clear();
                    dataList.addAll(timeGoodsList);
                    if (timeGoodsList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("选择\n" + "商品");
                        lvGoods.setAdapter(goodsAdapter);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    dataList.clear();
                    dataList.addAll(advancePaymentList);
                    if (advancePaymentList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("添加\n" + "预付款");
                        lvGoods.setAdapter(paymentAdapter);
                    }
                    paymentAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    dataList.clear();
                    dataList.addAll(combineBillList);
                    if (combineBillList.size() == 0) {
                        isEmpty = true;
                    } else {
                        if (itemTotalInfo != null) {
                            updateDetailTotal();
                            dataList.add(itemTotalInfo);
                        }
                    }
                    if (refreshType == 1) {
                        tvSelectgoods.setText("合并\n" + "账单");
                        lvGoods.setAdapter(paymentAdapter);
                    }
                    paymentAdapter.notifyDataSetChanged();
                    break;
            }
            showEmptyInfo(isEmpty);
        }
    }
}
