package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomReservationOrderInfo;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.data.bean.SubscribePayMethod;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOpenRoomActivity extends BaseActivity {

    @BindView(R.id.tv_goodsinfo)
    TextView tvGoodsinfo;
    @BindView(R.id.v_goodsinfo)
    View vGoodsinfo;
    @BindView(R.id.tv_timecharge)
    TextView tvTimecharge;
    @BindView(R.id.v_timecharge)
    View vTimecharge;
    @BindView(R.id.tv_advancecharge)
    TextView tvAdvancecharge;
    @BindView(R.id.v_advancecharge)
    View vAdvancecharge;
    @BindView(R.id.tv_mergebill)
    TextView tvMergebill;
    @BindView(R.id.v_mergebill)
    View vMergebill;

    /**
     * Switches one detail tab on or off. Type 0 is goods, 1 is timed charges, 2 is advance
     * payments and 3 is merged bills. Any other type changes nothing.
     */
    private void changeDetailTab(int type, int textColor, boolean isCur) {
        TextView tv = null;
        View view = null;
        switch (type) {
            case 0:
                tv = tvGoodsinfo;
                view = vGoodsinfo;
                break;
            case 1:
                tv = tvTimecharge;
                view = vTimecharge;
                break;
            case 2:
                tv = tvAdvancecharge;
                view = vAdvancecharge;
                break;
            case 3:
                tv = tvMergebill;
                view = vMergebill;
                break;
        }
        if (tv != null) {
            tv.setTextColor(textColor);
        }
        if (view != null) {
            // The underline is only shown on the current tab. Hidden tabs use GONE, so they take
            // up no space.
            view.setVisibility(isCur ? View.VISIBLE : View.GONE);
        }

    }

    @BindView(R.id.iv_detailempty)
    ImageView ivDetailempty;
    @BindView(R.id.tv_detailempty)
    TextView tvDetailempty;


    private void showEmptyInfo(boolean isVisible) {
        if (isVisible) {
            String text = "";
            int imageRes = -1;
            // The default branch covers detailIndex 0 and any value outside 1 to 3, so imageRes is
            // always set to a real drawable before use.
            switch (detailIndex) {
                default:
                    text = "暂无商品清单";
                    imageRes = R.drawable.icon_empty_goods;
                    break;
                case 1:
                    text = "暂无计时费用";
                    imageRes = R.drawable.icon_empty_timecharge;
                    break;
                case 2:
                    text = "暂无预付款";
                    imageRes = R.drawable.icon_empty_advancecharge;
                    break;
                case 3:
                    text = "暂无合并账单";
                    imageRes = R.drawable.icon_empty_mergebill;
                    break;
            }
            tvDetailempty.setText(text);
            ivDetailempty.setImageResource(imageRes);
            tvDetailempty.setVisibility(View.VISIBLE);
            ivDetailempty.setVisibility(View.VISIBLE);
        } else {
            tvDetailempty.setVisibility(View.GONE);
            ivDetailempty.setVisibility(View.GONE);
        }
    }

    private NewRoomGoodsAdapter goodsAdapter;

    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    private int detailIndex = 0;
    private NewRoomInfo roomInfo;
    private NewRoomOrderDetail roomOrderDetail;
    private String currentOrderID;
    private List<SubscribePayMethod.ListBean> depositPayList;
    /**
     * 所有房费列表
     */
    private ArrayList<NewRoomChargeRule> roomChargeRuleList;
    /**
     * 会员信息
     */
    private MemCardBean currentMember;

    /**
     * Runs a room action chosen by type: 1 order, 2 maintenance status, 3 open room, 4 merge, 5
     * pre-settlement print, 6 cancel order. Other types do nothing.
     */
    private void doRoomOperate(int type, Object bean) {
        switch (type) {
            case 1://点单
                Intent doorder = new Intent(this, NewRoomActivity.class);
                doorder.putExtra("ActivityType", 1);
                if (roomInfo != null)
                    doorder.putExtra("FilterRoomID", roomInfo.getId());
                if (currentOrderID != null) {
                    doorder.putExtra("OrderID", currentOrderID);
                }
                if (roomOrderDetail != null && roomOrderDetail.Details != null) {
                    for (NewRoomOrderDetail.RoomDetails details : roomOrderDetail.Details) {
                        // Only the first goods line with GoodsType 7 and ChargeFinished 0 is
                        // passed on; later matching lines are ignored.
                        if (details.GoodsType == 7 && details.ChargeFinished == 0) {
                            doorder.putExtra("RoomChargeGoodsDetail", details);
                            break;
                        }
                    }
                }
                // Request code 9001 tells the ordering screen's result apart from the merge-bill
                // result (9000).
                startActivityForResult(doorder, 9001);
                break;
            case 2://更改状态
                // The status request is only sent after the user confirms in the dialog.
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "确认要将当前" + LoginCacheManager.getInstance().getRoomNameTag() + "更改为“维护中”吗？", 0, 0, null, null, false, false, (index, mlist, editText, parentPos, childPos, extra) -> {
                    Map<String, Object> map = new HashMap<>();
                    // Without roomInfo, the request is still sent, but with no roomId.
                    if (roomInfo != null)
                        map.put("roomId", roomInfo.getId());
                    map.put("optionType", "4");
                    showLoading();
                    NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "room/change_room_status", map,
                            new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                                @Override
                                public void onSuccess(int requestCode, BaseResult<Object, String, String> response) {
                                    // The loading indicator is hidden on both success and failure,
                                    // so it cannot stay on screen.
                                    hideLoading();
                                    ToastUtil.show("操作成功");
                                    // Success returns to the room list and marks it for refresh,
                                    // so it shows the new maintenance status.
                                    Activity activity = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                                    if (activity instanceof NewRoomActivity) {
                                        NewRoomActivity newRoomActivity = (NewRoomActivity) activity;
                                        newRoomActivity.needRefresh = true;
                                    }
                                }

                                @Override
                                public void onFailure(int requestCode, String message) {
                                    hideLoading();
                                    ToastUtil.show(message);
                                }
                            });
                });
                break;
            case 3://开房
                Intent openroom = new Intent();
                openroom.setClass(this, OpenRoomConfirmActivity.class);
                openroom.putExtra("IsFromRoomOrderDetail", 1);
                openroom.putExtra("RoomInfo", roomInfo);
                openroom.putParcelableArrayListExtra("RoomChargeRuleList", roomChargeRuleList);
                // A reservation is only attached when the bean is a reservation order. For any
                // other bean, the room opens without one.
                if (bean instanceof NewRoomReservationOrderInfo) {
                    openroom.putExtra("ReservationOrderInfo", (NewRoomReservationOrderInfo) bean);
                }
                startActivity(openroom);
                break;
            case 4://合并
                // Merging needs an existing order. Without one, the user is told to place the
                // order on hold first, and no screen opens.
                if (roomOrderDetail == null) {
                    ToastUtil.show(LoginCacheManager.getInstance().getRoomNameTag() + "未挂单，请先挂单");
                    return;
                }
                Intent mergebill = new Intent(this, NewRoomMergeBillActivity.class);
                mergebill.putExtra("RoomInfo", roomInfo);
                if (roomOrderDetail != null) {
                    mergebill.putExtra("OrderID", roomOrderDetail.OrderID);
                }
                startActivityForResult(mergebill, 9000);
                break;
            case 5://预结
                // The pre-settlement slip is only printed when an order detail is loaded;
                // otherwise the action does nothing.
                if (roomOrderDetail != null) {
                    ToastUtil.show("打印预结单");
                    ActivityShareData.getmInstance().printNow(false, roomOrderDetail.OrderType, roomOrderDetail.OrderID, "3");
                }
                break;
            case 6:
                // The order counts as a member order whenever MemberInfo is present. With no order
                // detail, orderId stays null and the order is treated as a non-member order.
                boolean isMember = false;
                String orderId = null;
                if (roomOrderDetail != null) {
                    orderId = roomOrderDetail.OrderID;
                    if (roomOrderDetail.MemberInfo != null)
                        isMember = true;
                }
                NewRoomOrderListActivity.cancelRestingOrder(this, 1, orderId, advancePaymentList,
                        isMember, depositPayList, false, null, null);
                break;
        }
    }

    /**
     * Applies a manual price change to one goods line, then refreshes the detail totals, the list
     * and the selected-goods price.
     */
    private void modifyGoodsPrice(ShowGoodsBean bean, int isModify, double price, double total) {
        bean.setIsModify(isModify);
        bean.setPayPrice(price);
        // A negative total means no fixed total was given, so the line total comes from quantity
        // times price. For example, 3 × 12.5 gives 37.5. A total of zero or more is kept as given
        // and flagged as a reset total.
        if (total < 0) {
            bean.setUseResetTotal(false);
            bean.setTotalPrice(bean.getCurrentQuantity() * price);
        } else {
            bean.setUseResetTotal(true);
            bean.setTotalPrice(total);
        }
        //调价
        if (isModify == 0) {
            CalcProductPrice.calcRoomProductPrice(bean, currentMember);
        }
        // Totals are recomputed before the adapter is notified, so the list shows the updated
        // amounts.
        updateDetailTotal();
        goodsAdapter.notifyDataSetChanged();
        //刷新界面
        calcSelectedGoodsPrice(false, true);
    }

    /**
     * Reduces the quantity of a line or deletes it, then refreshes the totals, list, count badge
     * and selected-goods price. The line total is the new count times the pay price.
     */
    private void modifyGoodsCountMinus(ShowGoodsBean bean, double count, boolean isDelete) {
        // Goods of type 8 get the same delete or quantity update as every other type.
        if (bean.getGoodsType() == 8) {
            if (isDelete) {
                deleteGoods(bean);
            } else {
                bean.setCurrentQuantity(count);
                bean.setTotalPrice(count * bean.getPayPrice());
            }
        } else if (isDelete)
            deleteGoods(bean);
        else {
            bean.setCurrentQuantity(count);
            bean.setTotalPrice(count * bean.getPayPrice());
        }
        updateDetailTotal();
        goodsAdapter.notifyDataSetChanged();
        setCountNum();
        //刷新界面
        calcSelectedGoodsPrice(false, true);
    }

    /**
     * Sets a new quantity or deletes the line. The total is count × pay price; for example, 2 ×
     * 8.0 gives 16.0.
     */
    private void modifyGoodsCount(ShowGoodsBean bean, double count, boolean isDelete) {
        if (isDelete)
            deleteGoods(bean);
        else {
            bean.setCurrentQuantity(count);
            bean.setTotalPrice(count * bean.getPayPrice());
        }
        updateDetailTotal();
        goodsAdapter.notifyDataSetChanged();
        setCountNum();
        //刷新界面
        calcSelectedGoodsPrice(false, true);
    }

}
