package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.business.widget.AddAdvancePaymentDialog;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.RoomOpenActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewOpenRoomActivity extends BaseActivity {
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    private double roomMoney;
    private MemCardBean currentMember;
    private String currentOrderID;
    private NewRoomRegion region;
    private NewRoomInfo roomInfo;
    private NewRoomOrderDetail roomOrderDetail;
    private String cacheRestData = "";
    private double advancePayAmount;
    private int advanceChangeType;
    private StringBuilder actBuilder = new StringBuilder();
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>(), timeGoodsList = new ArrayList<>();
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>();
    private int detailIndex = 0;
    private boolean needClearAll = true;
    private boolean isGoBack;
    private GeneralUtils generalUtils;
    private int isFromRoomOrderDetail = 0;
    private AddAdvancePaymentDialog advanceDialog;
    private PaymentsBean advancePaymentBean;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    private ShowGoodsBean currentGoodBean = null;
    AddAdvancePaymentDialog addAdvancePaymentDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSucess, String result, int type, String strType) {
                // An empty NFC result is ignored rather than searched.
                if (isSucess && !TextUtils.isEmpty(result)) {
                    exactSearch(result);
                }
            }
        });
    }

    private void getRoomRegion(String id) {
        LogUtils.f("NetClient.getJavaServerAddr() + InterfaceMethods.GetRoomRegionGet_Java:" + NetClient.getJavaServerAddr() + "room/area/get");
        LogUtils.f("getRoomRegion:" + id);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        NetClient.getAsyn(NetClient.getJavaServerAddr() + "room/area/get", map, new NetClient.ResultCallback<BaseResult<NewRoomRegion, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<NewRoomRegion, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    region = result.getData();
                    // The area name is copied only when roomInfo is already loaded. If region data
                    // comes back first, the name is not applied.
                    if (roomInfo != null) {
                        roomInfo.setAreaName(region.getAreaName());
                    }
                    LogUtils.f("region:" + new Gson().toJson(region));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockDill(false);
        nfcManager_.enableForegroundDispatch(this);
        // A failed read restarts checking so the reader keeps listening. The listener is attached
        // on resume and cleared on pause, so card reads only reach this screen while it is in
        // front.
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSucess, String result, int type, String strType) {
                if (isSucess)
                    exactSearch(result);
                else
                    swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
        // After returning from the order detail screen, one older NewRoomActivity is closed and
        // the one that remains is flagged to refresh. The flag is reset first so this runs only
        // once.
        if (isFromRoomOrderDetail == 1) {
            isFromRoomOrderDetail = 0;
            Activity oldAct = NewNakeApplication.getInstance().closeActivity(NewRoomActivity.class, 1);
            if (oldAct instanceof NewRoomActivity) {
                ((NewRoomActivity) oldAct).needRefresh = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared and checking stopped again in case onPause was not run. The
        // shared static selection lists are emptied so they do not leak into the next screen.
        nfcManager_ = null;
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
        RoomOpenActivity.allSelectList.clear();
        NewNakeApplication.getSelectshoplist().clear();
        if (addAdvancePaymentDialog != null){
            addAdvancePaymentDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        boolean hasChange = false;
        String msg = null;
        // Without an order, any selected goods or time items count as unsaved work.
        if (roomOrderDetail == null) {
            if (goodsList.size() > 0) {
                hasChange = true;
            }
            if (!hasChange && timeGoodsList.size() > 0) {
                hasChange = true;
            }
            LogUtils.f("hasError:" + hasChange);
            if (hasChange) {
                msg = "当前消费未挂单，返回会清空内容，确认继续执行返回？";
            }
        } else {
            // With an existing order, any change is detected by comparing the JSON of the current
            // selection with cacheRestData.
            String currentData = GeneralUtils.getGsonUtil().toJson(allSelectList);
            if (currentData != null && (cacheRestData == null || !currentData.equals(cacheRestData))) {
                hasChange = true;
                msg = "当前消费挂单数据有调整，返回会还原调整数据，确认继续执行返回？";
            }
        }

        if (hasChange) {
            NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, msg, 0, 0, null, null, false, false, (dlg, code, toplevel, name, paypsd, paylastprice) -> finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    String qrResult = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(qrResult)) {
                        showLoading();
                        exactSearch(qrResult);
                    }
                    break;
                case 2000:
                    MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(memCardBean, false);
                    break;
                case 3000:
                    List<ShowGoodsBean> list = RoomOpenActivity.allSelectList;
                    // Items of type 4 or 8 already in goodsList are set aside. A returned item
                    // that is the same instance (identity compare) as one of them is not added to
                    // allSelectList again, which stops duplicates.
                    if (list.size() > 0) {
                        List<ShowGoodsBean> selectRestList = new ArrayList<>();
                        for (ShowGoodsBean goodsBean : goodsList) {
                            if (goodsBean.getGoodsType() == 4 || goodsBean.getGoodsType() == 8) {
                                selectRestList.add(goodsBean);
                            }
                        }
                        goodsList.clear();
                        for (ShowGoodsBean selectGoods : list) {
                            boolean hasAdd = true;
                            for (ShowGoodsBean goodsBean : selectRestList) {
                                // Removing from selectRestList during its own iteration is safe
                                // only because of the break that follows.
                                if (selectGoods == goodsBean) {
                                    selectRestList.remove(goodsBean);
                                    hasAdd = false;
                                    break;
                                }
                            }
                            if (hasAdd) {
                                allSelectList.add(selectGoods);
                            }
                        }
                        // goodsList is rebuilt from allSelectList with time types 3 and 7 left
                        // out. goodsList is only cleared in this branch, so earlier entries remain
                        // in allSelectList.
                        for (ShowGoodsBean goodsBean : allSelectList) {
                            if (goodsBean.getGoodsType() != 3 && goodsBean.getGoodsType() != 7) {
                                goodsList.add(goodsBean);
                            }
                        }
                        changeDetail(0, 2);
                        // The shared static list is cleared after use so a later result does not
                        // apply the same selection twice.
                        list.clear();
                    }
                    setCountNum();
                    break;
                case 4000:
                    List<ShowGoodsBean> serveList = RoomOpenActivity.allSelectList;
                    if (serveList.size() > 0) {
                        // 1: new goods items, 3: new time items, 13: both
                        int oldDetailIndex = 0;
                        // First pass: for each returned item, copy its quantity onto the matching
                        // GID in the list it belongs to (timeGoodsList for type 3, goodsList
                        // otherwise). Any item with no match is new, and oldDetailIndex records
                        // which kind of new item appeared.
                        for (ShowGoodsBean oldGoodBean : serveList) {
                            String gid = oldGoodBean.getGID();
                            boolean hasRemove = true;
                            if (gid != null) {
                                List<ShowGoodsBean> targetList = oldGoodBean.getGoodsType() == 3 ? timeGoodsList : goodsList;
                                for (ShowGoodsBean serveGoodBean : targetList) {

                                    if (serveGoodBean.getGID() != null && gid.equals(serveGoodBean.getGID())) {
                                        serveGoodBean.setCurrentQuantity(oldGoodBean.getCurrentQuantity());
                                        hasRemove = false;
                                        break;
                                    }
                                }
                            }
                            if (hasRemove) {
                                if (oldGoodBean.getGoodsType() == 3) {
                                    // Once both a time item and a goods item are new, the value
                                    // sticks at 13 and the switch below does not change tabs.
                                    if (oldDetailIndex != 1) {
                                        oldDetailIndex = 3;
                                    } else {
                                        oldDetailIndex = 13;
                                    }
                                } else {
                                    if (oldDetailIndex != 3) {
                                        oldDetailIndex = 1;
                                    } else {
                                        oldDetailIndex = 13;
                                    }
                                }
                            }
                        }
                        goodsList.clear();
                        timeGoodsList.clear();

                        // Walks allSelectList by index because entries are removed in place; on
                        // removal size is decremented and i is left unchanged so the next item,
                        // now shifted into slot i, is not skipped.
                        for (int i = 0, size = allSelectList.size(); i < size; ) {
                            ShowGoodsBean oldGoodBean = allSelectList.get(i);
                            if (oldGoodBean.getGoodsType() != 7) {
                                String gid = oldGoodBean.getGID();
                                boolean hasRemove = true;
                                if (gid != null) {
                                    // A matched entry is removed from serveList so that only
                                    // unmatched, new entries are left to be appended below. This
                                    // removal is safe because the loop breaks straight after it.
                                    for (ShowGoodsBean serveGoodBean : serveList) {
                                        if (serveGoodBean.getGID() != null && gid.equals(serveGoodBean.getGID())) {
                                            hasRemove = false;
                                            serveList.remove(serveGoodBean);
                                            break;
                                        }
                                    }
                                }
                                if (hasRemove) {
                                    --size;
                                    allSelectList.remove(i);
                                    continue;
                                }
                            }
                            ++i;
                        }

                        if (serveList.size() > 0) {
                            allSelectList.addAll(serveList);
                        }
                        // Both lists are rebuilt from allSelectList so their order follows it.
                        // Types 3 and 7 go to the time list and everything else goes to the goods
                        // list.
                        for (ShowGoodsBean showGoodsBean : allSelectList) {
                            int type = showGoodsBean.getGoodsType();
                            if (type == 3 || type == 7)
                                timeGoodsList.add(showGoodsBean);
                            else
                                goodsList.add(showGoodsBean);
                        }
                        calcSelectedGoodsPrice(true, true);

                        boolean needRefresh = false;
                        switch (oldDetailIndex) {
                            case 1:
                                if (detailIndex != 0) {
                                    needRefresh = true;
                                    changeDetail(0, 0);
                                }
                                break;
                            case 3:
                                if (detailIndex != 1) {
                                    needRefresh = true;
                                    changeDetail(1, 0);
                                }
                                break;
                        }

                        // changeDetail(x, 0) has already refreshed a switched tab, so the current
                        // tab is redrawn only when no switch happened.
                        if (!needRefresh)
                            changeDetail(detailIndex, 2);
                        serveList.clear();
                    } else {
                        // Same in-place removal loop as above. Items of type 4 or 7, and items
                        // marked as coming from a rest, are kept; every other item is removed from
                        // allSelectList and from whichever of timeGoodsList or goodsList holds it.
                        for (int i = 0, size = allSelectList.size(); i < size; ) {
                            ShowGoodsBean gb = allSelectList.get(i);
                            int type = gb.getGoodsType();
                            if (type == 4 || type == 7 || gb.isFromRest()) {
                                ++i;
                                continue;
                            }
                            --size;
                            allSelectList.remove(i);
                            if (gb.getGoodsType() == 3) {
                                timeGoodsList.remove(gb);
                            } else {
                                goodsList.remove(gb);
                            }
                            if (detailIndex == 0 || detailIndex == 1) {
                                changeDetail(detailIndex, 2);
                            }
                        }
                    }
                    break;
                case 6000:
                    selectedActList.clear();
                    CommonUtils.resetStringBuilder(actBuilder);
                    List<ActivityBean> list2 = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (list2 != null && list2.size() > 0) {
                        // Activity names are joined with commas, with no trailing comma. An empty
                        // result shows the prompt text instead.
                        for (int i = 0, size2 = list2.size(); i < size2; i++) {
                            ActivityBean bean = list2.get(i);
                            selectedActList.add(bean);
                            actBuilder.append(bean.getActName());
                            if (i != size2 - 1) {
                                actBuilder.append(",");
                            }
                        }
                    } else {
                        actBuilder.append("请选择优惠活动");
                    }
                    tvActivity.setText(actBuilder.toString());
                    calcActivity(false, 0, null);
                    break;
                case 9001:
                    // This local roomInfo hides the field. The field is set only when the extra is
                    // present, and an absent RoomInfo skips the whole branch.
                    NewRoomInfo roomInfo = (NewRoomInfo) data.getParcelableExtra("RoomInfo");
                    roomMoney = data.getDoubleExtra("Money", 0);
                    if (roomInfo != null) {
                        this.roomInfo = roomInfo;
                        if (roomInfo != null) {
                            getRoomRegion(roomInfo.getAreaId());
                        }
                        initialize(true);
                        // An existing order is reloaded from the server with needClearAll false. A
                        // new room either loads room goods or, under the old rule, only takes an
                        // advance payment when the money is positive.
                        if (currentOrderID != null) {
                            if (roomMoney > 0) {
                                advanceMoney();
                            }
                            needClearAll = false;
                            getOrderDetail(currentOrderID, true, null);
                        } else {
                            int useOldRule = data.getIntExtra("IsUseOldRule", 0);
                            if (useOldRule != 1) {
                                initRoomGoods(data);
                                changeDetail(detailIndex, 2);
                            } else {
                                if (roomMoney > 0) {
                                    advanceMoney();
                                }
                            }
                        }
                    }
                    break;
                case 9000:
                    String orderID;
                    String mempayID;
                    // With no order detail, both reloads run with null IDs.
                    if (roomOrderDetail != null) {
                        orderID = roomOrderDetail.OrderID;
                        mempayID = roomOrderDetail.BillCode;
                    } else {
                        orderID = null;
                        mempayID = null;
                    }
                    getOrderDetail(orderID, true, null);
                    getAdvanceChargeList(mempayID, false);

                    break;

                case 9002:
                    String qrCode = data.getStringExtra("scan_result");
                    // An invalid pay code stops here before the reset at the end of the method, so
                    // currentGoodBean, advanceDialog and advanceChangeType keep their values.
                    if (!GeneralUtils.linePaycodePass(false, qrCode)) {
                        return;
                    }
                    AddAdvancePaymentDialog currentDialog = advanceDialog;
                    showLoading();
                    // Order type "32" pays a pending advance item (advancePaymentBean). "26" adds
                    // a plain prepayment whose amount comes from advancePayAmount.
                    final String orderType = advancePaymentBean != null ? "32" : "26";
                    if (advancePaymentBean != null) {
                        advancePayAmount = advancePaymentBean.getPayAmount();
                    }
                    LogUtils.f("9002  advancePayAmount：" + advancePayAmount);
                    OnLinePayUtil payUtil = new OnLinePayUtil();
                    payUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                        @Override
                        public void paySuccess(String paycode, PrintBean printbean) {
                            // When isGoBack is set, the screen returns to NewRoomActivity and
                            // marks it for refresh instead of reloading data here.
                            if (isGoBack) {
                                Activity oldAct = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                                if (oldAct instanceof NewRoomActivity) {
                                    ((NewRoomActivity) oldAct).needRefresh = true;
                                }
                            } else {
                                hideLoading();
                                if (currentDialog != null) {
                                    currentDialog.dismiss();
                                }
                                if (orderType.equals("32")) {
                                    getOrderDetail(printbean.getOrderID(), true, (obj, result, msg, vipList, couponsMoney, printBeanD) -> {
                                        if (roomOrderDetail != null) {
                                            getAdvanceChargeList(roomOrderDetail.BillCode, true);

                                        }

                                    });
                                } else {
                                    ToastUtil.show("添加预付款成功");
                                    String memBilid = roomOrderDetail != null ? roomOrderDetail.BillCode : null;
                                    getAdvanceChargeList(memBilid, true);

                                }

                            }

                        }

                        @Override
                        public void payFail() {
                            hideLoading();
                        }

                        @Override
                        public void payCheckNow(String paycode2) {

                        }
                    });
                    String memberId = currentMember != null ? currentMember.getId() : "";
                    LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                    String shopId = loginInfo != null ? loginInfo.getShopID() : "";
                    String params;
                    if (advancePaymentBean != null) {
                        // advancePaymentBean is cleared once its params are built, so a later scan
                        // defaults to order type "26".
                        params = new Gson().toJson(getPendingParams(advancePaymentBean));
                        advancePaymentBean = null;
                    } else {
                        // Hand-built JSON. The amount is formatted with two decimals, for example
                        // 12.5 becomes 12.50. With no order detail, HangingOrderID is an empty
                        // string.
                        params = String.format("{\"Order\":{\"HangingOrderID\":\"%s\",\"ShopID\":\"%s\",\"MemID\":\"%s\"},\"Payments\":[{\"PaymentCode\":\"%s\",\"PayAmount\":%.2f,\"ChangeType\":%d}],\"MemID\":\"%s\"}",
                                (roomOrderDetail != null ? roomOrderDetail.OrderID : ""), shopId, memberId, "005", advancePayAmount, advanceChangeType, memberId);
                    }
                    payUtil.createTempOrderAndPayNow(true, orderType, params, 1, "", qrCode, advancePayAmount, memberId);
                    break;
                case 7000:
                    ArrayList selectListStaff = (ArrayList) data.getSerializableExtra("StaffList");
                    generalUtils.updateDialogStaff(selectListStaff);
                    if (currentGoodBean != null) {
                        currentGoodBean.setSelectedStaff(selectListStaff);
                    }
                    break;
                default:
                    break;
            }
        }
        // Per-request state is reset after every result, including cancelled ones, so a stale
        // staff target, dialog or change type does not carry into the next request.
        currentGoodBean = null;
        advanceDialog = null;
        advanceChangeType = 0;
    }

}
