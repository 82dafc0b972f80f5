package com.lanrobex.app.business.NewRoomConsume;
import android.content.Intent;
import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomAdjustRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.business.widget.ModifyPriceDialog;
import com.lanrobex.app.business.widget.SetChargeRuleDialog;
import com.lanrobex.app.business.widget.StopTimeDialog;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.CommissionEmployeeActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-order screen. doGoodsOperate dispatches per-line actions by numeric code: 501 gift, 502
 * discount, 503 price change, 504 quantity reduce, 505 commission staff, 506-508 cancel, 509
 * charge detail, 510 adjust rule, 511 stop clock, 512 resume clock, 513 set quantity.
 */
public class NewOpenRoomActivity extends BaseActivity {

    private LoginBean loginBean;
    private NewRoomOrderDetail roomOrderDetail;
    /**
     * Adapter rows; mixes goods beans with other row objects, so lookups here go by indexOf on the
     * bean instance.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    private NewRoomInfo roomInfo;

    private ShowGoodsBean currentGoodBean = null;
    /**
     * Timed goods (types 3 and 7). The same ShowGoodsBean instances also appear in dataList, so a
     * replacement must update both lists.
     */
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();//计时商品明细
    private MemCardBean currentMember;
    private String roomRemark;
    private NewRoomRegion region;
    private ArrayList<NewRoomChargeRule> roomChargeRuleList;
    /**
     * Holds the amount from the adjust-rule dialog until the request succeeds; advanceMoney runs
     * afterwards only when this is above zero.
     */
    private double roomMoney;
    private NewRoomGoodsAdapter goodsAdapter;

