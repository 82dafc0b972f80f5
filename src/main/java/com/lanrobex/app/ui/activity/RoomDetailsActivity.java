/*
 * Shows the open, unpaid orders of one room and the line items of the selected order, and lets the
 * user void an order or keep adding to it. onCreate reads roomId and roomName from the intent and
 * loads the order list. Each list load selects the first order and then requests its details,
 * which fill the product list, the total and the remark. currentHandle, set by the detail load, is
 * the order both buttons act on. A void goes through a confirm dialog, or for advance-charge
 * orders through a refund dialog whose result comes back through the observer. It then reloads the
 * list and closes the screen when no orders remain.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.RoomBean;
import com.lanrobex.app.data.bean.RoomDataBean;
import com.lanrobex.app.data.bean.RoomHandleBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.YFKrebackDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已开台未结账详情界面
 */

public class RoomDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_handlers)
    ListView lvHandlers;
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Backs roomHandAdapter; it is cleared and refilled on each load that returns orders.
     */
    private ArrayList<RoomHandleBean> roomHandBeanArrayList;
    /**
     * Line items of currentHandle, shared with roomProductAdapter and rebuilt on every detail
     * load.
     */
    private ArrayList<ShowGoodsBean> roomProductBeanArrayList;
    private RoomHandAdapter roomHandAdapter;
    private RoomProductAdapter roomProductAdapter;
    private String roomId = "";
    private String roomName = "";
    /**
     * One buffer reused by every product row to join flavor names; it is reset before each use.
     */
    private StringBuilder markBuilder;
    /**
     * Null until the first detail load starts, and both buttons do nothing while it is null.
     */
    private RoomHandleBean currentHandle;
    /**
     * Created on the first advance-charge void and reused after that.
     */
    private YFKrebackDialog yfKrebackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomdetails);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so notifications are handled only while
        // this screen exists.
        ObserverManager.getManager().registerObserver(observer);
        roomId = getIntent().getStringExtra("roomId");
        roomName = getIntent().getStringExtra("roomName");
        TextView tvTitle = initToolbar(toolbar).findViewById(R.id.title);
        tvTitle.setText(roomName);
        markBuilder = new StringBuilder();
        roomHandBeanArrayList = new ArrayList<>();
        roomProductBeanArrayList = new ArrayList<>();
        roomHandAdapter = new RoomHandAdapter(this, roomHandBeanArrayList, R.layout.item_roomtype);
        lvHandlers.setAdapter(roomHandAdapter);
        roomProductAdapter = new RoomProductAdapter(this, roomProductBeanArrayList, R.layout.item_roomdetails);
        lvProduct.setAdapter(roomProductAdapter);
        // At start etKey is empty, so every order of the room is requested.
        getRoomRestingOrderList(false);
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            // Acts only when a KeyEvent comes with the action; IME actions delivered with a null
            // event fall through to return false.
            if (event != null) {
                // On key-down of search, unspecified or Enter, the keyboard is hidden and the list
                // reloads, filtered by the typed text.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hintKeyBoard();
                    getRoomRestingOrderList(false);
                    return true;
                }
                // The matching key-up is consumed as well, so one Enter press does not get other
                // handling, and focus stays on the field.
                if (event.getAction() == KeyEvent.ACTION_UP && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etKey.requestFocus();
                    return true;
                }
            }
            return false;
        });
    }

    @OnClick({R.id.tv_dillcancle, R.id.tv_dillconsume})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dillcancle: {
                //作废开台单
                if (null != currentHandle) {
                    // When advance payment is enabled and this order was advance-charged, the
                    // refund dialog opens with the bill code instead of the plain confirm. The
                    // void request is then sent from the observer once refund pay types are
                    // chosen.
                    if (Constant.hasAdvancepaymentSoft && currentHandle.isAdvanceCharge()) {
                        cancleYFKdillDialog(currentHandle.getBillCode());
                        return;
                    }
                    new MaterialDialog.Builder(this)
                            .title("是否确认删除该挂单数据?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog1, which) -> cancelHandleRestingOrder(""))
                            .onNeutral((dialog1, which) -> dialog1.dismiss())
                            .show();
                }
                break;
            }
            case R.id.tv_dillconsume: {
                //点击继续消费
                if (null != currentHandle) {
                    // A second tap within 1000 ms is ignored, so RoomOpenActivity is not opened
                    // twice.
                    if (CommonUtils.isFasterClick(1000)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("roomName", roomName);
                    intent.putExtra("handleOrderId", currentHandle.getId());
                    intent.putExtra("handleCode", currentHandle.getHandCode());
                    intent.setClass(RoomDetailsActivity.this, RoomOpenActivity.class);
                    // Request code 1000 is matched in onActivityResult, which reloads the list
                    // when that screen returns RESULT_OK with data.
                    startActivityForResult(intent, 1000);
                }
                break;
            }
        }
    }

    /**
     * 这个类主要用于获取开台未结账详情的数据信息
     */
    private void getRoomRestingOrderList(boolean isDillCancle) {
        // isDillCancle is true only after a void; then an empty result closes this screen with
        // RESULT_OK.
        Map<String, String> map = new HashMap<>();
        map.put("RoomID", roomId);
        map.put("SearchStr", etKey.getText().toString().trim());
        // The search text is read and then cleared, so a later reload, such as after a void,
        // fetches all orders unless new text was typed.
        etKey.setText("");
        // The remark is hidden up front, and only a detail load that returns a non-empty remark
        // shows it again.
        tvRemark.setVisibility(View.GONE);
        tvRemark.setText("");
        showLoading();
        NetClient.postJsonAsyn(
                "GetRoomRestingOrderList",
                map,
                new NetClient.ResultCallback<BaseResult<RoomBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<RoomBean, String, String> baseResult) {
                        hideLoading();
                        // Both panels are hidden first and shown only if at least one order comes
                        // back. On an empty result the old entries stay in the adapter but are not
                        // visible.
                        llRecord.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        if (baseResult != null && baseResult.getData() != null && baseResult.getData().getOrderList() != null && baseResult.getData().getOrderList().size() > 0) {
                            llRecord.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            roomHandBeanArrayList.clear();
                            roomHandBeanArrayList.addAll(baseResult.getData().getOrderList());
                            // The first order is always selected after a load, so currentHandle
                            // becomes that order even if another one was selected before the
                            // reload.
                            RoomHandleBean resting = roomHandBeanArrayList.get(0);
                            resting.setSelected(true);
                            getRoomRestingOrderDetailList(resting);
                            roomHandAdapter.notifyDataSetChanged();
                        } else {
                            // After a void, an empty list means the room has no open orders left,
                            // so the screen finishes. On an ordinary load it stays open with the
                            // panels hidden.
                            if (isDillCancle) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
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
     * 查询某单号的详情，这个类属于详情接口里面的功能
     */
    private void getRoomRestingOrderDetailList(RoomHandleBean resting) {
        // Set before the request, so the buttons act on this order even while its details are
        // loading or if the request fails.
        currentHandle = resting;
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", currentHandle.getId());
        tvRemark.setVisibility(View.GONE);
        tvRemark.setText("");
        showLoading();
        NetClient.postJsonAsyn(
                "GetRoomRestingOrderDetailList",
                map,
                new NetClient.ResultCallback<BaseResult<RoomDataBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<RoomDataBean, String, String> baseResult) {
                        hideLoading();
                        // A response for an order that is no longer the current one is ignored.
                        if (currentHandle != resting) {
                            return;
                        }
                        // Cleared before the result is checked, so a response without data shows
                        // an empty list and a total of zero.
                        roomProductBeanArrayList.clear();
                        double totalMoneyDouble = 0;
                        if (baseResult != null && baseResult.getData() != null) {
                            RoomDataBean data = baseResult.getData();
                            // The advance-charge flag and bill code come only from the detail
                            // response, and the void button reads them back from currentHandle.
                            currentHandle.setAdvanceCharge(data.isAdvanceCharge());
                            currentHandle.setBillCode(data.getBillCode());
                            if (data.getDetails() != null && data.getDetails().size() > 0) {
                                //先将数据转化为一级类型
                                ArrayList<ShowGoodsBean> list = new ArrayList<>();
                                for (RoomDataBean.RoomProductBean bean : data.getDetails()) {
                                    list.add(RoomDataBean.tanseToShowGoodBean(bean));
                                }
                                //计算每一个商品的价格，去将全部的数据累加起来
                                for (ShowGoodsBean bean : list) {
                                    // The price calculation sets each item's pay price using the
                                    // member info. The line amount is current quantity times pay
                                    // price, and these are summed with the CommonUtils helpers.
                                    // Example: 2 × 15.5 = 31 and 1 × 8 = 8 give a total of 39.
                                    CalcProductPrice.calcRoomProductPrice(bean, data.getMemberInfo());
                                    double price = CommonUtils.doubleMulti(bean.getCurrentQuantity(), bean.getPayPrice());
                                    totalMoneyDouble = CommonUtils.doubleSum(totalMoneyDouble, price);
                                }
                                roomProductBeanArrayList.addAll(list);
                            }
                            if (!TextUtils.isEmpty(data.getRemark())) {
                                tvRemark.setVisibility(View.VISIBLE);
                                tvRemark.setText(data.getRemark());
                            }
                        }
                        roomProductAdapter.notifyDataSetChanged();
                        // Shown even when there are no items, in which case the total is 0.
                        tvTotalmoney.setText("总计：" + CommonUtils.getRMBMark() + CommonUtils.showDouble(totalMoneyDouble, true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * 删除开台单
     */
    private void cancelHandleRestingOrder(String data) {
        // Does nothing when no order is selected.
        if (null != currentHandle) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", currentHandle.getId());
            // Empty or null refund data is sent as "[]", so Data is always present in the request.
            if (TextUtils.isEmpty(data)) {
                map.put("Data", "[]");
            } else {
                map.put("Data", data);
            }
            showLoading();
            NetClient.postJsonAsyn(
                    "CancelRestingOrder",
                    map,
                    new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<String, String, String> baseResult) {
                            hideLoading();
                            // Reloads with isDillCancle true, so the screen closes if this was the
                            // last open order. It then notifies observers registered for the room
                            // list refresh action.
                            getRoomRestingOrderList(true);
                            Intent intent = new Intent("observer.roomactlist.refresh");
                            ObserverManager.getManager().sendNotify(intent);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
        }
    }

    /**
     * Handles two actions: refund pay types chosen, which voids the order with that JSON, and a
     * refresh request, which reloads the list.
     */
    private ItemObserver observer = new ItemObserver("RoomDetailsActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.roomdetails.rebackpaytypes.selected.success")) {
                        String mQuxiancostPayDetails = intent.getStringExtra("subscribeMoneyRebackJson");
                        // The JSON chosen in the refund dialog becomes Data in the void request.
                        cancelHandleRestingOrder(mQuxiancostPayDetails);
                    }
                    if (action.equals("observer.roomdetails.refresh")) {
                        //刷新接口
                        getRoomRestingOrderList(false);
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null intent reloads; any other return from RoomOpenActivity
        // leaves the screen as it is.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1000) {
                //如果是继续消费的话就重新去获取数据
                getRoomRestingOrderList(false);
            }
        }
    }

    /**
     * 商品
     */
    class RoomProductAdapter extends CommonAdapter<ShowGoodsBean> {
        private Context context;

        public RoomProductAdapter(Context context, List<ShowGoodsBean> contactses, int layoutId) {
            super(context, contactses, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, ShowGoodsBean item, int position) {
            ImageView iv_product = (ImageView) holder.getView(R.id.iv_product);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_twomark = (TextView) holder.getView(R.id.tv_twomark);
            TextView tv_two = (TextView) holder.getView(R.id.tv_two);
            TextView tv_money = (TextView) holder.getView(R.id.tv_money);
            TextView tv_tastes = (TextView) holder.getView(R.id.tv_tastes);
            GeneralUtils.setGoodImg(context, iv_product, item.getGoodsType(), item.getImages());
            tv_name.setText(item.getGoodsName());
            // Goods of type 3 show a duration label with GeneralUtils time text in place of a
            // quantity.
            if (item.getGoodsType() == 3) {
                tv_twomark.setText("时长：");
                String time = GeneralUtils.showTimeProductTime(item);
                tv_two.setText(time);
            } else {
                tv_twomark.setText("数量：");
                String quantity = CommonUtils.showDouble(item.getNumber(), true);
                tv_two.setText(quantity);
            }
            // The row amount is getNumber times getPayPrice. For example, 2 × 12.5 shows 25 after
            // the ¥ sign, formatted by showDouble.
            double totalPrice = item.getNumber() * item.getPayPrice();
            String totalPriceStr = "¥" + CommonUtils.showDouble(totalPrice, true);
            tv_money.setText(totalPriceStr);
            // Cleared first because rows are reused, otherwise a row without flavors would keep an
            // earlier row's flavor text.
            tv_tastes.setText("");
            if (Constant.hasFlavorGoodConsume) {
                List<TasteItemBean> tasteItemBeans = item.getGoodsFlavorList();
                if (tasteItemBeans != null && tasteItemBeans.size() > 0) {
                    // markBuilder is shared at activity level, so it is reset for each row.
                    // Flavors A, B and C give "A,B,C", with no comma after the last one.
                    CommonUtils.resetStringBuilder(markBuilder);
                    int size = tasteItemBeans.size();
                    for (int i = 0; i < size; i++) {
                        TasteItemBean bean = tasteItemBeans.get(i);
                        markBuilder.append(bean.getItemName());
                        if (i != size - 1) {
                            markBuilder.append(",");
                        }
                    }
                    tv_tastes.setText(markBuilder.toString());
                }
            }
        }
    }

    /**
     * 单号
     */
    class RoomHandAdapter extends CommonAdapter<RoomHandleBean> {

        public RoomHandAdapter(Context context, List<RoomHandleBean> contactses, int layoutId) {
            super(context, contactses, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, RoomHandleBean item, int position) {
            FrameLayout fl_item = (FrameLayout) holder.getView(R.id.fl_item);
            TextView tv_regionname = (TextView) holder.getView(R.id.tv_regionname);
            BgFrameLayout bgf_mark = (BgFrameLayout) holder.getView(R.id.bgf_mark);
            // The selected order gets a filled background, light text and the mark frame. All
            // others get a plain background, dark text and no mark.
            if (item.isSelected()) {
                tv_regionname.setBackgroundColor(0xFF00C08C);
                tv_regionname.setTextColor(0xFFFFFFFF);
                bgf_mark.setVisibility(View.VISIBLE);
            } else {
                tv_regionname.setBackgroundColor(0xFFF5F5F5);
                tv_regionname.setTextColor(0xFF333333);
                bgf_mark.setVisibility(View.GONE);
            }
            tv_regionname.setText("手牌：" + item.getHandCode());
            // A click clears the selection on every order, selects this one and redraws. It then
            // loads this order's details, which also makes it currentHandle.
            fl_item.setOnClickListener(v -> {
                for (RoomHandleBean bean : roomHandBeanArrayList) {
                    bean.setSelected(false);
                }
                item.setSelected(true);
                RoomHandAdapter.this.notifyDataSetChanged();
                getRoomRestingOrderDetailList(item);
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so later notifications no longer reach this screen.
        ObserverManager.getManager().unRegisterObserver(observer);
        super.onDestroy();
    }

    /**
     * 如果有预付制的话就直接取消台单
     **/
    private void cancleYFKdillDialog(String Cancelbillcode) {
        // The dialog is created once and reused; each call shows it and passes 2, null and the
        // bill code of the order.
        if (null == yfKrebackDialog) yfKrebackDialog = new YFKrebackDialog(RoomDetailsActivity.this);
        yfKrebackDialog.show();
        yfKrebackDialog.dealDataAndShowDialog(2, null, Cancelbillcode);
    }
}
