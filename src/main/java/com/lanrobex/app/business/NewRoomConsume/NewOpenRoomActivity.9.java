package com.lanrobex.app.business.NewRoomConsume;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.business.widget.AddAdvancePaymentDialog;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.AdvanceChargeLogBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogLongUtill;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import java.util.ArrayList;
import java.util.List;

public class NewOpenRoomActivity extends BaseActivity {
    private LoginBean loginBean;
    private NewRoomInfo roomInfo; // 开台选中的房间

    private String currentHandleCode = "";
    private ArrayList<Object> dataList = new ArrayList<>(); //最外层的列表集合，包含购物车和订单（旧单、计次、权益）
    private String orderId;
    private NewRoomOrderDetail roomOrderDetail;
    //已选（开台）的所有商品(或购物车的所有商品）（包含未下单部分、网络返回的订单商品）
    private ArrayList<ShowGoodsBean> allSelectList = new ArrayList<>();
    private ArrayList<ShowGoodsBean> goodsList = new ArrayList<>();     //普通商品列表
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>(); //折算商品列表、时间商品列表

    //预付款
    private ArrayList<AdvanceChargeLogBean> advancePaymentList = new ArrayList<>();
    private AddAdvancePaymentDialog advanceDialog;
    private int advanceChangeType;
    private double advancePayAmount;


    private MemCardBean currentMember;
    private int detailIndex = 0;//0点单 1已点

    private String currentOrderID;//房间订单id
    private double roomMoney;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader; //会员头像
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort; //会员名（短，无头像时）
    @BindView(butterknife.R.id.text)
    RoundTextView text; //卡号标签
    @BindView(R.id.tv_mem_name)
    TextView tvMemName; //会员名
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;  //会员手机号
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber; //卡ID
    @BindView(R.id.tv_point)
    TextView tvPoint;  //积分
    @BindView(R.id.tv_money)
    TextView tvMoney; //余额
    @BindView(R.id.tv_timesgoods)
    TextView tvTimesgoods; //次卡

    @BindView(R.id.iv_identify)
    ImageView ivIdentify; //会员身份标记

    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;