    /**
     * type selects the action, bean is the row acted on, obj is not read here. Dialog callbacks
     * run later, so they read the fields as they are at that time, not when the menu was opened.
     */
    private void doGoodsOperate(int type, ShowGoodsBean bean, Object obj) {
        switch (type) {
            case 501:
                //赠送
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许赠送商品");
                    return;
                }
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "确定赠送此商品？", 0, 0, null, null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    // Mode 2 with price 0.0 marks the line as a gift; -1 means no second value.
                    modifyGoodsPrice(bean, 2, 0.0, -1);
                });
                break;
            case 502:
                //打折
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许修改价格");
                    return;
                }

                //计时类商品 未停止计费时先弹框提示
                switch (bean.getGoodsType()) {
                    case 3:
                    case 7:
                        //判断是否已停止计费
                        if (bean.ChargeFinished != 1) {
                            NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "打折后将自动停止计时，确认打折？", 0, 0, null,
                                    null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(1, 0, bean, false, false, (dialog1, position1, o, o2_1, o3_1, o4_1) -> {
                                            // Stop charging before modifyGoodsPrice so that the
                                            // price is worked out from a finished line. A
                                            // clock-stop state of 2 marks it as stopped.
                                            bean.ChargeFinished = 1;
                                            //停止计费
                                            if(bean.getClockStopInfo() != null) {
                                                bean.getClockStopInfo().setClockStopState(2);
                                            }
                                            // Mode 3 is a discount. o is the dialog's value, cast
                                            // unchecked to Double, so a null or other type would
                                            // fail here.
                                            modifyGoodsPrice(bean, 3, (Double) o, -1);
                                        });
                                    });
                        } else {
                            new ModifyPriceDialog(this, R.style.Dialog).showDialog(1, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                modifyGoodsPrice(bean, 3, (Double) o1, -1);
                            });
                        }
                        break;
                    default:
                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(1, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                            modifyGoodsPrice(bean, 3, (Double) o1, -1);
                        });
                        break;
                }
                break;
            case 503:
                //改价
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许修改价格");
                    return;
                }
                //计时类商品 未停止计费时先弹框提示
                switch (bean.getGoodsType()) {
                    case 3:
                    case 7:
                        //判断是否已停止计费
                        if (bean.ChargeFinished != 1) {
                            NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "改价后将自动停止计时，确认改价？", 0, 0, null,
                                    null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                        // Dialog mode 0 is price change. It returns two values, a
                                        // price in o and a second Double in o2_1, which are passed
                                        // to modifyGoodsPrice mode 1.
                                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(0, 0, bean, false, false, (dialog1, position1, o, o2_1, o3_1, o4_1) -> {
                                            bean.ChargeFinished = 1;
                                            //停止计费
                                            if(bean.getClockStopInfo() != null) {
                                                bean.getClockStopInfo().setClockStopState(2);
                                            }
                                            modifyGoodsPrice(bean, 1, (Double) o, (Double) o2_1);
                                        });
                                    });
                        } else {
                            new ModifyPriceDialog(this, R.style.Dialog).showDialog(0, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                                modifyGoodsPrice(bean, 1, (Double) o1, (Double) o2);
                            });
                        }
                        break;
                    default:
                        new ModifyPriceDialog(this, R.style.Dialog).showDialog(0, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                            modifyGoodsPrice(bean, 1, (Double) o1, (Double) o2);
                        });
                        break;
                }
                break;
            case 505:
                //选择提成员工
                currentGoodBean = bean;
                Intent intent = new Intent(NewOpenRoomActivity.this, CommissionEmployeeActivity.class);
                intent.putExtra("StaffType", 2);
                intent.putExtra("StaffList", bean.getSelectedStaff());
                intent.putExtra("GoodsID", bean.getId());
                intent.putExtra("roomOpen", true);
                startActivityForResult(intent, 7000);
                break;
            case 506:
            case 507:
            case 508:
                //取消赠送、打折、改价
                if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAllowModifyGoodsPrice() == 0) {
                    ToastUtil.show("不允许取消");
                    return;
                }
                //计时类商品
                switch (bean.getGoodsType()) {
                    case 3:
                    case 7:
                        String tipsMsg;
                        // 506 and 508 both show the price-change text; only 507 counts as a
                        // discount cancel. A gift cancel (506) on a timed good therefore asks
                        // about a price change.
                        if (type == 507) {
                            tipsMsg = "是否确认取消打折？";
                        } else {
                            tipsMsg = "是否确认取消改价？";
                        }
                        // 类型7的商品取消后需要重新计算时间和金额
                        NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, tipsMsg, 0, 0, null, null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                            // Reset the timed good's starting standard price to the unit price
                            // before mode 0 restores the original price.
                            bean.setTimeGoodsStartPrice(bean.getUnitPrice());// 修正时间商品初始标准价
                            modifyGoodsPrice(bean, 0, bean.getPrice(), -1);

                            // Type 7 charges depend on the rule and time window, so the server
                            // recalculates the line. Type 3 keeps the locally restored price.
                            if (bean.getGoodsType() == 7) {
                                String memId = null;
                                if (currentMember != null) memId = currentMember.getId();
                                // An empty memId is sent when there is no member, so the JSON
                                // never carries the text "null".
                                if (memId == null) memId = "";
                                // startTime and endTime go in without quotes, so they must already
                                // be valid JSON values such as numbers or quoted strings.
                                String json = String.format("{\"detailId\":\"%s\",\"memId\":\"%s\",\"startTime\":%s,\"endTime\":%s}",
                                        bean.getOrderDetailID(), memId, bean.getStartTime(), bean.getEndTime());

                                showLoading();
                                NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/calc_room_rule", json, new NetClient.ResultCallback<BaseResult<NewRoomOrderDetail.RoomDetails, String, String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<NewRoomOrderDetail.RoomDetails, String, String> result) {
                                        hideLoading();
                                        if (result.getData() != null) {
                                            ShowGoodsBean newBean = GeneralUtils.changeRoomRestDataToShowGoods(result.getData());
                                            if (newBean != null) {
                                                RoomClockStopInfoBean clockStopInfoBean = newBean.getClockStopInfo();
                                                // Keep the old clock-stop info when the server
                                                // result has none; otherwise stop and resume state
                                                // would be lost.
                                                if (clockStopInfoBean == null) {
                                                    clockStopInfoBean = bean.getClockStopInfo();
                                                    newBean.setClockStopInfo(clockStopInfoBean);
                                                }
                                                if (newBean.ChargeFinished == 1 && clockStopInfoBean != null) {//停止计费
                                                    clockStopInfoBean.setClockStopState(2);//停止计费
                                                }
                                                //修改时间和金额
                                                int dataIndex = timeGoodsList.indexOf(bean);
                                                timeGoodsList.set(dataIndex, newBean);
                                                int index = dataList.indexOf(bean);
                                                dataList.set(index, newBean);
                                                // Apply member pricing to the fresh bean, then
                                                // refresh totals, the list and the selected-goods
                                                // price, in that order, so each step reads the
                                                // updated values.
                                                CalcProductPrice.calcRoomProductPrice(newBean, currentMember);
                                                updateDetailTotal();
                                                goodsAdapter.notifyDataSetChanged();
                                                calcSelectedGoodsPrice(false, true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int error, String msg) {
                                        hideLoading();
                                        ToastUtil.show(msg);
                                    }
                                });
                            }
                        });
                        break;
                    default:
                        modifyGoodsPrice(bean, 0, bean.getPrice(), -1);
                        break;
                }
                break;
            case 509: {
                //计费详情
                NewRoomOrderDetail.RoomDetails roomDetail = null;
                // Finds the server detail row with the same Id. If none matches, a null RoomDetail
                // is passed and the detail screen must handle it. datum.Id must not be null.
                if (roomOrderDetail != null && roomOrderDetail.Details != null) {
                    for (NewRoomOrderDetail.RoomDetails datum : roomOrderDetail.Details) {
                        if (datum.Id.equals(bean.getId())) {
                            roomDetail = datum;
                            break;
                        }
                    }
                }
                Intent chargeIntent = new Intent();
                chargeIntent.setClass(this, RoomChargeDetailActivity.class);
                chargeIntent.putExtra("RoomDetail", roomDetail);
                startActivity(chargeIntent);
            }
                break;
            case 510: {
                //调整计费规则

                String remark = null;
                if (roomOrderDetail != null && roomOrderDetail.roomOrder != null) {
                    remark = roomOrderDetail.roomOrder.roomRemark;
                }
                new SetChargeRuleDialog(this, R.style.Dialog).showDialog(0, 0, region, currentMember, roomInfo, roomChargeRuleList, remark, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    if (o1 instanceof NewRoomAdjustRule) {
                        NewRoomAdjustRule adjustRule = (NewRoomAdjustRule) o1;
                        //OrderID
                        if(roomOrderDetail != null)adjustRule.OrderId = roomOrderDetail.OrderID;
                        List<ShowGoodsBean> list = new ArrayList<>();
                        list.add(bean);
                        // Only the first converted detail is used, since the list holds just this
                        // bean.
                        List<ProductConsumeDetail> details = GeneralUtils.getGoodsDetails(false, list, 0, 0, 0, 0);
                        if (details.size() > 0) adjustRule.Detail = details.get(0);
                        double inMoney = 0;
                        // o2 may be missing or not a Double; the amount then falls back to 0,
                        // which skips advanceMoney.
                        try {
                            inMoney = (double) o2;
                        } catch (Exception e) {
                        }
                        String json = GeneralUtils.getGsonUtil().toJson(adjustRule);
                        showLoading();
                        // Stored in a field because the success callback reads it. A second
                        // adjustment started before this response arrives would overwrite it.
                        roomMoney = inMoney;
                        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/adjustRule", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                                hideLoading();
                                getOrderDetail(roomOrderDetail.OrderID, true, null);

                                // Reload the order first, then request the advance payment for the
                                // amount entered in the dialog.
                                if (roomMoney > 0) advanceMoney();
                            }

                            @Override
                            public void onFailure(int error, String msg) {
                                hideLoading();
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
            }
            break;
            case 511: {
                //停止计时
                new StopTimeDialog(this, R.style.Dialog).showDialog(0, 0, roomOrderDetail, bean, false, false, (dialog, position, stopPrice, o2, o3, o4) -> {
                    String detailId;
                    String openDate;
                    String endTime;
                    int stopClock = 0;
                    int orderIsStopRecovery = 0;
                    String roomID;
                    String orderID;

                    if (roomOrderDetail != null) {
                        detailId = bean.getOrderDetailID();
                        openDate = roomOrderDetail.OpenOrderDate;
                        endTime = "";
                        roomID = roomOrderDetail.RoomID;
                        orderID = roomOrderDetail.OrderID;
                    } else {
                        detailId = bean.getOrderDetailID();
                        openDate = "";
                        endTime = "";
                        orderID = "";
                        roomID = "";
                    }

                    // Only a Boolean true means auto-recovery was chosen. Then o2 and o3 are hours
                    // and minutes, and o4 is the end time. Example: 1 h 30 min gives
                    // clockStopDuration 90.
                    if (stopPrice instanceof Boolean) {
                        if ((boolean) stopPrice) {
                            //停止计时要设置停止时间
                            orderIsStopRecovery = 1;//标记是设置了自动恢复
                            int hour = 0, minute = 0;
                            if (o2 instanceof Integer) hour = (int) o2;
                            if (o3 instanceof Integer) minute = (int) o3;
                            stopClock = hour * 60 + minute;
                            if (o4 instanceof String) endTime = (String) o4;
                        }
                    }
                    // Values go into the JSON by String.format without escaping, so ids and dates
                    // containing quotes would break the body.
                    String json = String.format("{\"detailId\":\"%s\",\"startTime\":\"%s\",\"endTime\":\"%s\",\"clockStopDuration\":%d,\"orderID\":\"%s\",\"roomId\":\"%s\",\"isAutoRecovery\":%d}",
                            detailId, openDate, endTime, stopClock, orderID, roomID, orderIsStopRecovery);
                    showLoading();
                    NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/stopRoomClock", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<Object, String, String> result) {
                            hideLoading();
                            getOrderDetail(roomOrderDetail.OrderID, true, null);
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                });
            }
            break;
            case 512: {
                //恢复计时
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, "是否确认恢复计时？", 0, 0, null, null, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    String openDate;
                    String orderID;
                    if (roomOrderDetail != null) {
                        openDate = roomOrderDetail.OpenOrderDate;
                        orderID = roomOrderDetail.OrderID;
                    } else {
                        openDate = "";
                        orderID = "";
                    }

                    // The endTime field carries the order open date, not a separate end time.
                    String json = String.format("{\"detailId\":\"%s\",\"endTime\":\"%s\",\"orderID\":\"%s\"}",
                            bean.getOrderDetailID(), openDate, orderID);
                    showLoading();
                    NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/recoverRoomClock", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<Object, String, String> result) {
                            hideLoading();
                            getOrderDetail(roomOrderDetail.OrderID, true, null);
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            hideLoading();
                            ToastUtil.show(msg);
                        }
                    });
                });
            }
            break;

            case 513:
                //数量修改
                new ModifyPriceDialog(this, R.style.Dialog).showDialog(3, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    Double num = (Double) o1;
                    // A value near zero (below 0.00001) removes the line instead of setting a
                    // quantity.
                    if (num < 0.00001D) {
                        modifyGoodsCountMinus(bean, num, true);
                    } else {
                        //类型8的商品按次票规则判断
                        if (bean.getGoodsType() == 8) {
                            //保存原始数量
                            int orignNum = (int) bean.getCurrentQuantity();
                            //先将数量清零再判断
                            bean.setCurrentQuantity(0);
                            boolean canChange = GeneralUtils.judgeModifedTicketGoods(allSelectList, bean, num.intValue());
                            if (canChange) {
                                modifyGoodsCount(bean, num, false);
                                // The dialog closes only on success, so a refused value leaves it
                                // open for correction.
                                if (dialog instanceof ModifyPriceDialog) ((ModifyPriceDialog) dialog).dismiss();
                            } else {
                                bean.setCurrentQuantity(orignNum);
                            }
                        } else {
                            //判断库存是否够
                            boolean canAdd = GeneralUtils.judgeAddGoodStock(true, allSelectList, bean, num);
                            if (canAdd) {
                                modifyGoodsCount(bean, num, false);
                                if (dialog instanceof ModifyPriceDialog) ((ModifyPriceDialog) dialog).dismiss();
                            }
                        }
                    }
                });
                break;
            case 504:
                //数量退减
                LogUtils.f("数量退减");
                new ModifyPriceDialog(this, R.style.Dialog).showDialog(2, 0, bean, false, false, (dialog, position, o1, o2, o3, o4) -> {
                    double curNum = bean.getCurrentQuantity();
                    Double reduceNum = (Double) o1;
                    // o1 is the amount to remove, not the new quantity. Example: 5 in stock with 2
                    // removed leaves 3. A result of 0 or below deletes the whole line.
                    double num = curNum - reduceNum;
                    LogUtils.f("数量退减 退减数量：" + reduceNum);
                    LogUtils.f("数量退减 商品数量：" + num);
                    LogUtils.f("数量退减：" + bean.getGoodsName());
                    boolean allDelete = false;
                    if (num < 0.00001D) {
                        allDelete = true;
                    }
                    modifyGoodsCountMinus(bean, num, allDelete);
                });
                break;

            default:
                break;
        }
    }

}