    private double setCountNum() {
        int allsize = allSelectList.size();
        double countNum = 0;
        if (allsize > 0) {
            for (ShowGoodsBean bean : allSelectList) {
                // Goods types 4 and 8 are the member's count-card items; the total is summed with
                // CommonUtils.doubleSum rather than plain + to keep the decimal quantities exact.
                // Returns 0 when the list is empty or holds none of these types.
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    countNum = CommonUtils.doubleSum(countNum, bean.getCurrentQuantity());
                }
            }
        }
        return countNum;
    }

    /**
     * Drops every count-card item (types 4 and 8) from the cart lists, used when the member is
     * cleared, since those items belong to that member's card.
     */
    private void removeMemberCountProduct() {
        int allsize = allSelectList.size();
        if (allsize > 0) {
            // Index-based walk instead of a for-each because items are removed mid-loop; allsize
            // and i are both decremented after a removal so the element that shifts into slot i is
            // still checked and the loop never reads past the shrunken list.
            for (int i = 0; i < allsize; i++) {
                ShowGoodsBean bean = allSelectList.get(i);
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    // dataList only holds the cart items while the "点单" tab (detailIndex 0) is
                    // showing, so matching entries are dropped from it only in that state.
                    if (detailIndex == 0) {
                        dataList.remove(bean);
                    }
                    goodsList.remove(bean);
                    allSelectList.remove(bean);
                    allsize--;
                    i--;
                }
            }
        }
    }

    //添加一笔预付款
    private void addAdvancePayment(String orderId, String billCode, AddAdvancePaymentDialog alertDialog, int type, double payAmount, PaymentsBean paymentBean,
                                   List<AdvanceChargeLogBean.AdvanceChargeGoods> goodsList, String memPwd, boolean openOrder) {
        LogUtils.f("payAmount：" + payAmount);
        // With no order detail the room is not yet opened, so the prepayment is taken as part of
        // opening the room; otherwise it is added to the existing order.
        if (roomOrderDetail == null) {//未开台时，添加预付款
            roomOpen(paymentBean, memPwd, openOrder, alertDialog, (t, result, msg, orderId1, password, netToken) -> {
                if (result == 1) {
                    // openOrder means the caller wants to leave after opening: jump back to the
                    // room list and flag it to reload. Otherwise stay here, mark the room as
                    // status 3, reload the new order and its prepayments, and only then close the
                    // dialog.
                    if (openOrder) {
                        Activity act = NewNakeApplication.getInstance().jumpToActivity(NewRoomActivity.class);
                        if (act instanceof NewRoomActivity) {
                            ((NewRoomActivity) act).needRefresh = true;
                        }
                    } else {
                        if (t instanceof PrintBean) {
                            if (roomInfo != null) {
                                roomInfo.setRoomStatus(3);
                            }
                            String orderID = ((PrintBean) t).getOrderID();
                            if (orderID != null) {
                                getOrderDetail(orderID, true, (data, result1, msg1, orderId2, password1, TOKEN) -> {
                                    getAdvanceChargeList(((PrintBean) t).getBillCode(), true);
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } else {
            //扫码支付（开屏收款）
            if (paymentBean.getPaymentCode() != null && paymentBean.getPaymentCode().equals("005")) {
                StringBuilder text = new StringBuilder("申请授权相机权限，用于扫描付款码快速收款");
                PermissionsAssemblyUtils.getInstance().requestPermissions(this, text.toString(), success -> {
                    if (success) {
                        advancePayAmount = payAmount;
                        LogUtils.f("advancePayAmount：" + advancePayAmount);
                        advanceDialog = alertDialog;
                        // Only type 3 is carried over to the scan result; every other type is
                        // stored as 0.
                        advanceChangeType = type == 3 ? 3 : 0;
                        LogUtils.f("  start scan code pay  ui");
                        startActivityForResult(new Intent(NewOpenRoomActivity.this, FullScreenScanActivity.class), 9002);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            } else {//不使用授权码
                AdvanceChargeLogBean.AddAdvanceCharge charge = new AdvanceChargeLogBean.AddAdvanceCharge();
                charge.Type = type;  //0不带单品，1,2.3带单品的预付款
                // Goods are serialised into GoodsName only for prepayments that carry goods
                // (non-zero type); type 0 sends none.
                if (type != 0 && goodsList != null) {
                    String json = GeneralUtils.getGsonUtil().toJson(goodsList);
                    charge.GoodsName = json;
                }
                List<AdvanceChargeLogBean.AddAdvanceChargePayment> paylist = new ArrayList<>();
                AdvanceChargeLogBean.AddAdvanceChargePayment payment = new AdvanceChargeLogBean.AddAdvanceChargePayment();
                payment.HangingOrderID = orderId;//挂单号
                if (loginBean != null) {
                    payment.ShopID = loginBean.getShopID();//门店号
                }
                // The same amount is sent as both the paid amount and the charged amount for a
                // single payment line.
                payment.PaymentAmount = payAmount;//付款码金额
                payment.PayAmount = payAmount;//挂账金额
                if (paymentBean != null) {
                    payment.PaymentCode = paymentBean.getPaymentCode();//付款码类型  可能没有
                }
                // Member ID and password are sent only when a member is attached; with no member
                // these fields stay unset.
                if (currentMember != null) {
                    payment.MemberID = currentMember.getId();  //会员卡ID    必输
                    payment.MemberPwd = memPwd;  //会员卡密码
                }
                paylist.add(payment);
                charge.AddAdvanceChargeList = paylist;

                String requestData = GeneralUtils.getGsonUtil().toJson(charge);
                showLoading();
                NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "api/GeneralInterface/AddAdvanceChargeLog", requestData, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int tag, BaseResult<Object, String, String> result) {
                        hideLoading();
                        ToastUtil.show("添加预付款成功");
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // The prepayment list is reloaded from the server rather than appended
                        // locally, so the shown list matches what the server recorded.
                        getAdvanceChargeList(billCode, true);
                    }

                    @Override
                    public void onFailure(int tag, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        }
    }

    //设置房间预计到店时间
    private void setAdvanceTime(String time, double Amount) {
        // time must be a numeric string of whole units; a non-numeric value throws
        // NumberFormatException before any request is sent.
        Long long1 = Long.parseLong(time);
        // currentOrderID goes into the body, while the reload after success uses orderId; both
        // must refer to the same order for the refresh to show the change.
        String requestJson = String.format("{\"orderId\":\"%s\",\"time\":%d}", currentOrderID, long1);
        String url = NetClient.getJavaServerAddr() + "cashier/set_advance_time";
        NetClient.postJsonStrAsyn(url, requestJson, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<Object, String, String> result) {
                hideLoading();
                getOrderDetail(orderId, true, (data, result1, msg, orderId, password, TOKEN) -> {
                    if (result1 == 1) {
                        if (detailIndex == 1) {
                            changeDetail(detailIndex, 1);
                        }
                        // A positive amount becomes the room price and starts the prepayment flow;
                        // zero or less only refreshes the order.
                        if (Amount > 0) {
                            roomMoney = Amount;
                            advanceMoney();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int tag, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    //房间下单或结算操作
    private void placeOrder(NewRoomRestOrder orderBean, CommonListener listener) {
        // A null order bean is posted as an empty body.
        String requestData = "";
        if (orderBean != null) {
            requestData = GeneralUtils.getGsonUtil().toJson(orderBean);
        }
        LogLongUtill.d("requestData", requestData);
        showLoading();
        String url = NetClient.getJavaServerAddr() + "cashier/restRoomOrder";
        NetClient.postJsonStrAsyn(url, requestData, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<PrintBean, String, String> result) {
                hideLoading();
                if (listener == null) {
                    ToastUtil.show("操作成功");
                    NewNakeApplication instance = NewNakeApplication.getInstance();
                    Activity act = instance.jumpToActivity(NewRoomActivity.class);
                    if (act instanceof NewRoomActivity) {
                        ((NewRoomActivity) act).needRefresh = true;
                    }
                } else {
                    listener.invoke(result != null ? result.getData() : null, 1, null, null, null, null);
                }
            }

            @Override
            public void onFailure(int tag, String message) {
                hideLoading();
                ToastUtil.show(message);
                // Clearing currentHandleCode on failure lets the same operation be started again.
                currentHandleCode = "";
                if (listener != null) {
                    listener.invoke(null, 0, null, null, null, null);
                }
            }
        });
    }

    // 删除或切换会员前，检查是否存在与会员相关的预付款或计次商品
    private boolean judgeAdvancePayments(boolean isdelete) {
        if (Constant.hasAdvancepaymentSoft) {
            //判断会员密码类预付款
            boolean isHave = false;
            if (advancePaymentList != null) {
                //判断是否存在类型为密码（会员）预付款
                for (AdvanceChargeLogBean bean : advancePaymentList) {
                    // Code "002" is a member-password prepayment. It blocks the change only when
                    // it has no source bill code or its bill code equals the source bill code; a
                    // copy carried over from another bill does not block.
                    if (bean.PaymentCode != null && bean.PaymentCode.equals("002")) {
                        isHave = true;
                        String billcode = bean.BillCode;
                        String sourceBillcode = bean.SourceBillCode;
                        if (sourceBillcode != null && (billcode == null || !billcode.equals(sourceBillcode))) {
                            isHave = false;
                        }
                        if (isHave) {
                            break;
                        }
                    }
                }
            }
            if (isHave) {
                // scrollAuto(1) resets the swiped member card before any message is shown.
                swipeItem.scrollAuto(1);
                if (isdelete) {
                    ToastUtil.show("请先撤销与会员相关的预付款，再删除会员！");
                } else {
                    ToastUtil.show("请先撤销与会员相关的预付款，再切换会员！");
                }
                return false;
            }
        }
        if (currentMember != null) {
            boolean isHave = false;
            for (ShowGoodsBean bean : goodsList) {
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                swipeItem.scrollAuto(1);
                String text = "购物车内存在该会员的计次产品，切换会员会清空相关计次产品，是否确认切换会员？";
                if (isdelete) {
                    text = "购物车内存在该会员的计次产品，删除会员会清空相关计次产品，是否确认删除该会员？";
                }
                // On confirm, deleting clears the member, which also removes the count-card items;
                // switching opens the scanner with request code 1000.
                NewRoomActivity.showDialog(this, R.layout.dialog_newroom, null, text, 0, 0, null, null, false, false, (data, result, msg, orderId, password, TOKEN) -> {
                    if (isdelete) {
                        setMemberInfo(null, false);
                    } else {
                        scanNow(1000, false);
                    }
                });
                return false;
            }
        }
        return true;
    }

    private void scanNow(int requestCode, boolean isScan) {
        StringBuilder text = new StringBuilder("申请授权相机权限，用于扫描会员和商品信息以便于您快速的进行查询");
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, text.toString(), success -> {
            if (success) {
                Intent intent = new Intent(this, FullScreenScanActivity.class);
                intent.putExtra("barcode", isScan);
                startActivityForResult(intent, requestCode);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    //3.切换 删除 选中会员
    private void setMemberInfo(MemCardBean memCardBean, boolean hasHandCard) {
        currentMember = memCardBean;
        LinearLayout ll_marks = findViewById(R.id.ll_marks);
        GeneralUtils.dealMemMarks(this, currentMember, ll_marks);

        GeneralUtils.setMemberIdentify(ivIdentify, currentMember);

        if (currentMember == null) {
            //隐藏会员信息
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);

            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            text.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            //移除次卡商品
            removeMemberCountProduct();
        } else {
            //显示会员信息
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String text = currentMember.getCardName();
                // Names of three or more characters are cut to their last two for the short avatar
                // label; shorter names are shown whole. getCardName must not return null here.
                if (text.length() >= 3) {
                    text = text.substring(text.length() - 2);
                }
                tvMemNameShort.setText(text);
            } else {
                String url = NewNakeApplication.ImageAddr + currentMember.getAvatar();
                Glide.with(this).load(url).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            text.setText("卡号");
            tvMemName.setText(currentMember.getCardName());
            tvCardNumber.setText(currentMember.getCardID());
            tvMemPhone.setText("手机号 " + currentMember.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
            tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMember))));
            tvTimesgoods.setText("次卡 " + currentMember.getRemainingCount());

            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GeneralUtils.gotoMemberDetails(NewOpenRoomActivity.this, currentMember, "observer.memberdetails.roomopen.close");
                }
            });
        }

        // Prices and activities are recalculated after every member change because member pricing
        // and available promotions depend on the member.
        calcSelectedGoodsPrice(true, true);
        //切換會員或删除會員時 刷新附加功能，获取活动数据
        getActivityList();
        if (!hasHandCard) {
            boolean isTimeGoods = false;
            for (ShowGoodsBean bean : timeGoodsList) {
                // Goods type 7 is a timed item; when one is present in an opened room, the order
                // detail is reloaded so its price follows the new member.
                if (bean.getGoodsType() == 7) {
                    isTimeGoods = true;
                    break;
                }
            }
            if (isTimeGoods && roomOrderDetail != null) {
                getOrderDetail(roomOrderDetail.OrderID, false, null);
            }
        }
    }
}
